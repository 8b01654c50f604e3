/*
 * Hosts the home screen: a vertical pager whose pages are the views built by MainPanel and
 * HomePanel. An ad load gets a listener holding the same page list and adapter. Pause, resume,
 * window focus and destroy are forwarded to the panels, and pause and resume are also reported to
 * MainService. While SleepHabitChecker reports force-stop time, the back key is not handled.
 * Unless the sleep state mapper reports status 3, a guide runnable is posted one second after
 * creation.
 */
package com.tellevel.goodnight;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.d.a.b;
import com.tellevel.goodnight.ads.AdManager;
import com.tellevel.goodnight.ads.ui.AdCardView;
import com.tellevel.goodnight.core.activity.ActivityTracker;
import com.tellevel.goodnight.manager.SleepHabitChecker;
import com.tellevel.goodnight.manager.SleepStateMapper;
import com.tellevel.goodnight.notify.push.gcm.GcmRegistrar;
import com.tellevel.goodnight.service.MainService;
import com.tellevel.goodnight.ui.adapters.ThemePreviewPagerAdapter;
import com.tellevel.goodnight.ui.home.HomePanel;
import com.tellevel.goodnight.ui.home.MainPanel;
import com.tellevel.goodnight.ui.widget.VerticalViewPager;
import com.tellevel.goodnight.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Home Activity with sliding panels.
 */
public class MainActivity extends GoodNightActivity {

    private int currentPage = 0;

    MainPanel mainPanel;

    HomePanel homePanel;

	AdCardView sidePanel;

    /**
     * View whose animation is cleared on destroy.
     */
    private View animatedView = null;

    private Handler handler = new Handler();

    @Override
    protected final int getPageIndex() {
        // Index 0 is this page's slot in ActivityTracker.
        return 0;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home);

        final VerticalViewPager pageHolderView = (VerticalViewPager) this.findViewById(R.id.page_holder);

        List<View> viewList = new ArrayList<View>();

        // Initialize all panels
        mainPanel = new MainPanel();
        homePanel = new HomePanel();
        sidePanel = new AdCardView();

        // Order sets the pages: the main panel's view is page 0 and the home panel's is page 1.
        viewList.add(mainPanel.createView(MainActivity.this));
        
        viewList.add(homePanel.createView(MainActivity.this));

        final ThemePreviewPagerAdapter pageAdapter = new ThemePreviewPagerAdapter(this,
                viewList);
		// AdPageListener receives the same list and adapter that the pager uses.
		AdManager.getInstance().loadAd(new AdPageListener(this, viewList, pageAdapter),
				"YOUR_FACEBOOK_PLACEMENT_ID");
        pageHolderView.setAdapter(pageAdapter);

        pageHolderView.setOnPageChangeListener(new ModeChangeListener(this));

        if (SleepStateMapper.getInstance().getCurrentStatus() == 3) {
        	
        } else {
        	// Runs the guide 1000 ms after creation; with status 3 nothing is scheduled.
        	handler.postDelayed(new OpenGuideRunnable(this), 1000);
        }
        
        GcmRegistrar.checkRegistration(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainPanel != null) {
            mainPanel.onDestroy();
        }
        if (animatedView != null) {
            animatedView.clearAnimation();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (SleepHabitChecker.getInstance().isForceStopTime(false)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Skipping super.onKeyDown keeps the default back handling from running during
                    // force-stop time; other keys fall through to it.
                    return false;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug("MainActivity", "onPause");
        if (null != mainPanel) {
            mainPanel.onPause();
        }
        if (null != homePanel) {
            homePanel.onPause();
        }
        MainService.notifyPaused(this);
        b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("MainActivity", "onResume");
        if (null != mainPanel) {
            mainPanel.onResume();
        }
        if (null != homePanel) {
            homePanel.onResume();
        }
        MainService.notifyResumed(this);
        b.b(this);
        // Clears the active flag on every resume, so leaving this screen during force-stop time
        // makes onUserLeaveHint in the base class launch it again.
        ActivityTracker.getInstance().setActive(false);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        if (null != homePanel) {
            homePanel.onWindowFocusChanged(hasFocus);
        }
        if (null != mainPanel) {
            mainPanel.onWindowFocusChanged(hasFocus);
        }
    }

}
