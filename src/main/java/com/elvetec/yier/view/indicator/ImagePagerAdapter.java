package com.elvetec.yier.view.indicator;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvetec.yier.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per image address; tapping a page reports its position to pageListener.
 */
public class ImagePagerAdapter extends PagerAdapter {
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final List<String> images = new ArrayList<>();
    public OnPageClickListener pageListener;

    public ImagePagerAdapter() {
    }

    public ImagePagerAdapter(List<String> images) {
        setImages(images);
    }

    public void setImages(List<String> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(image, images.get(position));
        image.setOnClickListener(v -> {
            if (pageListener != null) {
                pageListener.onPageClick(position);
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
