package com.elvetec.yier.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.elvetec.yier.R;

/**
 * Bottom sheet that offers taking a photo or picking one from the gallery.
 */
public class ImageChooseDialog extends BaseDialog {
    public interface ImageChooseListener {
        void onTakePhoto();

        void onPickFromGallery();
    }

    public ImageChooseListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_AppCompat_Dialog_Alert);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_image_choose, container, false);
        view.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            if (listener != null) listener.onTakePhoto();
        });
        view.findViewById(R.id.tv_gallery).setOnClickListener(v -> {
            if (listener != null) listener.onPickFromGallery();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
