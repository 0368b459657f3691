/*
 * Hosts the home screen: a container fragment, plus a header with avatar, search and scan buttons
 * and a message hint. onCreate attaches or recovers the fragment, shows the cached avatar and
 * subscribes to four RxBus event types. It then loads the profile, the unread notification count
 * and the pay key for a logged-in user. Every subscription is registered under this activity and
 * removed together in onDestroy.
 */
package com.elvetec.yier.view.home;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.event.CountEvent;
import com.elvetec.yier.event.EmptyMarkerK;
import com.elvetec.yier.event.LoginEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.UserEvent;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.home.tab.HomeContainerFragment;

public class HomeActivity extends SupportActivity {
    private HomeContainerFragment homeFragment;

    @BindView(R.id.iv_home_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.parent_container)
    ViewGroup mParentContainer;
    @BindView(R.id.msg_hint)
    View mMsgHint;

    Snackbar snackbar;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets the window pixel format before the base class's onCreate runs.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);

        // Only a fresh start adds the root fragment; after recreation the restored one is looked
        // up instead, so it is not added twice. homeFragment stays null when fragmentHelper is
        // null.
        if (savedInstanceState == null) {
            homeFragment = new HomeContainerFragment();
            loadRootFragments(R.id.home_container, homeFragment);
        } else {
            homeFragment = (HomeContainerFragment) (fragmentHelper != null
                    ? fragmentHelper.findFragment(null, HomeContainerFragment.class) : null);
        }

        // A logged-in user with no cached info keeps whatever image the view already shows.
        if (UserPrefs.isLoggedIn()) {
            User user = UserPrefs.getUserInfo();
            if (user != null) {
                ImageLoader.loadImage(mIvAvatar, user.avatar);
            }
        } else {
            ImageLoader.loadDefault(mIvAvatar);
        }
        // Each subscription is keyed by this activity so that unsubscribe2 in onDestroy drops them
        // all; errors are only printed.
        RxBus.getInstance().subscribe2(this, LoginEvent.class, new HomeLoginAvatarAction(this), Throwable::printStackTrace);
        RxBus.getInstance().subscribe2(this, UserEvent.class, new HomeUserAvatarAction(this), Throwable::printStackTrace);
        RxBus.getInstance().subscribe2(this, EmptyMarkerK.class, new HomeNoInternetAction(this), Throwable::printStackTrace);
        RxBus.getInstance().subscribe2(this, CountEvent.class, new HomeMsgHintAction(this), Throwable::printStackTrace);
        loadUserData();
    }


    /**
     * Static, so the latest unread total outlives this activity instance; it is set only by the
     * notification request in loadUserData.
     */
    public static int unreadCount = 0;
    /**
     * Does nothing when logged out. The profile is saved, and the first notification page gives
     * the unread total, posted as a CountEvent that this activity's own subscription also
     * receives. The pay key result goes to HomePayInitAction.
     */
    final void loadUserData() {
        if (UserPrefs.isLoggedIn()) {
            ApiClient.subscribeResult(ApiClient.getUserService().profile(), UserPrefs::saveUser, this::handleError);
            // Skipped when no token is stored, even if the user counts as logged in.
            if (!TextUtils.isEmpty(UserPrefs.getToken())) {
                ApiClient.subscribeResult(ApiClient.getUserService().orderNotifications(1), list -> {
                    unreadCount = list.totalUnread;
                    RxBus.getInstance().post(new CountEvent(unreadCount));
                }, Throwable::printStackTrace);
            }
            ApiClient.subscribeResult(ApiClient.getUserService().payKey(), new HomePayInitAction(this), this::handleError);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @OnClick({R.id.iv_search, R.id.iv_qr_code, R.id.iv_home_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Opens search for the fragment's current tab, so homeFragment must be set by this
                // point.
                Navigator.openSearch(this, homeFragment.currentTab);
                break;
            case R.id.iv_qr_code:
                Navigator.openCaptureWithHint(this, "将二维码/条码放入框内，即可自动扫描");
                break;
            case R.id.iv_home_avatar:
                Navigator.openUserCenter(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unsubscribe2(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
