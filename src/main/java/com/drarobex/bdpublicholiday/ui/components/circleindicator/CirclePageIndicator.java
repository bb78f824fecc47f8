/*
 * Draws page dots for a ViewPager. setViewPager registers the view as the pager's page change
 * listener and stores the selected page in mCurrentPage. Each draw paints every dot as fill plus
 * outline and then paints the current dot in the fill colour. The dot count is read from the
 * pager's adapter on every measure and draw, so notifyDataSetChanged, which re-measures and
 * redraws, should follow any change in that count. setCurrentItem works on the pager directly, so
 * setViewPager has to be called first.
 */
package com.drarobex.bdpublicholiday.ui.components.circleindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of circles, one per page of the bound ViewPager, with the current page filled. Page
 * changes of the pager are passed on to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    /**
     * mPaintPageFill fills every dot, mPaintStroke outlines every dot, and mPaintFill marks the
     * current one; all three are anti-aliased.
     */
    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintFill.setStyle(Paint.Style.FILL);
        // The default radius is 3dp in pixels; at density 2.0 it is 6px.
        mRadius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setPageColor(int pageColor) {
        mPaintPageFill.setColor(pageColor);
        invalidate();
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        mPaintStroke.setColor(strokeColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        mPaintStroke.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        // Size depends on the radius, so a new radius needs a layout pass as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * With no pager or no adapter the count is 0, so nothing is drawn and the measured width is
     * only padding plus slack.
     */
    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    /**
     * Circles are centred in the view, one diameter plus one radius apart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Example: radius 6px gives step 18; with 5 pages the row spans 72, and in a 200px wide
        // view cx is 64, so the centres fall at 64, 82, 100, 118 and 136.
        float step = 3 * mRadius;
        float rowWidth = (count - 1) * step;
        float cx = (getWidth() - rowWidth) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float x = cx + i * step;
            canvas.drawCircle(x, cy, mRadius, mPaintPageFill);
            canvas.drawCircle(x, cy, mRadius, mPaintStroke);
        }
        // Drawn last so the current dot covers the fill and outline painted for it in the loop.
        canvas.drawCircle(cx + mCurrentPage * step, cy, mRadius, mPaintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        float stroke = mPaintStroke.getStrokeWidth();
        // The width matches onDraw's row, count diameters plus count-1 radius gaps. Example: 5
        // pages at radius 6 with no stroke gives 60 + 24 + 1 = 85 plus padding; Math.max keeps the
        // gap term at 0 when there are no pages.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius
                + Math.max(count - 1, 0) * mRadius + stroke + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + stroke + 1);
        // resolveSize lets an exact or capped size from the parent override the desired size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void setViewPager(ViewPager view) {
        mViewPager = view;
        // The indicator listens to the pager itself, which is why outside listeners go through
        // setOnPageChangeListener and are called from here.
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // When the item changes, the pager also calls onPageSelected here, which sets the same
        // page again.
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before invalidate so the redraw marks the new page; the outside listener is told
        // afterwards.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
