package com.elvetec.yier.view.widget.picker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A bottom list of choices, such as reasons or genders. Tapping one closes the list and reports
 * the chosen item.
 *
 * @param <T> the type of the choices; each shows as its toString()
 */
public class ReasonPickerDialog<T> {
    public interface OnReasonSelectListener<T> {
        void onItemSelected(T item);
    }

    public final Dialog dialog;
    public OnReasonSelectListener<T> onSelectListener;

    public ReasonPickerDialog(Activity activity, T[] items) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (onSelectListener != null) {
                onSelectListener.onItemSelected(items[position]);
            }
        });
        dialog.setContentView(list);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnReasonSelectListener(OnReasonSelectListener<T> listener) {
        onSelectListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
