package com.privaza.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/***
 * Scales a picture on disk down to at most 612 x 816 pixels, either as a bitmap or as a JPEG copy
 * in the app's cache directory.
 *
 */
public class ImageCompression {

    private static final int MAX_WIDTH = 612;
    private static final int MAX_HEIGHT = 816;
    private static final int JPEG_QUALITY = 80;

    private Context context;

    public ImageCompression(Context context) {
        this.context = context;
    }

    /**
     * Writes a scaled-down JPEG copy of the picture and returns the copy's absolute path.
     */
    public String compressImage(String filePath) throws IOException {
        Bitmap bitmap = compressImageBitmap(filePath);
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + filePath);
        }
        File file = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns the picture scaled down to fit, or null if the file cannot be decoded.
     */
    public Bitmap compressImageBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }

        // Decode at the largest power-of-two reduction that still leaves at least the target size.
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= MAX_WIDTH && height / (options.inSampleSize * 2) >= MAX_HEIGHT) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }

        float ratio = Math.min((float) MAX_WIDTH / bitmap.getWidth(), (float) MAX_HEIGHT / bitmap.getHeight());
        if (ratio >= 1f) {
            return bitmap;
        }
        int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
