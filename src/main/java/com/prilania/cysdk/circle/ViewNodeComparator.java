/*
 * Sorts AdapterView nodes after all others: each side weighs -1 if an AdapterView and 1 otherwise,
 * and right minus left is returned. An AdapterView on the left against another view gives 2, so it
 * sorts later.
 */
package com.prilania.cysdk.circle;

import android.widget.AdapterView;

import com.prilania.cysdk.hook.ViewNode;

import java.util.Comparator;

final class ViewNodeComparator implements Comparator<ViewNode> {

    @Override
    public final int compare(ViewNode left, ViewNode right) {
        int weightLeft = left.mView instanceof AdapterView ? -1 : 1;
        int weightRight = right.mView instanceof AdapterView ? -1 : 1;

        return weightRight - weightLeft;
    }

    private FloatingCircleView circleView;

    ViewNodeComparator(FloatingCircleView circleView) {
        this.circleView = circleView;
    }
}
