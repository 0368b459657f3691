/*
 * Shows the settings "about" screen from the activity_setting_about layout and puts a fixed
 * version text into its version label once the activity is created.
 */
package com.elvetec.yier.view.set;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity;

public class AboutActivity extends SupportActivity {
    @Override public final int getLayoutId() {
        return R.layout.activity_setting_about;
    }

    @BindView(R.id.tv_version) TextView mVersion;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVersion.setText("3.0.1");
    }
}
