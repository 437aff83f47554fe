/*
 * Runs messages from MiPushManager.postMessage on its own thread and calls the matching
 * PushListener method with the manager's stored context and the string held in msg.obj.
 */
package com.lordarex.mipush;

import android.os.Handler;
import android.os.Message;

class MiPushMessageHandler extends Handler{

    final MiPushManager manager;

    MiPushMessageHandler(MiPushManager manager){
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MiPushManager.TYPE_NOTIFICATION_CLICKED: {
                if (manager.listener != null) {
                    manager.listener.onNotificationClicked(manager.context, (String)msg.obj);
                }
                break;
            }
            // Arrived and pass-through codes both end in onMessageReceived, so the listener cannot
            // tell them apart.
            case MiPushManager.TYPE_NOTIFICATION_ARRIVED:
            case MiPushManager.TYPE_PASS_THROUGH:{
                if (manager.listener != null) {
                    manager.listener.onMessageReceived(manager.context, (String)msg.obj);
                }
                break;
            }
            case MiPushManager.TYPE_REGISTERED:{
                if (manager.listener != null) {
                    manager.listener.onRegistered(manager.context, (String)msg.obj);
                }
                break;
            }
            // Unknown type codes are ignored.
            default:
                break;
        }
    }
}
