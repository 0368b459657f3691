/*
 * Lets the user enter a withdrawal amount against a card, while the presenter does the account
 * work and calls back into the BindCardCallback methods to fill the screen. updateIntent records
 * in the static pageSource where the page was opened from. initData starts loading and fetches
 * account info. The presenter's callbacks switch between the card and no-card layouts and fill in
 * the balance, amount and arrival time. Taps on the card, withdraw-all, next, bind, guide and
 * header views are all forwarded to the presenter, and updateReturn reacts to a card chosen on
 * another page.
 */
package com.evdetra.sdk.act.fragment.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter2.WithdrawPresenter;
import com.evdetra.sdk.presenter.AccountCardPresenter;
import com.evdetra.sdk.callback.BindCardCallback;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.BankIconLoader;
import com.evdetra.sdk.utils.ButtonInputWatcher;
import com.evdetra.sdk.utils.FocusUtil;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.PrefsUtil;
import com.evdetra.sdk.utils.view.AmountEditText;

public class WithdrawFragment extends BaseFragment<WithdrawPresenter> implements BindCardCallback {

    private AccountCardPresenter presenter;
    /**
     * Static, so the value set in updateIntent is shared by every instance and outlives this
     * fragment; it is -1 when the bundle had no page source.
     */
    public static int pageSource;
    private LinearLayout headLayout;
    private TextView headTitle;
    private RelativeLayout headBackLayout;
    private TextView headRightText;
    private RelativeLayout cardLayout; // 有卡布局
    private RelativeLayout noCardLayout; // 无卡布局
    private RelativeLayout guideLayout;//指导页布局
    private ImageView blankBankIcon; // 银行Icon
    private TextView blankBankName;  // 银行名称
    private TextView blankCardNumber; // 银行卡号
    private AmountEditText amountEdit; // 输入金额EditText
    private TextView balanceText; // 账户余额
    private TextView withdrawAllText; // 全部提现
    private TextView finishTimeText; // 结束到账时间文本
    private Button nextButton; // 下一步按钮
    private ImageView guideButtonImage;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // The presenter is built before setPresenter can hand it out, because setPresenter only
        // returns this field.
        presenter = new WithdrawPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are set again on every resume; each view keeps a single click listener, so the
        // new ones replace the earlier ones.
        initListener();
        // 数据输入监听和下一步按钮紧密联系的
        ButtonInputWatcher.getInstance().bind(nextButton, amountEdit, blankCardNumber);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_withdraw_fragment;
    }

    @Override
    public View getHeadView() {
        return this.headLayout;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        this.headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        this.headTitle = (TextView) currentView.findViewById(R.id.head_title);
        this.headBackLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        this.headRightText = (TextView) currentView.findViewById(R.id.head_right_txt);
        this.cardLayout = (RelativeLayout) currentView.findViewById(R.id.rl_whithdraw_card);
        this.noCardLayout = (RelativeLayout) currentView.findViewById(R.id.rl_whithdraw_no_card);
        this.blankBankIcon = (ImageView) currentView.findViewById(R.id.iv_whithdraw_blank);
        this.blankBankName = (TextView) currentView.findViewById(R.id.tv_whithdraw_blank_name);
        this.blankCardNumber = (TextView) currentView.findViewById(R.id.tv_whithdraw_blank_card);
        this.amountEdit = (AmountEditText) currentView.findViewById(R.id.et_withdraw_amount);
        this.balanceText = (TextView) currentView.findViewById(R.id.tv_account_balance);
        this.withdrawAllText = (TextView) currentView.findViewById(R.id.tv_whithdraw_all);
        this.finishTimeText = (TextView) currentView.findViewById(R.id.tv_withdraw_finish_time);
        this.nextButton = (Button) currentView.findViewById(R.id.btn_withdraw_next);
        this.guideLayout = (RelativeLayout) currentView.findViewById(R.id.rl_withdraw_guide_layout);
        this.guideButtonImage = (ImageView) currentView.findViewById(R.id.iv_image_guide_btn);
    }

    @Override
    public void initData() {
        this.headTitle.setText(R.string.eju_withdraw);
        presenter.showLoading();
        this.headRightText.setText("提现说明");
        presenter.getAccountInfo();
        // The saved first-withdraw flag decides the start state: when the flag is set the guide
        // overlay is shown, otherwise the screen goes straight to the amount field with the
        // keyboard.
        setCardBound(PrefsUtil.isFlagSet(getContext(), PrefsUtil.is_first_withdraw));
    }


    @Override
    public void initListener() {
        super.initListener();

        // Each handler below only delegates, so the presenter method it calls decides what the tap
        // actually does.
        cardLayout.setOnClickListener(view -> presenter.showSuccessAgreement());
        withdrawAllText.setOnClickListener(view -> presenter.showEmpty());
        this.headBackLayout.setOnClickListener(v -> onBackMethod());
        // 下一步按钮
        this.nextButton.setOnClickListener(view -> presenter.showAmount(amountEdit.getText().toString()));
        // 绑卡
        noCardLayout.setOnClickListener(view -> presenter.showError());
        guideButtonImage.setOnClickListener(view -> presenter.showNetworkError());
        headRightText.setOnClickListener(view->presenter.showSuccess());
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> eventData) {
        super.onRefreshEvent(eventData);
        // Every refresh event is passed on unfiltered, which leaves any type checks to the
        // presenter.
        presenter.onEvent(eventData);
    }

    @Override
    public final void onCardInfoFilled(final String bankCode, final String cardNumber, final String bankName) {
        // Shows the card layout and hides the bind prompt; onBindSubmit does the reverse.
        this.cardLayout.setVisibility(View.VISIBLE);
        this.noCardLayout.setVisibility(View.GONE);
        BankIconLoader.setBankIcon(fatherContext, blankBankIcon, bankCode);
        // Only the last four digits are shown, so "1234567890123456" becomes the tail-number label
        // followed by "3456". A number of four digits or fewer leaves the previous text in place.
        if (cardNumber.length() > 4) {
            this.blankCardNumber.setText(getString(R.string.eju_card_tail_number) + cardNumber.substring(cardNumber.length() - 4, cardNumber.length()));
        }
        this.blankBankName.setText(bankName);
    }

    @Override
    public final void onBindSubmit() {
        this.cardLayout.setVisibility(View.GONE);
        this.noCardLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showBankName(final String balance) {
        // Despite the method name, this writes the available balance: the label, the currency
        // sign, the balance string as given, then the comma spacer. For example, "12.50" lands
        // between the currency sign and the spacer.
        this.balanceText.setText(getString(R.string.eju_can_use_balance) + getString(R.string.eju_rmb) + balance + getString(R.string.eju_comma_spacing));
    }

    @Override
    public final void setBankCode(String amount) {
        // Fills the amount field, which the ButtonInputWatcher bound in onResume also watches for
        // the next button.
        this.amountEdit.setText(amount);
    }

    @Override
    public final void setBankName(String finishTime) {
        // Writes the expected arrival time text as the presenter supplies it.
        this.finishTimeText.setText(finishTime);
    }

    @Override
    public final void setCardBound(boolean isCardBound) {
        // True shows the guide overlay and leaves focus alone; false hides the overlay, focuses
        // the amount field and toggles the soft keyboard.
        if (isCardBound) {
            this.guideLayout.setVisibility(View.VISIBLE);
        } else {
            this.guideLayout.setVisibility(View.GONE);
            // 订单信息填写默认金额文本焦点
            FocusUtil.requestFocus(amountEdit);
            //打开数字键盘
            KeyboardUtil.toggleKeyboard(EvdeTraManager.currentActivity);
        }
    }

    @Override
    public void updateReturn(Bundle result) {
        super.updateReturn(result);
        if (result != null) {
            int pageId = result.getInt("page_source_param", -1);
            // A result from page 5005 carries the chosen card as a Parcelable, which goes to the
            // presenter; 2002 only restarts the loading state. Other ids, including -1 for a
            // missing key, are ignored.
            if (pageId == 5005) {
                Card card = result.getParcelable("select_card_param");
                presenter.selectCard(card);
            } else if (pageId == 2002) {
                presenter.showLoading();
            }
        }
    }

    @Override
    public void updateIntent(Bundle data) {
        super.updateIntent(data);
        if (data != null) {
            int pageId = data.getInt("page_source_param", -1);
            // Overwritten on each new intent with a bundle, even with -1 when the key is absent.
            WithdrawFragment.pageSource = pageId;
        }
    }
}
