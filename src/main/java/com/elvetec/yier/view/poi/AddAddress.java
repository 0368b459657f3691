/*
 * Lets the user create a new shipping address or edit one passed in the intent under
 * "ADDRESS_BEAN", and saves it through addOrUpdateAddress. With an address the fields are
 * prefilled and the title reads as an update; without one the title reads as new and the shop
 * address list is requested for AddressDefaultBinder. In both cases the city list is parsed from
 * JSON on an io thread and handed to AddressLoadHandler on the main thread, and shopAddress is
 * fetched for AddressDefaultChecker. The city text holds "province-city-district", and saving
 * splits it back on the dashes.
 */
package com.elvetec.yier.view.poi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.view.widget.ThemeImageView;
import com.elvetec.yier.view.widget.picker.dialog.CityPickerDialog;
import com.elvetec.yier.view.widget.picker.model.CityListResult;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAddress extends SupportActivity {

  @BindView(R.id.et_name)
  EditText mEtName;
  @BindView(R.id.et_phone)
  EditText mEtPhone;
  @BindView(R.id.tv_city)
  TextView mTvCity;
  @BindView(R.id.et_address)
  EditText mEtAddress;
  @BindView(R.id.cb_default)
  RadioButton mCbDefault;
  @BindView(R.id.tv_title)
  TextView mTitle;
  @BindView(R.id.iv)
  ThemeImageView mIv;

  /**
   * Copied from the passed address and written into isDefault as 1 or 0 when saving.
   */
  boolean isDefaultAddress = false;

  /**
   * Null when adding; created on the first valid save and reused after that, so a retry sends the
   * same object again.
   */
  private Address.AddressBean currentAddress;
  CityPickerDialog cityPicker;

  @Override
  public final int getLayoutId() {
    return R.layout.activity_add_address;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    currentAddress = getIntent().getParcelableExtra("ADDRESS_BEAN");
    if (currentAddress != null) {
      mEtPhone.setText(currentAddress.cellNumber);
      mEtName.setText(currentAddress.recipient);
      mEtAddress.setText(currentAddress.street);
      mTvCity.setText(String.format("%s-%s-%s", currentAddress.province, currentAddress.city,
          currentAddress.district));
      isDefaultAddress = currentAddress.isDefault();
      mCbDefault.setChecked(isDefaultAddress);
      // A default address cannot be unchecked: the box is disabled and gets no toggle listener.
      mCbDefault.setEnabled(!isDefaultAddress);
      if (!isDefaultAddress) {
        mCbDefault.setOnClickListener(new DefaultAddressToggleListener(this));
      }

      mTitle.setText(R.string.update_address);
    } else {
      mTitle.setText(R.string.new_address);
      addSubscription(ApiClient.subscribeResult(
          ApiClient.getUserService().shopAddress(), new AddressDefaultBinder(this),
          Throwable::printStackTrace));
    }
    setBackListener();

    mIv.setDayDrawable(getDrawable(R.drawable.ic_save));
    mIv.setNightDrawable(getDrawable(R.drawable.ic_save_night));

    // Parse the city list off the main thread and hand it to the picker.
    addSubscription(Observable.create(new CityJsonOnSubscribe(this))
        .subscribeOn(Schedulers.io())
        .map(s -> {
              Gson gson = new Gson();
              CityListResult cityListResult = gson.fromJson(s, CityListResult.class);
              // Only the list field of the parsed result is passed on to the main-thread
              // subscriber.
              return cityListResult.list;
            }
        ).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AddressLoadHandler(this), this::handleError));
    // Runs for both new and edited addresses, so with no passed address shopAddress is requested
    // twice, once for each handler.
    addSubscription(ApiClient.subscribeResult(
        ApiClient.getUserService().shopAddress(), new AddressDefaultChecker(this),
        Throwable::printStackTrace));
  }

  @OnClick({R.id.tv_city, R.id.iv})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_city:
        // Any exception from show, including one from a null picker, is printed and reported to
        // Bugly instead of ending the screen.
        try {
          cityPicker.show();
        } catch (Exception e) {
          e.printStackTrace();
          CrashReport.postCatchedException(e);
        }
        break;

      case R.id.iv:
        // Validate the input; null means nothing is saved.
        Address.AddressBean workAddress = null;
        // Fields are checked in the order name, phone, city, street; only the first empty one is
        // reported and nothing is saved.
        if (TextUtils.isEmpty(mEtName.getText())) {
          ToastUtils.show(this, getString(R.string.name_empty));
        } else if (TextUtils.isEmpty(mEtPhone.getText())) {
          ToastUtils.show(this, getString(R.string.phone_empty));
        } else if (TextUtils.isEmpty(mTvCity.getText())) {
          ToastUtils.show(this, getString(R.string.city_empty));
        } else if (TextUtils.isEmpty(mEtAddress.getText())) {
          ToastUtils.show(this, getString(R.string.address_empt));
        } else {
          if (currentAddress == null) {
            currentAddress = new Address.AddressBean();
          }
          currentAddress.recipient = mEtName.getText().toString().trim();
          currentAddress.cellNumber = mEtPhone.getText().toString().trim();

          // "A-B-C" fills province A, city B and district C; any other part count, such as a name
          // that itself contains a dash, leaves those three fields unchanged.
          String[] cityParts = mTvCity.getText().toString().split("-");
          if (cityParts.length == 3) {
            currentAddress.province = cityParts[0];
            currentAddress.city = cityParts[1];
            currentAddress.district = cityParts[2];
          }

          currentAddress.street = mEtAddress.getText().toString().trim();
          currentAddress.isDefault = isDefaultAddress ? 1 : 0;
          workAddress = currentAddress;
        }


        if (workAddress != null) {
          // The success action receives the saved object, while the error action receives only the
          // activity.
          addSubscription(ApiClient.subscribeResult(
              ApiClient.getUserService().addOrUpdateAddress(workAddress),
              new SaveAddressSuccessAction(this, workAddress),
              new SaveAddressErrorAction(this)));
        }
        break;

      default:
        break;
    }
  }
}
