package com.elvetec.yier.view.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvetec.yier.api.product.mode.AvailableOptionsBean;
import com.elvetec.yier.view.widget.flow.NormalFlowLayout;

/**
 * One option group of a product: its name above a row of choosable tags.
 *
 * @param <T> the type of the tags' items
 */
public class OptionGroupView<T> extends LinearLayout {
    private final TextView mTitle;
    private final NormalFlowLayout mFlow;
    private AvailableOptionsBean bean;

    public OptionGroupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mTitle = new TextView(context);
        mFlow = new NormalFlowLayout(context);
        mFlow.setPadding(0, padding, 0, 0);
        addView(mTitle);
        addView(mFlow);
    }

    public TextView getmTitle() {
        return mTitle;
    }

    public NormalFlowLayout getmFlow() {
        return mFlow;
    }

    public AvailableOptionsBean getBean() {
        return bean;
    }

    public void setBean(AvailableOptionsBean bean) {
        this.bean = bean;
    }
}
