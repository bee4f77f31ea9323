// Stand-in for the image slider library's view: shows the adapter's current page and, while
// cycling, turns to the next page every scroll time. No animations.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private int scrollTimeInMillis = 2000;
    private int currentPage;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            showPage((currentPage + 1) % adapter.getCount());
            postDelayed(this, scrollTimeInMillis);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<? extends SliderViewAdapter.ViewHolder> adapter) {
        this.adapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) adapter;
        showPage(0);
    }

    /**
     * Empty in this stub; the library animates its page indicator.
     */
    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setScrollTimeInMillis(int scrollTimeInMillis) {
        this.scrollTimeInMillis = scrollTimeInMillis;
    }

    public void startAutoCycle() {
        removeCallbacks(nextPage);
        postDelayed(nextPage, scrollTimeInMillis);
    }

    public void stopAutoCycle() {
        removeCallbacks(nextPage);
    }

    private void showPage(int position) {
        currentPage = position;
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        removeAllViews();
        addView(holder.itemView);
    }
}
