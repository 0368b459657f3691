/*
 * Shows one voucher: its name, discount amount, usable shops and validity period, plus the grouped
 * code and a QR code while its status is available. The voucher comes from the intent's Voucher
 * extra or is requested with the id extra. While an available voucher is shown and the activity is
 * resumed, a Handler message reloads it from the API every 3 seconds. onPause stops the cycle,
 * onResume restarts it through scheduleRefresh, and pressing back returns the current voucher as
 * the activity result.
 */
package com.elvetec.yier.view.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.api.usercenter.mode.Voucher;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.view.zxing.QrCodeEncoder;

import rx.Observable;

public class VoucherDetailActivity extends SupportActivity {
  @BindView(R.id.container_available) ViewGroup mAvailableContainer;
  @BindView(R.id.tv_voucher_status) TextView mStatus;
  @BindView(R.id.tv_voucher_name) TextView mName;
  @BindView(R.id.tv_voucher_code) TextView mCode;
  @BindView(R.id.tv_voucher_shops) TextView mShops;
  @BindView(R.id.tv_voucher_time) TextView mTime;
  @BindView(R.id.iv_voucher) ImageView mQr;
  @BindView(R.id.tv_voucher_price) TextView mPrice;

  /**
   * Voucher code used for every detail request, taken from the Voucher extra or from the id extra.
   */
  private String id;
  private Voucher voucher;
  /**
   * Set when scheduleRefresh queues a message and cleared in onPause, so repeated showVoucher
   * calls do not restart the timer.
   */
  private boolean refreshScheduled;
  private boolean paused;
  /**
   * Once true, the handler stops reloading. It is set in onDestroy and also when a shown voucher
   * is no longer available.
   */
  private boolean destroyed;

  @Override public final int getLayoutId() {
    return R.layout.activity_voucher_detail;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    // Keep the voucher code out of screenshots
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    super.onCreate(savedInstanceState);
    Voucher voucher = getIntent().getParcelableExtra("Voucher");
    // Without a Voucher extra the id extra is required; an empty id closes the screen before
    // setBackListener runs.
    if (voucher == null) {
      id = getIntent().getStringExtra("id");
      if (TextUtils.isEmpty(id)) {
        finish();
        return;
      }
      loadVoucher();
    } else {
      id = voucher.code;
      showVoucher(voucher);
    }
    setBackListener();
  }

