/*
 * PagerMarker set on the home pager; it only holds its HomePageBuilder.
 */
package com.tellevel.goodnight.ui.home;

import com.tellevel.goodnight.ui.widget.PagerMarker;

final class PagerListener implements PagerMarker {

    final HomePageBuilder page;

    PagerListener(HomePageBuilder homePageBuilder) {
        page = homePageBuilder;
    }
}
