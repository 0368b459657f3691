/*
 * Static row of six lifestyle tiles that opens the shop list for a category when a tile is tapped;
 * it holds no per-item data, so bindData does nothing.
 */
package com.elvetec.yier.view.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.TypedPointEvent;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.BindableViewHolder;

public class HomeLifeStyleHolder extends BindableViewHolder {

    @BindView(R.id.tv_dress) TextView mDress;

    public HomeLifeStyleHolder(View itemView) {
        super(itemView);
        clickEnabled = false;
        // Subscribes to TypedPointEvent on the bus under the item's context, handing events to a
        // LifeStyleEventSubscriber that wraps this holder; errors are only printed.
        RxBus.getInstance().subscribe2(itemView.getContext(), TypedPointEvent.class, new LifeStyleEventSubscriber(this), Throwable::printStackTrace);
    }

    @Override
    public final void bindData(Object data) {

    }

    @OnClick({R.id.tv_dress, R.id.tv_coffee, R.id.tv_house, R.id.tv_art, R.id.tv_read, R.id.tv_restaurant})
    public void onClick(View source) {
        String category;
        // Maps the tapped tile's id to the category passed to Navigator; the default branch shares
        // the restaurant case, so any unlisted id also opens restaurants.
        switch (source.getId()) {
            case R.id.tv_dress:
                category = "fashion";
                break;
            case R.id.tv_coffee:
                category = "cafe";
                break;
            case R.id.tv_house:
                category = "house";
                break;
            case R.id.tv_art:
                category = "";
                break;
            case R.id.tv_read:
                category = "book";
                break;
            case R.id.tv_restaurant:
            default:
                category = "restaurant";
                break;
        }
        Navigator.openHomeShopByCategory(itemView.getContext(), category);
    }
}
