/*
 * Builds a three-page inner pager and passes the activity's lifecycle and page events on to the
 * panel builders. Only the flashlight panel is told which page is selected, and it also hears of
 * pause, resume and focus changes. The status panel gets hide, show and destroy. createView must
 * run first, since onResume reads the pager it stores.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.View;

import com.tellevel.goodnight.ui.adapters.ThemePreviewPagerAdapter;
import com.tellevel.goodnight.ui.widget.MyViewPager;
import com.tellevel.goodnight.ui.widget.OnPageSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's first page: the status panel, the arc menu panel with the flashlight and the
 * alarm list, side by side in a horizontal pager. hide() is called when the home pager moves onto
 * this page and show() when it moves away, and both are handed on to the panels under those names.
 */
public final class MainPanel implements OnPageSelectedListener {

    /**
     * Position of the arc menu panel in the pager.
     */
    private static final int FLASHLIGHT_PAGE = 1;

    private final StatusPanelBuilder statusPanel = new StatusPanelBuilder();

    private final FlashlightPanelBuilder flashlightPanel = new FlashlightPanelBuilder();

    private final AlarmListBuilder alarmList = new AlarmListBuilder();

    private MyViewPager pager;

    public final View createView(final Context context) {
        List<View> pages = new ArrayList<View>();
        pages.add(statusPanel.createView(context));
        pages.add(flashlightPanel.createView(context));
        pages.add(alarmList.createView(context));
        pager = new MyViewPager(context);
        // A limit of pages.size() - 1, here 2, keeps all three pages attached whichever page is
        // selected.
        pager.setOffscreenPageLimit(pages.size() - 1);
        pager.setAdapter(new ThemePreviewPagerAdapter(context, pages));
        // This is MyViewPager's overload that takes an OnPageSelectedListener, so only
        // onPageSelected reaches this panel.
        pager.setOnPageChangeListener(this);
        // The home pager opens on this page without reporting it, so the panels start as shown.
        hide();
        return pager;
    }

    @Override
    public final void onPageSelected(final int position) {
        // Example: selecting page 1 tells the flashlight panel it is visible, while pages 0 and 2
        // tell it that it is hidden.
        flashlightPanel.onVisibilityChanged(position == FLASHLIGHT_PAGE);
    }

    public final void hide() {
        statusPanel.onHide();
        flashlightPanel.onHide();
    }

    public final void show() {
        statusPanel.onShow();
        flashlightPanel.onShow();
    }

    public final void onPause() {
        flashlightPanel.onVisibilityChanged(false);
    }

    public final void onResume() {
        // Undoes the false that onPause forced, but only when the arc menu page is the one
        // showing.
        flashlightPanel.onVisibilityChanged(pager.getCurrentItem() == FLASHLIGHT_PAGE);
    }

    public final void onWindowFocusChanged(final boolean hasFocus) {
        flashlightPanel.onFocusChanged(hasFocus);
    }

    public final void onDestroy() {
        statusPanel.onDestroy();
    }
}
