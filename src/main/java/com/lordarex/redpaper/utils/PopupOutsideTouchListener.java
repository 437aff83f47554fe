/*
 * Touch handler on the share popup's content view that dismisses the popup when a finger lifts
 * above the top of the vip_share view.
 */
package com.lordarex.redpaper.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.redpaper.R;

final class PopupOutsideTouchListener implements View.OnTouchListener {
    final View contentView;
    final PopupWindow popupWindow;

    PopupOutsideTouchListener(View contentView, PopupWindow popupWindow) {
        this.contentView = contentView;
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // 分享面板的顶部位置
        int leftOffset = contentView.findViewById(R.id.vip_share).getTop();
        // 触摸点相对于当前视图的纵坐标
        int x = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // With the panel top at 400, a release at y=120 dismisses the popup and a release at
            // y=500 does not; down and move events never dismiss it.
            if (x < leftOffset) {
                popupWindow.dismiss();
            }
        }
        // Returning true consumes each touch that reaches the content view, so it is not passed
        // on.
        return true;
    }
}
