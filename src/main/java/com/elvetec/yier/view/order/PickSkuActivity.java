/*
 * Shows the items of an order passed in the intent under "ORDER" as a selectable list and, once
 * the user has ticked at least one, opens the after-sale application for that order. The list
 * starts empty; the server's refundable quantities arrive through RefundQuantityMerger, which
 * writes them onto the order's own item objects and then sets only the items with something left
 * as the adapter's data. The Next button reads the adapter's selection at tap time, and an
 * EmptyMarkerL on the RxBus closes the screen. Views are looked up once and kept in viewCache by
 * id.
 */
package com.elvetec.yier.view.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.AfterSaleDetail;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.event.EmptyMarkerL;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.ItemListeners;
import com.elvetec.yier.view.recycler.SelectionAdapter;
import com.elvetec.yier.view.widget.OrderCountControlLayout;
import com.elvetec.yier.view.widget.TintTextView;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Action1;

public final class PickSkuActivity extends SupportActivity {
  /**
   * Filled lazily by findCachedView and keyed by view id, so each view is looked up with
   * findViewById at most once while it is found.
   */
  private HashMap viewCache;

  /**
   * Fills one row from an order item; the count control receives the item object itself rather
   * than a copy of its values.
   */
  public final class SkuViewHolder extends BindableViewHolder<DetailOrder.ItemsBean> {
    @Override public final void bindData(DetailOrder.ItemsBean t) {
      // A null item leaves every view of the row as it was last bound.
      if (t != null) {
        CheckBox cb_cart = (CheckBox) itemView.findViewById(R.id.cb_cart);
        cb_cart.setChecked(t.selected);

        ImageLoader.loadWithEmpty((ImageView) itemView.findViewById(R.id.iv_goods), t.getProduct() != null ? t.getProduct().getCoverImage() : null);

        TintTextView tv_goods_name = (TintTextView) itemView.findViewById(R.id.tv_goods_name);
        tv_goods_name.setText(t.getProduct() != null ? t.getProduct().getName() : null);

        TextView tv_goods_des = (TextView) itemView.findViewById(R.id.tv_goods_des);
        // Options are joined with commas, so ["red", "XL"] shows as "red,XL".
        tv_goods_des.setText(TextUtils.join((CharSequence)",", (Iterable)t.getOptions()));

        // Unit price after discount; both values are strings, so one that is not a number makes
        // parseDouble throw. For price "10.00" and discount "2.50" this gives 7.5.
        double price = Double.parseDouble(t.getPrice()) - Double.parseDouble(t.discount);

        TextView tv_goods_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
        // The count and the discounted price go to ViewTextHelper.formatDecimal and its result is
        // shown after the ¥ sign; copyOf only wraps that single value as the format arguments.
        String format = String.format("¥%s", Arrays.copyOf(new Object[] { ViewTextHelper.formatDecimal(t.getCount(), price) }, 1));
        tv_goods_price.setText(format);

        ((OrderCountControlLayout)itemView.findViewById(R.id.count_container)).setCurrentSku(t);
      }
    }

    public SkuViewHolder(View view) {
      super(view, true);
    }
  }

  public final class PickSkuAdapter extends SelectionAdapter<DetailOrder.ItemsBean> {
    @Override public BindableViewHolder<DetailOrder.ItemsBean> onCreateItemViewHolder(ViewGroup viewGroup, int i) {
      PickSkuActivity activity = PickSkuActivity.this;

      View view = ViewInflater.inflate(R.layout.holder_after_sale_pick_up, viewGroup);

      // SkuViewHolder is an inner class, so it has to be created on an enclosing activity
      // instance.
      return activity.new SkuViewHolder(view);
    }

    public PickSkuAdapter() {
      super(2);
    }
  }

  /**
   * Copies the refundable quantities onto the order items and shows only the items
   * that still have something left to refund.
   */
  static final class RefundQuantityMerger implements Action1 {
    /**
     * The order's own item list, shared with onInitViews; remain values are written into these
     * objects in place.
     */
    final List items;
    final PickSkuActivity.PickSkuAdapter adapter;

    @Override public void call(Object obj) {
      AfterSaleDetail detail = (AfterSaleDetail)obj;
      // Only server items with a positive remain are copied, each matched by id to the first local
      // item with that id; local items with no such match keep whatever remain they were parceled
      // with.
      for (DetailOrder.ItemsBean remainItem : detail.orderItems) {
        if (remainItem.remain > 0) {
          for (DetailOrder.ItemsBean item : (List<DetailOrder.ItemsBean>) items) {
            // TextUtils.equals treats two null ids as equal, so they would match.
            if (TextUtils.equals(remainItem.id, item.id)) {
              item.remain = remainItem.remain;
              break;
            }
          }
        }
      }
      // Filtering runs over the whole local list after the merge, so A with remain 2 and B with
      // remain 0 leaves only A, and the adapter gets the result in a single setItems call.
      Observable.from(items)
          .filter(POSITIVE_QTY_FILTER)
          .toList()
          .subscribe(new Action1() {
            @Override public void call(Object items) {
              adapter.setItems((List)items);
            }
          }, ERROR_PRINTER);
    }

