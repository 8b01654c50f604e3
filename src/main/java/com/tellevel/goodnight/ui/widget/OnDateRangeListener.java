/*
 * Callback that receives the new start and end of a chosen date range.
 */
package com.tellevel.goodnight.ui.widget;

import java.util.Calendar;

public interface OnDateRangeListener
{
    public abstract void onRangeChanged(Calendar start, Calendar end);
}
