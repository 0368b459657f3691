/*
 * ProgressDialog subclass that swaps in its own layout and shows a message in a single TextView.
 * The message can be set before or after onCreate: setMessage stores it and updates the view only
 * once the view exists, and onCreate applies the stored value after finding the view. A null
 * message becomes the loading default, and an empty one hides the text view.
 */
package com.evdetra.sdk.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdetra.sdk.R;

/**
 * 加载Dialog
 *
 */
public final class LoadingProgressDialog extends ProgressDialog {

    private TextView mMessageView;
    private CharSequence message;

    public LoadingProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evdetra_progress_layout_holo);
        // Neither an outside touch nor back closes this dialog, so it closes only when code
        // dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mMessageView = findViewById(R.id.progress_message);
        // When no message was ever set, the default text is used and the view keeps the visibility
        // given in the layout.
        if(null == message){
            message = "加载中...";
        }else if(message.length() <= 0){
            mMessageView.setVisibility(View.GONE);
        }else{
            mMessageView.setVisibility(View.VISIBLE);
        }
        mMessageView.setText(message);
    }

    @Override
	public final void setMessage(CharSequence message) {
        // A null message becomes the default text, so the length check below cannot throw; an
        // empty string hides the view.
        if (null == message) {
            message = "加载中...";
        }
        this.message = message;
        if (null != mMessageView) {
            if (message.length() <= 0) {
                mMessageView.setVisibility(View.GONE);
            } else {
                mMessageView.setVisibility(View.VISIBLE);
            }
            mMessageView.setText(message);
        }
    }
}
