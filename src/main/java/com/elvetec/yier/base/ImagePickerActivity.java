/*
 * Base activity for picking one image. onCreate sets up the shared ImagePicker and creates the
 * choose dialog, which calls onTakePhoto or onPickFromGallery. Both open the picker grid with
 * request code 100. onActivityResult then fills in name and extension on the returned items and
 * hands them to the subclass's onImagesSelected. The nested Glide-based loader draws the picker's
 * thumbnails and previews from local file paths.
 */
package com.elvetec.yier.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvetec.yier.R;
import com.elvetec.yier.image.AppRequestManager;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.dialog.ImageChooseDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;

public abstract class ImagePickerActivity extends SupportActivity implements ImageChooseDialog.ImageChooseListener {

    private ImagePicker imagePicker;
    protected ImageChooseDialog chooseDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is one process-wide instance, so these settings replace whatever another
        // screen set, and the last activity created wins: cropping on, single selection, and a
        // square 280 dp crop frame.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setCrop(true);
        imagePicker.setMultiMode(false);
        imagePicker.setFocusWidth(ViewInflater.dpToPx(this, 280.0));
        imagePicker.setFocusHeight(ViewInflater.dpToPx(this, 280.0));
        chooseDialog = new ImageChooseDialog();
        // The dialog reports the user's choice back to this activity through its listener field.
        chooseDialog.listener = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request 100 with result code 1004 and non-null data are handled; any
        // other result, such as a cancel, is ignored.
        if (resultCode == 1004 && data != null && requestCode == 100) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            for (ImageItem image : images) {
                // The name is the text after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives
                // "a.jpg"; a path with no slash is kept whole because lastIndexOf returns -1.
                // mimeType gets the bare extension, e.g. "jpg", not a full MIME type.
                image.name = image.path.substring(image.path.lastIndexOf("/") + 1);
                image.mimeType = MimeTypeMap.getFileExtensionFromUrl(image.path);
            }
            onImagesSelected(images);
        }
    }

    @Override
    public final void onTakePhoto() {
        Intent intent = new Intent(ImagePickerActivity.this, ImageGridActivity.class);
        // The TAKE extra is the only difference from onPickFromGallery; both use request code 100,
        // so a single result branch handles both.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, 100);
        chooseDialog.dismiss();
    }

    @Override
    public final void onPickFromGallery() {
        startActivityForResult(new Intent(ImagePickerActivity.this, ImageGridActivity.class), 100);
        chooseDialog.dismiss();
    }

    /**
     * Called with the picked items after their name and mimeType have been filled in.
     */
    public abstract void onImagesSelected(ArrayList<ImageItem> images);

    /**
     * Shows picker images from local file paths through the app's AppRequestManager; the width and
     * height arguments are ignored, and any load failure is only printed.
     */
    private static final class GlideImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

        @Override
        public final void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            // Grid thumbnails use the shape_empt drawable as both placeholder and error image.
            try {
                ((AppRequestManager) Glide.with(activity))
                        .load(Uri.fromFile(new File(path)))
                        .withPlaceholderRes(R.drawable.shape_empt)
                        .withErrorRes(R.drawable.shape_empt)
                        .withCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
            // The full preview loads the same file without a placeholder or error image.
            try {
                ((AppRequestManager) Glide.with(activity))
                        .load(Uri.fromFile(new File(path)))
                        .withCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
