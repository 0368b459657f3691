/*
 * Hosts the home screen's three child tab fragments and a floating cart button whose visibility
 * follows the selected tab. onInitViews either creates and loads the children or, after a restore,
 * looks them up and reads the saved tab index. It then shows or hides the cart and wires the tab
 * and cart listeners. Clicking the product tab grows the cart in through showCart, while the other
 * two tabs shrink it away. updateCartCount sets the badge from CartStore when the show animation
 * ends and on every resume.
 */
package com.elvetec.yier.view.home.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.base.SupportFragment;
import com.elvetec.yier.util.CartStore;
import com.elvetec.yier.util.FragmentHelper;
import com.elvetec.yier.view.home.HomeTopicFragment;

public class HomeContainerFragment extends SupportFragment {
    SupportFragment homeTopicFragment;
    SupportFragment homeShopFragment;
    SupportFragment homeTopicsFragment;
    @BindView(R.id.cart_container)
    ViewGroup mCartContainer;
    @BindView(R.id.cart)
    View mCart;
    @BindView(R.id.cart_count)
    TextView mCartCount;

    @BindView(R.id.rb_container)
    RadioGroup mGroup;

    /**
     * Index of the tab shown first, saved under CURRENT_TAB and read back on restore. Only the
     * value 1 shows the cart at start.
     */
    public int currentTab = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_home_container;
    }

    @Override
    public final void onInitViews(Bundle savedInstanceState) {
        // A null bundle means a first creation: new children are built and loaded with currentTab
        // as the visible one. Loading is skipped when the activity or its fragmentHelper is null,
        // which leaves the fields set but nothing attached.
        if (savedInstanceState == null){
            homeTopicFragment = new HomeTopicFragment();
            homeShopFragment = new HomeShopFragment();
            homeTopicsFragment = new HomeTopicsFragment();
            int fragmentCurrentTab = currentTab;
            SupportFragment[] fragments = {homeTopicFragment, homeShopFragment, homeTopicsFragment};
            if (this.activity != null) {
                SupportActivity activity = this.activity;
                if (activity.fragmentHelper != null) {
                    FragmentHelper.loadMultipleRootFragments(R.id.fragments_container, fragmentCurrentTab,
                            getChildFragmentManager().beginTransaction(), false, fragments);
                }
            }
        } else {
            // On restore the child fragments already exist, so they are found rather than created
            // again.
            homeTopicFragment = findFragment(this, HomeTopicFragment.class);
            homeShopFragment = findFragment(this, HomeShopFragment.class);
            homeTopicsFragment = findFragment(this, HomeTopicsFragment.class);
            currentTab = savedInstanceState.getInt("CURRENT_TAB", 0);
        }
        if (currentTab == 1) {
            showCart();
        } else {
            mCartContainer.setVisibility(View.GONE);
        }
        mGroup.setOnCheckedChangeListener(new HomeTabCheckListener(this));
        mCartContainer.setOnClickListener(new HomeSearchClickListener(this));
    }

    /**
     * When the container is hidden, the cart is first reset to transparent and zero scale so it
     * grows from nothing. If it is already visible, the animation starts from its current values.
     */
    private void showCart() {

        if (mCartContainer.getVisibility() != View.VISIBLE) {
            mCart.setAlpha(0f);
            mCart.setScaleY(0f);
            mCart.setScaleX(0f);
        }
        mCart.animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(200)
                .setInterpolator(new FastOutLinearInInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        updateCartCount();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mCartContainer.setVisibility(View.VISIBLE);
                    }
                }).start();
    }

    private void updateCartCount() {
        // A count of zero hides the badge instead of showing 0.
        if (CartStore.getCartCount() != 0) {
            mCartCount.setText(String.valueOf(CartStore.getCartCount()));
            mCartCount.setVisibility(View.VISIBLE);
        } else {
            mCartCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the count each time the fragment resumes, so changes made on other screens show
        // up here.
        updateCartCount();
    }

    @OnClick({R.id.rb_product, R.id.rb_poi, R.id.rb_topic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_product:
                showCart();
                break;
            default:
                // rb_poi and rb_topic both take this branch: the cart shrinks and fades over 200
                // ms, the badge hides at the start, and the container goes GONE only when the
                // animation ends.
                mCart.animate().scaleX(0f).scaleY(0f).alpha(0f)
                        .setDuration(200)
                        .setInterpolator(new FastOutLinearInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                mCartCount.setVisibility(View.GONE);

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mCartContainer.setVisibility(View.GONE);
                            }
                        }).start();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This key must match the one read in onInitViews.
        outState.putInt("CURRENT_TAB", currentTab);
        super.onSaveInstanceState(outState);
    }
}
