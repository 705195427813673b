/*
 * Draws a row of square dots sized from the screen density. Every child view is rebuilt whenever
 * the page count, the selected colour or the selected page changes. It acts as a ViewPager
 * page-change listener, so the highlight moves only if it is registered with a pager, and scroll
 * callbacks are ignored. Nothing is drawn until setPagerSize is called, because pagerSize starts
 * at 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.accenture.myrenault.R;

/**
 * Dots under a pager, one per page; the current page's dot takes the selected indicator colour.
 */
public class PagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private int pagerSize;
    @ColorRes
    private int selectedIndicatorColor = R.color.colorRenault;
    /**
     * Starts at 0, so the first dot is highlighted until a page is selected; a position outside 0
     * to pagerSize - 1 highlights no dot.
     */
    private int selectedPage;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPagerSize() {
        return pagerSize;
    }

    public void setPagerSize(int pagerSize) {
        this.pagerSize = pagerSize;
        draw();
    }

    public int getSelectedIndicatorColor() {
        return selectedIndicatorColor;
    }

    public void setSelectedIndicatorColor(@ColorRes int selectedIndicatorColor) {
        this.selectedIndicatorColor = selectedIndicatorColor;
        draw();
    }

    private void draw() {
        removeAllViews();
        // Eight density-independent pixels, for example 24 px at density 3.0; with half of that as
        // the left and right margin, neighbouring dots sit 24 px apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int page = 0; page < pagerSize; page++) {
            View dot = new View(getContext());
            // ContextCompat.getColor resolves the id here, so selectedIndicatorColor must hold a
            // colour resource id, not a colour value.
            dot.setBackgroundColor(ContextCompat.getColor(getContext(), page == selectedPage ? selectedIndicatorColor : R.color.item_color_inactive));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectedPage = position;
        draw();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
