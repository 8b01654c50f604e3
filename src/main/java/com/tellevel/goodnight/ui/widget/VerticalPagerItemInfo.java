/*
 * Mutable per-page record: page object, position, scrolling flag, offset and width factor.
 */
package com.tellevel.goodnight.ui.widget;

final class VerticalPagerItemInfo
{
	Object object;
	int position;
	boolean scrolling;
	float offset;
	float widthFactor;
}
