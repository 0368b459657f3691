/*
 * Shows a bank logo in an ImageView by decoding a PNG from the app assets, named after the
 * upper-cased bank code. The MR image is used when no code is given or the named image can't be
 * loaded.
 */
package com.evdetra.sdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * BankIconLoader是一个加载银行图标的帮助类
 */
public final class BankIconLoader {

    /**
     * 从Asset中加载图标
     *
     * @param context 上下文
     * @param logoPath 路径
     * @return 成功返回图片的bitmap 失败返回null
     */
    private static Bitmap loadAsset(Context context, String logoPath) {
        // Any failure while opening or decoding, such as a missing asset, is caught, and the
        // method returns null instead of throwing.
        AssetManager am = context.getResources().getAssets();
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = am.open(logoPath);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.toString();
        }
        return bitmap;
    }

    /**
     * 为显示图标的imageview设置图标
     *
     * @param context 上下文
     * @param imageview 展示银行图标的imageview
     * @param bankCode 银行代码
     */
    public static void setBankIcon(Context context, ImageView imageview, String bankCode) {
        if (StringUtil.isNotEmpty(bankCode)) {
            // For example, code "xy" loads bankIcon/XY.png.
            Bitmap bm = loadAsset(context, "bankIcon/" + bankCode.toUpperCase() + ".png");
            if (bm != null) {
                imageview.setImageBitmap(bm);
            } else {
                imageview.setImageBitmap(loadAsset(context, "bankIcon/" + "MR" + ".png"));
            }
        } else {
            // isNotEmpty treats null, blank and the text "null" as no code.
            imageview.setImageBitmap(loadAsset(context, "bankIcon/" + "MR" + ".png"));
        }
    }
}
