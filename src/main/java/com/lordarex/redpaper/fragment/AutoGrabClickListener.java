/*
 * Turns on the auto-grab setting and opens the system accessibility settings.
 * SettingFragment.onStart later sets the switch from whether the accessibility service is enabled.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.AccessibilityHelper;

class AutoGrabClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    AutoGrabClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        RPConfigSingleton.getInstance().setAutoGrab(true);
        AccessibilityHelper.openAccessibilitySettings(this.fragment.getActivity());
    }
}
