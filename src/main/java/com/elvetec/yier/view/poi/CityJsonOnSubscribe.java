/*
 * Reads the city.json asset of AddAddress as UTF-8 text. It emits the text as a single value
 * followed by completion, or passes an IOException to the subscriber as an error.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.util.CommonUtils;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

final class CityJsonOnSubscribe implements Observable.OnSubscribe<String> {
  private final AddAddress address;

  @Override
  public final void call(Subscriber<? super String> subscriber) {
    subscriber.onStart();
    try {
      subscriber.onNext(CommonUtils.readStream(address.getAssets().open("city.json"), "utf-8"));
      subscriber.onCompleted();
    } catch (IOException e) {
      e.printStackTrace();
      // On failure, onError replaces both onNext and onCompleted, so no value is emitted.
      subscriber.onError(e);
    }
  }

  CityJsonOnSubscribe(AddAddress address) {
    this.address = address;
  }
}
