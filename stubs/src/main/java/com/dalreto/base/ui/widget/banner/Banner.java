// Stand-in for the Pager2Banner library (not served): pages of a RecyclerView adapter that turn by
// themselves at a fixed interval, with an optional row of dots.
package com.dalreto.base.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The turn task goes from the last page back to page 0 by a smooth setCurrentItem scroll across
 * the pages between, not by the endless loop of pages the library offers, and it stops turning
 * below two items.
 */
public class Banner extends RelativeLayout {
    private final ViewPager2 viewPager;
    private IndicatorView indicator;
    private long autoTurningTime = 3000;
    private boolean turning;
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
            if (!turning || adapter == null || adapter.getItemCount() < 2) {
                return;
            }
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getItemCount(), true);
            postDelayed(this, autoTurningTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return this;
    }

    public Banner setIndicator(IndicatorView indicator) {
        if (this.indicator != null) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        addView(indicator, indicator.getParams());
        updateIndicator();
        return this;
    }

    /**
     * Shows the adapter's items as pages and starts turning them.
     */
    public Banner setAdapter(RecyclerView.Adapter<?> adapter) {
        viewPager.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateIndicator();
            }
        });
        updateIndicator();
        startTurning();
        return this;
    }

    public void startTurning() {
        stopTurning();
        turning = true;
        postDelayed(turnTask, autoTurningTime);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    private void updateIndicator() {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        if (indicator != null) {
            indicator.setPages(adapter == null ? 0 : adapter.getItemCount(), viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }
}
