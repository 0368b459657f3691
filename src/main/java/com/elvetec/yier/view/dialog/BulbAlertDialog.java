/*
 * A small alert dialog with a title, a message, a positive button and an optional cancel button,
 * set up through its Builder. The builder puts only the layout type into the arguments bundle and
 * copies texts, listeners and flags straight onto fields of a new instance. Views exist only from
 * onViewCreated on, which applies the stored texts and the cancel button's visibility. Taps reach
 * click, which dismisses and then runs the confirm listener, or asks the cancel interceptor first.
 */
package com.elvetec.yier.view.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvetec.yier.R;

public class BulbAlertDialog extends BaseDialog {

    @BindView(R.id.tv_cancel) TextView mCancel;
    @BindView(R.id.alert_content) TextView mTvContent;
    @BindView(R.id.tv_positive) TextView mTvPositive;
    @BindView(R.id.alert_title) TextView mTvTitle;

    String message;
    String mTitle;
    private String positiveText;
    private String cancelText;
    @Nullable
    public ConfirmListener confirmListener;
    @Nullable
    CancelInterceptor cancelInterceptor;
    /**
     * A value of -1 means no explicit layout, so onCreateView chooses one by the type argument.
     */
    private int mLayoutId = -1;

    /**
     * Controls whether the cancel button is visible; the field defaults to false, but the
     * builder's default is true.
     */
    boolean showCancel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Resources resources = getContext().getResources();
        float density = resources.getDisplayMetrics().density;
        Window window = getDialog().getWindow();
        // The width is a fixed 280 density-independent pixels converted to pixels, for example 560
        // px at density 2.0; the height wraps the content.
        window.setLayout((int) (280 * density), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_AppCompat_Dialog_Alert);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        int type = getArguments().getInt("type");
        // Example: with mLayoutId -1 and type 1 the bulb layout is used, while any other type,
        // including the builder's default 0, gives dialog_alert.
        int layout = mLayoutId == -1 ?
                type == 1 ? R.layout.dialog_alert_bulb : R.layout.dialog_alert
                : mLayoutId;
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        mCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);

        // Null or empty strings leave the layout's own text in place, so only the parts that were
        // actually set replace it.
        if (!TextUtils.isEmpty(message)) {
            mTvContent.setText(message);
        }

        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            mTvPositive.setText(positiveText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            mCancel.setText(cancelText);
        }
    }

    @OnClick({ R.id.tv_cancel, R.id.tv_positive }) public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Without an interceptor, cancel always dismisses; with one, a false from
                // canDismiss keeps the dialog open.
                if (cancelInterceptor == null) {
                    dismiss();
                } else if (cancelInterceptor.canDismiss()) {
                    dismiss();
                }
                break;
            case R.id.tv_positive:
                // The dialog is dismissed before onConfirm runs; with a null listener, the
                // positive button only closes it.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                break;
        }
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelInterceptor {
        boolean canDismiss();
    }

    /**
     * These setters let a listener be attached after build.
     */
    public final void setConfirmListener(@Nullable ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public final void setCancelInterceptor(
            @Nullable CancelInterceptor cancelInterceptor) {
        this.cancelInterceptor = cancelInterceptor;
    }

    public static final class Builder {
        public String message;

        public String mTitle;

        public String positiveText;

        private String cancelText;
        public ConfirmListener confirmListener;
        public CancelInterceptor cancelInterceptor;
        public boolean showCancel = true;
        public boolean cancelable = true;

        public int mType = 0;
        private int mLayoutId = -1;

        public Builder() {
        }

        /**
         * Sets type 1, which onCreateView turns into the bulb layout.
         */
        public final Builder useBulbLayout() {
            mType = 1;
            return this;
        }

        public final Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public final Builder showCancel() {
            this.showCancel = true;
            return this;
        }

        public final Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public final Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public final Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public final Builder setConfirmListener(
                ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * Returns a new dialog on each call; the builder keeps no reference to it, so changing the
         * builder later does not affect it.
         */
        public final BulbAlertDialog build() {
            Bundle bundle = new Bundle();
            // Only the type goes through the arguments bundle, and onCreateView reads it back.
            bundle.putInt("type", mType);

            BulbAlertDialog instance = new BulbAlertDialog();
            instance.setArguments(bundle);

            {
                String message = this.message;
                instance.message = message;

                if (instance.mTvContent != null) {
                    if (!TextUtils.isEmpty(message)) {
                        instance.mTvContent.setText(message);
                    }
                }
            }

            {
                String title = this.mTitle;
                instance.mTitle = title;

                if (instance.mTvTitle != null) {
                    if (!TextUtils.isEmpty(title)) {
                        instance.mTvTitle.setText(title);
                    }
                }
            }

            {
                // showCancel is read only when the views are created, so it is copied without
                // touching any view.
                instance.showCancel = showCancel;
            }

            {
                instance.positiveText = positiveText;

                if (!TextUtils.isEmpty(positiveText)) {
                    if (instance.mTvContent != null) {
                        instance.mTvContent.setText(positiveText);
                    }
                }
            }

            {
                instance.cancelText = cancelText;

                if (instance.mCancel != null) {
                    if (!TextUtils.isEmpty(cancelText)) {
                        instance.mCancel.setText(cancelText);
                    }
                }
            }

            instance.confirmListener = confirmListener;

            instance.cancelInterceptor = cancelInterceptor;

            instance.mLayoutId = mLayoutId;

            // Passes the flag to the dialog fragment, which decides whether back and outside taps
            // can cancel the dialog.
            instance.setCancelable(cancelable);

            return instance;
        }
    }
}
