/*
 * Loads both Karla typefaces from the app assets once, in the constructor, and the getters hand
 * out those same Typeface objects.
 */
package com.privaza.models;

import android.content.Context;
import android.graphics.Typeface;

/***
 * The app's two typefaces, loaded from the fonts in assets.
 *
 */
public class FontTypefaces {

    private Typeface karlaRegular;
    private Typeface karlaBold;

    public FontTypefaces(Context context) {
        // Every new FontTypefaces reads both files again, so callers that share one instance avoid
        // repeated loads.
        karlaRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Karla-Regular.ttf");
        karlaBold = Typeface.createFromAsset(context.getAssets(), "fonts/Karla-Bold.ttf");
    }

    public Typeface getKarlaRegular() {
        return karlaRegular;
    }

    public Typeface getKarlaBold() {
        return karlaBold;
    }
}
