// Stand-in for the cover-flow widget FeatureCoverFlow (com.martinappl.components.ui.containers), which no
// registry serves: a horizontal, centring gallery of the adapter's views, built on the platform's Gallery.
package com.martinappl.components.ui.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

@SuppressWarnings("deprecation")
public class FeatureCoverFlow extends Gallery {

    public FeatureCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
