/*
 * Sorts ItemInfo records by ascending position.
 */
package com.tellevel.goodnight.ui.widget;

import java.util.Comparator;

final class ItemInfoComparator implements Comparator
{
    @Override
    public final int compare(Object first, Object second)
    {
        ItemInfo firstInfo = (ItemInfo)first;
        ItemInfo secondInfo = (ItemInfo)second;
        // Subtracting positions gives the order; 4 against 1 gives 3, so 1 comes first.
        return firstInfo.position - secondInfo.position;
    }
}
