package com.elvetec.yier.view.home.brands;

import android.view.View;

import a.b_2;
import a.c.b.e_2;
import com.elvetec.yier.api.Carousel;
import com.elvetec.yier.util.Navigator;

/**
 * Opens the carousel's URL in the tapped view's context, with null as the third argument.
 */
@b_2
final class CarouselClickListener implements View.OnClickListener {
  final Carousel carousel;

  CarouselClickListener(Carousel carousel) {
    this.carousel = carousel;
  }

  @Override
  public final void onClick(View v) {
    e_2.c(v, "v");
    Navigator.openLink(v.getContext(), carousel.getUrl(), (String)null);
  }
}
