/*
 * Callback run for a flag; receives whether that flag is set.
 */
package com.duanqu.qupai.sdk.qupailiverecord.live;

interface FlagAction {
    Object doAction(boolean isRealOK);
}
