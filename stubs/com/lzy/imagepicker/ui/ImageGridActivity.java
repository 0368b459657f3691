// Stand-in for the lzy ImagePicker library's picker screen: takes a photo (extra "TAKE") or picks from the gallery through Android's own apps, crops to the focus size when set, and returns the images as ImageItems.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    private static final int RESULT_CODE_ITEMS = 1004;
    private static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra("TAKE", false)) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().isMultiMode());
        }
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        try {
            Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
            if (thumbnail instanceof Bitmap) {
                items.add(save((Bitmap) thumbnail, items.size()));
            } else if (data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    items.add(save(decode(clip.getItemAt(i).getUri()), items.size()));
                }
            } else if (data.getData() != null) {
                items.add(save(decode(data.getData()), items.size()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!items.isEmpty()) {
            setResult(RESULT_CODE_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }

    /**
     * Decodes the image at a size no smaller than the focus size, or 2048 pixels on its longer
     * side when nothing is cropped.
     */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        ImagePicker picker = ImagePicker.getInstance();
        int target = picker.isCrop() ? Math.max(picker.getFocusWidth(), picker.getFocusHeight()) : 2048;
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= target) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            return bitmap;
        }
    }

    /**
     * Writes the image as a JPEG into the cache folder, cut to the focus proportions from its
     * middle and scaled to the focus size when cropping is on.
     */
    private ImageItem save(Bitmap bitmap, int index) throws IOException {
        ImagePicker picker = ImagePicker.getInstance();
        if (picker.isCrop() && picker.getFocusWidth() > 0 && picker.getFocusHeight() > 0) {
            float ratio = (float) picker.getFocusWidth() / picker.getFocusHeight();
            int width = Math.min(bitmap.getWidth(), Math.round(bitmap.getHeight() * ratio));
            int height = Math.min(bitmap.getHeight(), Math.round(width / ratio));
            Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height);
            bitmap = Bitmap.createScaledBitmap(cut, picker.getFocusWidth(), picker.getFocusHeight(), true);
        }
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.mimeType = "image/jpeg";
        return item;
    }
}
