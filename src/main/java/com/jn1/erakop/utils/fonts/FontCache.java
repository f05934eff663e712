package com.jn1.erakop.utils.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Loads each font from the assets once and keeps it.
 */
public class FontCache {

    private static final Hashtable<String, Typeface> fontCache = new Hashtable<>();

    /**
     * name is the asset path, e.g. "fonts/TIFANYL.ttf". Returns null when the font cannot be
     * loaded, which leaves a view on its default typeface.
     */
    public static Typeface get(String name, Context context) {
        Typeface typeface = fontCache.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), name);
            } catch (Exception e) {
                return null;
            }
            fontCache.put(name, typeface);
        }
        return typeface;
    }
}
