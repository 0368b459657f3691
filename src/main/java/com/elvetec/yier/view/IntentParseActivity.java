/*
 * Entry activity for an incoming data URI: it turns the URI string into an app intent through
 * Navigator.resolveLinkIntent and then finishes itself. If HomeActivity is already on top, the
 * intent is started directly; otherwise a task stack holding the target's parent activities is
 * built first. A missing URI, an unresolved link or any exception just closes the screen.
 */
package com.elvetec.yier.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;

import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.view.home.HomeActivity;

public class IntentParseActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri uri = getIntent().getData();
        try {
            if (uri != null) {
                // 获取进入参数
                String url = uri.toString();
                new StringBuilder("url: ").append(url);
                Intent intent = Navigator.resolveLinkIntent(this, url, null);
                if (intent == null) {
                    finish();
                    return;
                }
                // 设置参数
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (ViewTextHelper.isActivityOnTop(this, HomeActivity.class)) {
                    startActivity(intent);
                } else {
                    // addParentStack reads the parent chain declared for the target component in
                    // the manifest and places it under the target intent.
                    TaskStackBuilder.create(this).addParentStack(intent.getComponent()).
                            addNextIntent(intent).startActivities();
                }

                finish();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }
}
