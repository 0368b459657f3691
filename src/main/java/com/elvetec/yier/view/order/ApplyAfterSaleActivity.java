/*
 * Builds the refund application screen for the order passed in the intent extra ORDER. onInitViews
 * lists the selected items and chooses the reason list and its listener by order status. It also
 * wires the reason row, the remark field and the submit button, and it shows the refund total. The
 * reason listeners and the remark watcher fill the shared afterSaleOrder. Submitting requires a
 * reason, then adds the order id and items and sends the request. Views are fetched through
 * findCachedView, which remembers each lookup by id.
 */
package com.elvetec.yier.view.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.AfterSaleOrder;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.event.EmptyMarkerL;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.view.poi.holder.OrderResultBodyHolder;
import com.elvetec.yier.view.widget.TintTextView;
import com.elvetec.yier.view.widget.picker.dialog.ReasonPickerDialog;

import java.util.Arrays;
import java.util.HashMap;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * des:申请售后
 */
public final class ApplyAfterSaleActivity extends SupportActivity {

    /**
     * Reason lists loaded from resources in onInitViews, one for each status that gets a reason
     * dialog.
     */
    private String[] unpayReasons;
    private String[] deliveryReasons;
    private String[] completeReasons;
    /**
     * Assigned only when the order status is shipping, completed or paid.
     */
    private ReasonPickerDialog<String> reasonDialog;

    /**
     * Request body filled in stages: content by a reason listener, remark by the text watcher, and
     * order id and items at submit time.
     */
    final AfterSaleOrder afterSaleOrder = new AfterSaleOrder();
    /**
     * Maps view ids to views already found; findCachedView creates it on first use.
     */
    private HashMap viewCache;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_apply_after_sale;
    }

    @Override
    public final void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        unpayReasons = getResources().getStringArray(R.array.unpay_cancle);
        completeReasons = getResources().getStringArray(R.array.complete_service);
        deliveryReasons = getResources().getStringArray(R.array.delivery_refund);
        setTitleText("申请退款");

        final DetailOrder detailOrder = (DetailOrder) getIntent().getParcelableExtra("ORDER");
        // Each item's count is set from sortOrder, which the total below also uses as the
        // quantity.
        for (DetailOrder.ItemsBean itemsBean : detailOrder.getItems()) {
            itemsBean.setCount(itemsBean.sortOrder);
        }
        ((LinearLayout) findCachedView(R.id.order_body_container)).removeAllViews();
        for (DetailOrder.ItemsBean itemsBean : detailOrder.getItems()) {
            // Only selected items get a row, though the submit step still attaches the full item
            // list.
            if (itemsBean.selected) {
                OrderResultBodyHolder orderResultBodyHolder = new OrderResultBodyHolder(ViewInflater.inflate(R.layout.layout_order_body, (LinearLayout) findCachedView(R.id.order_body_container)),
                        false);
                orderResultBodyHolder.bindItem(itemsBean);
                ((LinearLayout) findCachedView(R.id.order_body_container)).addView(orderResultBodyHolder.itemView);
            }
        }
        // Each status pairs a reason array with a listener. All three listeners store the chosen
        // text in afterSaleOrder.content and show it in tv_reason.
        if ("shipping".equals(detailOrder.getStatus())) {
            reasonDialog = new ReasonPickerDialog<>((Activity) this, deliveryReasons);
            reasonDialog.setOnReasonSelectListener(new ShippingReasonSelectListener(this));
        } else if ("completed".equals(detailOrder.getStatus())) {
            reasonDialog = new ReasonPickerDialog<>((Activity) this, completeReasons);
            reasonDialog.setOnReasonSelectListener(new CompletedReasonSelectListener(this));
        } else if("paid".equals(detailOrder.getStatus())) {
            reasonDialog = new ReasonPickerDialog<>((Activity) this, unpayReasons);
            reasonDialog.setOnReasonSelectListener(new PaidReasonSelectListener(this));
        }
        ((LinearLayout) findCachedView(R.id.ll_reason)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                reasonDialog.show();
            }
        });

        ((TintTextView) findCachedView(R.id.tv_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Without a chosen reason no request is made; the user is prompted instead.
                if (TextUtils.isEmpty(afterSaleOrder.content)) {
                    showMessage("请选择退款原因");
                } else {
                    afterSaleOrder.orderId = detailOrder.getId();
                    afterSaleOrder.orderItems = detailOrder.getItems();
                    // Loading is shown when the request is subscribed. On success the activity
                    // hides loading, posts EmptyMarkerL so listeners can refresh, records the
                    // refund and closes. On failure it reports the error and hides loading.
                    ApiClient.subscribeResultWithStart(
                            ApiClient.getUserService().applyOrderAfterSale(afterSaleOrder),
                            new Action1() {
                                @Override
                                public final void call(Object obj) {
                                    hideLoading();
                                    ToastUtils.showToastRes(getContext(), R.string.order_service_success);
                                    RxBus.getInstance().post(new EmptyMarkerL());
                                    AnalyticsTracker.trackRefund(detailOrder.getId());
                                    finish();
                                }
                            },
                            new Action1() {
                                @Override
                                public final void call(Object obj) {
                                    Throwable th = (Throwable) obj;
                                    handleError(th);
                                    hideLoading();
                                }
                            },
                            new Action0() {
                                @Override
                                public final void call() {
                                    showCircleLoading(false);
                                }
                            }
                    );
                }
            }
        });

        ((EditText) findCachedView(R.id.et_extra_reason)).addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
                // Keeps remark in step with the field on every edit; a null Editable sets it to
                // null.
                afterSaleOrder.remark = s != null ? s.toString() : null;
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Sums quantity times discounted unit price over the selected items. For example, price
        // "10.00", discount "2.00" and sortOrder 3 add 3 * 8.0 = 24.0. Both strings go through
        // Double.parseDouble, which throws on text that is not a number.
        double totalPrice = 0.0;
        for (DetailOrder.ItemsBean bean : detailOrder.getItems()) {
            if (bean.selected) {
                double price = Double.parseDouble(bean.getPrice()) - Double.parseDouble(bean.discount);
                totalPrice += bean.sortOrder * price;
            }
        }

        TextView textView = (TextView) findCachedView(R.id.tv_amount);
        final Object[] objects = new Object[1];
        objects[0] = ViewTextHelper.formatDecimal(1, totalPrice);
        // The copied one-element array supplies the same single argument, so the text reads ¥
        // followed by the formatted total.
        String format = String.format("¥%s", Arrays.copyOf(objects, objects.length));
        textView.setText(format);
    }

    /**
     * Looks up a view once and serves later calls from viewCache. A lookup that finds nothing
     * stores null, so that id is searched again on the next call.
     */
    public final View findCachedView(int viewId) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
