package com.zenrovo.jd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that builds a page only when it becomes the current one: the pages beside it, which a
 * ViewPager keeps ready, stay empty until they are selected. The app's pages read the current
 * index when they are built (e.g. InterestFreeListFragment), so a page built early would load the
 * wrong list. Swiping can be switched off with {@link #setSlide(boolean)}.
 */
public class NoPreloadViewPager extends ViewPager {

    private boolean slide = true;
    private CurrentOnlyAdapter currentOnlyAdapter;

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public NoPreloadViewPager(@NonNull Context context) {
        this(context, null);
    }

    public NoPreloadViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Replaces the empty stand-in of the newly selected page with the real page.
                if (currentOnlyAdapter != null) {
                    currentOnlyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * false: the user cannot swipe between pages; they change only through setCurrentItem.
     */
    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        currentOnlyAdapter = adapter == null ? null : new CurrentOnlyAdapter(adapter);
        super.setAdapter(currentOnlyAdapter);
        // Keeps every page once built: the app's pages expect to be built once (InterestFreeListFragment
        // registers its receiver then), so a page rebuilt on coming back would load and listen twice.
        if (adapter != null) {
            setOffscreenPageLimit(adapter.getCount());
        }
    }

    /**
     * Empty stand-in for a page that is not built yet.
     */
    private static final class NotBuilt {
    }

    /**
     * Passes the adapter's pages through, but answers an empty stand-in for any page other than
     * the current one; a change of page swaps the stand-in for the real page.
     */
    private final class CurrentOnlyAdapter extends PagerAdapter {

        private final PagerAdapter adapter;

        CurrentOnlyAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            adapter.startUpdate(container);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (position != getCurrentItem()) {
                return new NotBuilt();
            }
            return adapter.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (!(object instanceof NotBuilt)) {
                adapter.destroyItem(container, position, object);
            }
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (!(object instanceof NotBuilt)) {
                adapter.setPrimaryItem(container, position, object);
            }
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return !(object instanceof NotBuilt) && adapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return object instanceof NotBuilt ? POSITION_NONE : adapter.getItemPosition(object);
        }
    }
}
