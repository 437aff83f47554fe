/*
 * Implements a_2 for the manager, which passes an instance to the SDK's c_2.a call; a(String,
 * Throwable) and b(String) write the text to Logcat at debug level under MiPushManager.TAG, while
 * a(String) drops it.
 */
package com.lordarex.mipush;

import android.util.Log;

class MiPushLogger implements com.xiaomi.a.a.c.a_2{
    final MiPushManager manager;

    MiPushLogger(MiPushManager manager){
        this.manager = manager;
    }

    @Override
    public void a(String paramString) {

    }

    @Override
    public void a(String paramString, Throwable paramThrowable) {
        Log.d(MiPushManager.TAG, paramString, paramThrowable);
    }

    @Override
    public void b(String paramString) {
        Log.d(MiPushManager.TAG, paramString);
    }

}
