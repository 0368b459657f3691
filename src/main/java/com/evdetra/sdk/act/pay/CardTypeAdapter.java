/*
 * Lists card brands with bank icon and name, and shows a check icon on the row whose brand id
 * equals the public selectedId.
 */
package com.evdetra.sdk.act.pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.utils.BankIconLoader;

import java.util.List;

public final class CardTypeAdapter extends BaseEvdeTraAdapter<Brand> {

    /**
     * Brand id to mark as chosen. Callers assign it directly, and it stays -1 until they do; rows
     * only reflect a change on their next getView.
     */
    public int selectedId = -1;

    private Context context;

    public CardTypeAdapter(Context context, List<Brand> data) {
        super(context);
        this.context = context;


        add(data);
    }

    @Override
    public final View getView(final int position, View convertView,
                              ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evdetra_item_select_card_type, parent, false);
        }

        ImageView ivIcon = ViewHolder.get(convertView, R.id.iv_select_card_type_icon);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_select_card_type_name);
        ImageView ivSelected = ViewHolder.get(convertView, R.id.iv_card_type_selected);

        Brand card = getItem(position);
        if (card != null) {

            tvName.setText(card.getBankName());
            BankIconLoader.setBankIcon(context, ivIcon, card.getBankCode());


            // Only the matching row shows the check icon and every other row hides it with GONE,
            // so a recycled row cannot keep an earlier check.
            if (card.getId() == selectedId) {
            	ivSelected.setVisibility(View.VISIBLE);
             
            } else {
            	ivSelected.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

}
