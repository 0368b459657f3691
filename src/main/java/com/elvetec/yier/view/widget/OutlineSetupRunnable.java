package com.elvetec.yier.view.widget;

/**
 * Gives the layout its outline, which starts topOffset pixels below the top edge.
 */
final class OutlineSetupRunnable implements Runnable {
    private final OutLineLinearLayout layout;
    private final int topOffset;

    OutlineSetupRunnable(OutLineLinearLayout layout, int topOffset) {
        this.layout = layout;
        this.topOffset = topOffset;
    }

    @Override
    public final void run() {
        layout.setOutlineProvider(new OutLineLinearLayoutOutlineProvider(layout, topOffset));
    }
}
