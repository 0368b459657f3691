/*
 * Click handler for a category in a shop row that opens the product list for the holder's current
 * shopBean at that category's position.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.util.Navigator;

final class CategoryClick implements View.OnClickListener {
        private final PoiCategoryHolder holder;
        private final ShopBean.CategoriesBean bean;

        CategoryClick(PoiCategoryHolder poiCategoryHolder, ShopBean.CategoriesBean _bean) {
            holder = poiCategoryHolder;
            bean = _bean;
        }

        public void onClick(View v) {
            // The position is found at click time with indexOf; if the bean is no longer in the
            // list, -1 is passed on.
            int pos = holder.shopBean.categories.indexOf(bean);
            Navigator.openProductList(holder.itemView.getContext(), holder.shopBean, pos);
        }
    }
