/*
 * Holds a target, a property name and an array of PropertyValuesHolder objects, built through
 * static factories shaped like the platform ObjectAnimator. ofFloat and ofObject create the
 * instance and pass the values to setFloatValues or setObjectValues. On first use, these wrap the
 * values in a holder for the property name; later calls update that first holder in place.
 * mValuesMap indexes holders by property name and is rebuilt whenever setValues replaces the
 * array.
 */
package com.alibaba.view;

import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.graphics.Interpolator;
import android.util.Property;

import java.util.HashMap;

/**
 * new interface for Animator
 */
public class ObjectBubblingAnimator {

    private Object mTarget;
    private String mPropertyName;
    private Property mProperty;
    private Interpolator mInterpolator;
    private long mDuration = 6000;
    private long mInterval = 16;

    PropertyValuesHolder[] mValues;
    HashMap<String, PropertyValuesHolder> mValuesMap;

    /**
     * Instances come only from ofFloat and ofObject. No values exist yet at this point, so
     * setPropertyName only stores the name.
     */
    private ObjectBubblingAnimator(Object target, String propertyName) {
        setTarget(target);
        setPropertyName(propertyName);
    }

    public void start() {
        // Integer division drops the remainder: 6000 / 16 gives 375 frames, and 1000 / 16 gives
        // 62.
        final int frames = (int)(mDuration / mInterval);
        for (int i = 0; i < frames; i++) {

        }
    }

    public void setFloatValues(float... values) {
        // An empty array counts as having no values, so a new holder is created instead of
        // indexing element 0.
        if (mValues == null || mValues.length == 0) {
            // No values yet. Init the values with whatever the current property or propertyName is
            if (mProperty != null) {
                // A Property object takes precedence over the plain name when both are present.
                setValues(PropertyValuesHolder.ofFloat(mProperty, values));
            } else {
                setValues(PropertyValuesHolder.ofFloat(mPropertyName, values));
            }
        } else {
            PropertyValuesHolder valuesHolder =  mValues[0];
            // Later calls replace only the first holder's values; any other holders keep theirs.
            valuesHolder.setFloatValues(values);
        }
    }

    public void setValues(PropertyValuesHolder... values) {
        int numValues = values.length;
        mValues = values;
        // The map is rebuilt from scratch, so holders from an earlier call are dropped; when
        // holders share a property name, only the last one stays in the map.
        mValuesMap = new HashMap<String, PropertyValuesHolder>(numValues);
        for (int i = 0; i < numValues; ++i) {
            PropertyValuesHolder valuesHolder = values[i];
            mValuesMap.put(valuesHolder.getPropertyName(), valuesHolder);
        }
    }

    public static ObjectBubblingAnimator ofFloat(Object target, String propertyName, float... values) {
        ObjectBubblingAnimator anim = new ObjectBubblingAnimator(target, propertyName);
        anim.setFloatValues(values);
        return anim;
    }

    public static ObjectBubblingAnimator ofObject(Object target, String propertyName, TypeEvaluator evaluator,
                                          Object... values) {
        ObjectBubblingAnimator anim = new ObjectBubblingAnimator(target, propertyName);
        anim.setObjectValues(evaluator, values);
        return anim;
    }

    /**
     * Same flow as setFloatValues. The evaluator argument is passed only when a new holder is
     * created.
     */
    public void setObjectValues(TypeEvaluator evaluator, Object... values) {
        if (mValues == null || mValues.length == 0) {
            // No values yet. Init the values with whatever the current property or propertyName is
            if (mProperty != null) {
                setValues(PropertyValuesHolder.ofObject(mProperty, evaluator, values));
            } else {
                setValues(PropertyValuesHolder.ofObject(mPropertyName, evaluator, values));
            }
        } else {
            PropertyValuesHolder valuesHolder = mValues[0];
            valuesHolder.setObjectValues(values);
        }
    }

    public ObjectBubblingAnimator setDuration(long duration) {
        this.mDuration = duration;
        return this;
    }

    public ObjectBubblingAnimator setInterpolator(Interpolator interpolator) {
        this.mInterpolator = interpolator;
        return this;
    }

    public void setTarget(Object target) {
        this.mTarget = target;
    }

    public void setPropertyName(String propertyName) {
        this.mPropertyName = propertyName;
        if (mValues != null && mValues.length > 0) {
            PropertyValuesHolder valuesHolder = mValues[0];
            String oldName = valuesHolder.getPropertyName();
            valuesHolder.setPropertyName(propertyName);
            // The map entry moves from the old name to the new one, so lookups by name stay in
            // step with the renamed holder.
            mValuesMap.remove(oldName);
            mValuesMap.put(valuesHolder.getPropertyName(), valuesHolder);
        }
    }

    public Object getAnimatedValue() {
        if (mValues != null && mValues.length > 0) {
        }
        return null;
    }

    public Object getAnimatedValue(String propertyName) {
        return null;
    }
}
