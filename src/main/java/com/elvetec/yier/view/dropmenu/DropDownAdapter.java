/*
 * Backs a drop-down option list. Each row shows one string from the list and marks whether it is
 * the selected position, using both a checked text view and a check box. Rows are recycled through
 * a ViewHolder kept in the view's tag, and changing the selection redraws every row.
 */
package com.elvetec.yier.view.dropmenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ViewInflater;

import java.util.List;

public final class DropDownAdapter extends BaseAdapter {

    static final class ViewHolder {

        CheckedTextView textView;
        CheckBox checkBox;

        ViewHolder(View view) {
            textView = (CheckedTextView) view.findViewById(R.id.text);
            checkBox = (CheckBox) view.findViewById(R.id.cb);
        }
    }

    /**
     * Starts at 0, so the first row shows as checked. A value of -1 makes getView leave the
     * checked state of rows as it finds them.
     */
    private int selectedPosition = 0;
    private Context context;
    private List<String> list;

    public DropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws the rows so the old and new positions update their check marks.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for every position; rows get their text only from list, inside getView.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position1, View view, ViewGroup viewGroup) {
        ViewHolder holder1;
        if (view != null) {
            // A recycled row already carries its holder in its tag, which was set when the row was
            // inflated.
            holder1 = (ViewHolder) view.getTag();
        } else {
            view = ViewInflater.inflate(R.layout.item_list_drop_down, viewGroup);
            holder1 = new ViewHolder(view);
            view.setTag(holder1);
        }
        final ViewHolder holder = holder1;
        String s = list.get(position1);
        holder.textView.setText(s);
        // When the value is -1, checked state is not reset, so a recycled row keeps whatever
        // checked state it had before.
        if (selectedPosition != -1) {
            holder.textView.setChecked(selectedPosition == position1);
            holder.checkBox.setChecked(selectedPosition == position1);
        }
        // Only a row whose text equals this exact label gets the ic_uh icon on the left. Every
        // other row clears its drawables, which also removes an icon left on a recycled row.
        if (TextUtils.equals("城市牧民专享", s)) {
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_uh, 0, 0, 0);
        } else {
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return view;
    }
}
