package com.elvetec.yier.view.home.brands;

import a.c.b.j;

import android.view.View;

import a.b_2;
import com.elvetec.yier.util.Navigator;

import java.util.List;

/**
 * Used for the first row. The value wraps by counter.bcD, so with 8 entries position 2 passes 3.
 */
@b_2
final class CategoryWrapClickListener implements View.OnClickListener {
  final CategoryHolder holder;
  final List categories;
  final int position;
  final j.a_2 counter;

  CategoryWrapClickListener(CategoryHolder holder, List categories, int position, j.a_2 counter) {
    this.holder = holder;
    this.categories = categories;
    this.position = position;
    this.counter = counter;
  }

  @Override
  public final void onClick(View v) {
    Navigator.openHomeProductList(holder.getContext(), categories, (position + 1) % counter.bcD);
  }
}
