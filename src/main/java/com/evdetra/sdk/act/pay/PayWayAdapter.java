/*
 * Lists payment options: account balance, bound cards, third-party tools, and a row for paying
 * with a new card. getItemViewType sorts each bean into one of three row kinds. getView fills the
 * row, then decides whether the option is enabled from the order amount and the option's data,
 * storing that on the bean itself. selectItem moves the checked row, and it relies on those stored
 * enable flags. A disabled row shows a cover view and is never ticked.
 */
package com.evdetra.sdk.act.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.Tool;
import com.evdetra.sdk.utils.BankIconLoader;
import com.evdetra.sdk.utils.StringUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * description ：选择支付方式适配器
 */
public final class PayWayAdapter extends BaseEvdeTraAdapter<BasePayToolBean> {

    private Context context;
    /**
     * Compared with the balance, and with 1 for CMB cards, when deciding which options are
     * enabled.
     */
    private Double amount;//支付金额
    private View contentView;

    public PayWayAdapter(Context context, List<BasePayToolBean> list, Double amount) {
        super(context);
        this.context = context;
        this.amount = amount;
        add(list);
    }

    @Override
    public final int getViewTypeCount() {
        // ListView needs every type value to be below this count, so the values 1 to 3 used here
        // fit under 4.
        return 4;
    }

    /**
     * 1：余额或已绑定的卡，3：绑定新卡支付，2：其他支付工具
     */
    @Override
    public final int getItemViewType(int position) {
        // Type 1 covers the balance and bound cards, type 3 covers a Tool whose code is quickPay,
        // and type 2 covers everything else.
        BasePayToolBean item = getItem(position);
        if (item != null
                && ("pay_balance_param".equals(item.getType())
                || "pay_card_param".equals(item.getType()))) {
            return 1;
        }
        else if (item.getData() instanceof Tool && ((Tool) item.getData()).getCode().equals("quickPay")) {
            return 3;
        }
        else {
            return 2;
        }
    }

    /**
     * The first row starts selected.
     */
    private int selectedPosition = 0;

    /**
     * A missing or disabled row is refused with false and leaves the selection unchanged. The
     * enable flag is the one last stored on the bean, which getView sets as each row is drawn.
     */
    public final boolean selectItem(int position) {
        BasePayToolBean item = getItem(position);
        if (item == null || !item.isEnable()) return false;
        selectedPosition = position;
        notifyDataSetChanged();
        return true;
    }

    private View quickPayView;

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call, and the recycled view passed in is discarded. Types
        // 1 and 2 share one layout, while type 3 uses its own.
        switch (getItemViewType(position)) {
            case 1:
                contentView = mInflater.inflate(R.layout.evdetra_item_select_pay_content, parent, false);
                view = contentView;
                break;
            case 2:
                contentView = mInflater.inflate(R.layout.evdetra_item_select_pay_content, parent, false);
                view = contentView;
                break;
            case 3:
                quickPayView = mInflater.inflate(R.layout.evdetra_item_select_pay, parent, false);
                view = quickPayView;
                break;
            default:
                break;
        }
        final TextView textView = ViewHolder.get(view, R.id.tv_balance_pay);
        final ImageView iconImage = ViewHolder.get(view, R.id.iv_money);
        CheckBox checkBox = ViewHolder.get(view, R.id.chk_select);
        View selectCardVisible = ViewHolder.get(view, R.id.v_select_card_visible);
        TextView balanceTxt = ViewHolder.get(view, R.id.tv_balance);

        BasePayToolBean item = getItem(position);
        if (item == null || view == null) return view;
        Bitmap icon = null;
        switch (getItemViewType(position)) {
            case 1:
                if ("pay_balance_param".equals(item.getType())) {
                    // The balance is shown cut to two decimals, so 12.349 shows as 12.34. The row
                    // is disabled only when the amount is larger than the balance: 50.00 against
                    // 49.99 disables it, while an equal amount keeps it enabled.
                    BigDecimal balance = (BigDecimal) item.getData();
                    if (balance != null) {
                        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_money);
                        iconImage.setImageBitmap(icon);
                        balanceTxt.setText(context.getString(R.string.eju_account_balance) + "¥" + balance.setScale(2, BigDecimal.ROUND_DOWN));
                        if (amount > balance.doubleValue()) {
                            item.setEnable(false);
                        } else {
                            item.setEnable(true);
                        }
                        textView.setText(context.getString(R.string.eju_balance_pay));
                    }
                } else {
                    // The row shows the bank name and the last four digits of the card number. The
                    // per-payment limit appears only when onceLimit is set, followed by "万".
                    // Except for the CMB case, a card row's enable flag is not changed here.
                    Card card = (Card) item.getData();
                    if (card != null) {
                        BankIconLoader.setBankIcon(context, iconImage, card.getBankCode());
                        textView.setText(card.getBankName() + "(尾号" + StringUtil.getLast4(card.getCardNum()) + ")");
                        if (card.getOnceLimit() != null) {
                            if (card.getBankCode().equals("CMB")) {
                                // CMB cards need an amount strictly above 1, so an amount of
                                // exactly 1.00 disables the row and shows a warning instead of the
                                // limit.
                                if (amount > 1) {
                                    balanceTxt.setText(context.getText(R.string.eju_card_sign_use_limit) + "¥" + card.getOnceLimit() + "万");
                                } else {
                                    item.setEnable(false);
                                    balanceTxt.setText("招行银行卡单笔支付金额需大于1元!");
                                }
                            } else {
                                balanceTxt.setText(context.getText(R.string.eju_card_sign_use_limit) + "¥" + card.getOnceLimit() + "万");
                            }
                        }
                    }
                }
                break;
            case 2:
                Tool tool = (Tool) item.getData();
                if (tool != null) {
                    // Both Alipay codes share one icon and label, and the two WeChat codes share
                    // an icon but get different labels. An unknown code leaves the icon and text
                    // as inflated.
                    if (tool.getCode().equals("alipaySDKPay") || tool.getCode().equals("alipayBarcodePay")) {
                        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_alipay);
                        textView.setText("支付宝支付");
                    } else if (tool.getCode().equals("weixinSDKPay")) {
                        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_weixi_pay);
                        textView.setText("微信支付");
                    } else if (tool.getCode().equals("weixinBarcodePay")) {
                        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_weixi_pay);
                        textView.setText("微信扫码支付");
                    }
                    if (icon != null) {
                        iconImage.setImageBitmap(icon);
                    }
                    // Whether the tool is enabled comes from its first brand, so the brand list
                    // must not be empty.
                    item.setEnable(tool.getBrands().get(0).isEnable());
                }
                break;
            case 3:
                Tool tool2 = (Tool) item.getData();
                if (tool2.getCode().equals("quickPay")) {
                    icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_new_card_pay);
                    textView.setText("绑定新卡支付");

                    if (icon != null) {
                        iconImage.setImageBitmap(icon);
                    }
                }
                break;
        }

        // The cover view appears over disabled rows.
        if (item.isEnable()) {
            selectCardVisible.setVisibility(View.GONE);
        } else {
            selectCardVisible.setVisibility(View.VISIBLE);
        }

        // The tick shows only when this row is both selected and enabled. A selected row that has
        // since been disabled shows no tick, although selectedPosition keeps its value.
        if (position == selectedPosition && item.isEnable()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        return view;
    }
}
