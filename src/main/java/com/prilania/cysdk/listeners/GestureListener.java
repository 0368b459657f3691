/*
 * Receives GestureDetector callbacks and turns down, long-press, scroll and fling events into
 * GestureType values on the SdkConfig instance. Scroll and fling share one direction rule.
 */
package com.prilania.cysdk.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.prilania.cysdk.beans.GestureType;
import com.prilania.cysdk.config.SdkConfig;

/**
 * Keeps only the latest gesture kind in SdkConfig. Each callback overwrites the value before
 * it.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
	@Override
	public final boolean onDown(MotionEvent e) {
		SdkConfig.getInstance().gestureType = GestureType.DOWN.value;
		// Returning true reports the down event as consumed.
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		SdkConfig.getInstance().gestureType = GestureType.LONG_PRESS.value;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
								  float distanceX, float distanceY) {

		recordSlideDirection(e1, e2);

		return true;
	}

	private static void recordSlideDirection(MotionEvent e1, MotionEvent e2) {
		if (e2.getX() > e1.getX()) {
			SdkConfig.getInstance().gestureType = GestureType.RIGHT_SLIDE
					.value;
		} else if (e2.getX() < e1.getX()) {
			SdkConfig.getInstance().gestureType = GestureType.LEFT_SLIDE
					.value;
		}
		// The vertical test runs after the horizontal one, so any diagonal move ends as a vertical
		// slide. A move from (0,0) to (10,5) sets RIGHT_SLIDE, then DOWN_SLIDE. When both
		// coordinates are equal, the previous value stays.
		if (e2.getY() > e1.getY()) {
			SdkConfig.getInstance().gestureType = GestureType.DOWN_SLIDE
					.value;
		} else if (e2.getY() < e1.getY()) {
			SdkConfig.getInstance().gestureType = GestureType.UP_SLIDE.value;
		}
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
								 float velocityX, float velocityY) {
		recordSlideDirection(e1, e2);
		return true;
	}

}
