/*
 * Demonstrates calls to L.d with one message, with several mixed arguments including null, and
 * with a format string plus one argument.
 */
package com.evlavio.base.utils.log;

import android.os.AsyncTask;

import java.util.Date;

@Deprecated
public class LogDemo {

    public static void simple() {
        L.d("onResume()");
        L.d(null, 1, "foo", new Date());
        L.d("Hello, %s", "android");

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
