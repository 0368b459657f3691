/*
 * Identity-check screen with three inputs (verification code, ID card and card number) and a
 * button that starts a countdown timer. initView finds the views and binds the next button to all
 * three inputs. initData sets the head texts and blanks the phone and card-info labels. The next
 * click hands the three raw strings to the presenter created in onCreateBefore. The head's left
 * text works as close and runs the same finish as back.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.RechargePresenter;
import com.evdetra.sdk.presenter2.BindFieldValidatorPresenter;
import com.evdetra.sdk.callback.CancelCallback;
import com.evdetra.sdk.utils.ButtonInputWatcher;
import com.evdetra.sdk.utils.VerifyCodeTimer;

public class ForgetVerifyFragment extends BaseFragment<BindFieldValidatorPresenter> implements CancelCallback {

    /**
     * Assigned once in onCreateBefore and returned by setPresenter; null before that.
     */
    private RechargePresenter presenter;
    private TextView headTitle;
    private LinearLayout headLayout;
    private TextView headLeftText;
    
    private TextView phoneNumText;
    private EditText codeInput;
    private Button getCodeButton;
    private EditText idCardInput;
    private TextView cardInfoText;
    private EditText cardNumberInput;
    private Button nextButton;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new BindFieldValidatorPresenter(this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_forget_verify_password;
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public View getHeadView() {
        return headLayout;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        headTitle = (TextView) currentView.findViewById(R.id.head_title);
        headLeftText = (TextView) currentView.findViewById(R.id.head_left_txt);
        phoneNumText = (TextView) currentView.findViewById(R.id.tv_forget_phonenum);
        codeInput = (EditText) currentView.findViewById(R.id.et_forget_code);
        getCodeButton = (Button) currentView.findViewById(R.id.btn_get_forget_code);
        idCardInput = (EditText) currentView.findViewById(R.id.et_forget_idcard);
        cardInfoText = (TextView) currentView.findViewById(R.id.tv_forget_card_info);
        cardNumberInput = (EditText) currentView.findViewById(R.id.et_forget_card_number);
        nextButton = (Button) currentView.findViewById(R.id.btn_forget_next);
        // The binding happens here, after the lookups, because it needs all three input fields to
        // be non-null.
        ButtonInputWatcher.getInstance().bind(nextButton, codeInput, idCardInput, cardNumberInput);
    }

    @Override
    public void initData() {
        headLeftText.setText(R.string.eju_close);
        headTitle.setText(R.string.eju_check_identity_title);
        // Both labels are cleared to empty text, and nothing else in this class fills them.
        phoneNumText.setText("");
        cardInfoText.setText("");
    }

    @Override
    public void initListener() {
        super.initListener();
        headLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh VerifyCodeTimer around getCodeButton and starts it;
                // the click itself makes no presenter call.
                VerifyCodeTimer timer = new VerifyCodeTimer(fatherContext, getCodeButton);
                timer.startTimer();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three texts are sent untrimmed, exactly as typed.
                presenter.submitRecharge(codeInput.getText().toString(), idCardInput.getText().toString(), cardNumberInput.getText().toString());
            }
        });
    }
}
