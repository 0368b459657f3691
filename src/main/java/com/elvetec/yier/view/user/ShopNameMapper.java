/*
 * A stateless RxJava function, shared through NAME_GETTER, that casts each item to ShopBean and
 * returns its name field.
 */
package com.elvetec.yier.view.user;

import com.elvetec.yier.api.poi.mode.ShopBean;

/**
 * 门店bean映射到门店名称的函数
 */
final class ShopNameMapper implements rx.functions.Func1 {

  static final rx.functions.Func1 NAME_GETTER = new ShopNameMapper();

  private ShopNameMapper() {
  }

  @Override public Object call(Object o) {
    return ((ShopBean) o).name;
  }
}
