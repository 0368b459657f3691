/*
 * Provides a fixed-length PIN field that keeps typed characters in a private buffer while the
 * visible text becomes spaces of the same length. onTextChanged updates the buffer and the count
 * of filled cells, then triggers a redraw. onDraw paints a rounded box split into passwordLength
 * cells with a dot or character in each filled cell. When the field fills, it can hide the
 * keyboard and passes the real password to an IPassWordEnd listener.
 */
package com.evdetra.sdk.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.service.IPassWordEnd;
import com.evdetra.sdk.utils.KeyboardUtil;

/**
 * 6位密码输入框
 * 
 */
public class PasswordInputView extends EditText {


    /** 密码画笔 */
    private Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 边框画笔 */
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 边框线颜色 */
    private int borderColor = 0xFF000000;
    /**
     * Called with getContent() whenever a change leaves the field at passwordLength characters; it
     * may be null.
     */
    private IPassWordEnd passWordEnd;
    /** 内部填充区域颜色 */
    private static int areaColor = Color.WHITE;
    /** 边框宽度 */
    private static int borderWidth = 2;
  
    /** 圆角矩形的角度 */
    private float borderRadius = 10f;
    /** 密码分割线颜色 */
    private int splitLineColor = 0XFFA9A9A9;
    /** 密码分割线宽度 */
    private static int defaultSplitLineWidth = 1;
    /** 密码长度 */
    private int passwordLength = 6;
    /** 密码圆点宽度（半径） */
    private int passwordWidth = 10;
    /** 密码圆点颜色 */
    private int passwordColor = 0xFF000000;
    
