/*
 * Orders VerticalPagerItemInfo records by ascending position.
 */
package com.tellevel.goodnight.ui.widget;

import java.util.Comparator;

final class ChildInfoComparator
    implements Comparator
{

    ChildInfoComparator()
    {
    }

    @Override
    public final int compare(Object first, Object second)
    {
        VerticalPagerItemInfo firstInfo = (VerticalPagerItemInfo)first;
        VerticalPagerItemInfo secondInfo = (VerticalPagerItemInfo)second;
        // Subtracting positions gives a negative, zero or positive result; positions 2 and 5 give
        // -3, so 2 sorts first.
        return firstInfo.position - secondInfo.position;
    }
}