  // Reloads the voucher every 3 seconds until polling is stopped
  Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      if (!destroyed) {
        loadVoucher();
        // Posting again here keeps the cycle going, because refreshScheduled stays true and blocks
        // scheduleRefresh until onPause clears it.
        sendEmptyMessageDelayed(1, 3000L);
      }
    }
  };

  private synchronized void scheduleRefresh() {
    // All four conditions must hold: the activity is resumed, no message is scheduled yet, a
    // voucher is stored and its status is available. An expired voucher, for example, never starts
    // polling.
    if (!paused && !refreshScheduled && voucher != null && TextUtils.equals(voucher.status,
        "available")) {
      // Any pending message is removed first, so at most one reload is queued.
      handler.removeMessages(1);
      handler.sendEmptyMessageDelayed(1, 3000L);
      refreshScheduled = true;
    }
  }

  private void loadVoucher() {
    // The subscription is registered through addSubscription; results go to VoucherClickCallback
    // and errors go to handleError.
    addSubscription(
        ApiClient.subscribeResult(ApiClient.getUserService().voucherDetail(id),new VoucherClickCallback(this),this::handleError));
  }

  final void showVoucher(Voucher voucher) {
    // A null argument keeps the stored voucher but still calls scheduleRefresh, and it skips all
    // the view updates below.
    if (voucher != null) {
      this.voucher = voucher;
    }
    scheduleRefresh();

    if (voucher != null) {
      // Any status other than available stops polling for good by setting destroyed and removing
      // the queued message.
      if (!TextUtils.equals(voucher.status, "available")) {
        destroyed = true;
        handler.removeMessages(1);
      }

      mName.setText(voucher.name);
      mPrice.setText(String.format("减免金额：%s元", ViewTextHelper.formatPriceTrimmed(voucher.amount)));

      // shops must not be null. A non-empty list is mapped to names and collected into one list
      // for ShopNamesCallback, and ShopEmptyCallback receives any error.
      if (voucher.shops.isEmpty()) {
        mShops.setText("适用门店：全店通用");
      } else {
        Observable.from(voucher.shops).map(ShopNameMapper.NAME_GETTER)
            .toList()
            .subscribe(new ShopNamesCallback(this), new ShopEmptyCallback(this));
      }

      final String validFrom = voucher.validFrom;
      final String validTo = voucher.validTo;

      // There are four cases, depending on which of validFrom and validTo are set: end only, start
      // only, both, or neither. When both fall in one year, the start shows its full date and the
      // end shows only month and day.
      if (TextUtils.isEmpty(validFrom) && !TextUtils.isEmpty(validTo)) {
        String formattedDate = DateUtils.formatDate(validTo, "yyyy.MM.dd");
        mTime.setText(String.format("有效期：%s", String.format(getString(R.string.usable_before), formattedDate)));
      } else if (!TextUtils.isEmpty(validFrom) && TextUtils.isEmpty(validTo)) {
        String formattedDate = DateUtils.formatDate(validFrom, "yyyy.MM.dd");
          mTime.setText(String.format("有效期：%s", String.format(getString(R.string.usable_after), formattedDate)));
      } else if (!TextUtils.isEmpty(validFrom) && !TextUtils.isEmpty(validTo)) {
        boolean sameYear = DateUtils.isSameYear(validFrom, validTo);
        String left = DateUtils.formatDate(validFrom, "yyyy.MM.dd");
        String right = DateUtils.formatDate(validTo, sameYear ? "MM.dd" : "yyyy.MM.dd");
          mTime.setText(String.format("有效期：%s", String.format("%s-%s", left, right)));
      } else {
          mTime.setText("有效期：任何时段可用");
      }

      // A null status would make this switch throw NullPointerException; statuses other than the
      // three listed leave the status and container views unchanged.
      switch (voucher.status) {
        case "available":
          mAvailableContainer.setVisibility(View.VISIBLE);
          // Split the code into groups of four digits
          String format = voucher.code.replaceAll("\\d{4}(?!$)", "$0 ");
          // The (?!$) lookahead keeps a space off the end: 12345678 becomes 1234 5678, and 123456
          // becomes 1234 56.
          mCode.setText(format);
          // The QR code is a square 160 dp wide, converted to pixels for this screen.
          int size = ViewInflater.dpToPx(this, 160.0);
          Bitmap bitmap = QrCodeEncoder.encode2(voucher.code, size, size);
          mQr.setImageBitmap(bitmap);
          break;
        case "expired":
            mStatus.setVisibility(View.VISIBLE);
            mStatus.setText("卡券已失效");
            mAvailableContainer.setVisibility(View.GONE);
          break;
        case "redeemed":
            mStatus.setVisibility(View.VISIBLE);
            mStatus.setText("卡券已使用");
            mAvailableContainer.setVisibility(View.GONE);
          break;
      }
    }
  }

  @Override public void onPause() {
    super.onPause();
    paused = true;
    handler.removeMessages(1);
    // Clearing refreshScheduled lets the next onResume schedule the cycle again.
    refreshScheduled = false;
  }

  @Override protected void onResume() {
    super.onResume();
    paused = false;
    scheduleRefresh();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    destroyed = true;
    handler.removeMessages(1);
  }

  @Override public void onBackPressed() {
    Intent intent = new Intent();
    // The stored voucher is returned with RESULT_OK; it is null if no voucher was ever shown.
    intent.putExtra("Voucher", voucher);
    setResult(RESULT_OK, intent);
    super.onBackPressed();
  }
}
