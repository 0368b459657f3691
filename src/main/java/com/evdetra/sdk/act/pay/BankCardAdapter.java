/*
 * Shows bound bank cards as coloured rows with bank icon, name, debit label, masked number and a
 * usage label. The usage label comes from how many brands the card has and, for withdrawal, from
 * isSupportWithdraw.
 */
package com.evdetra.sdk.act.pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.BankIconLoader;
import com.evdetra.sdk.utils.StringUtil;

import java.util.List;

public final class BankCardAdapter extends BaseEvdeTraAdapter<Card> {


    private Context context;

    public BankCardAdapter(Context context, List<Card> data) {
        super(context);
        this.context = context;
        add(data);
    }

    @Override
    public final View getView(final int position, View convertView,
                              ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evdetra_item_card, parent, false);

        }
        RelativeLayout relativeLayout = ViewHolder.get(convertView, R.id.bank_card_layout);
        ImageView ivIcon = ViewHolder.get(convertView, R.id.bank_card_icon);
        TextView tvName = ViewHolder.get(convertView, R.id.bank_card_name);
        TextView tvType = ViewHolder.get(convertView, R.id.bank_card_type);
        TextView tvNum = ViewHolder.get(convertView, R.id.bank_card_num);
        TextView tvUseable = ViewHolder.get(convertView, R.id.bank_card_use);
        Card card = getItem(position);

        // The three checks cycle the background by position: rows 0, 3, 6 are white; rows 1, 4 are
        // yellow ((1+2)%3==0); rows 2, 5 are blue ((2+1)%3==0). For a non-negative position,
        // exactly one check matches.
        if ((position + 0) % 3 == 0) {
            relativeLayout.setBackgroundResource(R.drawable.evdetra_card_style_white);
        }

        if ((position + 2) % 3 == 0) {
            relativeLayout.setBackgroundResource(R.drawable.evdetra_card_style_yellow);
        }
        if ((position + 1) % 3 == 0) {
            relativeLayout.setBackgroundResource(R.drawable.evdetra_card_style_blue);
        }
        BankIconLoader.setBankIcon(context, ivIcon, card.getBankCode());
        tvName.setText(card.getBankName());
        // Only the category code debit gets a type label (储蓄卡); any other category shows an empty
        // type.
        if ("debit".equals(card.getCategoryCode())) {
            tvType.setText("储蓄卡");
        } else {
            tvType.setText("");
        }
        List<Brand> brands = card.getBrands();
        // The number is masked with a fixed run of 14 asterisks ahead of the last four digits,
        // whatever the real length.
        tvNum.setText("**************" + StringUtil.getLast4(card.getCardNum()));

        // With two brands the card is labelled quick-pay, with withdrawal added when
        // isSupportWithdraw is true.
        if (brands.size() == 2) {
        	
        	if(card.isSupportWithdraw()){
                tvUseable.setText("快捷卡/提现卡");
                
            }
        	else{
        		tvUseable.setText("快捷卡");
        	}
            

        } else if (brands.size() == 1) {

            // With one brand, the label follows that brand's tool code: quickPay gives a quick-pay
            // label, and withdraw2card clears the label and then shows withdrawal only if the card
            // supports it.
            if ("quickPay".equals(brands.get(0).getToolCode())) {
                tvUseable.setText("快捷卡");
            } else if ("withdraw2card".equals(brands.get(0).getToolCode())) {
                tvUseable.setText("");
            	if(card.isSupportWithdraw()){
                    tvUseable.setText("提现卡");
                    
                }
                

            }
        }

        return convertView;
    }
}
