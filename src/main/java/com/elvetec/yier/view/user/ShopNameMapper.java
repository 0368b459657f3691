package com.elvetec.yier.view.user;

import com.elvetec.yier.api.poi.mode.ShopBean;

/**
 * 门店bean映射到门店名称的函数
 */
final class ShopNameMapper implements rx.c.g {

  /**
   * The mapper holds no state, so one shared instance serves every caller.
   */
  static final rx.c.g NAME_GETTER = new ShopNameMapper();

  private ShopNameMapper() {
  }

  @Override public Object z(Object o) {
    return ((ShopBean) o).name;
  }
}
