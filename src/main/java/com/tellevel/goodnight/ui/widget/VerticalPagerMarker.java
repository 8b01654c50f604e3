/*
 * Interface that declares no members, so it adds no behaviour.
 */
package com.tellevel.goodnight.ui.widget;

interface VerticalPagerMarker
{
}
