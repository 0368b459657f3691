/*
 * Lays out up to eight shop categories as tap targets in one or two rows of four. bindData clears
 * both rows, makes sure the list starts with a "全部" entry, then picks one or two rows by list
 * size. addCategoryView builds each CategoryItemView, attaches a CategoryClick for its entry and
 * gives it a quarter of the row width.
 */
package com.elvetec.yier.view.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.widget.CategoryItemView;

import java.util.List;

public class PoiCategoryHolder extends BindableViewHolder {

    @BindView(R.id.linear1)
    LinearLayout mContainer1;
    @BindView(R.id.linear2)
    LinearLayout mContainer2;
    ShopBean shopBean;

    public PoiCategoryHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bindData(Object data) {
        DetailItem detailItem = (DetailItem) data;
        shopBean = detailItem.shop;

        // Recycled holders keep their old child views, so both rows are emptied first; otherwise
        // views would pile up across binds.
        mContainer1.removeAllViews();
        mContainer2.removeAllViews();
        List<ShopBean.CategoriesBean> categories = shopBean.categories;
        // The entry is inserted into the shop's own list, so rebinding the same data finds it at
        // index 0 and adds no duplicate; categories must be non-empty for get(0).
        if (!TextUtils.equals(categories.get(0).name, "全部")) {
            ShopBean.CategoriesBean category = new ShopBean.CategoriesBean();
            category.iconImage = "https://cdn.shop.example/product/categoryall.png";
            category.name = "全部";
            category.id = -1;
            categories.add(0, category);
        }
        int size = categories.size();
        int minSize = 4;
        // Example: with 5 entries, row one shows entries 0-3 and the fifth is not shown; with 9,
        // row one gets 0-3, row two gets 4-7 and the ninth is dropped.
        if (size < (minSize * 2)) {
            mContainer1.setVisibility(View.VISIBLE);
            mContainer2.setVisibility(View.GONE);

            int smallSize = Math.min(size, minSize);
            for (int i = 0; i < smallSize; i++) {
                ShopBean.CategoriesBean data1 = categories.get(i);
                addCategoryView(mContainer1, data1);
            }
        } else {
            mContainer1.setVisibility(View.VISIBLE);
            mContainer2.setVisibility(View.VISIBLE);

            for (int i = 0; i < minSize; i++) {
                ShopBean.CategoriesBean data1 = categories.get(i);
                addCategoryView(mContainer1, data1);
            }
            for (int i = minSize; i < (minSize * 2); i++) {
                ShopBean.CategoriesBean data1 = categories.get(i);
                addCategoryView(mContainer2, data1);
            }
        }
    }

    private void addCategoryView(LinearLayout linear1, ShopBean.CategoriesBean data1) {
        CategoryItemView view = new CategoryItemView(linear1.getContext());
        view.setCategory(data1);
        view.setOnClickListener(new CategoryClick(this, data1));
        linear1.setWeightSum(4);
        // Zero width with weight 1 against a weight sum of 4 gives each view a quarter of the row,
        // so a row of 3 leaves the last quarter empty.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        linear1.addView(view, params);
    }
}
