/*
 * Handles the card bin lookup and the certified name for an ID-card form. requestSmsCode clears
 * the previous lookup result, stores the card number, starts queryKabin and remembers pageSource.
 * The type-25 event then decides whether to go on to the bind verification fragment.
 * queryIdCertification starts a request, and its type-29 event fills the name field on the view.
 */
package com.evdetra.sdk.presenter2;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.presenter.IdCardPresenter;
import com.evdetra.sdk.callback.NameCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

public final class KabinQueryPresenter extends BasePresenterImpl implements IdCardPresenter {
    private NameCallback view;
    private KabinQueryApi apiClient;
    private Bundle bundle;
    private int pageSource;


    public KabinQueryPresenter(NameCallback view) {
        this.view = view;
        apiClient = new KabinQueryApi();
        bundle = new Bundle();
    }

    @Override
    public void requestSmsCode(String cardNum, int pageSource) {
        // Removing the old kabin entry keeps a result from an earlier card from being passed on
        // when the new lookup does not return 000.
        bundle.remove("kabin");
        bundle.putString("bindverify_cardnum_param", cardNum);
        apiClient.queryKabin(cardNum);
        // Stored after the request starts; it is read only when the type-25 event arrives.
        this.pageSource = pageSource;
    }

    @Override
    public void onEvent(ClassEvent<BaseModel> event) {
        if (event.getType() == 25) {
            KabinResult kabinResultProvider = (KabinResult) event.getData();
            // A credit card stops the flow with a toast and no navigation. For any other card
            // type, a 000 response adds the result and pageSource to the bundle. Any other
            // response code still switches fragments, carrying only the card number.
            // getResponseCode() is dereferenced directly, so a null code throws.
            if (kabinResultProvider.getResponseCode().equals("000")) {
                if ("credit".equals(kabinResultProvider.getCardType())) {
                    ToastUtil.showToast("暂不支持信用卡");
                    return;
                } else {
                    bundle.putParcelable("kabin", kabinResultProvider);
                    bundle.putInt("page_source_param", pageSource);
                }
            }
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.BindVerify_Fragment_Param, bundle);

        } else if (event.getType() == 29) {
            ResultQueryId info = (ResultQueryId) event.getData();
            String name = info.getCertName();
            // The name is set only when StringUtil reports the first element of this one-item
            // array as non-empty.
            if (StringUtil.isFirstNotEmpty(new String[]{name})) {
                view.setName(name);
            }

        }
    }

    @Override
    public void queryIdCertification() {
        apiClient.queryIdCertification();
    }

    final class KabinQueryApi extends ApiRequester {
        @Override
        protected void queryKabin(String cardNum) {
            super.queryKabin(cardNum);
        }


        @Override
        public void queryIdCertification() {
            super.queryIdCertification();
        }
    }
}
