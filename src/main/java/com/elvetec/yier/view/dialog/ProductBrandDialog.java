/*
 * Full-screen dialog that shows one brand's logo, name and description and closes from a delete
 * icon. onCreate reads the brand from the arguments, and onViewCreated binds the views and fills
 * them. onActivityCreated then runs after the view exists and makes the window full screen with a
 * fade animation. If the arguments hold no brand, the dialog dismisses itself before filling
 * anything.
 */
package com.elvetec.yier.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.util.HomeConstants;

/**
 * 介绍品牌信息
 */
public class ProductBrandDialog extends BaseDialog {

    /**
     * Null when the arguments hold no parcelable under the brand key; onViewCreated checks this
     * before reading any field.
     */
    @Nullable private Prodcut.BrandBean brand;

    @BindView(R.id.iv_logo) ImageView mLogo;
    @BindView(R.id.tv_brand_name) TextView mName;
    @BindView(R.id.tv_des) TextView mDes;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            // FLAG_FULLSCREEN hides the status bar and MATCH_PARENT in both directions stretches
            // the dialog over the whole screen.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.Fade_Animation);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_AppCompat_Dialog_Alert);
        // getArguments() is used without a null check, so the dialog needs an arguments bundle
        // even when it carries no brand.
        brand = getArguments().getParcelable(HomeConstants.productBrandKey);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_product_brand, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        
        // Returning right after dismiss keeps the code from reading fields of a null brand.
        if (brand == null) {
            dismiss();
            return;
        }
        String logoUrl = brand.logoImage;
        // A null or empty logo url hides the image view entirely, while a real url shows
        // shape_empt until the image loads.
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoader.loadWithPlaceholderRes(mLogo, logoUrl, R.drawable.shape_empt);
        } else {
            mLogo.setVisibility(View.GONE);
        }

        mName.setText(brand.name);
        mDes.setText(brand.text);
    }

    @OnClick(R.id.iv_delete)
    public void onClick(View view) {
        dismiss();
    }
}
