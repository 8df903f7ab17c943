/*
 * Builds a row of page titles from a ViewPager's adapter inside a horizontal scroll view and draws
 * a bar under the current page. setViewPager fills the inner strip with one centred white TextView
 * per page, then installs a page-change listener. That listener feeds the strip a position and an
 * offset. The strip's onDraw uses them to slide the bar between neighbouring tabs, and each
 * selection also scrolls the chosen tab toward the middle of the view.
 */
package com.fenvedex.dinamalarlite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontally scrolling strip of the pager's page titles with a coloured bar under the selected
 * one. Tapping a title selects its page. setViewPager rebuilds the strip each time it is called, so
 * setDistributeEvenly must come before it; the colorizer is asked at each draw.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator colour for the tab at a position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * The scroll view's only child. It holds the tab views and the bar's position state.
     */
    private TabStrip strip;
    /**
     * Tab click listeners read this field when clicked, so they always drive the pager passed most
     * recently.
     */
    private ViewPager viewPager;
    private boolean distributeEvenly;
    private TabColorizer colorizer;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the scroll view's width when the tabs are narrower, which
        // gives evenly weighted tabs room to share.
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Clears the previous tabs so a second call does not append a duplicate row of titles.
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 12 dp in pixels for each side of a tab; at a density of 2.0 that is 24 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // A null adapter leaves the strip empty, but the listener below is still installed.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setPadding(padding, padding, padding, padding);
            // A final copy of the loop index, so each click listener keeps its own page number.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip equally: three tabs in a 900 px strip get 300
            // px each. Otherwise each tab is as wide as its text plus padding.
            LinearLayout.LayoutParams params = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            strip.addView(tab, params);
        }
        // Replaces any listener set before, so rebuilding the strip does not stack listeners.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // The offset grows from 0 toward 1 as the next page slides in, and the bar follows
                // it.
                strip.moveTo(position, offset);
            }

            @Override
            public void onPageSelected(int position) {
                strip.moveTo(position, 0);
                View tab = strip.getChildAt(position);
                if (tab != null) {
                    // Puts the tab's centre at the view's centre. With the tab's left at 600, a
                    // tab width of 200 and a view width of 1000, it scrolls to 600 - 400 = 200.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
        // Places the bar under the current page at once, because no page-change callback fires
        // until the pager moves.
        strip.moveTo(pager.getCurrentItem(), 0);
    }

    /**
     * Holds the title views and draws the indicator under the selected one, sliding it along while
     * the pager is dragged.
     */
    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        /**
         * The selected tab index and the fraction of the way toward the next tab, both set only by
         * moveTo.
         */
        private int position;
        private float offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this line the bar would never be
            // painted.
            setWillNotDraw(false);
        }

        void moveTo(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            View tab = getChildAt(position);
            // An empty strip, or a position with no tab, draws no bar.
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            // Linear interpolation between the two tabs. With the tab at 0–100, the next tab at
            // 100–250 and an offset of 0.4, the bar spans 40–160.
            if (next != null && offset > 0) {
                left += (next.getLeft() - left) * offset;
                right += (next.getRight() - right) * offset;
            }
            // The colour is keyed by the left-hand position, so it changes only when the position
            // itself changes, not during the slide.
            paint.setColor(colorizer != null ? colorizer.getIndicatorColor(position) : Color.WHITE);
            // A 3 dp bar along the bottom edge of the strip.
            float thickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
            canvas.drawRect(left, getHeight() - thickness, right, getHeight(), paint);
        }
    }
}
