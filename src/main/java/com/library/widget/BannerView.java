/*
 * A ViewPager that fills the frame, with a caption strip along its bottom. start sets the data and
 * a fresh adapter, picks the first page, and arms a repeating main-thread Runnable that moves one
 * page per interval and wraps from the last page to the first. A page listener keeps the caption
 * on the selected page. Detaching cancels the loop and attaching re-arms it from the stored
 * interval; each start or attach first removes any pending turn, so only one turn is ever queued.
 */
package com.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.library.adapter.recyclerview.OnItemListener;
import com.library.utils.glide.GlideUtil;

/**
 * Pages of pictures that turn by themselves, with an optional caption per page.
 */
public class BannerView extends FrameLayout {

    private ViewPager mViewPager;
    private TextView mTvTitle;
    /**
     * Bound to the main looper, so page turns run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts empty rather than null, so mTurn and the attach check can read its length before
     * start.
     */
    private String[] mImageUrls = new String[0];
    private String[] mTitles;
    private int mInterval;

    /**
     * Reposts itself after each turn, so the loop lasts until removeCallbacks; with 3 pages the
     * item goes 0, 1, 2, 0.
     */
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mImageUrls.length > 1) {
                // The modulo wraps the last page to the first: from page 2 of 3, (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageUrls.length);
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTvTitle = new TextView(context);
        // A translucent black backing keeps the caption readable over any picture.
        mTvTitle.setBackgroundColor(0x66000000);
        mTvTitle.setPadding(20, 8, 20, 8);
        // Hidden until showTitle finds a title for the current page.
        mTvTitle.setVisibility(GONE);
        addView(mTvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    /**
     * Shows imageUrls (an empty array shows nothing), titles[i] under page i when titles is not
     * null, turning to the next page every intervalMillis (none when 0 or less). A page tap goes
     * to listener.onItem(view, position) when listener is not null. The first page shown is
     * startPosition; titleColor is the caption's text colour (0: white).
     */
    public void start(Context context, String[] imageUrls, String[] titles, int intervalMillis,
                      final OnItemListener listener, int startPosition, int titleColor) {
        // A turn queued by an earlier start is dropped before the data changes, so two loops never
        // run at once.
        mHandler.removeCallbacks(mTurn);
        mImageUrls = imageUrls == null ? new String[0] : imageUrls;
        mTitles = titles;
        mInterval = intervalMillis;
        mTvTitle.setTextColor(titleColor == 0 ? Color.WHITE : titleColor);
        // A new adapter each call makes the ViewPager rebuild every page for the new urls.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageUrls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtil.loadPicture(mImageUrls[position], imageView);
                if (listener != null) {
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured per page, so a tap reports that page's index in
                            // imageUrls.
                            listener.onItem(v, position);
                        }
                    });
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // An out-of-range startPosition falls back to 0; for example, 5 with three urls shows page
        // 0.
        int first = startPosition >= 0 && startPosition < mImageUrls.length ? startPosition : 0;
        // false jumps straight to the page without a scroll animation.
        mViewPager.setCurrentItem(first, false);
        // Called directly because setCurrentItem does not report a page that is already current,
        // such as 0 on a fresh adapter.
        showTitle(first);
        if (mInterval > 0 && mImageUrls.length > 1) {
            mHandler.postDelayed(mTurn, mInterval);
        }
    }

    private void showTitle(int position) {
        // Missing or too few titles hide the caption for those pages instead of failing: with 3
        // urls and 2 titles, page 2 has no caption.
        if (mTitles != null && position < mTitles.length) {
            mTvTitle.setText(mTitles[position]);
            mTvTitle.setVisibility(VISIBLE);
        } else {
            mTvTitle.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mTurn);
        // Re-arms the loop when the view is attached again, using the interval from the last
        // start.
        if (mInterval > 0 && mImageUrls.length > 1) {
            mHandler.postDelayed(mTurn, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the queued Runnable no longer holds this view on the main looper.
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
