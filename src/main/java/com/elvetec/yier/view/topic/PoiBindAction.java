/*
 * Binds a loaded place to its list row. It works out whether the place has a shop, stores the
 * place in both the holder and the detail item, and fills the name, the title panorama and the
 * campaign views.
 */
package com.elvetec.yier.view.topic;

import android.text.TextUtils;

import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.Campaign;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.util.ViewTextHelper;

import java.util.List;

import rx.functions.Action1;

final class PoiBindAction implements Action1 {

    PoiBindAction(TopicDetailAdapter.PoiHolder holder, DetailItem detailItem) {
        this.holder = holder;
        this.detailItem = detailItem;
    }

    @Override
    public final void call(Object obj) {
        DetailPoi poi = (DetailPoi) obj;
        String name = poi.name;
        List<Campaign> campaigns = poi.campaigns;
        ShopBean shop = poi.shop;
        // hasShop is true only when a shop exists and its hot categories text is non-empty.
        if (shop == null || TextUtils.isEmpty(shop.hotCategories)) {
            poi.hasShop = false;
        } else {
            poi.hasShop = true;
        }
        // The holder copy is what PoiClickListener opens, and the detail item keeps the place with
        // the list data.
        holder.poi = poi;
        detailItem.poi = poi;
        holder.mTvName.setText(name);
        holder.mLayout.loadPano(holder.poi.titlePano);
        // Only the first campaign is shown. Null is passed to bindCampaign when there are none.
        if (campaigns == null || campaigns.isEmpty()) {
            ViewTextHelper.bindCampaign(null, holder.mCampainContainer, holder.mCampaign);
        } else {
            ViewTextHelper.bindCampaign(campaigns.get(0), holder.mCampainContainer, holder.mCampaign);
        }
    }

    private final TopicDetailAdapter.PoiHolder holder;
    private final DetailItem detailItem;
}
