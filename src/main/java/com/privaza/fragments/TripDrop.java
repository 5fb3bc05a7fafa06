/*
 * The driver taps the pickup or drop area to launch the crop flow, and onActivityResult decodes
 * the cropped image, shows it in the matching ImageView and keeps it in bitmapPro. Tapping submit
 * re-checks connectivity and, when online, posts a multipart request carrying driver_key, trip_key
 * and the bitmap as a PNG part named "pikup_pic". A ProgressDialog is shown while the request runs
 * and closed by the response and error listeners. The fields pickup and bitmapPro are shared
 * between the tap handlers, the crop callback and the request builder.
 */
package com.privaza.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privaza.NavbarActivity;
import com.privaza.crop.CropImage;
import com.privaza.driver.R;
import com.privaza.models.updatemylocation.UpdateLocationPhoto;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;
import com.privaza.utils.InternetConnection;
import com.privaza.utils.VolleyMultipartObjRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the driver pick a pickup or drop photo through the crop flow and uploads it as a multipart
 * POST, for the trip whose key the arguments hold under "trip_key".
 */
public class TripDrop extends Fragment {

    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    Boolean isNetworkAvail = false;
    InternetConnection isInternetConnectionAvailable;
    /**
     * Chooses which preview the next crop result fills: 1 means the pickup image, and any other
     * value (2 from dropPhoto) means the drop image.
     */
    int pickup = 1;
    /**
     * postProProof supplies the uploaded file name, so the part is sent as "DriverPhoto.png".
     */
    String text = "", postProFormat = "", postProProof = "DriverPhoto";
    Uri dpUri;
    /**
     * Holds the last cropped bitmap; it is null until a crop succeeds and is replaced by every
     * later crop, pickup or drop.
     */
    Bitmap bitmapPro;

    ImageView ivPhotoPickup, ivPhotoDrop;

    ArrayList<UpdateLocationPhoto> photolist = new ArrayList<>();
    Button btnSubmit;
    private ProgressDialog dialog;
    private static final int PICK_DRIVER_PIC = 1;
    Typeface tfKarlaBold, tfKarlaRegular;

    public static TripDrop newInstance(String text) {
        TripDrop fragment = new TripDrop();
        Bundle args = new Bundle();
        args.putString(TEXT_FRAGMENT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_drop, container, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ButterKnife.bind(this, view);

        NavbarActivity.tvNavToolTitle.setText(getString(R.string.Third_party_booking));

        dialog = new ProgressDialog(getActivity());

        init();
        return view;
    }

    private void init() {
        tfKarlaRegular = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");
        DriverUtils.setButtonFont(tfKarlaBold, btnSubmit);
        setUp();

    }

    private void setUp() {
        // This connectivity reading is refreshed again in uploadDriverPhoto at submit time.
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        dialog = new ProgressDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);

        // Seeds photolist with a single "Add Photo" entry carrying the camera icon.
        UpdateLocationPhoto locationPhoto = new UpdateLocationPhoto();
        locationPhoto.setTitle("Add Photo");
        locationPhoto.setIcon(R.drawable.ic_camera);
        photolist.add(locationPhoto);

    }

    public void uploadDriverPic() {
        // Passing this fragment makes the crop result arrive in this fragment's onActivityResult.
        CropImage.activity().start(getContext(), this);
    }

    public void submitDriverPic() {
        uploadDriverPhoto();
    }

    public void pickupPhoto() {
        // Set before launching the crop so onActivityResult knows which ImageView to fill.
        pickup = 1;
        uploadDriverPic();
    }

    public void dropPhoto() {
        pickup = 2;
        uploadDriverPic();
    }

    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void uploadDriverPhoto() {


        // Checked again at tap time because the network may have changed since setUp.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        if (isNetworkAvail.equals(true)) {
            dpDriverPhoto();
        } else {
            DriverUtils.showConnectionDialog(getActivity());
        }
    }

    private void dpDriverPhoto() {

        try {

            // The dialog is shown before the request is queued, and the listeners below dismiss
            // it.
            dialog.setMessage("Please wait, uploading photo...");
            dialog.show();

            VolleyMultipartObjRequest multipartRequest = new VolleyMultipartObjRequest(Request.Method.POST,
                    DriverUtils.myTruckBaseURL + DriverUtils.trip_pikup_photoURL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                Log.d("^^^^^^^^^in try^^^^^^", "in try");
                                JSONObject jsonObject = new JSONObject(response.toString());
                                Log.d("&&&&&&&&&&", jsonObject.toString());
                                // Reads the message and boolean status under the keys named by
                                // DriverUtils; a missing key throws JSONException, which the catch
                                // below handles.
                                String strMsg = jsonObject.getString(DriverUtils.apiResponseMessage);
                                Boolean status = jsonObject.getBoolean(DriverUtils.apiResponseStatus);
                                if (status.equals(DriverUtils.apiResponseConstTrue)) {
                                    closeDialog();
                                    DriverUtils.showSuccess(getActivity(), strMsg);
                                } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                                    DriverUtils.showFailure(getActivity(), strMsg);
                                    closeDialog();
                                }
                            } catch (JSONException e) {
                                // On an unparseable body the dialog closes, but the driver sees no
                                // message.
                                closeDialog();
                                Log.d("^^^^^^^^^in catch^^^^^^", "in catch");
                                Log.d("exception::", e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Covers network, timeout and HTTP errors after retries: the dialog closes and
                    // a generic failure message is shown.
                    closeDialog();
                    DriverUtils.showFailure(getActivity(), "Something went wrong, please try again later!!");
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // These are the text fields of the multipart body; trip_key is read from this
                    // fragment's arguments when the request is built.
                    params.put("driver_key", DriverPreferences.getDriverKey(getActivity()));
                    params.put("trip_key", getArguments().getString("trip_key"));
                    return params;
                }

                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> params = new HashMap<>();
                    // Sends a single file part, the most recently cropped bitmap whether pickup or
                    // drop, compressed to PNG at send time.
                    params.put("pikup_pic", new DataPart(postProProof + ".png", getFileDataFromDrawable(bitmapPro)));
                    return params;
                }

                @Override
                protected Map<String, ArrayList<DataPart>> getByteArrayData() {
                    // There are no multi-file fields, so this returns an empty map.
                    Map<String, ArrayList<DataPart>> params = new HashMap<>();
                    return params;
                }
            };

            // Sets a 10000 ms initial timeout with Volley's default retry count and backoff
            // multiplier.
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            //adding the request to volley
            AppController.getInstance().addToRequestQueue(multipartRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203 is the crop activity's request code
        if (requestCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            com.theartofdev.edmodo.cropper.CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // Keeps the extension including its dot, so a path ending "/cache/crop.jpg" gives
                // ".jpg".
                postProFormat = resultUri.getPath().substring(resultUri.getPath().lastIndexOf("."));

                dpUri = resultUri;
                try {
                    // Decodes the cropped file through the content resolver; on IOException the
                    // preview and bitmapPro are left as they were.
                    bitmapPro = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), dpUri);

                    // The pickup value from the last tap decides which preview shows the image.
                    if(pickup==1){
                        ivPhotoPickup.setImageBitmap(bitmapPro);
                    }else {
                        ivPhotoDrop.setImageBitmap(bitmapPro);
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
     * Converting bitmap to byte array
     * */
    public byte[] getFileDataFromDrawable(Bitmap bit) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 80 has no effect on the bytes produced.
        bit.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);

        Log.d("byte--", byteArrayOutputStream.toByteArray().toString());
        return byteArrayOutputStream.toByteArray();
    }

}
