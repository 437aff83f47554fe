/*
 * Passes help header clicks to AlihbFragment2.onHelpClick, which launches help and sets
 * HELP_CLICK.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

class HelpClickListener implements View.OnClickListener {

	final AlihbFragment2 fragment;
	
	HelpClickListener(AlihbFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.onHelpClick();		
	}

}
