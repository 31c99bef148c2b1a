/*
 * Three full-screen images paged by a local adapter. A page listener shows the start button on the
 * last page only. The base title bar and statusVar are hidden on this screen.
 */
package com.pritavio.nhseller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.library.activity.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.pritavio.nhseller.contants.HawkConst;

/**
 * Guide pages shown on the first launch. The start button, shown on the last page, stores false
 * under FIRST_ENTER so the guide is not shown again, then routes as the splash screen does.
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_main)
    ViewPager mVpMain;
    @BindView(R.id.start_btn)
    TextView startBtn;

    /**
     * The array order is the page order; the button belongs to the last entry, index guides.length
     * - 1.
     */
    private final int[] guides = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init(Bundle bundle) {
        statusVar.setVisibility(View.GONE);
        mVpMain.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guides.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its ImageView itself, so an identity test is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built on demand and removed in destroyItem; the ViewPager keeps only
                // the pages next to the current one.
                ImageView imageView = new ImageView(GuideActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(guides[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Starts hidden because onPageSelected is not called for the initial page 0.
        startBtn.setVisibility(View.GONE);
        mVpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three guides, only position 2 shows the button, and swiping back hides it
                // again.
                startBtn.setVisibility(position == guides.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hawk.put(HawkConst.FIRST_ENTER, false);
                SplashActivity.toLoginOrMain(GuideActivity.this);
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }
}
