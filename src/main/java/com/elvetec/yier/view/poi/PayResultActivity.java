/*
 * Payment success screen with two buttons. Both post an EmptyMarkerM event on the RxBus and then
 * finish the activity. The order button opens the order detail for the "id" extra when it is
 * present; otherwise it opens the order list with argument 2. The other button only posts the
 * event and closes the screen.
 */
package com.elvetec.yier.view.poi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.event.EmptyMarkerM;
import com.elvetec.yier.event.RxBus;

/**
 * 支付成功
 */
public class PayResultActivity extends SupportActivity {
    private String id;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 跳转详情
        id = getIntent().getStringExtra("id");
        setTitleText("支付成功");
        setBackListener();
    }

    @OnClick({R.id.tv_order, R.id.tv_see_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order:
                // The event is posted before navigation, so subscribers see it before the next
                // screen opens.
                RxBus.getInstance().post(new EmptyMarkerM());
                if (TextUtils.isEmpty(id)) {
                    Navigator.openOrderList(this, 2);
                } else {
                    Navigator.openOrderDetail(this, id);
                }
                break;
            case R.id.tv_see_more:
                RxBus.getInstance().post(new EmptyMarkerM());
                break;
            default:
                // Any other id returns without posting an event or finishing.
                return;
        }
        // Reached only from the two handled buttons, so this screen closes after either one.
        finish();
    }
}