    /**
     * Holds the real typed characters; the visible text holds only spaces.
     */
    private StringBuffer password = new StringBuffer();
    /**
     * Visible text length after the last change, which onDraw uses to decide how many cells to
     * fill.
     */
    private int textLength;
    private boolean isText;
    private boolean isCloseKeyBoard;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.PasswordInputView, 0, 0);
        this.borderColor = a.getColor(
                R.styleable.PasswordInputView_BorderColor,
                this.borderColor);
        // areaColor and borderWidth are static, so each constructed view overwrites them for every
        // instance, and the last inflated view's attributes apply to all.
        areaColor = a.getColor(R.styleable.PasswordInputView_AreaColor,
                areaColor);
        borderWidth = (int) a.getDimension(
                R.styleable.PasswordInputView_BorderWidth,
                borderWidth);
        this.borderRadius = a.getDimension(
                R.styleable.PasswordInputView_BorderRadius,
                this.borderRadius);
        this.passwordLength = a.getInt(
                R.styleable.PasswordInputView_PasswordLength,
                this.passwordLength);
        this.passwordColor = a.getColor(
                R.styleable.PasswordInputView_PasswordColor,
                this.passwordColor);
        this.passwordWidth = (int) a.getDimension(
                R.styleable.PasswordInputView_PasswordWidth,
                this.passwordWidth);
        isText = a.getBoolean(R.styleable.PasswordInputView_isText, false);

        a.recycle();

        this.borderPaint.setStrokeWidth(borderWidth);
        // 边框线的颜色
        this.borderPaint.setColor(this.borderColor);
        this.passwordPaint.setStrokeWidth(this.passwordWidth);
        // In text mode, characters are drawn at a fixed 60px size instead of dots.
        if(isText){
        	this.passwordPaint.setTextSize(60);
        }else{
	        // 实心效果
	        this.passwordPaint.setStyle(Paint.Style.FILL);
        }
        this.passwordPaint.setColor(this.passwordColor);
        
		// 禁用复制、粘贴、剪切
		setCustomSelectionActionModeCallback(new ActionMode.Callback() {
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				// Returning false stops the copy/paste action mode from starting.
				return false;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
			}
		});
		setTextIsSelectable(false);// 禁止选中操作
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        int width = getWidth();
        int height = getHeight();

        // 外层圆角矩形
        RectF mRectF = new RectF(0, 0, width, height);
        // borderPaint draws the border, fill and split lines, so its colour is reset on each draw.
        // With the default FILL style the border is a filled rounded rect, and the inset fill
        // covers it, leaving a rim borderWidth wide.
        this.borderPaint.setColor(this.borderColor);
        canvas.drawRoundRect(mRectF, this.borderRadius, this.borderRadius, this.borderPaint);
        
        // 内部填充圆角矩形
        RectF fillRectF = new RectF(mRectF.left + borderWidth, mRectF.top
                + borderWidth, mRectF.right - borderWidth, mRectF.bottom
                - borderWidth);
        this.borderPaint.setColor(areaColor);
        canvas.drawRoundRect(fillRectF, this.borderRadius, this.borderRadius,
                borderPaint);
        
        // 绘制分割线
        borderPaint.setColor(this.splitLineColor);
        // 分割线宽度
        borderPaint.setStrokeWidth(defaultSplitLineWidth);
        // 密码框间隔线
        for(int i = 1; i<this.passwordLength;i++){
        	// Integer division: a width of 600 with 6 cells puts lines at 100, 200, 300, 400 and
        	// 500.
        	float x = width*i/this.passwordLength;
        	canvas.drawLine(x, 0, x, height, borderPaint);
        }
        
        // 密码的纵向位置
        float y = height/2;
        
        // 密码在每个格子内居中的偏移
        float halfCell = width/this.passwordLength/2;
        
        
        // 绘制密码或者实心圆点
        for(int i = 0; i<this.textLength;i++){
        	float x = width*i/this.passwordLength+halfCell;
        	if (!isText) {
        		// 绘制实心圆点 
        		canvas.drawCircle(x, y, this.passwordWidth, this.passwordPaint);
			} else {
				// 绘制密码
				Paint.FontMetricsInt fontMetrics = passwordPaint.getFontMetricsInt();
				// Centres glyphs vertically in the fill rect by offsetting its midpoint with half
				// the font's top and bottom metrics.
				int baseline = (int) ((fillRectF.bottom + fillRectF.top - fontMetrics.bottom - fontMetrics.top) / 2);
				final String text = this.getText().toString();
				this.passwordPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(text.substring(i, i + 1), x, baseline, this.passwordPaint);
			}
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only length changes are handled. The nested setText replaces the text with the same
        // number of spaces, so its own callback sees equal lengths and is skipped instead of
        // appending again.
        if (lengthAfter > lengthBefore || lengthBefore > lengthAfter) {
            if (lengthAfter > lengthBefore) {// 增加
                // The character at start is taken as the typed one, so each insertion adds one
                // character to the buffer.
                this.password.append(text.charAt(start));
                // 将text 以空格填充
                String str = text.toString().replaceAll("[\\s\\S]", " ");
                this.setText(str);
            } else {// 删除
                // Removes the buffered character at the deleted position to keep the buffer
                // aligned with the visible text.
                this.password.deleteCharAt(start);
            }
            this.textLength = text.toString().length();
            // Keeps the cursor at the end so the next character is appended.
            this.setSelection(this.textLength);
            if (isCloseKeyBoard && this.textLength==passwordLength) {
            	// Closes the keyboard when the last cell fills, only if setIsCloseKeyBoard(true)
            	// was called.
            	KeyboardUtil.hideKeyboard(EvdeTraManager.currentActivity);
            }
            if(this.textLength==passwordLength && this.passWordEnd != null)
        		this.passWordEnd.inputEnd(getContent());
            
            // 刷新界面
            invalidate();
        }
       
    }

    /**
     * 是否输入满后自动关闭键盘，默认为false
     * @param isCloseKeyBoard
     */
    public void setIsCloseKeyBoard(boolean isCloseKeyBoard) {
		this.isCloseKeyBoard = isCloseKeyBoard;
	}
    
    public String getContent(){
    	if(password == null)
    		return "";
    	else
    		return password.toString();
    }
    
    public void setPassWordEnd(IPassWordEnd passWordEnd) {
		this.passWordEnd = passWordEnd;
	}
    
    public void cleanPassWord(){
    	// Leaves one buffered character. setText("") then runs the deletion branch of
    	// onTextChanged with start 0, which removes that last one, and textLength drops to 0.
    	this.password.delete(0, Math.max(0, password.length()-1));
    	setText("");
    }
}
