/*
 * Extracts the value string from a product option. One shared, raw-typed instance is used for
 * mapping in reactive chains.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Func1;

final class OptionValueFunc implements Func1<Prodcut.OptionsBean, String> {
  static final Func1 INSTANCE = new OptionValueFunc();

  @Override public final String call(Prodcut.OptionsBean optionsBean) {
    return optionsBean.value;
  }

  /**
   * The private constructor makes INSTANCE the only instance.
   */
  private OptionValueFunc() { }
}
