/*
 * Click handler that opens the home shop-by-category screen with a null argument, from the
 * holder's context.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class TopicClickListener implements View.OnClickListener {
    final TitleDescHolder holder;

    TopicClickListener(TitleDescHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openHomeShopByCategory(holder.getContext(), null);
    }
}
