/*
 * A CompoundButton drawn as a toggle image on its right side, with no background. Its selected
 * state always follows its checked state, so a selector drawable can switch images on selection.
 */
package com.lordarex.redpaper.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.lordarex.redpaper.R;

public class WXSwitchButton extends CompoundButton {
	
	
	
	public WXSwitchButton(Context context) {
		super(context);
		initView();
	}
	
	

	public WXSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}



	public WXSwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * Called from every constructor, after the superclass has finished setting up.
	 */
	private void initView() {
		this.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
		// The toggle image is placed in the right slot, with no drawable on the other sides.
		this.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.toggle_selector, 0);
		// Matches the selected state to the checked state present at construction time.
		this.setSelected(isChecked());
		this.setClickable(true);
				
	}
	
	@Override
	public void setChecked(boolean checked) {
		// The selected state is updated after the checked state, so each toggle keeps the selector
		// image in line with the check.
		super.setChecked(checked);
		this.setSelected(checked);
	}

}
