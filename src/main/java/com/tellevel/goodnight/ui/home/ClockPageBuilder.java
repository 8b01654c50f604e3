/*
 * Inflates a fresh home_page_clock view, with no parent, on each call, so the pager that receives
 * the view attaches it and lays it out.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tellevel.goodnight.R;

/**
 * The first page of the home pager: the night arc over the digital clock and the bar of the day.
 * The clock keeps itself up to date through ClockService.
 */
public final class ClockPageBuilder extends PageBuilder {

    public final View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.home_page_clock, null);
    }
}
