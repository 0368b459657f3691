/*
 * Lists bound cards for choosing one, marking the card whose id equals selectedId and overlaying
 * cards whose tool code matches toolCode. Both fields are public and read on each getView, so
 * callers set them and then refresh the list.
 */
package com.evdetra.sdk.act.pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.BankIconLoader;
import com.evdetra.sdk.utils.StringUtil;

import java.util.List;

public final class SelectCardAdapter extends BaseEvdeTraAdapter<Card> {

    /**
     * Id of the chosen card; it stays -1 until a caller assigns one.
     */
    public int selectedId = -1;
    /**
     * Tool code that triggers the overlay; quickPay unless a caller changes it.
     */
    public String toolCode = "quickPay";
    private Context context;

    public SelectCardAdapter(Context context, List<Card> data) {
        super(context);
        this.context = context;
        add(data);
    }

    @Override
    public final View getView(final int position, View convertView,
                              ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evdetra_item_select_card, parent, false);

        }
        ImageView ivIcon = ViewHolder.get(convertView, R.id.iv_select_card_icon);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_select_card_name);
        TextView tvNum = ViewHolder.get(convertView, R.id.tv_select_card_num);
        ImageView ivSelected = ViewHolder.get(convertView, R.id.iv_card_selected);
        View vVisible = ViewHolder.get(convertView, R.id.v_select_card_visible);
        Card card = getItem(position);
        if (card != null) {

            BankIconLoader.setBankIcon(context, ivIcon, card.getBankCode());
            if (card.getId() == selectedId) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                ivSelected.setVisibility(View.GONE);
            }
            tvName.setText(card.getBankName());
            // The number line is the tail-number label from resources followed by
            // StringUtil.getLast4 of the card number.
            tvNum.setText(context.getString(R.string.eju_card_tail_number) + StringUtil.getLast4(card.getCardNum()));

            // A card whose tool code equals toolCode gets the overlay and other cards have it
            // removed, so recycled rows do not keep it. equals is called on toolCode, so toolCode
            // must not be null.
            if (toolCode.equals(card.getToolCode())) {
                vVisible.setVisibility(View.VISIBLE);
            } else {
                vVisible.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

}
