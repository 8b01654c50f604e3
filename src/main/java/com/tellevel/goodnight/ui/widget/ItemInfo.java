/*
 * Mutable record of one pager page: its object, position, scrolling flag, offset and width factor.
 */
package com.tellevel.goodnight.ui.widget;

final class ItemInfo
{
    Object object;
    int position;
    boolean scrolling;
    float offset;
    float widthFactor;

    ItemInfo()
    {
        super();
    }
}
