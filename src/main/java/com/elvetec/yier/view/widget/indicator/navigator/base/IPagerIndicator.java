package com.elvetec.yier.view.widget.indicator.navigator.base;

import android.view.View;

import java.util.List;

/**
 * The mark drawn under the titles of a CommonNavigator.
 */
public interface IPagerIndicator {
    /**
     * Hands over the laid out title views, in tab order.
     */
    void onPositionDataProvide(List<View> titles);

    void onPageScrolled(int position, float positionOffset);
}
