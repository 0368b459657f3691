/*
 * Carries the inputs for a select-pay request: body, sign, style, context, result callback, order
 * and target screen code. The setters each return this so calls can be chained, and the matching
 * getters read the values back. Nothing is validated, so a getter returns exactly what was last
 * set, or null if that setter was never called.
 */
package com.evdetra.sdk.common;

import android.content.Context;

import com.evdetra.sdk.common.icommon.BaseConfig;
import com.evdetra.sdk.common.icommon.ISelectPayBuilder;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.service.IPayResult;

public class SelectPayConfig extends BaseConfig implements ISelectPayBuilder {
    private String mBody;
    private String mSign;
    private Context mContext;
    private String mStyle;
    private IPayResult mPayResult;
    private ResultOrder mResultOrder;
    /**
     * -1 marks that no screen code has been chosen yet. It matches no case in
     * FragmentManagerFactory.createFragment, so passing it unchanged reaches that switch's default
     * branch.
     */
    private int mFragmentName = -1;

    /**
     * Each setter overwrites its field with the argument as given, so calling a setter again
     * replaces the earlier value and passing null clears it.
     */
    @Override
    public ISelectPayBuilder setBody(String body) {
        mBody = body;
        return this;
    }

    @Override
    public ISelectPayBuilder setSign(String sign) {
        mSign = sign;
        return this;
    }

    @Override
    public ISelectPayBuilder setStyle(String style) {
        mStyle = style;
        return this;
    }

    @Override
    public ISelectPayBuilder setPayResult(IPayResult payresult) {
        mPayResult = payresult;
        return this;
    }

    @Override
    public ISelectPayBuilder setResultOrder(ResultOrder resultOrder) {
        mResultOrder = resultOrder;
        return this;
    }

    @Override
    public ResultOrder getResultOrder() {
        return mResultOrder;
    }

    @Override
    public String getBody() {
        return mBody;
    }

    @Override
    public String getSign() {
        return mSign;
    }

    @Override
    public String getStyle() {
        return mStyle;
    }

    @Override
    public IPayResult getPayResult() {
        return mPayResult;
    }

    @Override
    public ISelectPayBuilder setContext(Context context) {
        mContext = context;
        return this;
    }

    /**
     * Stores the code unchecked, so any int, including one createFragment does not recognise, is
     * accepted here.
     */
    @Override
    public ISelectPayBuilder setFragmentName(int fragmentFlag) {
        this.mFragmentName = fragmentFlag;
        return this;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getFragmentName() {
        return mFragmentName;
    }
}
