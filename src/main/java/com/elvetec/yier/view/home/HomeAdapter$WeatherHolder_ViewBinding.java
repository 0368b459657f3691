/*
 * Binds the weather holder's weekday icon, weather text and TimeIndicatorView by id, and nulls
 * them on unbind. The target is dropped first, so a second unbind throws IllegalStateException.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.widget.TimeIndicatorView;

public final class HomeAdapter$WeatherHolder_ViewBinding implements Unbinder {
  private HomeAdapter.WeatherHolder target;

  @UiThread
  public HomeAdapter$WeatherHolder_ViewBinding(HomeAdapter.WeatherHolder target, View source) {
    this.target = target;

    target.mIvWeek = Utils.findRequiredViewAsType(source, R.id.iv_week, "field 'mIvWeek'", ImageView.class);
    target.mTvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'mTvWeather'", TextView.class);
    // time_view must be a TimeIndicatorView, because the holder writes its sweep angle, bitmap and
    // offsets directly.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'mTime'", TimeIndicatorView.class);
  }

  @Override
  public final void unbind() {
    HomeAdapter.WeatherHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWeek = null;
    target.mTvWeather = null;
    target.mTime = null;
  }
}
