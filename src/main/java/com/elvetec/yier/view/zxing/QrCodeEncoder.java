/*
 * Renders text as a QR code Bitmap with ZXing and declares the callback contract for scan results.
 * encode2 asks QRCodeWriter for a BitMatrix at the requested size. It then copies the matrix row
 * by row into an ARGB pixel array, black where a module is set and white elsewhere, and wraps that
 * array in a Bitmap. The result is null for null or empty content or when encoding fails.
 */
package com.elvetec.yier.view.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public final class QrCodeEncoder {

    /**
     * 生成二维码
     *
     * @param content 编码内容
     * @param width 生成后二维码的宽度
     * @param height 生成后二维码的高度
     * @return bitmap
     */
    public static Bitmap encode2(String content, int width, int height) {
        // Stays null when content is empty or the writer throws WriterException.
        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(content)) {

            try {
                int halfWidth = width / 2, halfHeight = height / 2;
                int imageWidth = 0, imageHeight = 0, blackColor = Color.BLACK, whiteColor = Color.WHITE;

                //配置参数
                ////字符集设置
                Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
                // UTF-8 lets non-ASCII text encode. Level H is ZXing's highest error-correction
                // level. A margin of 0 removes the quiet zone, so the modules reach the bitmap
                // edges.
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                ////容错级别
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                ////白边大小
                hints.put(EncodeHintType.MARGIN, 0);

                QRCodeWriter writer = new QRCodeWriter();
                // The writer scales the code to fill the requested size; the loop below reads only
                // the top-left width x height area of the matrix.
                BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

                // Row-major layout: pixel (x,y) sits at y*width+x, so with width 200, pixel (5,2)
                // is index 405.
                int[] pixels = new int[width * height];

                //下面这里按照二维码的算法，逐个生成二维码的图片，
                //两个for循环是图片横列扫描的结果
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (x >= halfWidth && x < halfWidth + imageWidth && y >= halfHeight && y < halfHeight + imageHeight) {//该位置用于存放图片信息
                            //记录图片每个像素信息
                            pixels[y * width + x] = matrix.get(x, y) ? blackColor : whiteColor;
                        } else {
                            if (matrix.get(x, y)) {
                                pixels[y * width + x] = blackColor;//blackColor:0xff000000
                            } else {
                                pixels[y * width + x] = whiteColor;
                            }
                        }
                    }
                }
                //生成二维码图片的格式
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // A stride equal to width matches the row-major layout of pixels.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * The two outcomes a scan listener receives: a decoded string, or cancellation.
     */
    public interface ResultListener {

        void onScanned(String result);

        void onCancelled();
    }
}
