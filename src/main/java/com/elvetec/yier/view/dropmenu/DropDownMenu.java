/*
 * Builds a vertical layout with a tab strip above a content area. Clicking a tab shows the
 * matching popup view over a dimming mask, and clicking the same tab or the mask closes it again.
 * Styling comes from the DropDownMenu attributes, which the constructor reads once.
 * setTabsAndPopupViews must run before any tab or close method, because it creates the mask and
 * the popup container those methods use. Tabs and dividers alternate in tabContainer, so tab k
 * sits at child index 2k, and selectedIndex holds that child index rather than the tab number.
 */
package com.elvetec.yier.view.dropmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Outline;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ViewInflater;

import java.util.List;

public class DropDownMenu extends LinearLayout {

                       /**
                        * Created in setTabsAndPopupViews. It covers the content area behind the
                        * popup, and a tap on it closes the menu.
                        */
                       View           maskView;
    /**
     * Fills the space below the tab strip. setTabsAndPopupViews puts the mask at index 0 and the
     * popup container at index 1.
     */
    private            FrameLayout    contentContainer;
                       /**
                        * Holds one popup view per tab, in tab order, so the tab at child index i
                        * maps to popup i / 2.
                        */
                       FrameLayout    popupContainer;
                       /**
                        * Children alternate between a tab wrapper at each even index and a 1dp
                        * divider at each odd index.
                        */
                       LinearLayout   tabContainer;
    private            int            dividerColor      = 0xFFF5F5F5;
                       int            selectedTextColor = 0xFF333333;
                       int            textColor         = 0xFF333333;
    private            int            maskColor         = 0x3D000000;
    /**
     * The default of 14 acts as pixels, not sp, because tabs apply it with COMPLEX_UNIT_PX.
     */
    private            int            textSize          = 14;
    /**
     * Holds the child index in tabContainer of the open tab (0, 2, 4 and so on), or -1 while the
     * menu is closed.
     */
    public             int            selectedIndex     = -1;
                       /**
                        * The up arrow marks the open tab; the down arrow marks every closed tab.
                        */
                       int            arrowUpIcon       = R.drawable.ic_drop_arrow;
                       int            arrowDownIcon     = R.drawable.ic_drop_arrow_down;
    private            float          menuHeightRatio   = 0.5f;
    /**
     * Sets the tab strip's elevation. It defaults to 2dp, and a value of 0 or less skips both the
     * elevation and the outline.
     */
    private            float          shadowElevation;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Attributes are read by position in R.styleable.DropDownMenu, so the order of that
        // declaration decides which value lands in which field.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        // attribute 0 is read but not used
        typedArray.getColor(0, 0xFFCCCCCC);
        dividerColor = typedArray.getColor(1, dividerColor);

        //顶部tab字体颜色
        selectedTextColor = typedArray.getColor(2, selectedTextColor);
        textColor = typedArray.getColor(3, textColor);
        // Used only as the tab strip's background, defaulting to white.
        int backgroundColor = typedArray.getColor(4, Color.WHITE);
        maskColor = typedArray.getColor(5, maskColor);
        textSize = typedArray.getDimensionPixelSize(6, textSize);
        arrowUpIcon = typedArray.getResourceId(7, arrowUpIcon);
        arrowDownIcon = typedArray.getResourceId(8, arrowDownIcon);
        menuHeightRatio = typedArray.getFloat(9, menuHeightRatio);

        shadowElevation = typedArray.getDimension(10, ViewInflater.dpToPx(getContext(), 2.0));
        typedArray.recycle();

