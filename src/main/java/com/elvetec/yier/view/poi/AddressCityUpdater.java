/*
 * Takes the province, city and district chosen in the city picker dialog and writes them into the
 * add-address screen's city text view as "province-city-district", logging the raw selection
 * first.
 */
package com.elvetec.yier.view.poi;

import android.util.Log;

import com.elvetec.yier.view.widget.picker.dialog.CityPickerDialog;
import com.elvetec.yier.view.widget.picker.model.City;
import com.elvetec.yier.view.widget.picker.model.District;
import com.elvetec.yier.view.widget.picker.model.Province;

final class AddressCityUpdater implements CityPickerDialog.OnCitySelectedListener
{
   private final AddAddress address;

   @Override public final void onCitySelected(Province province, City city, District district) {
      Log.e(address.TAG, "prepare: " + province + "-" + city + "-" + district);
      String provinceName = province.name;
      // If the province name contains 市, it is cut just before that character, e.g. 市 at index 2
      // keeps only the first two characters. Both branches then set the same joined text.
      int index = provinceName.indexOf("市");
      if (index != -1) {
         provinceName = provinceName.substring(0, index);
         address.mTvCity.setText(provinceName + "-" + city.name + "-" + district.name);
      } else {
         address.mTvCity.setText(provinceName + "-" + city.name + "-" + district.name);
      }
   }

   AddressCityUpdater(AddAddress address) {
      this.address = address;
   }
}
