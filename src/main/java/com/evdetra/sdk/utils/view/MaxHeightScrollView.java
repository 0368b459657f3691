/*
 * Caps the ScrollView's measured height at max_height pixels by tightening the height MeasureSpec
 * before the normal measure runs. The cap comes from the Max_Height attribute or from
 * setScrollViewHeight. A negative value turns the cap off, and the XML constructors default to -1
 * when the attribute is absent.
 */
package com.evdetra.sdk.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.evdetra.sdk.R;

/**
 * 自定义带最大高度的scrollview
 */
public class MaxHeightScrollView extends ScrollView {
	private int max_height;
	
	public int getScrollViewHeight() {
		return max_height;
	}
	
	public void setScrollViewHeight(int max_height) {
		this.max_height = max_height;
	}

	public MaxHeightScrollView(Context context) {
		super(context);
	}

	public MaxHeightScrollView(Context context,
			AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MaxHeightScrollView, defStyleAttr, 0);
		this.max_height = a.getDimensionPixelSize(
				R.styleable.MaxHeightScrollView_Max_Height, -1);
		a.recycle();
	}

	public MaxHeightScrollView(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (this.max_height >= 0) {
			// AT_MOST 模式限制最大高度
			int maxHeightSpec = View.MeasureSpec.makeMeasureSpec(this.max_height,
					-2147483648);
			
			// This compares raw ints. UNSPECIFIED (0) and EXACTLY specs are positive, so they are
			// always greater and get replaced. An AT_MOST parent spec is kept only if its size is
			// smaller; with a cap of 300, AT_MOST 500 is replaced but AT_MOST 200 stays.
			if (heightMeasureSpec > maxHeightSpec) {
				heightMeasureSpec = maxHeightSpec;
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
