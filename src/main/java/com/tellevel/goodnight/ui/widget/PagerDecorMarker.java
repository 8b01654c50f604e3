/*
 * Empty marker interface; it declares no methods, so implementing it only tags a type.
 */
package com.tellevel.goodnight.ui.widget;

interface PagerDecorMarker
{
}
