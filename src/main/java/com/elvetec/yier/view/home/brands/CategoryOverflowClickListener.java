/*
 * Handles taps on second-row category cells, opening the home product list at (position + 1)
 * modulo the shared entry count, which is read at click time. With eight entries, position 4
 * passes 5 and position 7 passes 0.
 */
package com.elvetec.yier.view.home.brands;

import kotlin.jvm.internal.Ref;

import android.view.View;

import kotlin.Metadata;
import com.elvetec.yier.util.Navigator;

import java.util.List;

@Metadata
final class CategoryOverflowClickListener implements View.OnClickListener {
  final CategoryHolder holder;
  final List categories;
  final int position;
  final Ref.IntRef counter;

  CategoryOverflowClickListener(CategoryHolder holder,
                                List categories,
                                int position,
                                Ref.IntRef counter) {
    this.holder = holder;
    this.categories = categories;
    this.position = position;
    this.counter = counter;
  }

  @Override
  public final void onClick(View v) {
    Navigator.openHomeProductList(holder.getContext(), categories, (position + 1) % counter.element);
  }
}
