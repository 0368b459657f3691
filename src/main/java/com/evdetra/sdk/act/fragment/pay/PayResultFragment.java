/*
 * Displays the outcome of a payment from the code and msg in the incoming bundle. Code "000" shows
 * the success layout and plays a one-shot frame animation; any other code, including null, shows
 * the failure layout. Both paths finish the host activity after notifying EvdeTraCore with a
 * result code, msg and DataManager's merged query JSON. Success does this when the animation ends,
 * failure when confirm is tapped. initData reads the code stored by updateIntent and starts the
 * animation built in initView.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.core.EvdeTraCore;
import com.evdetra.sdk.presenter.ProfilePresenter;
import com.evdetra.sdk.callback.ValidationCallback;
import com.evdetra.sdk.presenter2.ProfilePresenterImpl;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.animation.FrameAnimDrawable;

/*支付结果页面（E支付）*/
public class PayResultFragment extends BaseFragment<ProfilePresenterImpl> implements ValidationCallback {

    private RelativeLayout failLayout; //支付失败布局
    private RelativeLayout successLayout; //支付成功布局
    private ImageView successIcon; //支付成功图标
    private TextView errorMessageText; //错误信息
    private Button confirmButton; //确认
    private TextView successText; //支付成功文本
    private ProfilePresenter presenter;
    private FrameAnimDrawable frameAnim; //支付成功

    private String code;
    private String msg;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter=new ProfilePresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_pay_result_fragment;
    }

    @Override
    public View getHeadView() {
        // This page has no header view.
        return null;
    }

    @Override
    public void onBackMethod() {

    }

    @Override
    public void initView() {
        successIcon=(ImageView)currentView.findViewById(R.id.iv_pay_success);
        // The same animation resource is also set as the image; the instance that is actually
        // started is the FrameAnimDrawable set as background below.
        successIcon.setImageResource(R.drawable.evdetra_pay_success_frame_anim);
        successText=(TextView)currentView.findViewById(R.id.tv_pay_success);
        failLayout=(RelativeLayout)currentView.findViewById(R.id.ll_pay_fail);
        successLayout=(RelativeLayout)currentView.findViewById(R.id.ll_pay_success) ;
        errorMessageText=(TextView)currentView.findViewById(R.id.tv_error_message);
        confirmButton=(Button)currentView.findViewById(R.id.btn_confirm);

        //支付成功动画播放
        frameAnim = new FrameAnimDrawable((AnimationDrawable)getResources().getDrawable(R.drawable.evdetra_pay_success_frame_anim)) {
            @Override
            public void onAnimationEnd() {
                //回调结束关闭页面
                //通知结果
                EvdeTraCore.getInstance();
                EvdeTraCore.notifyResult(EvdeTraResultCode.PAY_SUCCESS_CODE.getCode(),msg, DataManager.getInstance().getQueryMergeJson());
                EvdeTraManager.currentActivity.finish();

            }
        };
        // One-shot keeps the animation from looping, so it reaches an end.
        frameAnim.setOneShot(true);
        successIcon.setBackgroundDrawable(frameAnim);
    }

    @Override
    public void initListener(){
        super.initListener();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付失败，结果处理
                EvdeTraCore.getInstance();
                // The failure path reports PAY_FAIL_CODE with the same msg and query JSON that the
                // success path uses.
                EvdeTraCore.notifyResult(EvdeTraResultCode.PAY_FAIL_CODE.getCode(),msg, DataManager.getInstance().getQueryMergeJson());
                EvdeTraManager.currentActivity.finish();
            }
        });

    }

    @Override
    public void initData() {
        // Calling equals on the literal means a null code falls into the failure branch instead of
        // throwing.
        if("000".equals(code)){
            //成功
            successLayout.setVisibility(View.VISIBLE);
            // frameAnim is created in initView, so initView has to run before this start call.
            frameAnim.start();
        }else{
            //失败
            failLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void updateIntent(Bundle bundle){
        super.updateIntent(bundle);
        if(bundle!=null){
            // The "code" and "msg" keys have to match the sender's; missing values leave them
            // null, which shows the failure layout.
            code=bundle.getString("code");
            msg=bundle.getString("msg");
        }

    }

}
