/*
 * Turns a loaded region list into a city picker on AddAddress. With a non-empty list it builds,
 * initializes and shows a CityPickerDialog preselected on the user's location city, then sizes it
 * and wires AddressCityUpdater to receive city changes.
 */
package com.elvetec.yier.view.poi;

import android.text.TextUtils;

import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.widget.picker.dialog.CityPickerDialog;
import com.elvetec.yier.view.widget.picker.model.City;
import com.elvetec.yier.view.widget.picker.model.District;
import com.elvetec.yier.view.widget.picker.model.Province;

import java.util.List;

final class AddressLoadHandler implements rx.functions.Action1 {
    private final AddAddress address;

    AddressLoadHandler(AddAddress address) {
        this.address = address;
    }

    @Override
    public final void call(Object object) {
        List list = (List) object;
        AddAddress address = this.address;
        // An empty list leaves cityPicker untouched and shows nothing.
        if (list.size() > 0) {
            address.cityPicker = new CityPickerDialog(address, list);
            address.cityPicker.initialize();
            String locationCity = UserPrefs.getLocationCity();
            CityPickerDialog picker = address.cityPicker;
            // With no stored location city the preselection falls back to "上海". The city name is
            // passed in as the Province, with a blank City and a blank District.
            String city = TextUtils.isEmpty(locationCity) ? "上海" : locationCity;

            picker.setData(new Province(city), new City(""), new District(""));
            address.cityPicker.show();
            address.cityPicker.setSize(0, ViewInflater.dpToPx(address, 200.0));

            address.cityPicker.cityChangeListener = new AddressCityUpdater(address);
        }
    }
}
