/*
 * Maps flag bits to FlagAction callbacks and runs the matching callback with whether its bit is
 * set.
 */
package com.duanqu.qupai.sdk.qupailiverecord.live;

import android.util.SparseArray;

class FlagController {
    SparseArray<FlagAction> mActionMap = new SparseArray<>();

    // 调用该标志对应的动作，传入该标志在recordFlg中是否被置位
    void onFlagUpdate(int recordFlg, int flag) {
        FlagAction action = mActionMap.get(flag);
        if (action != null) {
            // For example, recordFlg 0b0110 with flag 0b0100 gives true.
            action.doAction((recordFlg & flag) != 0);
        }
    }

    void put(int flag, FlagAction action) {
        mActionMap.put(flag, action);
    }

    void remove(int flag) {
        mActionMap.remove(flag);
    }
}
