package com.elvetec.yier.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.image.ImageLoader;

/**
 * One category entry: its icon above its name.
 */
public class CategoryItemView extends LinearLayout {
    private final ImageView icon;
    private final TextView name;

    public CategoryItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine();
        addView(icon, new LayoutParams(size, size));
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCategory(ShopBean.CategoriesBean category) {
        name.setText(category.name);
        ImageLoader.loadImage(icon, category.iconImage);
    }
}
