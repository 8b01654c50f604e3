/*
 * Empty marker interface with no methods; types implement it only as a tag.
 */
package com.tellevel.goodnight.ui.widget;

public interface PagerMarker {
}
