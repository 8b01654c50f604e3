/*
 * Creator callbacks for the pager's SavedState: they build one from a parcel using the given class
 * loader, and they allocate typed arrays when unparcelling.
 */
package com.tellevel.goodnight.ui.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks
{
	@Override
	public final Object createFromParcel(final Parcel source, final ClassLoader loader)
	{
		return new VerticalViewPager.SavedState(source, loader);
	}

	@Override
	public final Object[] newArray(final int size)
	{
		return new VerticalViewPager.SavedState[size];
	}
}
