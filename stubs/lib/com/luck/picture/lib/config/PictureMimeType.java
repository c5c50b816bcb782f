/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), written for this project; it
 * is not the real library. The media kinds the picker can be opened for; only pictures are used.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** The media type of a picture, as kept in LocalMedia.getMimeType(). */
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
