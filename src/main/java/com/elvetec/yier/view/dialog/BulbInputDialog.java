package com.elvetec.yier.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvetec.yier.R;

/**
 * A BulbAlertDialog with a text field in place of the message; confirming hands the typed text
 * to the listener.
 */
public class BulbInputDialog extends BulbAlertDialog {
    public interface InputListener {
        void onInput(String input);
    }

    InputListener listener;

    public static Builder create() {
        return new Builder();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_input_bulb, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setConfirmListener(() -> {
            if (listener != null) {
                listener.onInput(mTvContent.getText().toString());
            }
        });
    }

    public static final class Builder {
        private String title;
        private InputListener listener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setListener(InputListener listener) {
            this.listener = listener;
            return this;
        }

        public BulbInputDialog build() {
            BulbInputDialog dialog = new BulbInputDialog();
            dialog.setArguments(new Bundle());
            dialog.mTitle = title;
            dialog.showCancel = true;
            dialog.listener = listener;
            return dialog;
        }
    }
}
