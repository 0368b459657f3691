/*
 * Declares a chainable builder contract for the payment-method selection step: every setter
 * returns ISelectPayBuilder so calls can be strung together, and the getters read back the sign,
 * style, order, payment-result callback and body, while the fragment resource ID and Context have
 * setters only.
 */
package com.evdetra.sdk.common.icommon;

import android.content.Context;

import com.evdetra.sdk.base.IBaseBuilder;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.service.IPayResult;

public interface ISelectPayBuilder extends IBaseBuilder {
    /**
     * @param fragmentName 支付方式选择界面的资源ID
     */
    ISelectPayBuilder setFragmentName(int fragmentName);

    ISelectPayBuilder setContext(Context context);

    ISelectPayBuilder setSign(String sign);


    ISelectPayBuilder setStyle(String style);

    ISelectPayBuilder setResultOrder(ResultOrder resultOrder);

    ISelectPayBuilder setPayResult(IPayResult payResult);

    ISelectPayBuilder setBody(String orderID);

    String getSign();

    ResultOrder getResultOrder();

    IPayResult getPayResult();

    String getBody();

    String getStyle();


}
