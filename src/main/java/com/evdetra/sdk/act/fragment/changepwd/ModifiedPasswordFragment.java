/*
 * Pay-password reset menu: it shows a title and two tappable rows found by their layout ids, and
 * each row is wired to its own presenter call. The presenter is created in onCreateBefore and
 * returned by setPresenter for the base class. Back, both from the head's back area and from
 * onBackMethod, finishes the whole current activity held in EvdeTraManager rather than calling
 * customFinish as the other screens here do.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.PayCodePresenter;
import com.evdetra.sdk.presenter2.IdCertificationPresenter;
import com.evdetra.sdk.callback.ClosableCallback;

public class ModifiedPasswordFragment extends BaseFragment<IdCertificationPresenter> implements ClosableCallback {
    /**
     * Created in onCreateBefore; both row clicks go through this instance.
     */
    private PayCodePresenter presenter;
    private TextView headTitle;
    private LinearLayout headLayout;
    private RelativeLayout rememberPasswordLayout;
    private RelativeLayout verifyCodeLayout;
    private RelativeLayout headBackLayout;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new IdCertificationPresenter(this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_modifiedpassword_fragment;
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
        // This closes the whole hosting activity, not just this fragment, and relies on the static
        // EvdeTraManager.currentActivity pointing at the live activity.
        EvdeTraManager.currentActivity.finish();
    }

    @Override
    public void initView() {
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        headTitle = (TextView) currentView.findViewById(R.id.head_title);
        headBackLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        rememberPasswordLayout = (RelativeLayout) currentView.findViewById(R.id.rl_remember_password);
        // The title is found here because initData writes to it next; the two rows are only given
        // click listeners.
        verifyCodeLayout = (RelativeLayout) currentView.findViewById(R.id.rl_verify_code_get_psw);

    }

    @Override
    public void initData() {
    	 // Only the title is set in code; the rows keep whatever text the layout gives them.
    	 headTitle.setText(R.string.eju_reset_pay_password);
    }

    @Override
    public void initListener() {
        super.initListener();
        headBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
        rememberPasswordLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 //2.输入原密码
				   presenter.showPayLoading();
			}
		});
        verifyCodeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			    presenter.hidePayLoading();
			}
		});
    }
}
