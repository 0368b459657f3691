/*
 * Collects a number and a name for an after-sale order's return and submits them. The order id and
 * the address shown in the hint come from the intent, and ViewTextHelper ties the confirm button
 * to both inputs. The QR icon opens a scanner, and onActivityResult copies a scanned text result
 * into the number field.
 */
package com.elvetec.yier.view.poi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.ExpressTraceRequest;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ViewTextHelper;

public class SalesReturnActivity extends SupportActivity {

    @BindView(R.id.et_number)
    EditText mNumber;
    @BindView(R.id.et_name)
    EditText mName;
    @BindView(R.id.bt_confirm)
    TextView mConfirm;
    @BindView(R.id.tv_address)
    TextView mAddress;
    private int id;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sales_return;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String address = getIntent().getStringExtra("ADDRESS");
        // A missing address extra is formatted as "null" by String.format.
        mAddress.setText(String.format(getString(R.string.sales_retrun_hint), address));
        // -1 when absent; it is sent to the server unchanged.
        id = getIntent().getIntExtra("id", -1);
        ViewTextHelper.bindValidation(mConfirm, mNumber, mName);
        setTitleText("填写退货单号");
        setBackListener();
    }

    @OnClick({R.id.iv_qr_code, R.id.bt_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                ExpressTraceRequest info = new ExpressTraceRequest("InputExpressNo"
                        , mNumber.getText().toString(), mName.getText().toString());
                // ReturnSuccessHandler receives the success result, and errors go to handleError.
                ApiClient.subscribeResult(
                        ApiClient.getUserService().replyOrderAfterSale(id, info)
                        , new ReturnSuccessHandler(this)
                        , this::handleError);
                break;
            case R.id.iv_qr_code:
                Navigator.openCaptureScan(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave the field unchanged.
        if (resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Only result type 1 is copied into the number field; any other type is ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                mNumber.setText(result);
            }
        }
    }
}
