package com.umeng.socialize.media;

/**
 * An image given by its encoded bytes.
 */
public class ImageMedia extends ShareMedia {
    private byte[] imageData;

    public ImageMedia(byte[] imageData) {
        this.imageData = imageData;
    }

    public byte[] getImageData() {
        return imageData;
    }
}
