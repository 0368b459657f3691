/*
 * Holder for a row of five category tiles, built through a protected no-argument constructor that
 * passes null as the item view to BindableViewHolder; taps on the tiles reach onClick through its
 * Butter Knife binding.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.view.recycler.BindableViewHolder;

public class HomeSuggestShopHolder extends BindableViewHolder {

    protected HomeSuggestShopHolder() {
        super(null);
    }

    @Override
    public final void bindData(Object data) {

    }

    @OnClick({R.id.tv_dress, R.id.tv_coffee, R.id.tv_house, R.id.tv_art, R.id.tv_read})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dress:

                break;
            case R.id.tv_coffee:

                break;
            case R.id.tv_house:

                break;
            case R.id.tv_art:

                break;
            case R.id.tv_read:

                break;
        }
    }
}
