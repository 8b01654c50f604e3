/*
 * Extends the support ViewPager with its own copy of the selected page, currentItem. That copy is
 * kept in step from three places: the internal page-change listener set in init, the adapter
 * data-set observer, and syncCurrentItem. onSaveInstanceState writes that copy. Callers get page
 * selections through an OnPageSelectedListener, and children must carry this class's LayoutParams.
 */
package com.tellevel.goodnight.ui.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A horizontal ViewPager whose pages are drawn through a page transformer.
 */
public class MyViewPager extends ViewPager {

    /**
     * The adapter set last, read by the accessibility delegate.
     */
    PagerAdapter adapter;

    /**
     * The selected page, kept in step with the pager.
     */
    int currentItem;

    /**
     * Created once with the pager and moved between adapters by setAdapter, so only one adapter at
     * a time reports to it.
     */
    private final MyViewPagerDataSetObserver observer = new MyViewPagerDataSetObserver(this, (byte) 0);

    private OnPageSelectedListener pageSelectedListener;

    private PagerMarker pagerMarker;

    public MyViewPager(final Context context) {
        super(context);
        init();
    }

    public MyViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ViewCompat.setAccessibilityDelegate(this, new MyViewPagerAccessibilityDelegate(this));
        // Calling super here installs the single real page-change listener. The public
        // setOnPageChangeListener below takes a different parameter type, so it only swaps the
        // forwarded listener. Calling ViewPager's own setter with a ViewPager.OnPageChangeListener
        // would replace this one, and currentItem would stop tracking selections.
        super.setOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                currentItem = position;
                // No listener is required; without one, selections are only recorded.
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(position);
                }
            }
        });
    }

    @Override
    public void setAdapter(final PagerAdapter pagerAdapter) {
        // The old adapter is unregistered first, so an adapter that has been replaced can no
        // longer change currentItem.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        // Registered before the pager's own observer, so it is told after the pager has moved.
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(observer);
        }
        super.setAdapter(pagerAdapter);
        adapter = pagerAdapter;
        // Read back from the pager after the swap, so it no longer holds the previous adapter's
        // page.
        currentItem = getCurrentItem();
    }

    /**
     * Each page is drawn through the transformer, first page to last.
     */
    public void setPageTransformer(final PageTransformer transformer) {
        setPageTransformer(false, transformer);
    }

    public void setOnPageChangeListener(final OnPageSelectedListener listener) {
        pageSelectedListener = listener;
    }

    public void setPagerMarker(final PagerMarker marker) {
        pagerMarker = marker;
    }

    /**
     * The adapter's pages changed: the pager has already placed its pages again.
     */
    void dataSetChanged() {
        currentItem = getCurrentItem();
    }

    /**
     * Lays the pages out again, which populates the pager around the current page.
     */
    void update() {
        requestLayout();
    }

    /**
     * The scroll has ended: the selected page is the one the pager settled on.
     */
    static void syncCurrentItem(final MyViewPager pager) {
        // Package-private and static, so other classes of this package can call it with the pager
        // passed in.
        pager.currentItem = pager.getCurrentItem();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without parameters get this class's LayoutParams, which checkLayoutParams
        // requires.
        return new LayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        // Both tests must pass, so a plain ViewPager.LayoutParams does not.
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final SavedState state = new SavedState(super.onSaveInstanceState());
        // The saved position is this class's copy, not one read again from the pager.
        state.position = currentItem;
        return state;
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // A state from any other source goes to ViewPager unchanged, and currentItem stays as it
        // was.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((SavedState) state).getSuperState());
        // Only this copy is set from position; which page the pager itself shows is left to
        // ViewPager's own restore.
        currentItem = ((SavedState) state).position;
    }

    /**
     * Layout parameters of a page, with the child's index in the pager.
     */
    public static class LayoutParams extends ViewPager.LayoutParams {
        int childIndex;

        public LayoutParams() {
            super();
        }

        public LayoutParams(final Context context, final AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /**
     * The pager's own state around the selected page.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new MyViewPagerSavedStateCreator());

        int position;

        public SavedState(final Parcelable superState) {
            super(superState);
        }

        SavedState(final Parcel in, final ClassLoader loader) {
            super(in, loader);
            // Read after the super state, matching writeToParcel, which writes position last.
            position = in.readInt();
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
