/*
 * Keeps a list of weak references to activities, adding each activity at most once, so the list
 * itself never keeps an activity from being garbage collected.
 */
package com.evlavio.base.utils.log.crashlog;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BaseLogActivityStack {

	protected ArrayList<WeakReference<Activity>> mActivityList = new ArrayList<WeakReference<Activity>>();

	/**
	 * Returns false only for a null activity; an activity already in the list is not added again,
	 * yet the call still returns true.
	 */
	public boolean registerActivity(Activity activity){
		boolean result = false;
		if(activity==null){
			return false;
		}
		WeakReference<Activity> weakActivity = new WeakReference<Activity>(activity);
		if(find(activity) == null){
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
		// When the activity is not found, find returns null, and remove(null) returns false
		// because registerActivity never adds a null entry.
		result = mActivityList.remove(find(activity));
		return result;
	}

	// WeakReference has no equals of its own, so entries are matched by the activity they hold.
	private WeakReference<Activity> find(Activity activity){
		for (WeakReference<Activity> reference : mActivityList) {
			// Matches by identity; an entry whose activity was already collected yields null here,
			// never matches, and stays in the list.
			if (reference.get() == activity) {
				return reference;
			}
		}
		return null;
	}

}
