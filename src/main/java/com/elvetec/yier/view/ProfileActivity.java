/*
 * Shows the signed-in user's editable profile as a list of setting rows and keeps the current
 * name, avatar URL, gender and birthday in package-visible fields. The callback classes in this
 * package update those fields and the matching row, then call updateProfile, which sends all four
 * values at once and, on success, saves the returned user. An avatar change goes through a token
 * request and a file upload whose completion handler writes the new URL into row 0. A LoginEvent
 * with no login value closes the screen.
 */
package com.elvetec.yier.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.FileCatalog;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.base.ImagePickerActivity;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.event.LoginEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.logger.Logger;
import com.elvetec.yier.view.dialog.BulbInputDialog;
import com.elvetec.yier.view.dialog.ImageChooseDialog;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;
import com.elvetec.yier.view.set.SettingItem;
import com.elvetec.yier.view.set.holder.SettingImageHolder;
import com.elvetec.yier.view.set.holder.SettingTextHolder;
import com.elvetec.yier.view.widget.picker.dialog.ReasonPickerDialog;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 个人中心页面
 */
public final class ProfileActivity extends ImagePickerActivity {

    public static final Companion Companion = new Companion();

    private RecyclerView mRecycler;
    /**
     * Option labels for the gender dialog, read from resources in onInitViews before any row can
     * be tapped.
     */
    String[] genders;


    @Override public final int getLayoutId() {

        return (R.layout.activity_profile);
    }


    @Override public final void onInitViews(@android.support.annotation.Nullable final Bundle savedInstanceState) {

        super.onInitViews(savedInstanceState);
        // 设置title
        setTitleText("账号设置");
        mRecycler = (RecyclerView) findViewById(R.id.rv_user_center);
        genders = getResources().getStringArray(R.array.gender);
        // 注册event监听
        RxBus.getInstance().subscribe2(this, LoginEvent.class,
                new Action1<LoginEvent>() {

                    @Override public final void call(final LoginEvent loginEvent) {

                        // 用户已退出登录时关闭页面
                        if (loginEvent.login == null) {
                            finish();
                        } // end of if
                    }
                }, ErrorLogger.ERROR_PRINTER);
        // 设置列表
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // 数据初始化
        adapter = new SettingAdapter();
        // Kept in a field because the row callbacks and the upload handler reach the adapter
        // through the activity to redraw single rows.
        mRecycler.setAdapter(adapter);
        // 数据填充
        ArrayList<SettingItem> items = new ArrayList<>();

        // With no login or no stored user the list stays empty, so there are no rows to tap.
        if (UserPrefs.isLoggedIn()) {

            User user = UserPrefs.getUserInfo();

            if (null != user) {

                // 头像
                String avatar = user.getAvatar();
                // url is the avatar address that updateProfile sends; it starts as the stored
                // avatar and is replaced after an upload.
                url = avatar;
                // Row order matters: the avatar row must be index 0, because the upload completion
                // handler updates list item 0 directly. Type 17411 selects the image holder in
                // SettingAdapter; the other rows use 17410, the text holder.
                SettingItem item = new SettingItem(17411);
                item.sortOrder = R.string.user_avatar;
                // The avatar address is kept in title, the same field the upload handler later
                // overwrites.
                item.title = avatar;
                items.add(item);
                // 昵称
                item = new SettingItem(17410);
                item.sortOrder = R.string.user_alias;
                String name = user.getAlias();

                // An empty alias leaves both the row text and mName unset, so mName stays null
                // until the user enters a nickname.
                if (!TextUtils.isEmpty(name)) {
                    item.content = name;
                    mName = name;
                } // end of if

                items.add(item);
                // 性别
                item =
                        new SettingItem(17410);
                item.sortOrder = R.string.user_gander;
                String gender = user.getGender();

                // Empty or "notset" in any letter case both show as 保密, and that display text is
                // also what updateProfile later sends as the gender.
                if (!TextUtils.isEmpty(gender) && !"notset".equalsIgnoreCase(gender)) {
                    item.content = gender;
                    ProfileActivity.this.gender = gender;
                } else {
                    item.content = "保密";
                    ProfileActivity.this.gender = item.content;
                } // end of if-else


                items.add(item);
                // 生日
                item = new SettingItem(17410);
                item.sortOrder = R.string.user_birthday;
                String birthday = user.getBirthday();

                if (!TextUtils.isEmpty(birthday)) {
                    // The stored birthday is reformatted to yyyy-MM-dd for display and for later
                    // uploads, while the date picker writes unpadded values.
                    item.content = DateUtils.formatDate(birthday, "yyyy-MM-dd");
                    ProfileActivity.this.birthday = item.content;
                } // end of if

                items.add(item);
                // 修改密码
                item = new SettingItem(17410);
                item.sortOrder = R.string.user_password;
                // Fixed mask; no password value is read.
                item.content = "******";
                items.add(item);
            } // end of if

        } // end of if

        adapter.setItems(items);

        // The listener reads the activity's fields only at click time.
        adapter.setOnItemClickListener(new ItemClickListener<>(this));

    }


