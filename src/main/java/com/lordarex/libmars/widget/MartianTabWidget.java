package com.lordarex.libmars.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

public class MartianTabWidget extends LinearLayout implements
		View.OnFocusChangeListener {
	private int selectedTab = -1;
	private OnTabSelectedListener tabSelectionListener;

	public MartianTabWidget(Context context) {
		super(context);
		initTabs();
	}

	public MartianTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTabs();
	}

	@TargetApi(11)
	public MartianTabWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTabs();
	}

	private void initTabs() {
		setChildrenDrawingOrderEnabled(true);
		setFocusable(true);
		setOnFocusChangeListener(this);
		for (int i = 0; i < getChildCount(); i++) {
			View tab = getChildAt(i);
			tab.setFocusable(true);
			tab.setClickable(true);
			tab.setOnClickListener(new TabClickListener());
			tab.setOnFocusChangeListener(this);
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		configureTab(child, params);
	}

	/**
	 * Adds a tab view. If the layout parameters are null then
	 * reasonable defaults are used.
	 * 
	 * @param child
	 *            the child view to add
	 * @param params
	 *            the layout parameters for the child
	 */
	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		addView(child, -1, params != null ? params : createDefaultLayoutParams());
	}

	public View getTab(int index) {
		return getChildAt(index);
	}

	public int getTabCount() {
		return getChildCount();
	}

	/**
	 * Sets the current tab and marks it as selected. Nothing happens if
	 * <code>index</code> is out of range or already the current tab.
	 * 
	 * @param index
	 *            the index of the tab that should be selected
	 */
	public void setCurrentTab(int index) {
		if (index < 0 || index >= getTabCount() || index == selectedTab) {
			return;
		}

		if (selectedTab != -1) {
			getTab(selectedTab).setSelected(false);
		}

		selectedTab = index;
		getTab(selectedTab).setSelected(true);

		if (isShown()) {
			sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
		}

	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		if (selectedTab == -1) {
			return i;
		}

		if (i == childCount - 1) {
			return selectedTab;
		}

		return i < selectedTab ? i : i + 1;
	}

	private LayoutParams createDefaultLayoutParams() {
		LayoutParams params=	new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
		params.setMargins(0, 0, 0, 0);
		return params;
	}

	private void configureTab(View tab, ViewGroup.LayoutParams params) {
		if(null==params){
			LayoutParams defaults=	new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
			defaults.setMargins(0, 0, 0, 0);
			tab.setLayoutParams(defaults);
		}
		tab.setFocusable(true);
		tab.setClickable(true);
		tab.setOnClickListener(new TabClickListener());
		tab.setOnFocusChangeListener(this);
	}


	/** Keeps the selected index on the selected tab; the removed tab is still a child here. */
	@Override
	public void onViewRemoved(View child) {
		super.onViewRemoved(child);
		int index = indexOfChild(child);
		if (index == selectedTab) {
			selectedTab = -1;
		} else if (index < selectedTab) {
			selectedTab--;
		}
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		selectedTab = -1;
	}

	public void setTabSelectionListener(OnTabSelectedListener tabSelectionListener) {
		this.tabSelectionListener =  tabSelectionListener;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Passes focus on to the current tab, and selects a tab when it
	 * gets focus.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == this && hasFocus && getTabCount() > 0 && selectedTab != -1) {
			getTab(selectedTab).requestFocus();
		} else if (hasFocus) {
			int numTabs = getTabCount();
			for (int i = 0; i < numTabs; i++) {
				if (getTab(i) == v) {
					setCurrentTab(i);
					if (tabSelectionListener != null) {
						tabSelectionListener.onTabSelected(i, false);
					}

                     if (isShown()) {
                         sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                     }

                    return;
				}
			}
		}

	}

	private class TabClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The tab's place now, as tabs may have been inserted or removed since it was added.
			int index = indexOfChild(v);
			setCurrentTab(index);

			if (tabSelectionListener != null) {
				tabSelectionListener.onTabSelected(index, true);
			}
		}

	}
    /**
    * A listener that will be notified when a tab is selected.
    */
   public interface OnTabSelectedListener {

       /**
        * Called when a tab is selected.
        *
        * @param position The position of the tab that was selected.
        * @param updateContent true when the tab was selected by a click,
        * false when it was selected by getting focus.
        */
       void onTabSelected(int position, boolean updateContent);
   }
}
