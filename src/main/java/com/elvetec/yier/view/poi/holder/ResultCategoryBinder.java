/*
 * Fills the category text of a result body row. A null or empty list hides the view; otherwise the
 * hint string is followed by the items joined with commas.
 */
package com.elvetec.yier.view.poi.holder;

import android.text.TextUtils;
import android.view.View;

import com.elvetec.yier.R;

import java.util.List;

import rx.functions.Action1;

final class ResultCategoryBinder implements Action1 {
    private final OrderResultBodyHolder holder;

    public final void call(Object p1) {
        OrderResultBodyHolder holder = this.holder;
        List categorys = (List) p1;
        if (categorys == null || categorys.isEmpty()) {
            holder.mTvCategory.setVisibility(View.GONE);
        } else {
            String hint = holder.itemView.getContext().getString(R.string.category_hint);
            // For items "red" and "XL" the text becomes the hint followed by "red,XL".
            String value = TextUtils.join(",", categorys);
            holder.mTvCategory.setText(TextUtils.concat(hint, value));
        }
    }

    ResultCategoryBinder(OrderResultBodyHolder holder) {
        this.holder = holder;
    }
}
