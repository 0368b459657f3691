package com.elvetec.yier.view.widget;

/**
 * A view that re-applies its themed colours and drawables when the theme changes.
 */
public interface Tintable {
    void applyTheme();
}
