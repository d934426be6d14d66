package com.evlavio.base.utils.log.crashlog;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds activities through weak references, so being listed here does not keep a finished activity
 * alive.
 */
public class BaseLogActivityStack {

	protected ArrayList<WeakReference<Activity>> mActivityList = new ArrayList<WeakReference<Activity>>();

	public boolean registerActivity(Activity activity){
		boolean result = false;
		// A null activity is never stored and reports false.
		if(activity==null){
			return false;
		}
		WeakReference<Activity> weakActivity = new WeakReference<Activity>(activity);
		if(!mActivityList.contains(weakActivity)){
			mActivityList.add(weakActivity);
		}
		result = true;
		return result;
	}

	public boolean unregisterActivity(Activity activity){
		boolean result = false;
		if(activity==null){
			return false;
		}
		WeakReference<Activity> weakActivity = new WeakReference<Activity>(activity);
		result = mActivityList.remove(weakActivity);
		return result;
	}

}
