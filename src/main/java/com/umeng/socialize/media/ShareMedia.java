package com.umeng.socialize.media;

/**
 * A shared item with its title, description and thumbnail.
 */
public abstract class ShareMedia {
    protected String title;
    protected String description;
    protected ImageMedia thumbImage;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ImageMedia getThumbImage() {
        return thumbImage;
    }
}
