/*
 * Connects FCCompanyInfoSetActivity's bound fields to the views in a layout, wires up click
 * handling, and undoes both in unbind. The constructor finds each id in source, casts it to the
 * field's type and stores it on target. For the seven clickable ids it also keeps the view in a
 * private field and installs a listener that forwards the click to target.onClick. unbind nulls
 * the 19 target fields, removes those seven listeners and clears target, so a second call throws.
 */
package com.rensafen.zhushou.ui.fencheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensafen.zhushou.R;

public class FCCompanyInfoSetActivity_ViewBinding<T extends FCCompanyInfoSetActivity>
        implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * This and the next six fields each keep one clickable view, so unbind can remove its listener
     * after the target's fields are cleared.
     */
    private View ivBackView;

    private View rlCompanyNameView;

    private View rlBankZhanghuView;

    private View rlBankZhanghaoView;

    private View rlPhoneNumberView;

    private View rlLiwuFcView;

    private View rlChongzhiFcView;

    /**
     * Runs on the UI thread. A missing id makes findRequiredView throw, and a view of the wrong
     * class makes castView throw; both errors name the field. The layout must therefore contain
     * all 19 ids with matching types.
     */
    @UiThread
    public FCCompanyInfoSetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One local variable is reused for every clickable view; each view is saved to its own
        // field before the next lookup overwrites it.
        View view;
        // The description string only feeds the error message raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores clicks that arrive before the previous click's handling
        // has finished, then passes the view to onClick, where its id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that are not clickable need only a typed lookup, so no View field is kept for
        // them.
        target.ivRight0 = Utils.findRequiredViewAsType(source, R.id.iv_right_0, "field 'ivRight0'",
                ImageView.class);
        target.tvCompanyName = Utils
                .findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'",
                        TextView.class);
        // Each clickable row repeats the back icon's steps: find it, cast it, store it, and attach
        // a listener that forwards to onClick.
        view = Utils
                .findRequiredView(source, R.id.rl_company_name, "field 'rlCompanyName' and method" +
                        " 'onClick'");
        target.rlCompanyName = Utils
                .castView(view, R.id.rl_company_name, "field 'rlCompanyName'", RelativeLayout
                        .class);
        rlCompanyNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right_1, "field 'ivRight1'",
                ImageView.class);
        target.tvBankZhanghu = Utils
                .findRequiredViewAsType(source, R.id.tv_bank_zhanghu, "field 'tvBankZhanghu'",
                        TextView.class);
        view = Utils
                .findRequiredView(source, R.id.rl_bank_zhanghu, "field 'rlBankZhanghu' and method " +
                        "'onClick'");
        target.rlBankZhanghu = Utils
                .castView(view, R.id.rl_bank_zhanghu, "field 'rlBankZhanghu'", RelativeLayout
                        .class);
        rlBankZhanghuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right_2, "field 'ivRight2'",
                ImageView.class);
        target.tvBackZhanghao = Utils
                .findRequiredViewAsType(source, R.id.tv_back_zhanghao, "field 'tvBackZhanghao'",
                        TextView.class);
        view = Utils
                .findRequiredView(source, R.id.rl_bank_zhanghao, "field 'rlBankZhanghao' and " +
                        "method 'onClick'");
        target.rlBankZhanghao = Utils
                .castView(view, R.id.rl_bank_zhanghao, "field 'rlBankZhanghao'", RelativeLayout
                        .class);
        rlBankZhanghaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivRight3 = Utils.findRequiredViewAsType(source, R.id.iv_right_3, "field 'ivRight3'",
                ImageView.class);
        target.tvPhoneNumber = Utils
                .findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'",
                        TextView.class);
        view = Utils
                .findRequiredView(source, R.id.rl_phone_number, "field 'rlPhoneNumber' and method" +
                        " 'onClick'");
        target.rlPhoneNumber = Utils
                .castView(view, R.id.rl_phone_number, "field 'rlPhoneNumber'", RelativeLayout
                        .class);
        rlPhoneNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivRight4 = Utils.findRequiredViewAsType(source, R.id.iv_right_4, "field 'ivRight4'",
                ImageView.class);
        target.tvLiwuFc = Utils.findRequiredViewAsType(source, R.id.tv_liwu_fc, "field 'tvLiwuFc'",
                TextView.class);
        // The gift and recharge rows follow the same steps; their clicks also end in onClick's
        // default branch.
        view = Utils
                .findRequiredView(source, R.id.rl_liwu_fc, "field 'rlLiwuFc' and method 'onClick'");
        target.rlLiwuFc = Utils
                .castView(view, R.id.rl_liwu_fc, "field 'rlLiwuFc'", RelativeLayout.class);
        rlLiwuFcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivRight5 = Utils.findRequiredViewAsType(source, R.id.iv_right_5, "field 'ivRight5'",
                ImageView.class);
        target.tvChongzhiFc = Utils
                .findRequiredViewAsType(source, R.id.tv_chongzhi_fc, "field 'tvChongzhiFc'",
                        TextView.class);
        view = Utils
                .findRequiredView(source, R.id.rl_chongzhi_fc, "field 'rlChongzhiFc' and method " +
                        "'onClick'");
        target.rlChongzhiFc = Utils
                .castView(view, R.id.rl_chongzhi_fc, "field 'rlChongzhiFc'", RelativeLayout
                        .class);
        rlChongzhiFcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing these drops the activity's references to every bound view.
        target.ivBack = null;
        target.ivRight0 = null;
        target.tvCompanyName = null;
        target.rlCompanyName = null;
        target.ivRight1 = null;
        target.tvBankZhanghu = null;
        target.rlBankZhanghu = null;
        target.ivRight2 = null;
        target.tvBackZhanghao = null;
        target.rlBankZhanghao = null;
        target.ivRight3 = null;
        target.tvPhoneNumber = null;
        target.rlPhoneNumber = null;
        target.ivRight4 = null;
        target.tvLiwuFc = null;
        target.rlLiwuFc = null;
        target.ivRight5 = null;
        target.tvChongzhiFc = null;
        target.rlChongzhiFc = null;

        // Each anonymous listener holds target, so leaving a listener attached would keep the
        // activity reachable from its view.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlCompanyNameView.setOnClickListener(null);
        rlCompanyNameView = null;
        rlBankZhanghuView.setOnClickListener(null);
        rlBankZhanghuView = null;
        rlBankZhanghaoView.setOnClickListener(null);
        rlBankZhanghaoView = null;
        rlPhoneNumberView.setOnClickListener(null);
        rlPhoneNumberView = null;
        rlLiwuFcView.setOnClickListener(null);
        rlLiwuFcView = null;
        rlChongzhiFcView.setOnClickListener(null);
        rlChongzhiFcView = null;

        // Setting target to null last marks the binding as cleared, which the null check at the
        // start of unbind relies on.
        this.target = null;
    }
}
