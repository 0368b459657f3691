// Stand-in for UMeng share's WeChat callback screen: share and login go through no platform SDK here, so there is no answer to pass on and the screen closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
