/*
 * Click handler for the PanoramaView container. It logs an analytics event, then asks Navigator
 * for an Intent built from the view's current carousel url and title and starts it.
 */
package com.elvetec.yier.view;

import android.content.Intent;
import android.view.View;

import com.elvetec.yier.api.Carousel;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;

final class PanoramaClickListener implements View.OnClickListener {
	private final PanoramaView panorama;

	@Override
	public final void onClick(View view) {
		PanoramaView panorama = this.panorama;
		AnalyticsTracker.trackEventWithDetails(
				"首页", 16714245, new String[]{"POI点击"});
		Carousel carousel = panorama.carousel;
		// resolveLinkIntent may return null; in that case the click only records the analytics
		// event and nothing is started.
		Intent intent = Navigator.resolveLinkIntent(
				view.getContext(), carousel.url, carousel.title);
		if (intent != null) {
			view.getContext().startActivity(intent);
		}
	}

	PanoramaClickListener(PanoramaView panorama) {
		this.panorama = panorama;
	}
}
