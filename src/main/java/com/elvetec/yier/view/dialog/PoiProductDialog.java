/*
 * Shows a product, looked up by the "id" argument, in a no-title dialog built around an image
 * pager and a page indicator. onCreate sets the style and onCreateView inflates
 * dialog_poi_product. onViewCreated then binds the views, attaches a fresh ImagePagerAdapter to
 * the pager and the indicator, and subscribes to the product request. The results go to a load
 * action that holds that same adapter, and failures go to an error action that holds this dialog.
 */
package com.elvetec.yier.view.dialog;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.view.indicator.ImagePagerAdapter;
import com.elvetec.yier.view.indicator.RectPageIndicator;

public class PoiProductDialog extends com.elvetec.yier.view.dialog.BaseDialog {

    @BindView(R.id.vp_img) ViewPager mPager;
    @BindView(R.id.indicator) RectPageIndicator mIndicator;
    @BindView(R.id.tv_name) TextView mName;
    @BindView(R.id.tv_price) TextView mPrice;
    @BindView(R.id.bt_detail) TextView mDetail;

    Prodcut product;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_AppCompat_Dialog_Alert);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_poi_product,
                container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // getArguments() is dereferenced directly, so the dialog must be shown with an arguments
        // bundle. The "id" value is passed to the request unchanged.
        String poi = getArguments().getString("id");

        ImagePagerAdapter adapter = new ImagePagerAdapter();
        // The page listener only logs the value it receives.
        adapter.pageListener = i -> {
            Log.e("TAG", "onViewCreated: " + i);
        };
        mPager.setAdapter(adapter);
        mIndicator.setViewPager(mPager);
        // reset the indicator state and redraw
        mIndicator.currentPosition = 0;
        mIndicator.positionOffset = 0;
        mIndicator.indicatorRect = new RectF();
        mIndicator.invalidate();

        // The request starts after the adapter is attached, so whatever the load action puts into
        // the adapter appears in the pager that is already wired up.
        ApiClient.subscribeResult(
                ApiClient.getProductService().product(poi),
                new ProductLoadAction(this, adapter),
                new ErrorLogAction(this));

    }


}
