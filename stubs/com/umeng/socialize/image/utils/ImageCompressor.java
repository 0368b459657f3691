// Stand-in for UMeng share's thumbnail compressor: re-encodes the image as JPEG until it fits.
package com.umeng.socialize.image.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.socialize.media.ImageMedia;

import java.io.ByteArrayOutputStream;

public final class ImageCompressor {
    public static byte[] compress(ImageMedia image, int maxBytes) {
        byte[] data = image.getImageData();
        if (data == null || data.length <= maxBytes) {
            return data;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int quality = 90; quality > 0; quality -= 10) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxBytes) {
                break;
            }
        }
        return out.toByteArray();
    }
}
