/*
 * Lays out the home page's category shortcuts in one or two rows of four equal-width cells, with
 * an extra all-categories entry after at most seven real ones. bindData fills the rows once per
 * view, and addCategoryView creates each CategoryItemView. The click listeners open the home
 * product list with the copied category list and an index computed from the cell's position. When
 * two rows are used, their listeners share one Ref.IntRef holding the entry count and take the
 * index modulo that count.
 */
package com.elvetec.yier.view.home.brands;

import kotlin.jvm.internal.Ref;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.elvetec.yier.R;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.widget.CategoryItemView;

import java.util.ArrayList;
import java.util.List;

@Metadata
public final class CategoryHolder extends BindableViewHolder {
  public CategoryHolder(View view) {
    super(view, false);
    Intrinsics.checkParameterIsNotNull(view, "view");
  }

  @Override
  public final void bindData(Object data) {
    HomeInfo.Item item = (HomeInfo.Item)data;
    // A null item leaves both rows as they were.
    if(item == null) {
      return;
    } else {
      View itemView = this.itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
      LinearLayout container = (LinearLayout)itemView.findViewById(R.id.category_container);
      Intrinsics.checkExpressionValueIsNotNull(container, "itemView.category_container");
      // Rows that already hold views were filled by an earlier bind, so later binds keep those
      // cells and their listeners.
      if(container.getChildCount() > 0) {
        return;
      } else {
        itemView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((LinearLayout)itemView.findViewById(R.id.category_container)).removeAllViews();
        itemView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((LinearLayout)itemView.findViewById(R.id.category_container2)).removeAllViews();
        // Copies the categories so the list handed to the listeners is separate from
        // item.categories; a null categories list makes the ArrayList constructor throw.
        final List catDatas = new ArrayList((List)item.categories);
        if(!catDatas.isEmpty()) {
          // At most seven categories, followed by an entry for all of them.
          List data1 = catDatas.size() > 7?catDatas.subList(0, 7):catDatas.subList(0, catDatas.size());
          ShopBean.CategoriesBean all = new ShopBean.CategoriesBean();
          all.setIconImage("https://cdn.example/product/categoryall.png");
          all.setName("全部");
          all.resetId();
          // data1 is a subList view of catDatas, so this add also inserts the all entry into
          // catDatas after the seventh or last category, and the listeners receive a list that
          // includes it.
          data1.add(all);
          final Ref.IntRef counter = new Ref.IntRef();
          int size = data1.size();
          counter.element = size;
          final int itemCount = counter.element;
          int i;
          // Up to four entries fit in the first row, and the second row is hidden; for example,
          // three categories plus the all entry make four cells in one row.
          if(itemCount <= 4) {
            itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            LinearLayout firstRow = (LinearLayout)itemView.findViewById(R.id.category_container);
            Intrinsics.checkExpressionValueIsNotNull(firstRow, "itemView.category_container");
            firstRow.setVisibility(View.VISIBLE);
            itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            LinearLayout secondRow = (LinearLayout)itemView.findViewById(R.id.category_container2);
            Intrinsics.checkExpressionValueIsNotNull(secondRow, "itemView.category_container2");
            secondRow.setVisibility(View.GONE);

            for(i = 0; i < counter.element; ++i) {
              ShopBean.CategoriesBean category = (ShopBean.CategoriesBean)data1.get(i);
              itemView = this.itemView;
              Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
              LinearLayout row = (LinearLayout)itemView.findViewById(R.id.category_container);
              Intrinsics.checkExpressionValueIsNotNull(row, "itemView.category_container");
              // In this layout each listener passes i + 1, so with four cells the all entry at
              // index 3 passes 4.
              addCategoryView((ViewGroup)row, category, (View.OnClickListener)(new CategoryItemClickListener(this, catDatas, i)));
            }
          } else {
            // data1 holds at most eight entries, seven categories plus the all entry, so this
            // branch sees between five and eight.
            if(itemCount > 8) {
              size = 8;
            }

            counter.element = size;
            itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            container = (LinearLayout)itemView.findViewById(R.id.category_container);
            Intrinsics.checkExpressionValueIsNotNull(container, "itemView.category_container");
            container.setVisibility(View.VISIBLE);
            itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            container = (LinearLayout)itemView.findViewById(R.id.category_container2);
            Intrinsics.checkExpressionValueIsNotNull(container, "itemView.category_container2");
            container.setVisibility(View.VISIBLE);

            for(i = 0; i < counter.element; ++i) {
              ShopBean.CategoriesBean data2 = (ShopBean.CategoriesBean)data1.get(i);
              // Indices 0 to 3 go to the first row with a CategoryWrapClickListener, and 4 to 7 go
              // to the second row with a CategoryOverflowClickListener; six entries give the
              // second row two cells.
              if(i < 4) {
                itemView = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                LinearLayout firstRow = (LinearLayout)itemView.findViewById(R.id.category_container);
                Intrinsics.checkExpressionValueIsNotNull(firstRow, "itemView.category_container");
                // Both listener types share counter and read its element value when clicked.
                addCategoryView((ViewGroup)firstRow, data2, (View.OnClickListener)(new CategoryWrapClickListener(this, catDatas, i, counter)));
              } else {
                itemView = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                LinearLayout secondRow = (LinearLayout)itemView.findViewById(R.id.category_container2);
                Intrinsics.checkExpressionValueIsNotNull(secondRow, "itemView.category_container2");
                // With eight entries the all entry sits at index 7 and passes (7 + 1) % 8 = 0.
                addCategoryView((ViewGroup)secondRow, data2, (View.OnClickListener)(new CategoryOverflowClickListener(this, catDatas, i, counter)));
              }
            }
          }

          return;
        } else {
          return;
        }
      }
    }
  }

  private static void addCategoryView(ViewGroup container, ShopBean.CategoriesBean category, View.OnClickListener listener) {
    Intrinsics.checkParameterIsNotNull(container, "container");
    Intrinsics.checkParameterIsNotNull(category, "category");
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    CategoryItemView categoryView = new CategoryItemView(container.getContext());
    categoryView.setCategory(category);
    categoryView.setOnClickListener(listener);
    // Width 0 with weight 1 gives each cell in a row an equal share of the row's width.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
    lp.weight = 1.0F;
    container.addView((View)categoryView, (ViewGroup.LayoutParams)lp);
  }
}
