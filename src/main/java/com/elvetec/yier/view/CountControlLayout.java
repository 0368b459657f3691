/*
 * A quantity editor for one product SKU: plus and minus image buttons around a number field
 * showing the SKU's count. setCurrentSku attaches a SKU, enables the controls only if the SKU is
 * selected by default, and installs a text watcher that caps typed values at the stock. setCount
 * is the one path that writes the count to the SKU, the field and, once a SKU has been set,
 * CartStore. A keyboard listener on the hosting Activity is registered once per view.
 */
package com.elvetec.yier.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.CartStore;
import com.elvetec.yier.util.KeyboardUtils;
import com.elvetec.yier.util.ViewInflater;

public class CountControlLayout extends FrameLayout {

    /**
     * Null until setCurrentSku receives a non-null SKU; setCount and getCurrentCount dereference
     * it, so they need a SKU set first.
     */
    Prodcut.SkusBean sku;

    private ImageView addButton;
    private ImageView subtractButton;

    EditText mText;

    /**
     * Becomes true on the first non-null setCurrentSku; only then does setCount write the changed
     * count to CartStore.
     */
    private boolean skuSet;

    /**
     * Kept so a later setCurrentSku can remove the old watcher first; otherwise two watchers would
     * react to one edit.
     */
    private TextWatcher skuTextWatcher;

    private boolean keyboardListenerAdded;

    public CountControlLayout(@NonNull Context context) {
        this(context, null);
    }

    public CountControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CountControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View rootView = ViewInflater.inflate(R.layout.layout_count_control, this);
        addView(rootView);

        addButton = (ImageView) rootView.findViewById(R.id.iv_add);
        subtractButton = (ImageView) rootView.findViewById(R.id.iv_subtract);
        mText = (EditText) rootView.findViewById(R.id.et_number);
    }

    /**
     * A null SKU is ignored. Each non-null call replaces the previous TextWatcher; the keyboard
     * listener is added only once per view.
     */
    public final void setCurrentSku(Prodcut.SkusBean sku) {
        if (sku != null) {
            skuSet = true;

            this.sku = sku;

            mText.setText(String.valueOf(sku.count));

            addButton.setOnClickListener(new CountControlIncreaseClickListener(this, sku));
            subtractButton.setOnClickListener(new CountControlDecreaseClickListener(this, sku));
            mText.setEnabled(this.sku.defaultSelected);
            addButton.setEnabled(this.sku.defaultSelected);
            subtractButton.setEnabled(this.sku.defaultSelected);

            if (skuTextWatcher != null) {
                mText.removeTextChangedListener(skuTextWatcher);
            }
            skuTextWatcher = new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public final void afterTextChanged(Editable s) {
                    if (CountControlLayout.this.sku != null) {
                        int count;
                        try {
                            // Text that isn't an integer, such as an empty field or a number
                            // beyond int range, resets the count to 1. If the count is already 1,
                            // setCount returns early and the field stays as typed.
                            count = Integer.parseInt(mText.getText().toString());
                        } catch (NumberFormatException ignore) {
                            setCount(1);
                            return;
                        }
                        // Only a value that differs from the stored count is applied. With stock
                        // 5, typing 9 becomes 5. A typed negative value reaches setCount, which
                        // rejects it.
                        if (count != CountControlLayout.this.sku.count) {
                            if (count > CountControlLayout.this.sku.stock) {
                                count = CountControlLayout.this.sku.stock;
                            }
                            setCount(count);
                            mText.setSelection(mText.getEditableText().toString().length());
                        }
                    }
                }
            };
            mText.addTextChangedListener(skuTextWatcher);

            if (!keyboardListenerAdded) {
                keyboardListenerAdded = true;
                // getContext() must be an Activity here, because it is cast for the keyboard
                // listener.
                KeyboardUtils.addKeyboardListener(((Activity) getContext()), null, 0, new CountControlFocusChangeListener(this));
            }
        }
    }

    final void setCount(int count) {
        // Counts below 0 or above stock, or equal to the current count, are ignored; with stock 5,
        // 6 is dropped and 5 is applied. The equality check also ends the loop with the text
        // watcher: setText below fires afterTextChanged again, which then finds the same count and
        // stops.
        if ((count < 0 || count > sku.stock) || sku.count == count) {
            return;
        }

        sku.count = count;
        mText.setText(String.valueOf(count));
        mText.setSelection(mText.getText().toString().length());

        if (skuSet) {
            CartStore.updateSkuCount(sku);
        }
    }

    /**
     * Needs a SKU set first.
     */
    public int getCurrentCount() {
        return sku.count;
    }
}
