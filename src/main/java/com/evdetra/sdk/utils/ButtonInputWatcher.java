/*
 * Keeps a submit button enabled only while every bound text field holds input. bind stores the
 * button and fields in the single shared instance and attaches one TextWatcher to each field;
 * after each edit the watcher rechecks all stored fields and restyles the button. A new bind
 * replaces the stored button and fields, while fields bound earlier keep the watcher, so their
 * edits then check the newest form.
 */
package com.evdetra.sdk.utils;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.utils.view.PasswordInputView;

/**
 *  监听input改变 来enable/disable button按钮
 *
 */

public class ButtonInputWatcher {
    private static ButtonInputWatcher instance = null;

    private TextView textViews[];
    private Button button;

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void afterTextChanged(Editable s) {
            // A PasswordInputView counts as filled only with exactly six characters of content.
            // Any other field counts as empty when blank or holding the text "null", per isEmpty2.
            // The first unfilled field ends the scan.
            boolean btnFlag = true;
            for(TextView v : textViews) {
                if(v instanceof PasswordInputView){
                    if(((PasswordInputView) v).getContent().length() != 6){
                        btnFlag = false;
                        break;
                    }
                }else if(StringUtil.isEmpty2(v.getText().toString().trim())) {
                    btnFlag = false;
                    break;
                }

            }


            if (btnFlag) {
                // Style and enabled state change only on a transition, so repeated edits in the
                // same state do no work.
                if(button.isEnabled() == false){
                    // View.setBackground exists from API 16; older devices get the style color or
                    // setBackgroundDrawable instead.
                    if(Build.VERSION.SDK_INT >= 16) {
                        button.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
                    }else {
                        button.setBackgroundColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());
                    }
                    button.setEnabled(true);
                }
            } else {
                    if(button.isEnabled() == true){
                        if(Build.VERSION.SDK_INT >= 16) {
                            button.setBackground(ColorConfig.getInstance().getBgGrayCornerDrawable());
                        }else {
                            button.setBackgroundDrawable(ColorConfig.getInstance().getBgGrayCornerDrawable());
                        }
                        button.setEnabled(false);
                    }
            }
        }
    };

    public static ButtonInputWatcher getInstance() {
        synchronized (ButtonInputWatcher.class) {
            if (instance == null) {
                instance = new ButtonInputWatcher();
            }
            return instance;
        }
    }

    /**
     * Does not check the fields now; the button keeps its current state until the first text
     * change in a bound field.
     */
    public void bind(Button button, TextView... netTextView) {
        this.button = button;
        this.textViews = netTextView;

        for(TextView v : netTextView) {
            v.addTextChangedListener(watcher);
        }
    }
}
