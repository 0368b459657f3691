/*
 * Routes a click on a home list item to its detail screen by the item's type. The id is read from
 * the field that matches that type: poi, product, topic or productTopic.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class HomeItemClickListener implements ItemListeners.OnItemClickListener {
    // 点击列表项
    private final HomeTopicFragment fragment;

    HomeItemClickListener(HomeTopicFragment homeTopicFragment) {
        fragment = homeTopicFragment;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        HomeInfo.Item item = (HomeInfo.Item) data;
        // Types 1048577 and 1048593 both open topic detail, and any type not listed does nothing;
        // each case needs its own field to be non-null.
        switch (item.type) {
            case 1048578:
                Navigator.openPoiDetail(fragment.getContext(), item.poi.id);break;
            case 1048595:
                // Product clicks are logged with a fixed source label before navigating.
                AnalyticsTracker.trackProductClick(item.product, "首页底部商品列表");
                Navigator.openProductDetailById(fragment.getContext(), item.product.id, false);break;
            case 1048577:
                Navigator.openTopicDetail(fragment.getContext(), item.topic.id);break;
            case 1048593:
                Navigator.openTopicDetail(fragment.getContext(), item.topic.id);break;
            case 1048581:
                Navigator.openTopicProductDetail(fragment.getContext(), item.productTopic.id);break;
        }
    }
}
