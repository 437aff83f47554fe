/*
 * Passes protect header clicks to AlihbFragment2.onProtectClick, which launches ProtectActivity.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

class ProtectClickListener implements View.OnClickListener {

	final AlihbFragment2 fragment;
	
	ProtectClickListener(AlihbFragment2 fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onClick(View v) {
		fragment.onProtectClick();
		
	}

}
