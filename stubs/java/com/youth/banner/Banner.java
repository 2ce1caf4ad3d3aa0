// Stand-in for Banner's com.youth.banner.Banner (the library is not served): shows the images through the loader and cycles them.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are stacked child views that are shown by visibility and change only on the timer, whereas
 * the library's Banner pages through a swipeable ViewPager with an indicator.
 */
public class Banner extends FrameLayout {

    private ImageLoader imageLoader;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private final List<Object> images = new ArrayList<>();
    private int current;
    private boolean started;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % getChildCount());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images.clear();
        this.images.addAll(images);
        return this;
    }

    /** Builds one page per image, shows the first and, with auto play, cycles them every delayTime ms. */
    public Banner start() {
        removeCallbacks(next);
        removeAllViews();
        for (Object image : images) {
            ImageView imageView = imageLoader.createImageView(getContext());
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), image, imageView);
        }
        started = true;
        show(0);
        schedule();
        return this;
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void schedule() {
        removeCallbacks(next);
        if (started && autoPlay && getChildCount() > 1) {
            postDelayed(next, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
