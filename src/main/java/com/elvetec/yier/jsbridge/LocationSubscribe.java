package com.elvetec.yier.jsbridge;

import com.elvetec.yier.api.mode.LocationInfo;
import com.elvetec.yier.location.LocationClientFactory;
import com.elvetec.yier.location.SubscriberLocationListener;

import rx.Observable;
import rx.Subscriber;

final class LocationSubscribe implements Observable.OnSubscribe<LocationInfo> {

  private final LocationJsInterface locationInterface;

  LocationSubscribe(LocationJsInterface locationInterface) {
    this.locationInterface = locationInterface;
  }

  /**
   * Each subscription releases the previous client, builds a new one in its place and starts it.
   * The listener is given this subscriber.
   */
  @Override public final void call(Subscriber<? super LocationInfo> subscriber) {
    SubscriberLocationListener listener = new SubscriberLocationListener(subscriber);
    LocationClientFactory.release(locationInterface.locationClient);
    locationInterface.locationClient = LocationClientFactory.create(locationInterface.activity, listener);
    locationInterface.locationClient.startLocation();
  }
}
