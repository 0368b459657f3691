/*
 * Full-screen pager of zoomable images built from the URL strings in the IMAGE_URL extra, opening
 * at CURRENT_POS. Each page is a SubsamplingScaleImageView whose bitmap is fetched with Glide and,
 * once ready, scaled so the image width fills the screen width. The activity is the pages' click
 * listener, so tapping any image closes it. After setup, each page change posts a PosTypeEvent
 * carrying the new position and the type extra on the bus.
 */
package com.elvetec.yier.view;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.event.PosTypeEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.image.AppRequestManager;
import com.elvetec.yier.view.indicator.RectPageIndicator;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.List;

public class ImageDetailActivity extends SupportActivity implements View.OnClickListener {
    @BindView(R.id.vp_img) ViewPager mPager;
    @BindView(R.id.indicator) RectPageIndicator mIndicator;
    /**
     * Read from the type extra, -1 when absent, and only forwarded inside PosTypeEvent.
     */
    int type;

    @Override public final int getLayoutId() {
        return R.layout.activity_scale_image;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> images = getIntent().getStringArrayListExtra("IMAGE_URL");
        int currentIndex = getIntent().getIntExtra("CURRENT_POS", 0);
        type = getIntent().getIntExtra("type", -1);
        // With no URLs the method returns early, leaving the activity open without a pager
        // adapter.
        if (images == null || images.isEmpty()) return;
        // A single image hides the indicator; two or more show it.
        if (images.size() < 2) mIndicator.setVisibility(View.GONE);
        else mIndicator.setVisibility(View.VISIBLE);
        ImagePagerAdapter adapter = new ImagePagerAdapter(images);
        mPager.setAdapter(adapter);
        mIndicator.setViewPager(mPager);
        mPager.setCurrentItem(currentIndex);
        // The listener is added after setCurrentItem, so moving to the start page posts no event
        // and only later page changes do.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                RxBus.getInstance().post(new PosTypeEvent(position, type));
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs for a tap on any page image: it asks the runtime for a garbage collection and then
     * closes the screen.
     */
    @Override public void onClick(View v) {
        System.gc();
        finishSelf();
    }

    private static final class ImagePagerAdapter extends PagerAdapter {
        private List<String> images;
        private int cachedCount;

        public ImagePagerAdapter(List<String> urls) {
            this.images = urls;
        }

        @Override public final int getCount() {
            // A null list counts as zero pages.
            return images == null ? 0 : images.size();
        }

        @Override public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override public final Object instantiateItem(ViewGroup container, int position) {
            final SubsamplingScaleImageView imageView =
                    new SubsamplingScaleImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            String imageUrl = images.get(position);
            // Tap handling is attached only when the pager's context implements OnClickListener.
            if (container.getContext() instanceof View.OnClickListener) {
                imageView.setOnClickListener((View.OnClickListener) container.getContext());
            }
            // The load is asynchronous: the view is added and returned at once and gets its image
            // later in onResourceReady. The cast assumes Glide.with returns the app's
            // AppRequestManager; any exception while starting the load is printed, and the empty
            // view is still added.
            try {
                ((AppRequestManager) Glide.with(imageView.getContext())).asBitmap().load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                    @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap bitmap = (Bitmap) resource;
                        int w = bitmap.getWidth();
                        // The scale is screen width divided by bitmap width, computed in float
                        // because of 1f. For example, a 1080-pixel screen and a 540-pixel image
                        // give 2.0, while a 2160-pixel image gives 0.5.
                        float maxScale = 1f * ViewInflater.getScreenWidth(imageView.getContext()) / w;
                        if (bitmap == null) {
                            throw new NullPointerException("Bitmap must not be null");
                        }
                        imageView.setImage(ImageSource.bitmap(bitmap));
                        imageView.setScaleAndCenter(maxScale, new PointF(0, 0));
                        imageView.setZoomEnabled(true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(imageView);
            return imageView;
        }

        @Override public final void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View)object);
        }

        @Override public final void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            cachedCount = getCount();
        }
    }
}
