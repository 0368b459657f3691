/*
 * Adapts a list of account flow records into balance-detail rows, each showing the formatted time,
 * the amount, the description and the resulting balance.
 */
package com.evdetra.sdk.act.pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.ResultFlows.Flow;
import com.evdetra.sdk.utils.StringUtil;

import java.util.List;

public final class BalanceDetailAdapter extends BaseEvdeTraAdapter<Flow> {


    private Context context;

    public BalanceDetailAdapter(Context context, List<Flow> data) {
        super(context);
        this.context = context;
        add(data);
    }

    @Override
    public final View getView(final int position, View convertView,
                              ViewGroup parent) {
        // A row is inflated only when the list offers no recycled view; ViewHolder.get then looks
        // up the child views on whichever view is used.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evdetra_balance_detail_item, parent, false);

        }
        TextView tvTime = ViewHolder.get(convertView, R.id.tv_balance_detail_time);
        TextView tvMoney = ViewHolder.get(convertView, R.id.tv_balance_detail_money);
        TextView tvType = ViewHolder.get(convertView, R.id.tv_balance_detail_type);
        TextView tvBalance = ViewHolder.get(convertView, R.id.tv_balance_detail_balance);

        Flow flow = getItem(position);
        // Time goes through StringUtil.formatDateTime, while amount and balance are shown by plain
        // string concatenation, so their own string form is what appears.
        tvTime.setText(StringUtil.formatDateTime(flow.getTime()));
        tvMoney.setText("" + flow.getAmount());
        tvType.setText(flow.getDescribe());
        tvMoney.setText(flow.getAmount() + "");
        // The balance is shown after the label 余额 (balance).
        tvBalance.setText("余额" + flow.getBalance());
        return convertView;
    }


}
