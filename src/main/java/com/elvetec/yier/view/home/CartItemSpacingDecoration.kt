/*
 * Sets horizontal item offsets so product rows in the cart list form two columns with wide outer
 * margins and narrow inner gaps. Items of any other view type get no offsets. For each product,
 * the decoration finds where the run of products begins. The parity of the item's distance from
 * that start decides whether it sits in the left or the right column.
 */
package com.elvetec.yier.view.home

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.elvetec.yier.util.ViewInflater
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter
import com.elvetec.yier.view.user.CartActivity

// Spacing for product items laid out in two columns.
class CartItemSpacingDecoration : RecyclerView.ItemDecoration() {
    /**
     * This field is kept between calls, but it is recomputed for every product before it is read.
     */
    private var sectionStart = 0
    private var spacing = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val type = adapter!!.getItemViewType(position)
        // -100 stands in for a missing previous item at position 0.
        val topType = if (position > 0) adapter.getItemViewType(position - 1) else -100

        if (type != CartActivity.TYPE_PRODUCT) return

        // The first product after a different type starts the run itself; later products look up
        // the first product position through the adapter.
        if (topType != type) {
            sectionStart = position
            spacing = ViewInflater.dpToPx(parent.context, 20.0)
        } else {
            spacing = ViewInflater.dpToPx(parent.context, 20.0)
            sectionStart = (parent.adapter as LoadMoreRecyclerAdapter<*>).findPositionByType(CartActivity.TYPE_PRODUCT)
        }
        // For example, with spacing at 60px, offset 0 gives left 60 and right 15, and offset 1
        // gives left 15 and right 60.
        val offsetInNextSection = (position - sectionStart) % 2

        if (offsetInNextSection == 0) {
            outRect.left = spacing - spacing * offsetInNextSection / 2
            outRect.right = (0.25f * spacing).toInt()
        }
        if (offsetInNextSection == 1) {
            outRect.left = (spacing * 0.25f).toInt()
            outRect.right = (offsetInNextSection + 1) * spacing / 2
        }
    }

    companion object
}
