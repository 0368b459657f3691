/*
 * Screen that runs either identity verification or real-name authentication, chosen by the page
 * source that updateIntent reads from the bundle. For sources 1005, 1626 and 1631 it asks the
 * presenter for the identity certification, shows the verification title and tip, and submits only
 * the ID number. Every other source shows the real-name title and tip and submits the name, ID
 * number, source and button action. Base-class events are forwarded to the presenter, and setName
 * fills in the name field and locks it.
 */
package com.evdetra.sdk.act.fragment.realname;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.VerifyPresenter;
import com.evdetra.sdk.callback.NameInputCallback;
import com.evdetra.sdk.presenter2.IdCertPresenter;
import com.evdetra.sdk.utils.ButtonInputWatcher;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.EdiTextWithDel;

public class RealNameAuthFragment extends BaseFragment<IdCertPresenter> implements NameInputCallback {
    private LinearLayout headLayout;
    private TextView titleView;
    private RelativeLayout backLayout;
    private EdiTextWithDel nameEdit;
    private EdiTextWithDel idCardEdit;
    private Button submitButton;
    private TextView verifyTipView;
    private TextView realNameTipView;

    /**
     * Set in onCreateBefore. setPresenter returns this same field, so it is null if requested
     * before onCreateBefore has run.
     */
    VerifyPresenter presenter;

    /** 入口的标记：实名认证，身份验证 */
    private int pageSource;

    /** 按钮动作 */
    private String btnAction;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        //创建presenter
        presenter = new IdCertPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.enjupay_realname_auth_fragment;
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
        nameEdit = (EdiTextWithDel) currentView.findViewById(R.id.et_open_account_name);
        idCardEdit = (EdiTextWithDel) currentView.findViewById(R.id.et_idcard);
        titleView = (TextView) currentView.findViewById(R.id.head_title);
        submitButton = (Button) currentView.findViewById(R.id.btn_real_name);
        backLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        verifyTipView = (TextView) currentView.findViewById(R.id.tv_verify_tip);
        realNameTipView = (TextView) currentView.findViewById(R.id.tv_real_name_tip);
    }

    /**
     * pageSource comes from updateIntent; if it was never set it is 0, which takes the real-name
     * branch. The list 1005, 1626, 1631 is repeated in the submit listener, so the two lists must
     * change together.
     */
    @Override
    public void initData() {
        //判断页面展示身份验证还是实名认证
        if (1005 == pageSource ||
                1626 == pageSource ||
                1631 == pageSource) {
            // The verification branch asks the presenter for the identity certification before
            // setting up the title and tip.
            presenter.queryIdCertification();
            //身份验证
            titleView.setText("身份验证");
            // Focus starts on the ID number field because it is the only field submitted in this
            // mode.
            idCardEdit.requestFocus();
            verifyTipView.setVisibility(View.VISIBLE);
        } else {
            //实名
            titleView.setText("实名认证");
            realNameTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors initData. The same three sources send only the ID number through
                // sendVerifyCode. All others call submitVerifyCode with name, ID number, source
                // and btnAction, which is null if the bundle had no btn_action.
                if (1005 == pageSource ||
                        1626 == pageSource ||
                        1631 == pageSource) {
                    //身份验证：只提交身份证号
                    presenter.sendVerifyCode(idCardEdit.getText().toString(), pageSource);
                } else {
                    //实名：提交姓名和身份证号
                    presenter.submitVerifyCode(
                            nameEdit.getText().toString(),
                            idCardEdit.getText().toString(),
                            pageSource,
                            btnAction);
                }
            }

        });

        KeyboardUtil.toggleKeyboard(EvdeTraManager.currentActivity);
        ButtonInputWatcher.getInstance().bind(submitButton, nameEdit, idCardEdit);
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        // The event goes to the base class first, then to the presenter.
        super.onRefreshEvent(event);
        presenter.onEvent(event);
    }

    @Override
    public void updateIntent(Bundle data) {
        super.updateIntent(data);
        if (data != null) {
            // getInt returns 0 when the key is missing. A null bundle keeps the values already
            // held.
            pageSource = data.getInt("page_source_param");
            btnAction = data.getString("btn_action");
        }
    }

    @Override
    public final void setName(String name) {
        // Shows the name as returned by StringUtil.maskFirstChar, then hides the clear icon and
        // disables the field so the filled name cannot be edited.
        nameEdit.setText(StringUtil.maskFirstChar(name));
        nameEdit.setDeleIconloss();     //隐藏清除键
        nameEdit.setFocusable(false);
        nameEdit.setEnabled(false);
    }
}
