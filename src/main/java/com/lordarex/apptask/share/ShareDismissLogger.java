/*
 * Dismiss listener for a share popup that only prints a line to standard output.
 */
package com.lordarex.apptask.share;

import android.widget.PopupWindow;

/**
 * 分享窗口消失
 */
final class ShareDismissLogger implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        System.out.println("popWindow消失");
    }
}
