package com.elvetec.yier.view.widget.indicator.navigator.base;

/**
 * One tab title of a CommonNavigator.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
