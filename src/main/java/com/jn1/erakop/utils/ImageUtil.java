package com.jn1.erakop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Image helpers for photos that come as base64 text.
 */
public class ImageUtil {

    /**
     * Returns null when the bytes are not an image.
     */
    public static Bitmap getBitmapFromBase64(String encodedImage) {
        byte[] bytes = Base64.decode(encodedImage, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
