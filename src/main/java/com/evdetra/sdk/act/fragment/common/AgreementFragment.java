/*
 * Shows a web document with a header title, both read from the incoming bundle. updateIntent
 * stores the url and title, initView configures the WebView, and initData loads the url and sets
 * the title using whatever updateIntent has stored by then. initListener installs a client that
 * opens every link inside the same view and shows a loading dialog from each page start to its
 * finish. A null url or title is skipped, which leaves the view blank or the header unchanged.
 */
package com.evdetra.sdk.act.fragment.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.dialog.LoadingDialogManager;
import com.evdetra.sdk.presenter2.SetPayPwdPresenterImpl;
import com.evdetra.sdk.presenter.BankPresenter;
import com.evdetra.sdk.callback.PayProcessCallback;
import com.evdetra.sdk.utils.KeyboardUtil;

/**
 * 展示协议
 */
public class AgreementFragment extends BaseFragment<SetPayPwdPresenterImpl> implements PayProcessCallback {

    private TextView headTitle;
    private RelativeLayout headBackLayout;
    private LinearLayout headLayout;

    private BankPresenter presenter;

    private WebView webView;
    private String title;
    private String url;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // Passing this gives the presenter the PayProcessCallback methods. setPresenter returns
        // this field.
        presenter = new SetPayPwdPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_agreement_fragment;
    }

    @Override
    public View getHeadView() {
        return headLayout;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        headTitle = (TextView) currentView.findViewById(R.id.head_title);
        headBackLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        webView = (WebView) currentView.findViewById(R.id.eju_agreement_webview);
        WebSettings settings = webView.getSettings();
        // JavaScript is turned on so that scripted documents can run.
        settings.setJavaScriptEnabled(true);//js支持；
        // Pages that declare no charset are decoded as GBK.
        settings.setDefaultTextEncodingName("GBK");
        // The cache is never used, so each load fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Hides the soft keyboard, since this page has no input fields.
        KeyboardUtil.hideKeyboard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {

        if (url != null) {
            webView.loadUrl(url);
        }
        if (title != null) {
            headTitle.setText(title);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView. Returning true tells the WebView that
                // the host has handled the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The shared LoadingDialogManager instance is shown at each page start and
                // dismissed in onPageFinished.
                LoadingDialogManager.getInstance(getContext()).showDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialogManager.getInstance(getContext()).dismiss();
            }

        });

        // The header back area calls onBackMethod, which calls customFinish.
        headBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            // Values are cast to String, so a value of another type under either key throws
            // ClassCastException.
            url = (String) bundle.get("agreement_url_param");
            title = (String) bundle.get("agreement_title_param");
        }
    }
}
