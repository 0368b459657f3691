/*
 * Base activity for sharing. onShare closes the share dialogs and then sends either a link share
 * built from the subclass's ShareBean (type 4369) or a screenshot of getScreenshotView (type 4370)
 * through shareWithPermission. Image shares, and QQ or QZONE shares, first ask for storage
 * permissions and reach doShare through a callback; other link shares call doShare directly.
 * doShare builds the media, sets title and description per platform, and shows the circle loading
 * until the share library reports a result. The screenshot is cached until onDestroy recycles it.
 */
package com.elvetec.yier.base;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elvetec.yier.logger.Logger;
import com.elvetec.yier.R;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.view.dialog.ShareDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @describe 提供分享功能
 */
public abstract class ShareActivity extends SupportActivity implements ShareDialog.ShareListener {

    /**
     * View removed from the window's decor view by captureViewBitmap right after a new screenshot
     * is taken; returning a cached screenshot skips that removal.
     */
    protected View captureOverlay;

    @Override
    public final void onShare(SHARE_MEDIA media, int type) {
        // Each dialog is dismissed in its own try, so a failure closing one still lets the other
        // close and the share go on; allowing state loss lets this run after state is saved.
        try {
            if (shareDialog != null) {
                shareDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (superShareDialog != null) {
                superShareDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while routing shows a failure toast and goes to the crash report; every
        // type other than 4369 is passed on with a null bean.
        try {
            // type 4369 分享到社交
            if (type == 4369) {
                final ShareBean shareBean = getShareBean();
                // A link share needs the bean, so when the subclass returns null nothing is shared
                // and no message is shown.
                if (shareBean == null) return;
                Logger.log(TAG, "onShareClick: " + shareBean.toString());
                shareWithPermission(media, type, shareBean);
                return;
            }
            // 分享图片
            shareWithPermission(media, type, null);
        } catch (Exception e) {
            ToastUtils.showToast(this, "分享失败，请重试");
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Type 4370 always asks for both storage permissions, whatever the platform; for other types
     * only QQ and QZONE ask, and other platforms go straight to doShare. Example: type 4369 to
     * WEIXIN runs doShare at once, while type 4369 to QQ waits for the permission result.
     */
    private void shareWithPermission(final SHARE_MEDIA media, final int type, final ShareBean shareBean) {
        if (type == 4370) {
            new RxPermissions(this)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new SharePermissionCallback(this, media, type, shareBean));
        } else {
            switch (media) {
                default:
                    doShare(media, type, shareBean);
                    break;
                case QZONE:
                case QQ:
                    new RxPermissions(this)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new ShareQqPermissionCallback(this, media, type, shareBean));
                    break;
            }
        }
    }

    /**
     * Type 4369 needs a non-null shareBean with a url, type 4370 needs a view from
     * getScreenshotView, and any other type does nothing. Failures while building the media are
     * only printed, so the user sees no message for them.
     */
    final void doShare(final SHARE_MEDIA media, int type, final ShareBean shareBean) {
        switch (type) {
            case 4369: {
                // type 4369 分享到社交
                try {
                    UMWeb webMedia = new UMWeb(shareBean.url);

                    // With no thumbnail URL the launcher icon is used, so the web card always
                    // carries an image.
                    if (TextUtils.isEmpty(shareBean.thumbUrl)) {
                        webMedia.setThumb(new UMImage(this, R.drawable.ic_launcher));
                    } else {
                        webMedia.setThumb(new UMImage(this, shareBean.thumbUrl));
                    }
                    // The event is recorded before sharing starts, so it counts attempts,
                    // including ones that are later cancelled or fail.
                    AnalyticsTracker.trackEvent("分享", media.toString());
                    // QQ, QZONE and WEIXIN always get title and description through
                    // fillShareMedia; SINA and WEIXIN_CIRCLE use special titles for certain URL
                    // prefixes; any other platform gets neither title nor description.
                    switch (media) {
                        case QQ:
                        case QZONE:
                            fillShareMedia(shareBean, webMedia);
                            break;
                        case SINA:
                            // Links under this prefix get only the title, and the description is
                            // left unset.
                            if (shareBean.url.contains("https://www.somewhats.cn/product-topics/")) {
                                webMedia.setTitle(shareBean.title);
                            } else {
                                fillShareMedia(shareBean, webMedia);
                            }
                            break;
                        case WEIXIN:
                            fillShareMedia(shareBean, webMedia);
                            break;
                        case WEIXIN_CIRCLE:
                            // On WEIXIN_CIRCLE one prefix gets only the title, and another puts
                            // the description into the title after a newline, e.g. title "A" and
                            // description "B" give the title "A\nB"; other links fall back to
                            // fillShareMedia.
                            if (shareBean.url.contains("https://www.somewhats.cn/pois/")) {
                                webMedia.setTitle(shareBean.title);
                            } else if (shareBean.url.contains("https://www.somewhats.cn/products/")) {
                                webMedia.setTitle(shareBean.title + "\n" + shareBean.description);
                            } else {
                                fillShareMedia(shareBean, webMedia);
                            }
                            break;
                        default:
                            break;
                    }

                    // The callback shows the circle loading when the share starts and hides it on
                    // result, error or cancel; errors also show a toast and go to the crash
                    // report, and cancels show a toast.
                    new ShareAction(this)
                            .setPlatform(media)
                            .withMedia(webMedia)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA platform) {
                                    showCircleLoading(true);
                                }

                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    hideLoading();
                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable e) {
                                    ToastUtils.showToast(ShareActivity.this, "分享失败，请重试");
                                    CrashReport.postCatchedException(e);
                                    hideLoading();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform) {
                                    ToastUtils.showToast(ShareActivity.this, "分享已取消");
                                    hideLoading();
                                }
                            })
                            .share();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 4370: {
                // type 4370 分享图片
                try {
                    // A null view skips image sharing with no toast and no loading shown.
                    View view = getScreenshotView();
                    if (view != null) {
                        // After the first capture the cached bitmap is returned, so later shares
                        // reuse that first image.
                        UMImage imageMedia = new UMImage(this, captureViewBitmap(view));
                        imageMedia.compressStyle = UMImage.CompressStyle.QUALITY;
                        new ShareAction(this)
                                .setPlatform(media)
                                .withMedia(imageMedia)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA platform) {
                                        showCircleLoading(true);
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {
                                        hideLoading();
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA platform, Throwable e) {
                                        ToastUtils.showToast(ShareActivity.this, "分享失败，请重试");
                                        CrashReport.postCatchedException(e);
                                        hideLoading();
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA platform) {
                                        ToastUtils.showToast(ShareActivity.this, "分享已取消");
                                        hideLoading();
                                    }
                                })
                                .share();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * Screenshot from the first successful captureViewBitmap call; it is kept until onDestroy
     * recycles it and resets it to null.
     */
    private Bitmap screenshotCache;

    /**
     * 找到要截屏的View
     */
    public View getScreenshotView() {
        // Returning null makes doShare skip type 4370, so subclasses that share images override
        // this to return the view to capture.
        return null;
    }

    /**
     * 截取View的图像并缓存
     *
     * @param view 要截图的view
     * @return bitmap
     */
    public final Bitmap captureViewBitmap(View view) {
        try {
            // The cache is returned at once, so after the first capture the view argument is
            // ignored.
            if (screenshotCache != null) return screenshotCache;
            // The drawing cache is built so getDrawingCache has a bitmap; createBitmap then copies
            // the region from (0,0) at the measured size, e.g. a 1080 by 1920 view gives a 1080 by
            // 1920 copy that outlives the cache destroyed below.
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            screenshotCache = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
            ((ViewGroup) getWindow().getDecorView()).removeView(captureOverlay);
            return screenshotCache;
        } catch (Exception e) {
            // On any failure, such as a null drawing cache, null is returned and the cache stays
            // unset, so the next call tries again.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * When the title is empty the description becomes the title and the description is set to a
     * single space. Example: title "" and description "New shop" give title "New shop" and
     * description " "; title "Shop" keeps both fields as given.
     */
    private static void fillShareMedia(ShareBean shareBean, UMWeb webMedia) {
        if (TextUtils.isEmpty(shareBean.title)) {
            webMedia.setTitle(shareBean.description);
            webMedia.setDescription(" ");
        } else {
            webMedia.setTitle(shareBean.title);
            webMedia.setDescription(shareBean.description);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any loading shown by a share's onStart once this activity comes back to the front,
        // whether or not a share callback arrived.
        hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so the share library can handle the results of screens it
        // launched during a share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the share library for this activity and frees the cached screenshot after
            // super.onDestroy; a failure here is only printed.
            UMShareAPI.get(this).release();
            if (screenshotCache != null) {
                screenshotCache.recycle();
                screenshotCache = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Supplies the link data for type 4369 shares; returning null cancels such a share silently.
     */
    public abstract ShareBean getShareBean();

    /**
     * Link share data read directly by doShare: url must be non-null and is matched against
     * prefixes, thumbUrl may be empty, and fillShareMedia uses description when title is empty.
     */
    public static final class ShareBean {

        String url;
        String title;
        String thumbUrl;
        String description;

        public ShareBean(String url, String title, String thumb, String des) {
            this.url = url;
            this.title = title;
            this.thumbUrl = thumb;
            this.description = des;
        }

        @Override
        public final String toString() {
            // Used by the log line in onShare.
            return "ShareBean{" +
                    "url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    ", thumb='" + thumbUrl + '\'' +
                    ", des='" + description + '\'' +
                    '}';
        }
    }

}
