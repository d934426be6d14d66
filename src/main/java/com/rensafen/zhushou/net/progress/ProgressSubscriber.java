/*
 * Bridges an Rx request to a SubscriberOnNextListener. onStart builds and shows the dialog before
 * any value arrives, and each value goes unchanged to listener.onNext. onCompleted and onError
 * both close the dialog and then call onEnd, so onEnd is the one place for work that follows
 * either outcome. An error is also logged and shown to the user as a short network toast.
 */
package com.rensafen.zhushou.net.progress;

import android.content.Context;
import android.content.DialogInterface;

import com.evlavio.base.ui.wedgit.NetProgressDialog;
import com.evlavio.base.utils.log.L;

import rx.Subscriber;

/**
 * Shows a progress dialog while the request runs and hands the result to the listener. Cancelling
 * the dialog unsubscribes; on completion or error the dialog goes and listener.onEnd() runs.
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private final SubscriberOnNextListener mListener;
    private final Context mContext;
    private NetProgressDialog mDialog;

    public ProgressSubscriber(SubscriberOnNextListener listener, Context context) {
        mListener = listener;
        mContext = context;
    }

    @Override
    public void onStart() {
        // Built here rather than in the constructor, so each subscription gets its own dialog. The
        // cancel listener ties the dialog's cancel to unsubscribing from the request.
        mDialog = new NetProgressDialog(mContext).createDialog(mContext);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancelProgress();
            }
        });
        mDialog.show();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(T t) {
        // The listener is a raw type, hence the unchecked suppression; it receives the value as an
        // Object and casts it itself.
        mListener.onNext(t);
    }

    @Override
    public void onCompleted() {
        NetProgressDialog.dismissSafe(mDialog);
        mListener.onEnd();
    }

    @Override
    public void onError(Throwable e) {
        NetProgressDialog.dismissSafe(mDialog);
        L.e("request failed: " + e);
        com.evlavio.base.utils.T.showShort("请求失败，请检查网络");
        mListener.onEnd();
    }

    @Override
    public void onCancelProgress() {
        // Guarded so that a second cancel does not unsubscribe again.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
