/*
 * Declares one no-argument, no-result callback, onCancelProgress, for implementers to receive.
 */
package com.rensafen.zhushou.net.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
