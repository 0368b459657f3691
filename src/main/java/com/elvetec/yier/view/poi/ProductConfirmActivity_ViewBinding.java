/*
 * Binds the product confirmation screen's views into fields of a ProductConfirmActivity and sends
 * clicks on six of them to its single onClick method, using ButterKnife's lookup helpers. The
 * constructor finds each view by id in the source view and casts it to the field's type. It also
 * keeps the clickable views here, so unbind can later detach their listeners. unbind undoes all of
 * this once: it clears the target's fields, removes every listener it set, and then lets the
 * parent binding clear its own part.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class ProductConfirmActivity_ViewBinding extends SupportActivity_ViewBinding {
    /**
     * Bound target, set in the constructor and nulled first in unbind; null here means the
     * bindings were already cleared.
     */
    private ProductConfirmActivity activity;
    /**
     * Views that were given click listeners, kept only so unbind can detach and drop them.
     */
    private View addButton;
    private View subtractButton;
    private View buyButton;
    private View addCartButton;
    private View cartContainer;
    private View parentContainer;

    @UiThread
    public ProductConfirmActivity_ViewBinding(final ProductConfirmActivity target, View source) {
        // The parent binding resolves its own views on the same target and source before this
        // class adds the product views.
        super(target, source);
        this.activity = target;

        // Each lookup throws, naming the quoted field in its message, if the id is not in the
        // layout or the view has another type, so a layout missing any of these views fails here
        // rather than at first use.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mPrice'", TextView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mCount'", TextView.class);
        target.mConvert = Utils.findRequiredViewAsType(source, R.id.iv_convert, "field 'mConvert'", ImageView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mNumber'", EditText.class);
        // A clickable view is fetched once as a plain View so the same reference can be cast into
        // the field, kept for unbind and given the listener.
        View button = Utils.findRequiredView(source, R.id.tv_add, "field 'mAdd' and method 'onClick'");
        target.mAdd = Utils.castView(button, R.id.tv_add, "field 'mAdd'", TextView.class);
        this.addButton = button;
        // ButterKnife's debouncing listener ignores further clicks, on this or any other debounced
        // view, until the main loop runs the re-enable it posts after each accepted click. Every
        // listener passes the clicked view on, so onClick can switch on its id.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        button = Utils.findRequiredView(source, R.id.tv_subtract, "field 'mSubtract' and method 'onClick'");
        target.mSubtract = Utils.castView(button, R.id.tv_subtract, "field 'mSubtract'", TextView.class);
        this.subtractButton = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.mDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mDiscountPrice'", TextView.class);
        button = Utils.findRequiredView(source, R.id.tv_buy, "field 'mBtConfirm' and method 'onClick'");
        target.mBtConfirm = Utils.castView(button, R.id.tv_buy, "field 'mBtConfirm'", TextView.class);
        this.buyButton = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        button = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'mAddCart' and method 'onClick'");
        target.mAddCart = Utils.castView(button, R.id.tv_add_cart, "field 'mAddCart'", TextView.class);
        this.addCartButton = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        button = Utils.findRequiredView(source, R.id.cart_container, "field 'mCartContainer' and method 'onClick'");
        target.mCartContainer = Utils.castView(button, R.id.cart_container, "field 'mCartContainer'", ViewGroup.class);
        this.cartContainer = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.mCartCount = Utils.findRequiredViewAsType(source, R.id.cart_count, "field 'mCartCount'", TextView.class);
        // parent_container has no field on the activity; it is bound only so its clicks also reach
        // onClick, and it is tracked so its listener can be cleared.
        button = Utils.findRequiredView(source, R.id.parent_container, "method 'onClick'");
        this.parentContainer = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the field to a local and nulling it before anything else makes a second call
        // throw instead of repeating the teardown.
        ProductConfirmActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mContainer = null;
        activity.mPrice = null;
        activity.mCount = null;
        activity.mConvert = null;
        activity.mNumber = null;
        activity.mAdd = null;
        activity.mSubtract = null;
        activity.mDiscountPrice = null;
        activity.mBtConfirm = null;
        activity.mAddCart = null;
        activity.mCartContainer = null;
        activity.mCartCount = null;
        // Listeners are detached before the references are dropped, so the views stop holding the
        // anonymous listeners that capture the target.
        this.addButton.setOnClickListener(null);
        this.addButton = null;
        this.subtractButton.setOnClickListener(null);
        this.subtractButton = null;
        this.buyButton.setOnClickListener(null);
        this.buyButton = null;
        this.addCartButton.setOnClickListener(null);
        this.addCartButton = null;
        this.cartContainer.setOnClickListener(null);
        this.cartContainer = null;
        this.parentContainer.setOnClickListener(null);
        this.parentContainer = null;
        // Runs last, so the parent clears its fields only after this subclass is done.
        super.unbind();
    }
}
