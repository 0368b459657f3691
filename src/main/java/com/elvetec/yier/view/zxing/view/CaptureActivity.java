/*
 * Hosts the QR scanner. It reads the "type" and "hint_info" launch extras, asks for camera
 * permission, and leaves attaching the scanner fragment to CameraPermissionListener. Its
 * scanCallback either returns the scanned text at once as the activity result, or, for any other
 * type, sends the text to the home service's qr call. In that case ScanResultSuccessListener or
 * ScanErrorListener settles the outcome.
 */
package com.elvetec.yier.view.zxing.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.home.mode.HomeLink;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.event.EmptyMarkerEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.view.zxing.QrCodeEncoder;
import com.tbruyelle.rxpermissions.RxPermissions;

public class CaptureActivity extends SupportActivity {

    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.camera;
    }

    @Override
    public void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // 2232593 is used when the intent carries no "type" extra, and it is the value onScanned
        // compares against to pick the direct-return path.
        type = getIntent().getIntExtra("type", 2232593);
        String infoStr = getIntent().getStringExtra("hint_info");
        // The listener receives the grant flag; an error from the request itself is only printed,
        // and the activity stays open with no scanner attached.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new CameraPermissionListener(this, infoStr), Throwable::printStackTrace);
    }

    QrCodeEncoder.ResultListener scanCallback = new QrCodeEncoder.ResultListener() {
        @Override
        public void onScanned(String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // result_type 1 marks a scan and 2 a cancel; both results carry result_string, which
            // is empty on cancel.
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);

            // The default type hands the scanned text straight back to the caller
            if (type == 2232593) {
                resultIntent.putExtras(bundle);
                setResult(RESULT_OK, resultIntent);
                finish();
                RxBus.getInstance().post(new EmptyMarkerEvent());
            } else {
                HomeLink info = new HomeLink();
                info.data = result;
                // The intent and bundle are handed over unfilled: ScanResultSuccessListener puts
                // the bundle into the intent and sets RESULT_OK only once the server answers.
                ApiClient.subscribeResult(ApiClient.getHomeService().qr(info), new ScanResultSuccessListener(CaptureActivity.this, resultIntent, bundle), new ScanErrorListener(CaptureActivity.this));
            }
        }

        @Override
        public void onCancelled() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_CANCELED, resultIntent);
            finish();
        }
    };
}
