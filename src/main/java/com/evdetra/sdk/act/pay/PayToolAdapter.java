/*
 * Builds the payment-method list for a payment of a given amount, mixing account balance, bound
 * cards, third-party tools and a bind-new-card entry. getItemViewType sorts each bean into one of
 * three layouts. getView renders the row and, for balance and CMB card rows, also decides whether
 * the bean is enabled by calling setEnable on it. selectItem relies on that flag, so enable state
 * is only current for rows already rendered. The chosen row is tracked by position and drawn
 * checked only while it is enabled.
 */
package com.evdetra.sdk.act.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.Tool;
import com.evdetra.sdk.utils.BankIconLoader;
import com.evdetra.sdk.utils.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public final class PayToolAdapter extends BaseEvdeTraAdapter<BasePayToolBean> {

    /**
     * Position of the chosen row; it starts at the first row and changes only through selectItem.
     */
    private int selectedPosition = 0;
    private Context context;
    /**
     * Hold whichever row view was inflated last; getView replaces them on every call.
     */
    private View itemView;
    private View quickPayView;
    /**
     * Payment amount, checked against the balance and against the CMB minimum of one yuan.
     */
    private  Double amount;

    public PayToolAdapter(Context context, List<BasePayToolBean> payList, Double amount) {
        super(context);
        this.context = context;
        this.amount = amount;
        add(payList);

    }

    /**
     * Four types are declared, while getItemViewType returns only 1, 2 or 3; each returned value
     * stays below the count, as the list requires.
     */
    @Override
    public final int getViewTypeCount() {
        return 4;
    }

    /**
     * Balance and card parameter beans get type 1, a Tool with code quickPay gets type 3, and
     * every other bean gets type 2; for example, a Tool with code offlinePay gets 2.
     */
    @Override
    public final int getItemViewType(int position) {
        BasePayToolBean payToolBean = getItem(position);
        if (payToolBean != null && ("pay_balance_param".equals(payToolBean.getType())
                || "pay_card_param".equals(payToolBean.getType()))) {
            return 1;
        }

        if (payToolBean.getData() instanceof Tool && ((Tool) payToolBean.getData()).getCode().equals("quickPay")) {
            return 3;
        }

        return 2;
    }

    /**
     * Selection only moves to an enabled bean. The return value tells the caller whether it moved,
     * and a move redraws the whole list so the old row unchecks.
     */
    public final boolean selectItem(int position) {
        boolean isEnable = false;
        BasePayToolBean payToolBean = getItem(position);
        if (payToolBean != null && payToolBean.isEnable()) {
            selectedPosition = position;
            notifyDataSetChanged();
            isEnable = true;
        }
        return isEnable;
    }

    @Override
    public final View getView(final int position, View convertView,
                              ViewGroup parent) {

        // A new row is inflated on every call instead of reusing convertView, so rows of different
        // types never share a view.
        switch (getItemViewType(position)) {
            case 1:
                itemView = mInflater.inflate(R.layout.evdetra_item_pay_list_content, parent, false);
                convertView = itemView;
                break;
            case 2:
                itemView = mInflater.inflate(R.layout.evdetra_item_pay_list_no_content, parent, false);
                convertView = itemView;
                break;
            case 3:
                quickPayView = mInflater.inflate(R.layout.evdetra_item_pay_list, parent, false);
                convertView = quickPayView;
                break;
        }


        TextView tvName = ViewHolder.get(convertView, R.id.tv_balance_pay);
        ImageView ivIcon = ViewHolder.get(convertView, R.id.iv_money);
        CheckBox cbSelect = ViewHolder.get(convertView, R.id.chk_select);
        View vVisible = ViewHolder.get(convertView, R.id.v_select_card_visible);
        TextView tvBalance = ViewHolder.get(convertView, R.id.tv_balance);
        View divideLine = ViewHolder.get(convertView, R.id.devide_line);
        // Night styling applies only when the config is a SelectPayConfig with style night_stl:
        // dark divider, white name and the night checkbox drawable. Other SelectPayConfig styles
        // get the light colours, and other configs keep the layout's own colours.
        if (EvdeTraManager.getInstance().getConfigBuilder() instanceof SelectPayConfig) {
            if (((SelectPayConfig) EvdeTraManager.getInstance().getConfigBuilder()).getStyle().equals("night_stl")) {
                divideLine.setBackgroundResource(R.color.black_303030);
                tvName.setTextColor(ContextCompat.getColor(context, R.color.white));
                cbSelect.setButtonDrawable(R.drawable.evdetra_chk_pay_list_night);
            } else {
                divideLine.setBackgroundResource(R.color.gray_f2f2f2);
                tvName.setTextColor(ContextCompat.getColor(context, R.color.gray_333333));
            }
        }

        BasePayToolBean toolBean = getItem(position);

        if (toolBean != null && convertView != null) {
            switch (getItemViewType(position)) {

                case 1:

                    if ("pay_balance_param".equals(toolBean.getType())) {

                        // Balance beans carry a BigDecimal as their data.
                        BigDecimal balance = (BigDecimal) toolBean.getData();


                        if (balance != null) {

                            ivIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_money));
                            // The balance is cut, not rounded, to two decimals: 12.349 shows as
                            // 12.34.
                            tvBalance.setText(context.getString(R.string.eju_account_balance)
                                    + "¥"
                                    + balance.setScale(2, BigDecimal.ROUND_DOWN));

                            // The balance row is enabled only when the amount does not exceed the
                            // unscaled balance: an amount of 50.00 against 49.99 disables it,
                            // while 49.99 against 49.99 keeps it enabled.
                            if (amount > balance.doubleValue()) {

                                toolBean.setEnable(false);
                            } else {

                                toolBean.setEnable(true);
                            }

                            tvName.setText(context.getString(R.string.eju_balance_pay));
                        }
                    } else {
                        // Any other type-1 bean is a card parameter carrying a Card.
                        Card card = (Card) toolBean.getData();
                        if (card != null) {

                            BankIconLoader.setBankIcon(context, ivIcon, card.getBankCode());
                            tvName.setText(card.getBankName() + "(尾号" + StringUtil.getLast4(card.getCardNum()) + ")");



                                // A CMB card is disabled with a notice unless the amount is above
                                // 1.0 (1.0 itself fails); this branch can only disable, never
                                // re-enable. Limits show as the once-limit followed by 万, or 无限额
                                // when there is none.
                                if (card.getBankCode().equals("CMB")) {
                                    //招商银行单笔需要大于1元
                                    if (amount > 1.0) {
                                        if (card.getOnceLimit() != null) {
                                            tvBalance.setText(context.getText(R.string.eju_card_sign_use_limit)
                                                    + "¥" + card.getOnceLimit() + "万");

                                        } else {

                                            tvBalance.setText(context
                                                    .getText(R.string.eju_card_sign_use_limit)
                                                    + "无限额");


                                        }
                                    } else {
                                        toolBean.setEnable(false);
                                        tvBalance.setText("招行银行卡单笔支付金额需大于1元!");

                                    }

                                } else {


                                    // Non-CMB cards are not disabled here; only the limit line is
                                    // set.
                                    if (card.getOnceLimit() != null) {
                                        tvBalance.setText(context
                                                .getText(R.string.eju_card_sign_use_limit)
                                                + "¥" + card.getOnceLimit() + "万");

                                    } else {

                                        tvBalance.setText(context
                                                .getText(R.string.eju_card_sign_use_limit)
                                                + "无限额");
                                    }
                                }
                        }
                    }
                    break;
                case 2:
                    // Type-2 beans carry a Tool. Only the four code groups below get an icon and
                    // text; any other code leaves the freshly inflated layout as it is.
                    Tool tool = (Tool) toolBean.getData();
                    if (tool != null) {
                        Bitmap bitmap = null;
                        // 添加支付方式
                        if (tool.getCode().equals("alipaySDKPay") || tool.getCode().equals("alipayBarcodePay")) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_alipay);
                            tvName.setText("支付宝支付");
                        } else if (tool.getCode().equals("weixinSDKPay")) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_weixi_pay);
                            tvName.setText("微信支付");
                        } else if (tool.getCode().equals("weixinBarcodePay")) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_weixi_pay);
                            tvName.setText("微信扫码支付");
                            // The WeChat barcode row reads its limit from the first brand only,
                            // cast to Brand.
                            if (((Brand) tool.getBrands().get(0)).getOnceLimit() != null) {
                                tvBalance.setText(context.getText(R.string.eju_card_sign_use_limit)
                                        + "¥" + ((Brand) tool.getBrands().get(0)).getOnceLimit() + "万");

                            } else {

                                tvBalance.setText(context.getText(R.string.eju_card_sign_use_limit)
                                        + "无限额");


                            }
                        } else if (tool.getCode().equals("offlinePay")) {
                            // Offline payment shows the tool's own name with a fixed bank-transfer
                            // hint.
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_offline_pay_icon);
                            tvName.setText(tool.getName());
                            tvBalance.setText("银行转账 网银转账");
                        }
                        if (bitmap != null) {
                            ivIcon.setImageBitmap(bitmap);
                        }
                    }
                    break;
                case 3:
                    // Type 3 is only given to quickPay tools, so this repeats getItemViewType's
                    // test; the row becomes the bind-new-card entry.
                    if (((Tool) toolBean.getData()).getCode().equals("quickPay")) {
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_new_card_pay);
                        tvName.setText("绑定新卡支付");
                        if (bitmap != null) {
                            ivIcon.setImageBitmap(bitmap);
                        }

                    }
                    break;
            }


            // The overlay covers disabled rows, reading the flag just set above for balance and
            // CMB rows.
            if (toolBean.isEnable()) {
                vVisible.setVisibility(View.GONE);
            } else {
                vVisible.setVisibility(View.VISIBLE);
            }
            // A disabled row is never drawn checked even at selectedPosition; for example, the
            // balance row at position 0 stays unchecked when the amount exceeds the balance.
            if (position == selectedPosition && toolBean.isEnable()) {
                cbSelect.setChecked(true);
            } else {
                cbSelect.setChecked(false);
            }
        }


        return convertView;
    }


}
