/*
 * Gives a Comparator that orders View objects by area, computed as width times height.
 */
package com.prilania.cysdk.hook;

import android.view.View;

import java.util.Comparator;

// Sorts views by area, largest first.
public final class ViewAreaComparator implements Comparator {
    public ViewAreaComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        View firstView;
        int firstArea = (firstView = (View) first).getWidth() * firstView.getHeight();
        View secondView;
        // Second area minus first: for 100x50 against 20x20 the result is 400 - 5000 = -4600, so
        // the larger view sorts first.
        return (secondView = (View) second).getWidth() * secondView.getHeight() - firstArea;
    }
}
