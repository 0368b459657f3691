/*
 * Shows a masked name or certificate number while keeping the real value in fields. The getters
 * return the real value only while the field still shows the exact masked text. Once the user
 * edits the field, they return whatever is typed.
 */
package com.evdetra.sdk.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evdetra.sdk.utils.StringUtil;

/**
 * 对分输入框字符进行星号隐藏
 */
public class MaskInfoEditext extends EdiTextWithDel {
    private String certName = "";
    private String certNum = "";
    private String certMaskName = "";
    private String certMaskNum = "";
    
    public MaskInfoEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * 设置用户名
     * @param name  用户名
     */
    public void setMaskCerName(String name){
        this.certName = name;
        this.certMaskName = StringUtil.maskFirstChar(name);
        setText(this.certMaskName);
    }
    /**
     * 设置证件号码
     * @param num  证件号码
     */
    public void setMaskCertNum(String num){
        this.certNum = num;
        // Keeps the first three and last four characters around nine asterisks, so
        // "ABC1234567XYZ9" becomes "ABC*********XYZ9". Input shorter than four characters throws
        // StringIndexOutOfBoundsException.
        this.certMaskNum = num.substring(0, 3)+"*********"+num.substring(num.length()-4, num.length());
        setText(this.certMaskNum);
    }
    /**
     * 获取用户名
     */
    public String getMaskCerName(){
        // Comparing with the stored mask tells an untouched field from user input.
        if(this.certMaskName.equals(getText().toString()))
            return this.certName;
        else
            return getText().toString();
    }
    /**
     * 获取证件号码
     */
    public String getMaskCerNum(){
        if(this.certMaskNum.equals(getText().toString()))
            return this.certNum;
        else
            return getText().toString();
    }
}
