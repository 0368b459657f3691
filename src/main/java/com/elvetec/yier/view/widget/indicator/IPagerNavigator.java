package com.elvetec.yier.view.widget.indicator;

/**
 * A view that MagicIndicator hosts and feeds with the pager's page events.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
