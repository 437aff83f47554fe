/*
 * Click handler that shows a short hint toast on the VIP task screen about activating installed
 * apps from that page to earn coins.
 */
package com.lordarex.redpaper;

import android.view.View;

class ActivationHintListener implements View.OnClickListener{

    final VipAppTaskActivity activity;

    ActivationHintListener(VipAppTaskActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShortToast("提示：应用安装并试用后需从本页面点击注册激活获取金币");
    }
}
