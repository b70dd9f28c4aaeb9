/*
 * Stand-in for the carousel library's CarouselView (not served by any registry here): a ViewPager
 * with one swipeable ImageView page per position, filled by the ImageListener, that reports taps
 * with the page's position.
 */
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Extends ViewPager directly here, so it has its own adapter. In the library, CarouselView is a
 * FrameLayout that holds its own pager and page indicator.
 */
public class CarouselView extends ViewPager {

    private ImageListener imageListener;
    private ImageClickListener imageClickListener;
    private int pageCount;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        setAdapter(new PagerAdapter() {
            public int getCount() {
                return CarouselView.this.pageCount;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                CarouselView.this.imageListener.setImageForPosition(position, imageView);
                imageView.setOnClickListener(v -> {
                    if (CarouselView.this.imageClickListener != null) {
                        CarouselView.this.imageClickListener.onClick(position);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }
}
