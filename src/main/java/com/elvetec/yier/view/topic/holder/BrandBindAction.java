/*
 * Rx callback that stores a fetched brand on its holder and then renders it, so later binds of
 * that holder skip the network request.
 */
package com.elvetec.yier.view.topic.holder;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Action1;

final class BrandBindAction implements Action1<Prodcut.BrandBean> {

  private final ProductBrandHolder holder;

  @Override public final void call(Prodcut.BrandBean bean) {
    holder.brand = bean;
    holder.showBrand(holder.brand);
  }

  BrandBindAction(ProductBrandHolder holder) {this.holder = holder;}
}
