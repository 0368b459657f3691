package com.elvetec.yier.view;

import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.recycler.ItemListeners;

/**
 * A long press asks whether to remove the product from the wish list.
 */
final class GoodsLongClickListener implements ItemListeners.OnItemLongClickListener {
    private final DrawerGoodsFragment fragment;

    GoodsLongClickListener(DrawerGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(int position, Object t) {
        if (fragment.alertDialog == null) {
            BulbAlertDialog.Builder builder = new BulbAlertDialog.Builder();
            builder.mTitle = "提示";
            builder.message = "是否取消收藏";
            fragment.alertDialog = builder.build();
        }
        fragment.alertDialog.confirmListener =
                new DrawerGoodsRemoveConfirmListener(fragment, (Prodcut) t, position);
        fragment.alertDialog.show(fragment.getFragmentManager(), "deleteDialog");
        return true;
    }
}