    /**
     * 更新个人信息
     */
    void updateProfile() {
        // 更新个人资料
        addSubscription(ApiClient.subscribeResult(
                ApiClient.getUserService().updateProfile(UserPrefs.buildProfileParams(mName, url, gender, birthday)),
                new UpdateSuccessHandler(this), new UpdateErrorHandler<>(this)
                ));

    }


    /**
     * Returns the chooseDialog field inherited from the image picker base class; the avatar row
     * shows it.
     */
    ImageChooseDialog getImageChooseDialog() {

        return chooseDialog;
    }


    /**
     * Only the first selected image is used, so the list must not be empty. The start action shows
     * the spinner before the token request; on success UptokenHandler uploads the file and
     * UploadListener hides the spinner, while a token error shows a message and hides the spinner
     * here.
     */
    @Override public final void onImagesSelected(final ArrayList<ImageItem> items) {

        ImageItem imageItem = items.get(0);
        String mimeType = imageItem.mimeType;
        String name = imageItem.name;
        Logger.log(TAG, "onImageResult: mimeType::" + mimeType);
        Logger.log(TAG, "onImageResult: name::" + name);
        final File file = new File(imageItem.path);
        // 获取上传凭证
        addSubscription(ApiClient.subscribeResultWithStart(
                ApiClient.getUserService().uptoken(new FileCatalog("user_avatar", name)),
                new UptokenHandler(this, file, mimeType), new Action1<Throwable>() {

                    @Override public void call(final Throwable throwable) {
                        showMessage("图片上传失败");
                        // 隐藏
                        hideLoading();
                    }
                }, new Action0() {

                    @Override public void call() {
                        // 开始动画
                        showCircleLoadingDefault();
                    }
                }));
    }


    /**
     * Builds the birthday picker opened at today's date, with now as the upper bound so a future
     * birthday cannot be picked. The DateSetListener keeps the given item and position;
     * ItemClickListener stores the dialog and reuses it.
     */
    public static final DatePickerDialog createDatePickerDialog(final ProfileActivity profileActivity,
                                                                final SettingItem item, final int position) {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog wheelDatePickerDialog =
                new DatePickerDialog(profileActivity.getContext(),
                                     new DateSetListener(profileActivity, item, position), year, month, day);

        DatePicker datePicker = wheelDatePickerDialog.getDatePicker();
        datePicker.setMaxDate(System.currentTimeMillis());
        return (wheelDatePickerDialog);
    }


    private static final int[] items = {
        R.string.user_avatar, R.string.user_alias, R.string.user_gander, R.string.user_birthday, R.string.user_password
    };
    /**
     * Also used by the row callbacks and UploadListener to redraw single rows.
     */
    SettingAdapter adapter;

    /**
     * Current profile values; every updateProfile call sends all four, so each edit resends the
     * others unchanged.
     */
    String gender;
    String url;
    String mName;
    String birthday;

    /**
     * Each dialog is created on its row's first tap by ItemClickListener and then reused.
     */
    DatePickerDialog datePickerDialog;
    ReasonPickerDialog<String> genderDialog;
    BulbInputDialog bulbDialog;


    /**
     * Maps each item's type to a row layout: 17411 to the image row and 17410 to the text row.
     */
    public static final class SettingAdapter extends LoadMoreRecyclerAdapter<SettingItem> {

        @Override public final BindableViewHolder<SettingItem> onCreateItemViewHolder(final ViewGroup parent,
                                                                                      final int type) {

            View inflate;
            BindableViewHolder<SettingItem> viewHolder = null;

            switch (type) {
            case 17411:
                // 图片
                inflate = ViewInflater.inflate(R.layout.holder_setting_item_with_img, parent);
                viewHolder = new SettingImageHolder(inflate);
                break;
            case 17410:
                // 文字
                inflate = ViewInflater.inflate(R.layout.holder_setting_item_with_text, parent);
                viewHolder = new SettingTextHolder(inflate);
                break;
            // Any other type yields a null holder.
            default:
                break;
            } // end of switch

            return (viewHolder);
        }


        @Override public final int getItemType(final int position) {

            // The type is the value passed to the SettingItem constructor.
            return (list.get(position).type);
        }

    }

    /**
     * Holds nothing; only the single static instance can exist, through the private constructor.
     */
    public static final class Companion {

        private Companion() {
        }
    }
}
