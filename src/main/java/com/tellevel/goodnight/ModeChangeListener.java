package com.tellevel.goodnight;

import com.tellevel.goodnight.ads.ui.AdCardView;
import com.tellevel.goodnight.ui.widget.OnPageSelectedListener;

final class ModeChangeListener implements OnPageSelectedListener {

    final MainActivity activity;

    ModeChangeListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(final int position) {
        // Page 0 hides the main and home panels. Page 1 shows both. Page 2 shows the main panel,
        // hides the home panel and calls AdCardView.release, not prepare. Other pages do nothing.
        switch (position) {
            case 0 :
                activity.mainPanel.hide();
                AdCardView.prepare();
                activity.homePanel.setPanelVisible(false);
                break;
            case 1 :
                activity.mainPanel.show();
                AdCardView.prepare();
                activity.homePanel.setPanelVisible(true);
                break;
            case 2 :
                activity.mainPanel.show();
                AdCardView.release();
                activity.homePanel.setPanelVisible(false);
                break;
            default :
                break;
        }
    }

}
