/*
 * Contract for an activity that hosts a SlidingMenu: set the view behind the content by int id or
 * by View, reach the menu itself, and switch between the content, the main menu and the secondary
 * menu.
 */
package com.ixretix.slidingmenulib.app;

import android.view.View;
import android.view.ViewGroup;

import com.ixretix.slidingmenulib.SlidingMenu;

public interface SlidingActivityBase {

	public void setBehindContentView(int id);
	
	public void setBehindContentView(View v, ViewGroup.LayoutParams params);
	
	public void setBehindContentView(View v);

	public SlidingMenu getSlidingMenu();
	
	public void toggle();

	public void showContent();

	public void showMenu();

	public void showSecondaryMenu();
	
	public void setSlidingActionBarEnabled(boolean b);
	
}
