/*
 * Process-wide singleton linking the push SDK to the app. register stores the context and
 * credentials, calls d_2.a only in the main process, installs a MiPushLogger through c_2.a and
 * creates the handler. Receiver callbacks call postMessage, which wraps a type code and a string
 * in a Message for MiPushMessageHandler to pass to the PushListener. postMessage throws
 * IllegalStateException until register has stored all three values.
 */
package com.lordarex.mipush;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lordarex.libmars.app.AppContext;

import java.util.List;

public class MiPushManager {

    private Handler handler;

    public static final String TAG = MiPushManager.class.getName();
    private static MiPushManager instance = null;

    public static final int TYPE_NOTIFICATION_CLICKED = 1;
    public static final int TYPE_NOTIFICATION_ARRIVED = 2;
    public static final int TYPE_PASS_THROUGH = 3;
    public static final int TYPE_REGISTERED = 4;

    /**
     * Kept only in memory; null until the receiver reports a register command with c() equal to 0.
     */
    private String regId;

    Context context;
    /**
     * May stay null; the handler checks it before each callback, so messages posted with no
     * listener set are dropped.
     */
    PushListener listener;
    private String appId;
    private String appKey;

    public static MiPushManager getInstance(){
        if (instance == null) {
            instance = new MiPushManager();
        }
        return instance;
    }

    public void register(Context context, String appId, String appKey) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        // The app's other processes skip this call but still get the logger and handler below.
        if(isMainProcess()){
            com.xiaomi.mipush.sdk.d_2.a(context, appId, appKey);
        }
        com.xiaomi.mipush.sdk.c_2.a(context, new MiPushLogger(this));

        // Handler() binds to the Looper of the calling thread, so listener callbacks run on the
        // thread that called register, and that thread needs a Looper.
        handler = new MiPushMessageHandler(this);
    }


    public void postMessage(int what, String content){
        checkInitialized();
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = content;
        // Posting moves delivery from the caller's thread to the handler's thread; the type code,
        // e.g. TYPE_REGISTERED = 4, picks the listener method.
        handler.sendMessage(msg);
    }

    /**
     * True only when the entry with this pid has the package name as its process name, which is
     * the name of the app's default process; a process named like package:push returns false.
     */
    private boolean isMainProcess() {
        ActivityManager  activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        String mainProcessName = getAppPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public String getAppPackageName() {
        return context.getPackageName();
    }

    /**
     * Fails when a receiver callback arrives before register has run in this process.
     */
    public void checkInitialized(){
        if(context == null || appId == null || appKey == null){
            throw new IllegalStateException("Please init mipush first.");
        }
    }

    public void setRegId(String regId){
        this.regId = regId;
    }

    public String getRegId(){
        return this.regId;
    }

    // Hands the app's configured push tag to the push client once registration succeeded.
    public void applyPushTag(){
        com.xiaomi.mipush.sdk.d_2.f(context, AppContext.getInstance().getAppConfig().pushTag, null);
    }

    // Clicks go to onNotificationClicked; arrived and pass-through messages to onMessageReceived.
    public interface PushListener{
        public void onRegistered(Context context, String regId);
        public void onNotificationClicked(Context context, String message);
        public void onMessageReceived(Context context, String message);
    }

    public void setPushListener(PushListener listener) {
        this.listener = listener;
    }
}