    RefundQuantityMerger(List items, PickSkuActivity.PickSkuAdapter adapter) {
      this.items = items;
      this.adapter = adapter;
    }

    /**
     * Both helpers hold no state, so one instance of each is shared by every merger.
     */
    private static final RemainFilter POSITIVE_QTY_FILTER = new RemainFilter<Object, Object>();
    private static final MergeErrorPrinter ERROR_PRINTER = new MergeErrorPrinter<Object>();
  }

  static final class RemainFilter<T, R> implements Func1 {

    @Override public final Object call(Object obj) {
      DetailOrder.ItemsBean item = (DetailOrder.ItemsBean)obj;
      // Decides which items reach the adapter: a remain of 0 or less drops the item.
      return (item.remain > 0);
    }
  }

  static final class MergeErrorPrinter<T> implements Action1 {

    @Override public final void call(Object obj) {
      ((Throwable)obj).printStackTrace();
    }
  }

  /**
   * Prints the throwable's stack trace; its one shared instance is the error handler of the RxBus
   * subscription in onInitViews.
   */
  static final class ErrorPrinter<T> implements Action1 {

    @Override public void call(Object obj) {
      ((Throwable)obj).printStackTrace();
    }

    private static final ErrorPrinter ERROR_PRINTER = new ErrorPrinter<Object>();
  }

  /**
   * Both callbacks are empty; the selection is read from the adapter only when Next is tapped.
   */
  public static final class PickSkuSelectionListener implements ItemListeners.OnSelectionChangeListener {
    PickSkuSelectionListener() {
    }

    @Override public void onItemSelected(View v, int i, boolean z) {
    }

    @Override public void onSelectionEmpty() {
    }
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_pick_sku;
  }

  @Override
  public final void onInitViews(Bundle savedInstanceState) {
    super.onInitViews(savedInstanceState);
    setTitleText("选择商品");

    // The order has to be present, because getItems and getId are called on it below without a
    // check.
    DetailOrder order = (DetailOrder)getIntent().getParcelableExtra("ORDER");

    RecyclerView rv_pick_sku = (RecyclerView) findCachedView(R.id.rv_pick_sku);
    rv_pick_sku.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager((Context)getContext())));

    final List items = order.getItems();
    final PickSkuAdapter adapter = new PickSkuAdapter();
    // Same id as above, so findCachedView returns the view it already stored.
    RecyclerView rv_pick_sku_list = (RecyclerView) findCachedView(R.id.rv_pick_sku);
    rv_pick_sku_list.setAdapter((RecyclerView.Adapter)adapter);

    // Until this request succeeds the adapter holds no items; on failure the error goes to
    // handleError and the list stays empty.
    ApiClient.subscribeResult(
        ApiClient.getUserService()
            .orderRefundables(order.getId()),
        new RefundQuantityMerger(items, adapter),
        new Action1() {
          @Override public final void call(Object obj) {
            Throwable error = (Throwable)obj;
            PickSkuActivity.this.handleError(error);
          }
        });

    adapter.setSelectionListener((ItemListeners.OnSelectionChangeListener)(new PickSkuSelectionListener()));

    ((TintTextView) findCachedView(R.id.tv_next)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        // Queried at tap time, so it reflects every tick made since the list was filled.
        HashSet selectedSkus = adapter.getSelectedItems();
        if (!((Collection)selectedSkus).isEmpty()) {
          // The whole order is passed on; the selected set only decides whether to go ahead.
          Navigator.openApplyAfterSale((Context)PickSkuActivity.this, order);
        } else {
          PickSkuActivity.this.showMessage("请先勾选商品");
        }
      }
    }));

    // Any EmptyMarkerL (an order was updated) closes this screen. The isFinishing check keeps
    // finish from being called again.
    RxBus.getInstance().subscribe2(this, EmptyMarkerL.class, new Action1() {
      @Override public final void call(Object type) {
        if (!PickSkuActivity.this.isFinishing()) {
          PickSkuActivity.this.finish();
        }
      }
    }, ErrorPrinter.ERROR_PRINTER);
  }

  /**
   * Returns the view for id, calling findViewById only on the first request; a null result is
   * stored as null, and because get then returns null the lookup is repeated on the next call.
   */
  private View findCachedView(int id) {
    if (viewCache == null) viewCache = new HashMap();

    View view = (View)viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }

    return view;
  }
}
