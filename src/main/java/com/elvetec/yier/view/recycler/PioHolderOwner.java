package com.elvetec.yier.view.recycler;

/**
 * Base of the script interface that a DetailPioHolder hands its pano page; it keeps the holder
 * that the page's callbacks update.
 */
class PioHolderOwner {
    final DetailPioHolder holder;

    PioHolderOwner(DetailPioHolder holder) {
        this.holder = holder;
    }
}
