/*
 * Gives ParcelableCompat the two callbacks it needs to build MyViewPager.SavedState objects; the
 * class loader is passed on so the saved state's nested parent state can be read back from the
 * same parcel.
 */
package com.tellevel.goodnight.ui.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Rebuilds MyViewPager.SavedState from a Parcel using the given class loader; newArray supplies a
 * typed array of the given size.
 */
final class MyViewPagerSavedStateCreator implements ParcelableCompatCreatorCallbacks
{

    MyViewPagerSavedStateCreator()
    {
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new MyViewPager.SavedState[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader)
    {
        return new MyViewPager.SavedState(parcel, loader);
    }
}
