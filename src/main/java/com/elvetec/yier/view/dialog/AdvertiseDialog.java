/*
 * Shows one advertisement as a full-width dialog whose height comes from the adv_height dimension.
 * Once the views are bound, it reads the Advertisement from the fragment arguments under
 * HomeConstants.advertisementKey, and without one the dialog dismisses itself. It fills the title,
 * subtitle, description and image from that advertisement. A tap on the container is handed to
 * AdvertiseClickListener, which receives both the dialog and the advertisement.
 */
package com.elvetec.yier.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.api.home.mode.Advertisement;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.image.ImageLoader;

public class AdvertiseDialog extends BaseDialog {

    @BindView(R.id.iv_adv) ImageView mAdv;
    @BindView(R.id.ll_container) LinearLayout mContainer;
    @BindView(R.id.tv_des) TextView mDes;
    @BindView(R.id.tv_sub_title) TextView mSubTitle;
    @BindView(R.id.tv_title) TextView mTitle;
    @BindDimen(R.dimen.adv_height) int height;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizing happens here, once the dialog exists; if the window is null the default size is
        // kept.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_AppCompat_Dialog_Alert);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_dialog_adertise, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every view field used below is null until it runs.
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        Advertisement advertisement = bundle.getParcelable(HomeConstants.advertisementKey);

        if (advertisement == null) {
            dismiss();
            return;
        }

        mTitle.setText(advertisement.title);
        mSubTitle.setText(advertisement.subtitle);
        mDes.setText(advertisement.text);
        // The placeholder shown while the image loads follows the night theme.
        int placeholder =
                ThemeHelper.isNightTheme() ? R.drawable.shape_empt_night : R.drawable.shape_empt;
        // The image URL is the advertisement's image with a fixed size suffix appended as a plain
        // string.
        ImageLoader.loadWithResources(mAdv, advertisement.image + HomeConstants.imageSuffix800Slim,
                placeholder);
        mContainer.setOnClickListener(new AdvertiseClickListener(this, advertisement));
        ViewTextHelper.limitLinesToHeight(mDes);
    }
}
