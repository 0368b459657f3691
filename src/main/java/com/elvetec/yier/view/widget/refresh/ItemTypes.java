package com.elvetec.yier.view.widget.refresh;

/**
 * States of a load-more footer.
 */
public final class ItemTypes {
    /** Pulled, but not far enough to load. */
    public static final int TYPE_10 = 10;
    /** Pulled far enough: loads when released. */
    public static final int TYPE_11 = 11;
    /** Loading. */
    public static final int TYPE_12 = 12;

    private ItemTypes() {
    }
}
