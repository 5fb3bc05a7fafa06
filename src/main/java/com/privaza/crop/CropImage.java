package com.privaza.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImageActivity;

/***
 * The app's entry to the image cropper: opens the crop screen for a result under request code
 * 203 and reads that result back.
 *
 */
public final class CropImage {

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * The crop screen's result, or null when there is no data (cancelled).
     */
    public static com.theartofdev.edmodo.cropper.CropImage.ActivityResult getActivityResult(Intent data) {
        return com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data);
    }

    public static final class ActivityBuilder {

        private ActivityBuilder() {
        }

        /**
         * Starts the crop screen; the result goes to the activity's onActivityResult.
         */
        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class),
                    com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        /**
         * Starts the crop screen through the fragment, so the fragment's onActivityResult gets
         * the result.
         */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(new Intent(context, CropImageActivity.class),
                    com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
