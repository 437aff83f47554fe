/*
 * Subclass of h whose overrides forward each event to the MiPushManager singleton through
 * postMessage, tagged with the matching TYPE_ constant and the string from message.d(). A
 * registration result is handled only when the command is "register" and c() is 0: the first
 * argument becomes the reg id, the push tag is applied, and TYPE_REGISTERED is posted.
 */
package com.lordarex.mipush;

import android.content.Context;

import com.lordarex.libmars.util.LogUtils;
import com.xiaomi.mipush.sdk.e;
import com.xiaomi.mipush.sdk.f;
import com.xiaomi.mipush.sdk.h;

import java.util.List;

public class MiPushMessageReceiver extends h{

    public MiPushMessageReceiver() {
    }

    @Override
    public void onNotificationMessageClicked(Context context, f message) {
        LogUtils.log(this, "mipush notification clicked: " + message.d());
        MiPushManager.getInstance().postMessage(MiPushManager.TYPE_NOTIFICATION_CLICKED, message.d());
    }

    @Override
    public void onReceivePassThroughMessage(Context context, f message) {
        MiPushManager.getInstance().postMessage(MiPushManager.TYPE_PASS_THROUGH, message.d());
    }

    @Override
    public void onNotificationMessageArrived(Context context, f message) {
        LogUtils.log(this, "mipush notification arrived: " + message.d());
        MiPushManager.getInstance().postMessage(MiPushManager.TYPE_NOTIFICATION_ARRIVED, message.d());
    }

    @Override
    public void onReceiveRegisterResult(Context context,
                                        e message) {
        String command = message.a();
        List<String> arguments = message.b();
        // Missing or short argument lists give null instead of throwing; an empty list gives null
        // for both values.
        String cmdArg1 = ((arguments != null) && (arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null) && (arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command) && (message.c() == 0)) {
            LogUtils.log(this, "mipush id: " + cmdArg1);
            MiPushManager.getInstance().setRegId(cmdArg1);
            // The id is stored before the listener is told, so getRegId already returns it inside
            // onRegistered.
            MiPushManager.getInstance().applyPushTag();
            MiPushManager.getInstance().postMessage(MiPushManager.TYPE_REGISTERED, cmdArg1);
        }
    }
}
