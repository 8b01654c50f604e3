/*
 * Single-method callback that receives a page position as an int.
 */
package com.tellevel.goodnight.ui.widget;

public interface OnPageSelectedListener
{
	void onPageSelected(int pos);
}
