/*
 * Click listener for a suggested category cell that opens that category's product list. The
 * holder, category, business units and position are captured when the listener is built, and the
 * holder's item view supplies the Context when the click happens.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.api.home.mode.BusinessUnits;
import com.elvetec.yier.util.Navigator;

final class HomeCategoryClickListener implements View.OnClickListener {
    private final HomeAdapter.SuggestCategoryHolder holder;

    private final BusinessUnits.Category category;

    private final BusinessUnits units;

    private final int position;

    HomeCategoryClickListener(HomeAdapter.SuggestCategoryHolder holder,
                              BusinessUnits.Category category,
                              BusinessUnits units,
                              int position) {
        this.holder = holder;
        this.category = category;
        this.units = units;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The stored position goes to the product list unchanged, so it must be the value that was
        // current when the listener was created.
        Navigator.openCategoryProductList(holder.itemView.getContext(), category, units, position);
    }
}
