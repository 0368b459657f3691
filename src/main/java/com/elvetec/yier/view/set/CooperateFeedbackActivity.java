/*
 * Lets the user send either feedback or a cooperation request as a message plus an email address.
 * The intent extra "type" picks the message hint and is stored in type, so FeedbackSuccessAction
 * can choose the matching success toast. The commit button posts a FeedbackBody to the user
 * service, and one of two action classes reports the outcome and hides the loading indicator.
 */
package com.elvetec.yier.view.set;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.FeedbackBody;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.KeyboardUtils;
import com.elvetec.yier.util.ViewTextHelper;

public class CooperateFeedbackActivity extends SupportActivity {

    @Override public final int getLayoutId() {
        return R.layout.activity_setting_c_f;
    }

    @BindView(R.id.tv_commit) TextView mCommit;
    @BindView(R.id.et_msg) EditText mMsg;
    @BindView(R.id.et_email) EditText mEmail;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackListener();
        // A missing extra defaults to 3, the feedback mode; any value other than 3 or 4 keeps the
        // hint from the layout.
        type = getIntent().getIntExtra("type", 3);
        switch (type) {
            case 3:
                mMsg.setHint(R.string.hint_feedback);
                break;
            case 4:
                mMsg.setHint(R.string.hint_cooperate);
                break;
        }
        ViewTextHelper.bindValidation(mCommit, mMsg, mEmail);
        KeyboardUtils.addKeyboardListener(this, mCommit, 0, null);
    }

    int type;

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_commit)
    public void onClick() {
        ApiClient.subscribeResult(
                ApiClient.getUserService()
                        .feedback(new FeedbackBody(mMsg.getText().toString(), mEmail.getText().toString())),
                new FeedbackSuccessAction(this),
                new FeedbackErrorAction(this)
        );
    }
}
