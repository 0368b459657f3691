/*
 * Opens the link of one carousel banner when its image is tapped, using the tapped view's Context
 * and null as the third argument.
 */
package com.elvetec.yier.view.home.brands;

import android.view.View;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.elvetec.yier.api.Carousel;
import com.elvetec.yier.util.Navigator;

@Metadata
final class CarouselClickListener implements View.OnClickListener {
  final Carousel carousel;

  CarouselClickListener(Carousel carousel) {
    this.carousel = carousel;
  }

  @Override
  public final void onClick(View v) {
    Intrinsics.checkExpressionValueIsNotNull(v, "v");
    Navigator.openLink(v.getContext(), carousel.getUrl(), (String)null);
  }
}
