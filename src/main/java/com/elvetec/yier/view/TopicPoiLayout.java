/*
 * Frame that shows a panorama scene in an X5 WebView, with a loading image on top. loadPano picks
 * the scenes for the current theme and takes the config URL, scene name and three view values from
 * the first scene. It then enables JavaScript and loads the player page. Its WebViewClient sets up
 * the player through JsBridge once the page finishes. The client callbacks keep pageLoaded and
 * loadError, which decide whether refresh reloads. onMeasure fixes the height at 220/335 of the
 * width.
 */
package com.elvetec.yier.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.PanoBean;
import com.elvetec.yier.api.poi.mode.ScenesBean;
import com.elvetec.yier.logger.Logger;
import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.view.widget.LoadingDrawable;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class TopicPoiLayout extends FrameLayout {
  /**
   * Set false when a page starts or a first load error arrives, and true when a page finishes;
   * refresh reloads while it is false.
   */
  private boolean pageLoaded;
  /**
   * Makes error handling run once per failed load: the first error shows the frame and later ones
   * only log, until onPageFinished clears it.
   */
  private boolean loadError;
  private WebView mWebView;
  private ImageView mIvWebFrame;

  public TopicPoiLayout(@NonNull Context context) {
    this(context, null);
  }

  public TopicPoiLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public TopicPoiLayout(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflated with attachToRoot true, so root is this layout and the lookups search its new
    // children.
    View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_click_poi_view, this, true);
    mWebView = (WebView) root.findViewById(R.id.web_poi);
    mIvWebFrame = (ImageView) root.findViewById(R.id.iv_web_frame);
  }

  private String panoId;
  private String configUrl;
  private String sceneName;

  // 当前场景
  private ScenesBean currentScene;
  private String yaw;
  private String pitch;
  private String fov;
  // 当前场景列表
  private List<ScenesBean> scenes;

  public final void loadPano(PanoBean panoBean) {
    // The scene list is split in half: night theme uses the second half, day the first. With 5
    // scenes half is 2, so day gets 0–1 and night gets 2–4. With 1 scene both themes use that
    // scene.
    List<ScenesBean> sceneBeanList = panoBean.scenes;
    // The scene list must not be empty: in day theme subList(0, 1) throws, and in night theme
    // scenes.get(0) throws.
    int size = sceneBeanList.size();
    int half = size / 2;
    scenes = ThemeHelper.isNightTheme() ? sceneBeanList.subList(half, size) : sceneBeanList.subList(0,
        Math.max(half, 1));
    panoId = panoBean.projectId;
    currentScene = scenes.get(0);
    // Example: with project id 42 this is the API base URL followed by
    // panop/projects/42/config.xml.
    configUrl = ApiClient.getBaseUrl() + "panop/projects/" + panoId + "/config.xml";
    sceneName = currentScene.name;
    ScenesBean.ViewBean view = currentScene.view;
    // Each value is a scene number times 0.75 as a string. yaw comes from fov, pitch from fovMin
    // and fov from fovMax. A fov of 120 gives yaw "90.0", and a non-numeric value throws
    // NumberFormatException.
    final float scale = 0.75f;
    yaw = String.valueOf(Float.valueOf(view.fov) * scale);
    pitch = String.valueOf(Float.valueOf(view.fovMin) * scale);
    fov = String.valueOf(Float.valueOf(view.fovMax) * scale);
    WebSettings webSettings = mWebView.getSettings();
    // Web content debugging is on only in debuggable builds; the call exists from KitKat on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      WebView.setWebContentsDebuggingEnabled(
          (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    mWebView.loadUrl("https://www.panorama.example/" + "/h/panoplayer.html");
    mWebView.setWebChromeClient(new WebChromeClient());
    mWebView.setWebViewClient(new WebViewClient() {
      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Every new page load covers the content with a fresh loading drawable.
        pageLoaded = false;
        mIvWebFrame.setVisibility(VISIBLE);
        mIvWebFrame.setImageDrawable(new LoadingDrawable(getContext()));
      }

      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        pageLoaded = true;
        // Player setup runs only once the page is ready, using the values computed in loadPano,
        // and then vertical movement is frozen.
        JsBridge.initPanoPlayer(mWebView, configUrl, sceneName, yaw, pitch, fov);
        JsBridge.freezePanoVertical(mWebView);
        mIvWebFrame.setVisibility(GONE);
        loadError = false;
      }

      @Override public void onReceivedError(WebView view, WebResourceRequest request,
          WebResourceError error) {
        super.onReceivedError(view, request, error);
        Logger.log("TAG", "onReceivedError: " + error.getDescription());
        // Only the first error of a load shows the frame again; its image stays whatever drawable
        // was last set.
        if (!loadError) {
          loadError = true;
          pageLoaded = false;
          mIvWebFrame.setVisibility(VISIBLE);
        }
      }

      @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the request instead of proceeding.
        handler.cancel();
      }

      @Override public void onReceivedHttpError(WebView view, WebResourceRequest request,
          WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
      }

      @Override public void onReceivedError(WebView view, int errorCode, String description,
          String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
      }
    });
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
    // Example: a width of 1080 px gives (int)(1080 * 220 / 335) = 709.
    int height = (int) (measuredWidth * 220f / 335f);
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public final void refresh() {
    try {
      // Reloads only after an error, before a page has finished, or when getX5WebViewExtension
      // returns null. Any exception from these calls is printed and not rethrown.
      if (loadError || !pageLoaded || null == mWebView.getX5WebViewExtension()) {
        mWebView.reload();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
