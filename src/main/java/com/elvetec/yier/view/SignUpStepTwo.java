/*
 * Second sign-up screen, where the user enters a nickname and may pick an avatar. Picking an image
 * first requests an upload token for that file, and the save button sends the nickname and url as
 * a profile update. Each network call goes through ApiClient and is registered with
 * addSubscription. Its result is handled by a separate action class that is given this activity.
 * Leaving with back posts a LoginEvent built from the stored token and user.
 */
package com.elvetec.yier.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.FileCatalog;
import com.elvetec.yier.api.usercenter.mode.Login;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.base.ImagePickerActivity;
import com.elvetec.yier.event.LoginEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.logger.Logger;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ViewTextHelper;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class SignUpStepTwo extends ImagePickerActivity {
  /**
   * Avatar url passed to buildProfileParams on save; this class never assigns it.
   */
  String url;

  @BindView(R.id.et_nickname)
  EditText mEtName;
  @BindView(R.id.bt_save)
  Button mBtSave;
  @BindView(R.id.iv_avatar)
  ImageView mIvAvatar;
  @BindView(R.id.iv_edit)
  ImageView mIvEdit;

  @Override public int getLayoutId() {
    return R.layout.fragment_signup_sec;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // mBtSave and mEtName are used right after super.onCreate, so they must be bound by then.
    ViewTextHelper.bindValidation(mBtSave, mEtName);
    // The edit icon follows the day or night theme as it is when the screen is created.
    mIvEdit.setImageResource(
        ThemeHelper.isNightTheme() ? R.drawable.ic_edit_night : R.drawable.ic_edit_day);
  }

  @OnClick({
      R.id.bt_save, R.id.iv_avatar
  }) public void click(View view) {
    switch (view.getId()) {
      case R.id.iv_avatar:
        // chooseDialog is inherited from ImagePickerActivity; the picked images are handed to
        // onImagesSelected.
        chooseDialog.show(getSupportFragmentManager(), "ImageChooseDialog");
        break;
      case R.id.bt_save:
        // The nickname text and url go to buildProfileParams with the last two arguments null.
        // Success and failure go to SignUpStepTwoSuccessAction and SignUpStepTwoErrorAction.
        addSubscription(ApiClient.subscribeResult(ApiClient.getUserService().updateProfile(
            UserPrefs.buildProfileParams(mEtName.getText()
                .toString(), url, null, null)), new SignUpStepTwoSuccessAction(this),
            new SignUpStepTwoErrorAction(this)));
        break;
      default:
        break;
    }
  }

  @Override public final void onImagesSelected(ArrayList<ImageItem> images) {
    // Only the first selected image is used; an empty list throws here.
    ImageItem imageItem = images.get(0);
    String mimeType = imageItem.mimeType;
    String name = imageItem.name;
    Logger.log(TAG, "onImageResult: mimeType::" + mimeType);
    Logger.log(TAG, "onImageResult: name::" + name);
    File file = new File(imageItem.path);
    // The token request names the user_avatar catalog and the file name. SignUpStepTwoUploadAction
    // is given the file and mime type to act on the result, and the progress action runs when the
    // request starts.
    addSubscription(ApiClient.subscribeResultWithStart(ApiClient.getUserService().uptoken(new FileCatalog(
            "user_avatar", name)), new SignUpStepTwoUploadAction(this, file,
            mimeType), new SignUpStepTwoUploadErrorAction(this),
        new SignUpStepTwoShowProgressAction(this)));
  }

  @Override public void onBackPressed() {
    // super runs first, so the activity is already finishing when the event is posted.
    super.onBackPressed();
    String token = UserPrefs.getToken();
    User user = UserPrefs.getUserInfo();
    Login login = new Login();
    login.user = user;
    login.accessToken = token;
    // The event carries the stored token and user whether or not the profile was saved.
    RxBus.getInstance()
        .post(new LoginEvent(login, LoginActivity.sPendingResultCode));
  }

  /**
   * The profile is saved, which completes the sign-up.
   */
  final void onSignUpFinished() {
    showMessage("注册成功");
  }

  @Override public void finish() {
    // The keyboard is hidden before the window goes away.
    hideKeyboard();
    super.finish();
  }
}
