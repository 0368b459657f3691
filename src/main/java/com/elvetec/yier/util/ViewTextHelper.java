/*
 * Helpers that bind text to views: form validation that enables a confirm view only when every
 * tagged field passes, price text from amounts scaled by 0.01 with a yen sign and sized spans,
 * pre-draw listeners that limit lines or move overflow into a second view, a running-task check,
 * and campaign binding. Price strings go from formatAmount through formatDecimal and then into
 * appendPrice for sizing; most view helpers catch exceptions and print them.
 */
package com.elvetec.yier.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.elvetec.yier.api.poi.mode.Campaign;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

public final class ViewTextHelper {
  public static void bindValidation(TextView view, EditText... editTexts) {
    final TextView confirmView = view;
    // Starts disabled; the check at the end enables it if every field is already valid.
    confirmView.setEnabled(false);
    for (final EditText editText : editTexts) {
      editText.addTextChangedListener(new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3){ }

        @Override
        public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3){  }

        @Override
        public final void afterTextChanged(android.text.Editable arg0) {
          // An empty edited field disables at once; otherwise every field is rechecked, since one
          // field's change cannot show the others are valid.
          if (TextUtils.isEmpty(arg0.toString())) {
            confirmView.setEnabled(false);
          } else {
            if (!validateFields(confirmView, editTexts)) {
              confirmView.setEnabled(true);
            }
          }
        }
      });
    }

    if (!validateFields(confirmView, editTexts)) {
      confirmView.setEnabled(true);
    }
  }

  /**
   * Returns true and disables the view as soon as one field is invalid.
   */
  @SuppressWarnings("WeakerAccess")
  static boolean validateFields(TextView confirmView, EditText... fields) {
    // Fields are checked in order by their tag, which must be a CharSequence or null or the cast
    // throws; the first failure disables the view and stops the loop.
    for (EditText field : fields) {
      if (TextUtils.equals("password", (CharSequence) field.getTag())) {
        int passwordLength =  field.getText().toString().length();
        // Passwords need 6 to 18 characters inclusive.
        if (passwordLength < 6 || passwordLength >= 19) {
          confirmView.setEnabled(false);
          return true;
        }
      } else if (TextUtils.equals("number", (CharSequence) field.getTag())) {
        String text = field.getText().toString();
        if (!NumberCheck.isValidNumber(text)) {
          confirmView.setEnabled(false);
          return true;
        }
      } else if (TextUtils.equals("email", (CharSequence) field.getTag())) {
        String text = field.getText().toString();
        boolean invalid = TextUtils.isEmpty(text) ? true : !Pattern.compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$").matcher(text).matches();
        if (invalid) {
          confirmView.setEnabled(false);
          return true;
        }
      } else {
        // Untagged fields only need to be non-empty.
        if (TextUtils.isEmpty(field.getText().toString())) {
          confirmView.setEnabled(false);
          return true;
        }
      }
    }
    return false;
  }

  public static void setPriceRange(TextView textView, int smallerSize, int biggerSize, String price, String secondPrice, boolean removeZero) {
    try {
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
      // Cleared first, so an exception later leaves the view empty.
      textView.setText(null);

      String unitPrice = null;
      if (removeZero) {
        // With removeZero trailing fractional zeros are dropped, e.g. 12900 and 15050 give
        // ¥129—150.5; without it they give ¥129.00—150.50.
        unitPrice = formatPriceTrimmed(price);
      } else {
        unitPrice = formatAmount(price, 1);
      }

      String unitDiscountPrice = null;
      if (removeZero) {
        unitDiscountPrice = formatPriceTrimmed(secondPrice);
      } else {
        unitDiscountPrice = formatAmount(secondPrice, 1);
      }
      appendPrice(smallerSize, biggerSize, unitPrice, true, spannableStringBuilder);

      if (!TextUtils.isEmpty(secondPrice)) {
        // The dash uses the bigger size; the second price follows it without a yen sign.
        final SpannableString sssb = new SpannableString("—");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(biggerSize, true);
        sssb.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.append(sssb);
        appendPrice(smallerSize, biggerSize, unitDiscountPrice, false, spannableStringBuilder);
      }
      textView.setText(spannableStringBuilder);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private static void appendPrice(int smallerSize, int biggerSize, String price, boolean append, SpannableStringBuilder sp) {
    if (!TextUtils.isEmpty(price)) {
      // Equal sizes skip spans and write the text as is.
      if (smallerSize == biggerSize) {
        if (append) {
          sp.append("\u00A5");
        }
        sp.append(new SpannableString(price));
      } else {
        // Otherwise the integer part uses biggerSize and the yen sign and decimals use
        // smallerSize, in dip; the dot itself is unsized. A price without a dot gets no decimals.
        String[] priceParts = price.split("\\.");
        if (priceParts.length == 2) {
          String firstPart = priceParts[0];
          SpannableString dollar = new SpannableString("\u00A5");
          dollar.setSpan(new AbsoluteSizeSpan(smallerSize, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
          SpannableString firstPriceText = new SpannableString(firstPart);
          firstPriceText.setSpan(new AbsoluteSizeSpan(biggerSize, true), 0, firstPart.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

          String endPriceText = priceParts[1];
          SpannableString endPriceSpan = new SpannableString(endPriceText);
          endPriceSpan.setSpan(new AbsoluteSizeSpan(smallerSize, true), 0, endPriceText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

          if (append) {
            sp.append(dollar);
          }
          sp.append(firstPriceText);
          sp.append(".");
          sp.append(endPriceSpan);
        } else {

          String firstPart = priceParts[0];
          SpannableString dollar = new SpannableString("\u00A5");
          dollar.setSpan(new AbsoluteSizeSpan(smallerSize, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
          SpannableString firstPriceText = new SpannableString(firstPart);
          firstPriceText.setSpan(new AbsoluteSizeSpan(biggerSize, true), 0, firstPart.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

          if (append) {
            sp.append(dollar);
          }
          sp.append(firstPriceText);
        }

      }
    }
  }

  public static boolean setPrice(TextView textView, String price) {
    boolean success = false;
    try {
      if (TextUtils.isEmpty(price)) {
        textView.setText(null);
      } else {
        textView.setText(null);
        // Amounts are scaled by 0.01, e.g. 1999 becomes 19.99, drawn as 19 at 20 dip and 99 at 16
        // dip with no yen sign.
        String unitPrice = formatAmount(price, 1);

        if (!TextUtils.isEmpty(unitPrice)) {
          SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
          appendPrice(16, 20, unitPrice, false, spannableStringBuilder);
          textView.setText(spannableStringBuilder);

          // True only when a formatted price was shown; empty or unparseable input leaves the view
          // empty and returns false.
          success = true;
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return success;
  }

  public static String formatPrice(String price) {
    String result = null;

    String unitPrice = null;
    String priceFormat = null;
    // A non-empty price yields formatAmount with quantity 1; empty or null gives null.
    if (!TextUtils.isEmpty(price)) {
      unitPrice = formatAmount(price, 1);
      if (TextUtils.isEmpty(priceFormat)) {
        result = unitPrice;
      } else {
        result = String.format(priceFormat, unitPrice);
      }
    }
    return result;
  }

  public static String formatAmount(String unit, int quantity) {
    String result = null;
    if (!TextUtils.isEmpty(unit)) {
      try {
        // Unparseable text is caught and printed, giving null.
        double total = Double.parseDouble(unit);
        result = formatDecimal(quantity, total);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    return result;
  }

  public static Double multiplyAmount(String unit, int quantity) {
    Double result = null;
    if (!TextUtils.isEmpty(unit)) {
      try {
        double total = Double.parseDouble(unit);
        // Unlike formatAmount, there is no 0.01 scaling: 1999 and 2 give 3998.0.
        result = total * quantity;
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    return result;
  }

  public static String formatDecimal(int quantity, double total) {
    // Always two decimals and at least one integer digit; DecimalFormat rounds half-even by
    // default and uses the default locale's symbols.
    DecimalFormat formatter = new DecimalFormat("###0.00");
    // e.g. quantity 2 and total 1999 give 39.98.
    return formatter.format(total * quantity * 0.01);
  }

  public static String formatPriceTrimmed(String price) {
    String unitDiscountPrice = formatPrice(price);
    if (!TextUtils.isEmpty(unitDiscountPrice) && unitDiscountPrice.contains(".")) {
      String[] parts = unitDiscountPrice.split("\\.");
      // Strips every trailing zero of the decimals: 129.50 becomes 129.5, and 129.00 becomes 129
      // since nothing is left.
      String append = parts[1].replaceAll("0+?$", "");
      if (TextUtils.isEmpty(append)) {
        unitDiscountPrice = parts[0];
      } else {
        unitDiscountPrice = parts[0] + "." + append;
      }
    }
    return unitDiscountPrice;
  }

  public static boolean isActivityOnTop(Context context, Class<?> activityClass) {
    boolean result = false;
    try {
      // resolveActivity gives null when no activity matches, and the result then stays false.
      ComponentName rn = new Intent(context, activityClass).resolveActivity(context.getPackageManager());
      if (rn != null) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti;
        // Looks at no more than 10 tasks and compares each task's base activity, so it is true
        // when any of them has this activity as its base.
        rti = am.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo i : rti) {
          if (i.baseActivity.equals(rn)) {
            return true;
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }

  public static void limitLinesToHeight(@android.support.annotation.NonNull final TextView view) {
    final ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
      @Override public boolean onPreDraw() {
        // Integer division: a 100 px view with 24 px lines allows 4 lines; a view with no height
        // yet gets 0.
        int linesAvailable = view.getHeight() / view.getLineHeight();
        view.setMaxLines(linesAvailable);
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning false skips this frame so the text draws next pass with the new limit; the
        // listener removes itself so it runs once.
        return false;
      }
    };
    view.getViewTreeObserver().addOnPreDrawListener(listener);
  }

  public static void showOverflowText(TextView textView, TextView textView2, String text) {
    if (textView != null) {
      textView.setText(text);
      if (textView2 != null) {
        final TextView mainText = textView;
        final TextView moreText = textView2;
        final String sourceText = text;
        ViewTreeObserver.OnPreDrawListener l = new ViewTreeObserver.OnPreDrawListener() {
          @Override
          public boolean onPreDraw() {
            try {
              // Offset just past the first line; the rest of the text moves to moreText, e.g. a
              // 20-character text whose first line ends at 12 shows characters 12 to 19 there.
              int end = mainText.getLayout().getLineEnd(0);
              String overflow = sourceText.substring(end, sourceText.length());
              if (TextUtils.isEmpty(overflow)) {
                moreText.setVisibility(View.GONE);
              } else {
                moreText.setVisibility(View.VISIBLE);
                moreText.setText(overflow);
              }
            } catch (Exception ex) {
              // A missing layout or null text lands here and hides moreText.
              ex.printStackTrace();
              moreText.setVisibility(View.GONE);
            }
            mainText.getViewTreeObserver().removeOnPreDrawListener(this);
            return false;
          }
        };
        mainText.getViewTreeObserver().addOnPreDrawListener(l);
      }
    }
  }

  public static void bindCampaign(Campaign campaign, ViewGroup viewGroup, TextView textView) {
    try {
      if (campaign != null) {
        viewGroup.setVisibility(View.VISIBLE);
        // A non-null campaign shows the group with its name; null hides it and clears the text,
        // and any exception also hides it.
        textView.setText(campaign.name);
      } else {
        viewGroup.setVisibility(View.GONE);
        textView.setText(null);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      viewGroup.setVisibility(View.GONE);
    }
  }
}
