package com.elvetec.yier.view.widget.picker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.elvetec.yier.R;
import com.elvetec.yier.view.widget.picker.model.City;
import com.elvetec.yier.view.widget.picker.model.District;
import com.elvetec.yier.view.widget.picker.model.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Three wheels at the bottom of the screen for province, city and district. Confirming reports
 * the three to cityChangeListener.
 */
public class CityPickerDialog {
    public interface OnCitySelectedListener {
        void onCitySelected(Province province, City city, District district);
    }

    public OnCitySelectedListener cityChangeListener;
    private final Activity activity;
    private final List<Province> provinces;
    private Dialog dialog;
    private LinearLayout wheels;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    public CityPickerDialog(Activity activity, List<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void initialize() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        wheels = new LinearLayout(activity);
        provincePicker = addWheel();
        cityPicker = addWheel();
        districtPicker = addWheel();
        Button confirm = new Button(activity);
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (cityChangeListener != null) {
                Province province = provinces.get(provincePicker.getValue());
                City city = cities(province).get(cityPicker.getValue());
                cityChangeListener.onCitySelected(province, city, districts(city).get(districtPicker.getValue()));
            }
        });
        root.addView(wheels);
        root.addView(confirm);
        dialog.setContentView(root);
        provincePicker.setOnValueChangedListener((picker, old, value) -> showCities(0, 0));
        cityPicker.setOnValueChangedListener((picker, old, value) -> showDistricts(0));
        setValues(provincePicker, names(provinces), 0);
        showCities(0, 0);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return picker;
    }

    /**
     * Turns the wheels to the given names; a name that is not found leaves the first entry.
     */
    public void setData(Province province, City city, District district) {
        int p = indexOf(provinces, province.name);
        provincePicker.setValue(p);
        List<City> cities = cities(provinces.get(p));
        int c = indexOf(cities, city.name);
        showCities(c, indexOf(districts(cities.get(c)), district.name));
    }

    /**
     * Sets the wheels' size in pixels; 0 keeps the width of the screen.
     */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = wheels.getLayoutParams();
        params.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        wheels.setLayoutParams(params);
    }

    public void show() {
        dialog.show();
    }

    private void showCities(int city, int district) {
        setValues(cityPicker, names(cities(provinces.get(provincePicker.getValue()))), city);
        showDistricts(district);
    }

    private void showDistricts(int district) {
        Province province = provinces.get(provincePicker.getValue());
        setValues(districtPicker, names(districts(cities(province).get(cityPicker.getValue()))), district);
    }

    private static void setValues(NumberPicker picker, String[] values, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(selected);
    }

    /**
     * A province without cities shows itself as its one city, and likewise for districts.
     */
    private static List<City> cities(Province province) {
        if (province.cities == null || province.cities.isEmpty()) {
            List<City> single = new ArrayList<>();
            single.add(new City(province.name));
            return single;
        }
        return province.cities;
    }

    private static List<District> districts(City city) {
        if (city.districts == null || city.districts.isEmpty()) {
            List<District> single = new ArrayList<>();
            single.add(new District(city.name));
            return single;
        }
        return city.districts;
    }

    private static String[] names(List<?> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).toString();
        }
        return names;
    }

    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i).toString();
            // "上海" also finds "上海市".
            if (!TextUtils.isEmpty(name) && item != null && item.startsWith(name)) {
                return i;
            }
        }
        return 0;
    }
}
