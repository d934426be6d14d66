/*
 * Callback contract fired on bubbling animation start, each frame, end and cancel.
 */
package com.alibaba.view;

public interface AnimationListener {
    // 动画更新
    void onAnimationUpdate();
    // 动画开始
    void onAnimationStart();
    // 动画结束
    void onAnimationEnd();
    // 动画取消
    void onAnimationCancel();
}
