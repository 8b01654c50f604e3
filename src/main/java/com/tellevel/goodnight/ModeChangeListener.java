package com.tellevel.goodnight;

import com.tellevel.goodnight.ads.ui.AdCardView;
import com.tellevel.goodnight.ui.widget.OnPageSelectedListener;

final class ModeChangeListener implements OnPageSelectedListener {

    final MainActivity activity;

    ModeChangeListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(final int mode) {
        // Mode 0 hides the holder and the panel. Mode 1 shows both. Mode 2 shows the holder, hides
        // the panel and calls AdCardView.release instead of prepare. Other modes do nothing.
        switch (mode) {
            case 0 :
                activity.pageAdapterHolder.hide();
                AdCardView.prepare();
                activity.homePanel.setPanelVisible(false);
                break;
            case 1 :
                activity.pageAdapterHolder.show();
                AdCardView.prepare();
                activity.homePanel.setPanelVisible(true);
                break;
            case 2 :
                activity.pageAdapterHolder.show();
                AdCardView.release();
                activity.homePanel.setPanelVisible(false);
                break;
            default :
                break;
        }
    }

}
