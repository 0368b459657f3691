package com.amap.api.util;

/**
 * An integer rectangle given as left, right, top, bottom, with its centre kept in midX and midY.
 * Edges count as inside.
 */
final class IntRect {
    int left;
    int right;
    int top;
    int bottom;
    int midX;
    int midY;

    IntRect(int left, int right, int top, int bottom) {
        set(left, right, top, bottom);
    }

    final void set(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.midX = (left + right) / 2;
        this.midY = (top + bottom) / 2;
    }

    final boolean contains(int x, int y) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    final boolean intersects(IntRect other) {
        return left <= other.right && other.left <= right && top <= other.bottom && other.top <= bottom;
    }
}
