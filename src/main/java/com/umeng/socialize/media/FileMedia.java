/*
 * ImageMedia subtype whose constructor passes null to its superclass.
 */
package com.umeng.socialize.media;

public final class FileMedia extends ImageMedia {

    protected FileMedia() {
        super(null);
    }
}
