/*
 * Opens the home product list for a first-row category cell, using the counter it shares with the
 * second-row listeners.
 */
package com.elvetec.yier.view.home.brands;

import kotlin.jvm.internal.Ref;

import android.view.View;

import kotlin.Metadata;
import com.elvetec.yier.util.Navigator;

import java.util.List;

/**
 * Used for the first row. The value wraps by counter.element, so with 8 entries position 2 passes 3.
 */
@Metadata
final class CategoryWrapClickListener implements View.OnClickListener {
  final CategoryHolder holder;
  final List categories;
  final int position;
  final Ref.IntRef counter;

  CategoryWrapClickListener(CategoryHolder holder, List categories, int position, Ref.IntRef counter) {
    this.holder = holder;
    this.categories = categories;
    this.position = position;
    this.counter = counter;
  }

  @Override
  public final void onClick(View v) {
    // For the cells CategoryHolder creates, position is 0 to 3 and the count is at least five, so
    // the remainder leaves position + 1 unchanged.
    Navigator.openHomeProductList(holder.getContext(), categories, (position + 1) % counter.element);
  }
}
