/*
 * Restricts an edit field to non-negative amounts with at most two decimal places. An input filter
 * checks every edit against a pattern and drops any edit that would break it, and getText pads a
 * trailing "." or ".0" so callers always read two decimals.
 */
package com.evdetra.sdk.utils.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 限定金额的编辑框
 */
public class AmountEditText extends EdiTextWithDel {

	public AmountEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setFilters replaces any filters set from XML. The lengthfilter field initializer has
		// already run once super returns, so it is not null here.
		setFilters(new InputFilter[] { lengthfilter });
	}
	
	InputFilter lengthfilter = new InputFilter() {  
        public CharSequence filter(CharSequence csq, int start, int end,  
                Spanned spanned, int dstart, int dend) {  
            if("".equals(csq)){  
                return csq;  
            }  
            StringBuilder sb = new StringBuilder(spanned);  
            // Splices the incoming slice into the current content to test the text as it would be
            // after the edit. Returning "" rejects the whole edit; returning csq keeps it.
            sb.replace(dstart, dend, csq.subSequence(start, end).toString());  
            if(stringFilter(sb.toString())){  
                return csq;  
            }else{  
                return "";  
            }  
        }  
    }; 
    
    /** 
     * 输入校验 
     * */  
    public static boolean stringFilter(String str) throws PatternSyntaxException{  
        // The integer part is a single 0 or starts with 1-9, followed by an optional dot with up
        // to two digits. For example, "0.5" and "12." pass, while "012" and "1.234" fail.
        String regStr="^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$"; 
        Pattern p = Pattern.compile(regStr);  
        java.util.regex.Matcher m = p.matcher(str);  
        return m.matches();  
    } 
    
    @Override
    public Editable getText() {
    	String text = super.getText().toString();
    	// 补全两位小数，以满足输入内容规则
    	if (text.endsWith(".")) {
    		// "12." becomes "12.00" and "3.0" becomes "3.00". Other text, such as "3.5", comes
    		// back unchanged.
    		return Editable.Factory.getInstance().newEditable( text + "00");
    	} else if (text.endsWith(".0")) {
    		return Editable.Factory.getInstance().newEditable( text + "0");
    	}
    	
    	return super.getText();
    }  
      
	
}
