/*
 * Click handler that sends any tap to the no-argument onVipClick of the given AlihbFragment2.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

class VipClickListener implements View.OnClickListener {
    final AlihbFragment2 fragment;

    VipClickListener(AlihbFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onVipClick();
    }
}
