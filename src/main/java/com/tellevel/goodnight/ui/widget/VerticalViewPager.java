/*
 * Pages vertically by reusing ViewPager's horizontal scrolling unchanged. Touch events are mapped
 * onto the pager's own axis on the way in, and canScroll maps them back to ask pages about
 * vertical scrolling. A page transformer cancels each page's horizontal offset and moves it down
 * by the same fraction of the height; it also runs after every layout. currentItem follows the
 * pager through the page-change listener, setAdapter, dataSetChanged and syncCurrentItem, and
 * onSaveInstanceState stores it.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that pages vertically: touch coordinates are swapped on the way in and every page is
 * moved back under the pager and down by its offset, so a horizontal scroll shows as a vertical one.
 */
public class VerticalViewPager extends ViewPager {

    /**
     * The adapter set last, read by the accessibility helper.
     */
    PagerAdapter adapter;

    /**
     * The selected page, kept in step with the pager.
     */
    int currentItem;

    /**
     * setAdapter moves this observer from the old adapter to the new one, so only the current
     * adapter reports to it.
     */
    private final PagerDataObserver observer = new PagerDataObserver(this, (byte) 0);

    /**
     * A single instance is used both by the base pager while scrolling and by onLayout after each
     * layout.
     */
    private final PageTransformer transformer = new VerticalPageTransformer();

    private OnPageSelectedListener pageSelectedListener;

    public VerticalViewPager(final Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(false, transformer);
        setOverScrollMode(OVER_SCROLL_NEVER);
        ViewCompat.setAccessibilityDelegate(this, new VerticalPagerAccessibilityHelper(this));
        // The internal listener takes the base pager's single listener slot; a later call to the
        // base setter would replace it, and currentItem would then stop following selections.
        super.setOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                currentItem = position;
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(position);
                }
            }
        });
    }

    @Override
    public void setAdapter(final PagerAdapter pagerAdapter) {
        // The observer is unregistered first, so the old adapter no longer reports to this pager
        // after the switch.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        // Registered before the pager's own observer, so it is told after the pager has moved.
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(observer);
        }
        super.setAdapter(pagerAdapter);
        adapter = pagerAdapter;
        // The base pager may reset its current item while taking the new adapter, so the value is
        // read back rather than kept.
        currentItem = getCurrentItem();
    }

    public void setOnPageChangeListener(final OnPageSelectedListener listener) {
        pageSelectedListener = listener;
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
    void populate() {
        requestLayout();
    }

    /**
     * The scroll has ended: the selected page is the one the pager settled on.
     */
    static void syncCurrentItem(final VerticalViewPager pager) {
        pager.currentItem = pager.getCurrentItem();
    }

    /**
     * Pages added since the last scroll are put in their place once they are laid out.
     */
    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // Decor views are not pages, and a zero width before the first measure would divide by
            // zero. The offset is in page widths: left 720, scrollX 360 and width 360 give 1,
            // which is one page below.
            if (!((LayoutParams) child.getLayoutParams()).isDecor && getWidth() > 0) {
                transformer.transformPage(child, (float) (child.getLeft() - getScrollX()) / getWidth());
            }
        }
    }

    /**
     * Maps a vertical gesture onto the horizontal axis the pager scrolls on, and back.
     */
    private MotionEvent swapXY(final MotionEvent ev) {
        final float width = getWidth();
        final float height = getHeight();
        // Each coordinate is scaled into the other axis's range, so applying this twice restores
        // the event: on a 360 by 640 pager, (90, 320) becomes (180, 160) and then (90, 320) again.
        ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        final boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The event is changed in place, and when the intercept returns false the same object is
        // passed on to the children, so it is swapped back first.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * A drag goes to a page that can still scroll that way itself. The move and the point come
     * here swapped: they are turned back, and the pages are asked about scrolling vertically.
     */
    @Override
    protected boolean canScroll(final View v, final boolean checkV, final int dx, final int x, final int y) {
        // The base pager asks with the swapped point and dx, its horizontal move, which is the
        // finger's vertical move; both coordinates are scaled back to screen space so the hit test
        // matches where the pages are drawn.
        return canScrollVertically(v, checkV, dx, (int) (y * (float) getWidth() / getHeight()),
                (int) (x * (float) getHeight() / getWidth()));
    }

    private static boolean canScrollVertically(final View v, final boolean checkV, final int dy, final int x, final int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                // Where the child is drawn: the pages are moved there by the page transformer.
                final View child = group.getChildAt(i);
                final int childX = (int) (x + v.getScrollX() - child.getLeft() - child.getTranslationX());
                final int childY = (int) (y + v.getScrollY() - child.getTop() - child.getTranslationY());
                // For a page p steps from the current one, left minus scrollX is p widths and
                // translationX is minus p widths, so childX equals x. translationY of p heights
                // gives childY as y minus p times 640 on a 640-high pager, so only the page drawn
                // under the point passes.
                if (childX >= 0 && childX < child.getWidth() && childY >= 0 && childY < child.getHeight()
                        && canScrollVertically(child, true, dy, childX, childY)) {
                    return true;
                }
            }
        }
        // The direction is -dy, as in ViewPager's horizontal check: a finger moving down by 20
        // asks whether v can scroll up. checkV is false on the first call, so only the pager's
        // descendants are asked, never the pager itself.
        return checkV && ViewCompat.canScrollVertically(v, -dy);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        // This also keeps the cast in onLayout valid, because ViewPager replaces foreign params
        // with generateDefaultLayoutParams.
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final SavedState state = new SavedState(super.onSaveInstanceState());
        // Only the page index is added; the base pager's own state travels inside as the super
        // state.
        state.position = currentItem;
        return state;
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((SavedState) state).getSuperState());
        // Only the field is set; the page shown comes from the base pager's restored state.
        currentItem = ((SavedState) state).position;
    }

    /**
     * Puts each page back under the pager and shifts it down by its offset in pages.
     */
    private static final class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(final View page, final float position) {
            // At position -0.5 on a 360 by 640 pager, translationX of +180 keeps the page over the
            // pager, and translationY of -320 shows its lower half at the top.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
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
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

        int position;

        public SavedState(final Parcelable superState) {
            super(superState);
        }

        SavedState(final Parcel in, final ClassLoader loader) {
            super(in, loader);
            // This is read after super so the order matches writeToParcel.
            position = in.readInt();
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