        tabContainer = new LinearLayout(context);
        if (shadowElevation > 0) {
            final int offset = ViewInflater.dpToPx(getContext(), 2.0);
            tabContainer.setElevation(shadowElevation);
            // Installs the outline provider from a posted runnable, after the constructor returns.
            // The outline is set on this menu and spans its full width, from 2dp down to the
            // bottom of the tab strip, so the shadow outline covers the tabs and not the content
            // below.
            post(new Runnable() {
                @Override
                public void run() {
                    setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setRect(0, offset, view.getWidth(), tabContainer.getHeight());
                        }
                    });
                }
            });
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabContainer.setOrientation(HORIZONTAL);
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        tabContainer.setBackgroundColor(backgroundColor);
        tabContainer.setLayoutParams(params);
        // The tab strip is added first, so it sits above contentContainer in this vertical layout.
        addView(tabContainer);

        contentContainer = new FrameLayout(context);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(contentContainer);
    }

    /**
     * 初始化tabView+menuView
     */
    public final void setTabsAndPopupViews(@NonNull List<String> tabTexts, @NonNull List<? extends View> popupViews) {
        // Each tab needs exactly one popup, because a click shows popup i / 2 for tab child i.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }
        for (int i = 0; i < tabTexts.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(HORIZONTAL);
            // Each wrapper gets width 0 and weight 1, so all tabs share the strip width equally,
            // at a fixed height of 40dp.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewInflater.dpToPx(getContext(), 40.0), 1.0f);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setLayoutParams(p);
            final TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            textView.setTextColor(textColor);
            // New tabs start in the closed state, with the down arrow and 8dp padding, which
            // matches what setTabArrow gives a tab that has text.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(arrowDownIcon), null);
            textView.setCompoundDrawablePadding(ViewInflater.dpToPx(getContext(), 8.0));
            textView.setText(tabTexts.get(i));

            // Walks only the even children, which are the tabs. If the clicked tab is already
            // open, it closes. Otherwise the mask and popup container get their enter animations
            // only when nothing was open, so switching tabs swaps popups without replaying them.
            // Every other tab is reset and its popup hidden. For example, with three tabs the
            // children are tab0, divider, tab1, divider, tab2; clicking tab1 matches i = 2, sets
            // selectedIndex to 2 and shows popup 2 / 2 = 1.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < tabContainer.getChildCount(); i += 2) {
                        View view = tabContainer.getChildAt(i);
                        // A wrapper's first child is the tab's TextView; the other branch handles
                        // a child that is itself the TextView.
                        TextView tabView = view instanceof ViewGroup ? (TextView) ((ViewGroup) view).getChildAt(0) : (TextView) view;
                        if (v == view) {
                            if (selectedIndex == i) {
                                closeMenu();
                            } else {
                                if (selectedIndex == -1) {
                                    popupContainer.setVisibility(VISIBLE);
                                    popupContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                                    maskView.setVisibility(VISIBLE);
                                    maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                                }
                                popupContainer.getChildAt(i / 2).setVisibility(VISIBLE);
                                selectedIndex = i;
                                //修改字体颜色
                                tabView.setTextColor(selectedTextColor);
                                setTabArrow(tabView, arrowUpIcon);
                            }
                        } else {
                            tabView.setTextColor(textColor);
                            setTabArrow(tabView, arrowDownIcon);
                            popupContainer.getChildAt(i / 2).setVisibility(GONE);
                        }
                    }
                }
            });
            linearLayout.addView(textView);
            tabContainer.addView(linearLayout);
            //add dividers
            if (i < tabTexts.size() - 1) {
                View view = new View(getContext());
                view.setLayoutParams(new LayoutParams(ViewInflater.dpToPx(getContext(), 1.0), ViewInflater.dpToPx(getContext(), 15.0)));
                view.setBackgroundColor(dividerColor);
                tabContainer.addView(view);
            }
        }

        //init maskView
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Inserted at index 0, so the popup container added at index 1 draws above the mask.
        contentContainer.addView(maskView, 0);
        maskView.setVisibility(GONE);

        //init popupMenuViews
        if (contentContainer.getChildAt(1) != null) {
            contentContainer.removeViewAt(1);
        }
        popupContainer = new FrameLayout(getContext());
        popupContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        popupContainer.setVisibility(GONE);
        contentContainer.addView(popupContainer, 1);

        // Popup i goes in at index i, which matches tab child 2i. Each popup keeps its own
        // visibility until a tab click hides the others.
        for (int i = 0; i < popupViews.size(); i++) {
            View view = popupViews.get(i);
            view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            popupContainer.addView(view, i);
        }
    }

    /**
     * 设置顶部tab的内容
     *
     * @param item 项目
     */
    public void setTabText(String item) {
        // Renames only the open tab and does nothing while the menu is closed.
        if (selectedIndex != -1) {
            View view = tabContainer.getChildAt(selectedIndex);
            TextView tabView = view instanceof ViewGroup ? (TextView) ((ViewGroup) view).getChildAt(0) : (TextView) view;
            tabView.setText(item);
        }
    }

    /**
     * 设置对应tab的内容
     *
     * @param item  项目
     * @param index position
     */
    public final void setTabTextAt(String item, int index) {
        // While a tab is open, the open tab is renamed whatever index says, and index only decides
        // whether the fixed label clears the text (only at index 1). While closed, tab index k
        // maps to child 2k; for example, index 2 targets child 4, the third tab. Empty text makes
        // setTabArrow show the ic_uh icon the next time that tab's state changes.
        if (selectedIndex != -1) {
            View view = tabContainer.getChildAt(selectedIndex);
            TextView tabView = view instanceof ViewGroup ? (TextView) ((ViewGroup) view).getChildAt(0) : (TextView) view;
            if (index == 1 && TextUtils.equals(item, "城市牧民专享")) {
                tabView.setText(null);
            } else {
                tabView.setText(item);
            }
        } else {
            // An index past the end makes getChildAt return null, so setText throws; the exception
            // is caught and printed, and no tab changes.
            try {
                View view = tabContainer.getChildAt(index * 2);
                TextView tabView = view instanceof ViewGroup ? (TextView) ((ViewGroup) view).getChildAt(0) : (TextView) view;
                if (TextUtils.equals(item, "城市牧民专享")) {
                    tabView.setText(null);
                } else {
                    tabView.setText(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setTabClickable(boolean clickable) {
        // Steps by 2 so only tab wrappers change, leaving the dividers alone.
        for (int i = 0; i < tabContainer.getChildCount(); i += 2) {
            tabContainer.getChildAt(i).setClickable(clickable);
        }
    }

    public final void closeMenu() {
        // Does nothing when no tab is open. Otherwise it resets the open tab, hides the mask and
        // popup container with exit animations, and returns selectedIndex to -1, so the next tab
        // click plays the enter animations again.
        if (selectedIndex != -1) {
            View view = tabContainer.getChildAt(selectedIndex);
            TextView tabView = view instanceof ViewGroup ? (TextView) ((ViewGroup) view).getChildAt(0) : (TextView) view;
            //修改字体颜色
            tabView.setTextColor(textColor);
            setTabArrow(tabView, arrowDownIcon);
            popupContainer.setVisibility(GONE);
            popupContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            selectedIndex = -1;
        }
    }

    /**
     * The arrowDownIcon parameter shadows the field and receives either arrow. A tab with empty
     * text gets the ic_uh icon on the left with 4dp padding; otherwise the tab shows only the
     * arrow, with 8dp padding.
     */
    private void setTabArrow(TextView view, int arrowDownIcon) {
        if (TextUtils.isEmpty(view.getText())) {
            view.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_uh), null, getResources().getDrawable(arrowDownIcon), null);
            view.setCompoundDrawablePadding(ViewInflater.dpToPx(getContext(), 4.0));
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(arrowDownIcon), null);
            view.setCompoundDrawablePadding(ViewInflater.dpToPx(getContext(), 8.0));
        }
    }
}
