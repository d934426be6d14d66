/*
 * Provides a progress dialog that plays a looping frame animation, plus a helper that dismisses a
 * dialog and logs any exception instead of propagating it. A dialog is obtained by calling
 * createDialog on an existing instance; it builds and returns a second, configured instance. That
 * returned instance is the one to show and later pass to dismissSafe.
 */
package com.evlavio.base.ui.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.evlavio.base.R;
import com.evlavio.base.utils.log.L;

/**
 * 
 *  [带动画的为加载窗体]
 *
 */
public class NetProgressDialog extends Dialog
{
    /** 自定义对象 */
    private NetProgressDialog customProgressDialog = null;

    /** 动画 */
    private AnimationDrawable animationDrawable;

    /**
     * 安全关闭加载动画
     * @param progressDialog
     */
    public static void dismissSafe(NetProgressDialog progressDialog)
    {
        if (progressDialog != null)
        {
            try
            {
                progressDialog.dismiss();
            }
            catch (Exception e)
            {
                L.e(e);
            }
        }

    }

    /** 构造 */
    public NetProgressDialog(Context context)
    {
        super(context);
    }

    /** 构造 */
    public NetProgressDialog(Context context, int theme)
    {
        super(context, theme);
    }

    /**
     * 创建自定义对象
     */
    public NetProgressDialog createDialog(Context context)
    {
        // The configured dialog is a new object, not this one; it uses the MyProgressDialog style,
        // is centered and ignores touches outside it.
        customProgressDialog = new NetProgressDialog(context, R.style.MyProgressDialog);
        customProgressDialog.setContentView(R.layout.net_progress_layout);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        customProgressDialog.setCanceledOnTouchOutside(false);// 点击屏幕区域不会消失
        ImageView img_loading = (ImageView)customProgressDialog.findViewById(R.id.img_loading);
        img_loading.setBackgroundResource(R.drawable.progress_animation);
        // The cast requires progress_animation to be an animation drawable and the layout to
        // contain img_loading; otherwise this throws. The animation starts here, before the dialog
        // is shown.
        animationDrawable = (AnimationDrawable)img_loading.getBackground();
        animationDrawable.setOneShot(false);// false循环播放
        animationDrawable.start();
        return customProgressDialog;
    }

    /** 窗体焦点改变回调函数 */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        if (customProgressDialog == null)
        {
            return;
        }

    }

    /** 设置标题 */
    public NetProgressDialog setTitile(String strTitle)
    {
        return customProgressDialog;
    }

    /** 设置显示信息 */
    public NetProgressDialog setMessage(String strMessage)
    {
        return customProgressDialog;
    }
}
