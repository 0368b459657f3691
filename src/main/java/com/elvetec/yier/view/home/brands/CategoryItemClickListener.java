/*
 * Handles taps on the single-row category layout by opening the home product list with the shared
 * category list and this cell's position plus one, so cell 0 passes 1.
 */
package com.elvetec.yier.view.home.brands;

import android.view.View;

import kotlin.Metadata;
import com.elvetec.yier.util.Navigator;

import java.util.List;

@Metadata
final class CategoryItemClickListener implements View.OnClickListener {
  final CategoryHolder holder;
  final List categories;
  final int position;

  CategoryItemClickListener(CategoryHolder holder, List categories, int position) {
    this.holder = holder;
    this.categories = categories;
    this.position = position;

  }

  @Override
  public final void onClick(View v) {
    Navigator.openHomeProductList(holder.getContext(), categories, position + 1);
  }
}
