/*
 * Shows an editable item count with add and subtract buttons for one order item, and keeps the
 * item's sortOrder field in step with the text. setCurrentSku binds an item, seeds the count, and
 * gives each button a new listener object that receives this layout and the item. The text watcher
 * and keyboard listener are registered only on the first bind. Typed values go through the
 * watcher, which caps them at the item's remain value and passes them to setCount; setCount writes
 * accepted counts back to both the item and the text.
 */
package com.elvetec.yier.view.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.util.KeyboardUtils;
import com.elvetec.yier.util.ViewInflater;

/**
 * 购物车商品数量控制view
 */

public class OrderCountControlLayout extends FrameLayout {
    /**
     * The bound item: sortOrder holds the count shown, and remain is the upper limit.
     */
    private DetailOrder.ItemsBean currentSku;
    /**
     * Set after the first bind so that later binds don't stack another text watcher and keyboard
     * listener. The watcher reads the currentSku field, so it follows rebinds.
     */
    private boolean listenersAdded;
    private ImageView addButton;
    private ImageView subtractButton;
    EditText mText;

    public OrderCountControlLayout(@NonNull Context context) {
        this(context, null);
    }

    public OrderCountControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OrderCountControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = ViewInflater.inflate(R.layout.layout_count_control, this);
        addView(root);
        addButton = (ImageView) root.findViewById(R.id.iv_add);
        subtractButton = (ImageView) root.findViewById(R.id.iv_subtract);
        mText = (EditText) root.findViewById(R.id.et_number);
    }

    public void setCurrentSku(DetailOrder.ItemsBean currentSku) {
        // A null item is ignored, and any earlier binding stays in place.
        if (currentSku == null) return;
        this.currentSku = currentSku;
        // A zero count is replaced by remain: sortOrder 0 with remain 5 shows 5. The passed item
        // itself is changed.
        this.currentSku.sortOrder = currentSku.sortOrder == 0 ? currentSku.remain: currentSku.sortOrder;
        mText.setText(String.valueOf(currentSku.sortOrder));
        // New listeners are made on every bind so the buttons act on the newest item.
        addButton.setOnClickListener(new AddCountClickListener(this, currentSku));
        subtractButton.setOnClickListener(new SubtractCountClickListener(this, currentSku));
        if (listenersAdded) return;
        listenersAdded = true;
        mText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) { //当前输入位数变化
                if (OrderCountControlLayout.this.currentSku != null) {
                    int newNumber;
                    try {
                        // Empty or non-numeric text, such as after deleting every digit, sets the
                        // count to 1 without touching the text, so the field can be blank while
                        // the item holds 1.
                        newNumber = Integer.parseInt(mText.getText().toString());
                    } catch (NumberFormatException e) {
                        OrderCountControlLayout.this.currentSku.sortOrder = 1;
                        return;
                    }
                    // Equal values are skipped, which also stops the setText inside setCount from
                    // looping back here.
                    if (newNumber != OrderCountControlLayout.this.currentSku.sortOrder) {
                        // Caps at remain: typing 12 with remain 8 gives 8, which setCount then
                        // writes back into the text. Typing 0 passes the cap but setCount rejects
                        // it, so the text shows 0 while the item keeps its old count.
                        newNumber = newNumber <= OrderCountControlLayout.this.currentSku.remain ? newNumber
                                : OrderCountControlLayout.this.currentSku.remain;
                        setCount(newNumber);
                        mText.setSelection(mText.getEditableText().toString().length()); //光标自动跑到最后一位
                    }
                }
            }
        });
        // The cast requires the view's context to be an Activity.
        KeyboardUtils.addKeyboardListener((Activity) getContext(), null, 0,
                new KeyboardVisibilityListener(this));
    }

    /**
     * Counts outside 1..remain, including zero and negatives, are dropped silently, and both the
     * item and the text stay unchanged.
     */
    final void setCount(int newFixCount) {
        if (newFixCount > 0 && newFixCount <= currentSku.remain) {
            currentSku.sortOrder = newFixCount;
            // The text is rewritten only when it differs, so the watcher is not triggered again
            // for the same value.
            if (!TextUtils.equals(mText.getText().toString(),
                    String.valueOf(currentSku.sortOrder))) {
                mText.setText(String.valueOf(newFixCount));
            }
        }
    }
}
