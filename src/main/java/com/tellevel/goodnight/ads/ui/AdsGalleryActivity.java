/*
 * Screen that hosts the ad gallery and a container for the chosen ad's card. onCreate inflates the
 * layout, finds both views and asks AdManager to load a list of ads. It passes a GalleryAdLoader,
 * which fills the gallery and the container once the list is ready.
 */
package com.tellevel.goodnight.ads.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.ads.AdManager;
import com.martinappl.components.ui.containers.FeatureCoverFlow;

public class AdsGalleryActivity extends Activity {

    /**
     * Package-visible so GalleryAdLoader and the item handlers can swap the card shown in it.
     */
    RelativeLayout adContainer;
    static final String TAG = AdsGalleryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_gallery);

        adContainer = (RelativeLayout)findViewById(R.id.ad_container);
        FeatureCoverFlow feature = (FeatureCoverFlow)findViewById(R.id.gallery);
        AdManager.getInstance().loadAds(new GalleryAdLoader(this, feature), "YOUR_PLACEMENT_ID");
    }
}
