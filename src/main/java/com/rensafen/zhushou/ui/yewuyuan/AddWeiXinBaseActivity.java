/*
 * Base class for the WeChat account setup steps, which share one static list of weak references to
 * their instances. Each subclass instance registers itself once in onCreate, so the last step can
 * finish every open setup screen with one call. A package-level static flag carries a refresh
 * request out of the flow after a binding succeeds.
 */
package com.rensafen.zhushou.ui.yewuyuan;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务员微信账号设置的基类
 */

public abstract class AddWeiXinBaseActivity extends AppCompatActivity {
    /**
     * Static, so it outlives the screens; AddWeiXinFourthActivity sets it to true after a
     * successful bind.
     */
    static boolean WeiXinListToRefresh = false;//微信账号列表是否需要刷新


    /**
     * Weak references keep finished screens from being held in memory, and entries whose activity
     * was collected return null and are skipped.
     */
    protected static List<WeakReference<Activity>> activityList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps one entry per instance in the list.
        if (!checkContains()) {
            WeakReference<Activity> reference = new WeakReference<>(this);
            activityList.add(reference);
        }
    }

    private boolean checkContains() {
        boolean isContainsThis = false;
        for (int i = 0; i < activityList.size(); i++) {
            WeakReference<Activity> reference = activityList.get(i);
            Activity activity = reference.get();
            // A null from get() means the activity was already collected, so that entry is
            // skipped.
            if (activity != null && activity.equals(this)) {
                isContainsThis = true;
                break;
            }
        }
        return isContainsThis;
    }

    /**
     * 完成整个流程后关闭所有设置页面
     */
    protected  void closeAllActivity() {
        // Finishes every live registered screen, including the one that calls this method.
        for (int i = 0; i < activityList.size(); i++) {
            WeakReference<Activity> reference = activityList.get(i);
            Activity activity = reference.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
