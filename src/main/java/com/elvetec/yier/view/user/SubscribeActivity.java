/*
 * Screen with a back listener and a title that hosts an AuthorCollectFragment in
 * fragment_container.
 */
package com.elvetec.yier.view.user;

import android.os.Bundle;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.base.SupportFragment;
import com.elvetec.yier.view.topic.AuthorCollectFragment;

public final class SubscribeActivity extends SupportActivity {
  @Override public final int getLayoutId() {
    return R.layout.activity_subscribe;
  }

  @Override public final void onInitViews(Bundle savedInstanceState) {
    super.onInitViews(savedInstanceState);
    setBackListener();
    setTitleText("我的关注");
    // The fragment is added only on a fresh start. After recreation the fragment manager restores
    // the saved fragment, so adding it again would create a duplicate.
    if(savedInstanceState == null) {
      loadRootFragments(R.id.fragment_container, (SupportFragment)(new AuthorCollectFragment()));
    }
  }
}
