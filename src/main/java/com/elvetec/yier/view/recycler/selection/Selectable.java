package com.elvetec.yier.view.recycler.selection;

/**
 * Reads and writes the selection state of an item.
 */
public interface Selectable {

    /**
     * set up item selection state
     *
     * @param selected selection state
     */
    void setSelected(boolean selected);

    /**
     * get up item selection state
     *
     * @return selection state
     */
    boolean isSelected();
}
