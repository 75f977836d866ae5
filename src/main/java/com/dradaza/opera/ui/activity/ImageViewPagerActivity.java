/*
 * Shows images full screen. initData reads a list of url strings and a start index from the
 * launching Intent. It installs a PagerAdapter that builds one ImageView per page and loads its
 * url with Glide, then jumps to the start index. mImageUrls, set in initData, is shared by the
 * adapter and showIndex. The counter is set once after the jump and again from the page-change
 * listener added in initListener, so it follows the selected page as one-based i/n.
 */
package com.dradaza.opera.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.base.BasePresenter;

import java.util.List;

/**
 * 图片浏览：pages through the urls of extra "mImageUrls", starting at extra "position", with an
 * "i/n" counter.
 */
public class ImageViewPagerActivity extends BaseActivity {

    /**
     * The extra keys a launcher must use: IMAGE_URLS names an ArrayList<String> extra and POSITION
     * names an int extra.
     */
    public static final String IMAGE_URLS = "mImageUrls";
    public static final String POSITION = "position";

    private ViewPager mVpImages;
    private TextView mTvIndex;
    private List<String> mImageUrls;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_image_view_pager;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, because the screen only displays the urls it is handed.
        return null;
    }

    /**
     * Swipes belong to the pager.
     */
    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        mVpImages = findViewById(R.id.vp_images);
        mTvIndex = findViewById(R.id.tv_index);
    }

    @Override
    public void initData() {
        super.initData();
        // Read with getStringArrayListExtra, so the caller must put an ArrayList<String> under
        // IMAGE_URLS.
        mImageUrls = getIntent().getStringArrayListExtra(IMAGE_URLS);
        // Falls back to 0, the first image, when no POSITION extra is given.
        int position = getIntent().getIntExtra(POSITION, 0);
        mVpImages.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per url, so the page count follows the list size.
                return mImageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView returned from instantiateItem, so identity
                // comparison matches a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is made each time, because ViewPager keeps only pages near the
                // current one and destroys the rest through destroyItem, so an image is loaded
                // again when its page is revisited.
                ImageView imageView = new ImageView(ImageViewPagerActivity.this);
                // Scales the whole image to fit inside the page and keeps its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide.with the activity ties the load to this activity's lifecycle, so pending
                // loads stop when the activity is destroyed.
                Glide.with(ImageViewPagerActivity.this).load(mImageUrls.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same ImageView that instantiateItem added for this position.
                container.removeView((View) object);
            }
        });
        // a position outside the list starts at the first image
        if (position < mImageUrls.size()) {
            // For example, position 2 with 5 urls opens the third image, while position 5 with 5
            // urls is skipped and the pager stays on index 0.
            mVpImages.setCurrentItem(position);
        }
        // Sets the counter directly for the starting page, which covers the cases where
        // setCurrentItem was skipped or left the page unchanged and so produced no page change.
        showIndex(mVpImages.getCurrentItem());
    }

    @Override
    public void initListener() {
        super.initListener();
        // SimpleOnPageChangeListener lets only onPageSelected be overridden.
        mVpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, and showIndex converts it to one-based.
                showIndex(position);
            }
        });
    }

    /**
     * Shows the one-based page over the total, so position 2 with 5 urls reads 3/5.
     */
    private void showIndex(int position) {
        mTvIndex.setText((position + 1) + "/" + mImageUrls.size());
    }
}
