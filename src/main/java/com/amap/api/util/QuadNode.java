/*
 * Nodes of a point quadtree over integer map coordinates. A node keeps its own items and, once
 * another class splits it, four children covering its quadrants; the allowed item count shrinks
 * with depth. collect walks the tree and gathers items inside a rectangle. When a node is small
 * compared with the given icon area, its children contribute only a leading share of their lists,
 * and nodes smaller still have their children skipped.
 */
package com.amap.api.util;

import com.amap.api.maps.model.MultiPointItem;
import com.autonavi.amap.mapcore.IPoint;

import java.util.Collection;
import java.util.List;

public final class QuadNode {
    final int depth;

    /**
     * 边界
     */
    final IntRect bounds;

    /**
     * 对象集合
     */
    List<MultiPointItem> items;

    int maxItems;

    /**
     * 子节点
     */
    List<QuadNode> children;

    /**
     * @param bounds 节点边界
     * @param depth  节点深度
     */
    private QuadNode(final IntRect bounds, int depth) {
        maxItems = 30;
        children = null;
        this.bounds = bounds;
        this.depth = depth;
        // Limits fall with depth: 50 at the root, then 30, 20, 20, 10 and 10, and 5 from depth 6
        // on, so deeper nodes split sooner.
        switch (this.depth) {
            case 0:
                maxItems = 50;
                break;
            case 1:
                maxItems = 30;
                break;
            case 2:
                maxItems = 20;
                break;
            case 3:
                maxItems = 20;
                break;
            case 4:
                maxItems = 10;
                break;
            case 5:
                maxItems = 10;
                break;
            case 6:
                maxItems = 5;
                break;
            default:
                maxItems = 5;
                break;
        }
    }

    protected QuadNode(IntRect listener) {
        this(listener, 0);
    }

    QuadNode(int minX, int maxX, int minY, int maxY, int depth) {
        this(new IntRect(minX, maxX, minY, maxY), depth);
    }

    /**
     * 收集地图在指定矩形范围内的对象
     *
     * @param visibleRect 要收集的范围
     * @param obligatory  收集结果
     */
    final void collect(IntRect visibleRect, Collection<MultiPointItem> obligatory, float ratio, double itemArea) {
        if (bounds.intersects(visibleRect)) {

            if (items != null) {
                // Takes the first size × ratio items, rounded down. A ratio of 0.3 on 20 items
                // checks 6 of them.
                int total = (int) (items.size() * ratio);
                for (int i = 0; i < total; i++) {
                    MultiPointItem listener = items.get(i);
                    IPoint point = listener.getIPoint();
                    if (point != null && visibleRect.contains(point.x, point.y)) {
                        obligatory.add(listener);
                    }
                }
            }

            // When itemArea is not positive, the children inherit the current ratio unchanged.
            if (itemArea > 0) {
                // Computed in double because a side of 100,000 units squared already exceeds the
                // int range. If this node's area is under 0.7 of itemArea, the node keeps the
                // items it sampled but its children are skipped. From 0.7 to 0.95 the children get
                // a ratio of 0.3, 0.5 or 0.8; from 0.95 to 1 they inherit the current ratio; above
                // 1 they get their full lists.
                double areaRatio = ((double) bounds.bottom - bounds.top) * ((double) bounds.right - bounds.left) / itemArea;
                if (areaRatio < 0.7) {
                    return;
                }
                if (areaRatio < 0.8) {
                    ratio = 0.3f;
                } else if (areaRatio < 0.9) {
                    ratio = 0.5f;
                } else if (areaRatio < 0.95) {
                    ratio = 0.8f;
                }

                if (areaRatio > 1) {
                    ratio = 1f;
                }
            }

            if (children != null) {
                for (QuadNode node : children) {
                    node.collect(visibleRect, obligatory, ratio, itemArea);
                }
            }
        }
    }
}
