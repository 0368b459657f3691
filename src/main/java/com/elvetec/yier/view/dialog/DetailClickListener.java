/*
 * Runs when the product dialog's detail view is clicked: it clears the theme name, records a
 * product click tagged with a fixed source label, and opens the detail screen for the dialog's
 * product.
 */
package com.elvetec.yier.view.dialog;

import android.view.View;

import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ThemeHelper;

final class DetailClickListener implements View.OnClickListener {

    private final PoiProductDialog dialog;

    DetailClickListener(PoiProductDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PoiProductDialog dialog = this.dialog;
        ThemeHelper.setThemeName(null);
        AnalyticsTracker.trackProductClick(dialog.product, "全景商品弹窗");
        // This reads dialog.product at click time, so it opens whichever product ProductLoadAction
        // stored last.
        Navigator.openProductDetail(dialog.getContext(), dialog.product);
    }
}
