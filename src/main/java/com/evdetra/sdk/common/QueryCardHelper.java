/*
 * Exposes a single lazily created ApiRequester whose queryCards call is passed straight to the
 * parent. The private constructor makes getInstance the only way to obtain it.
 */
package com.evdetra.sdk.common;

import com.evdetra.sdk.utils.net.ApiRequester;

public final class QueryCardHelper extends ApiRequester {

  private QueryCardHelper() {
    super();
  }

  private static QueryCardHelper instance;

  public static QueryCardHelper getInstance() {
    synchronized (QueryCardHelper.class) {
      if (instance == null) {
        instance = new QueryCardHelper();
      }

      return instance;
    }
  }

  @Override
  public final void queryCards(String uDid) {
    super.queryCards(uDid);
  }
}
