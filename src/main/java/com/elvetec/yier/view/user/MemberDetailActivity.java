/*
 * Shows the member's points and a QR code of the member id. Each onResume requests memberInfo
 * through subscribeResultWithStart, with MemberLoadedCallback, MemberErrorCallback and
 * MemberCompleteCallback as handlers. The loaded Member reaches bindMember, which hides loading,
 * fills the views and wires the consume-history and shop links. Views come from the per-id cache
 * in getCachedView.
 */
package com.elvetec.yier.view.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.api.usercenter.mode.Member;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.view.zxing.QrCodeEncoder;

import java.util.HashMap;

public final class MemberDetailActivity extends SupportActivity {
  private HashMap viewCache;

  @Override public final int getLayoutId() {
    return R.layout.activity_member_detail;
  }

  @Override public final void onInitViews(Bundle savedInstanceState) {
    super.onInitViews(savedInstanceState);
    // The iv_2 image is made visible and opens the agreement web page when tapped.
    ImageView iv2 = (ImageView)getCachedView(R.id.iv_2);
    iv2.setVisibility(View.VISIBLE);
    ImageView iv_2 = (ImageView)getCachedView(R.id.iv_2);
    iv_2.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View it) {
        Navigator.openWeb(getContext(), "https://www.member-portal.example/h/#/member/eula", null);
      }
    });
  }


  /**
   * The points text is the label followed by it.points; the QR bitmap is encoded from it.id as a
   * square 180 dp wide, converted to pixels.
   */
  public static final void bindMember(MemberDetailActivity root, Member it) {
    root.hideLoading();
    TextView tv_integral_count = (TextView)root.getCachedView(R.id.tv_integral_count);
    tv_integral_count.setText("积分：" + it.points);
    int size = ViewInflater.dpToPx(root.getContext(), 180.0);
    Bitmap bitmap = QrCodeEncoder.encode2(it.id, size, size);
    ImageView qr_member = (ImageView) root.getCachedView(R.id.qr_member);
    qr_member.setImageBitmap(bitmap);
    TextView tv_consume_his = (TextView)root.getCachedView(R.id.tv_consume_his);
    tv_consume_his.setOnClickListener(new ConsumeHistoryClickListener(root));
    TextView tv_consume_spase = (TextView)root.getCachedView(R.id.tv_consume_spase);
    tv_consume_spase.setOnClickListener(new ShopClickListener(root));
  }

  @Override protected final void onResume() {
    super.onResume();
    // This runs on every resume, so the points and the QR code are reloaded each time the screen
    // returns to the foreground.
    ApiClient.subscribeResultWithStart(ApiClient.getUserService().memberInfo(), new MemberLoadedCallback(this),  new MemberErrorCallback(this), new MemberCompleteCallback(this));
  }

  private View getCachedView(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(Integer.valueOf(id));
    if(view == null) {
      view = this.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }
}
