/*
 * Shows the bundled asset agreement.txt in a TextView, reading it line by line once the screen is
 * created and its views are bound.
 */
package com.elvetec.yier.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AgreementActivity extends SupportActivity {

    @BindView(R.id.tv_agreement)
    TextView mAgreement;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the asset can't be opened or read, the IOException is swallowed and setText is never
        // reached, so the TextView keeps the text it had from the layout.
        try {
            StringBuilder sb = new StringBuilder();
            InputStream inputStream = getResources().getAssets().open("agreement.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String temp;
            while ((temp = reader.readLine()) != null) {
                // Each source line gets two newlines, so lines read "a" and "b" become
                // "a\n\nb\n\n", leaving a blank line between them.
                sb.append(temp).append('\n').append('\n');
            }
            reader.close();
            mAgreement.setText(sb);
        } catch (IOException ignore) {
        }
    }
}
