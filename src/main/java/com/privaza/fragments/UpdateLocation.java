/*
 * Lets a driver take a cropped photo, preview it, and then open a dialog to record an optional
 * voice note, play it back, type notes and upload everything with the stored coordinates. A crop
 * result stores the compressed file in uploadImage and opens the upload dialog. Inside the dialog,
 * the recorder callbacks set or clear recordFile, and pressing submit copies the notes text into
 * the notes field. uploadDriverPhoto then checks connectivity and that the notes are not blank,
 * and dpDriverPhoto posts a multipart form through Retrofit. The mediaPlayer, isPlaying and length
 * fields are shared by the play button, the recorder's onStart and onStop, so a player built for
 * one recording is released before the next.
 */
package com.privaza.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privaza.NavbarActivity;
import com.privaza.adapters.UpdateMyLocationAdapter;
import com.privaza.compress.ImageCompression;
import com.privaza.crop.CropImage;
import com.privaza.driver.R;
import com.privaza.models.updatemylocation.EveryHoursPhotos;
import com.privaza.models.updatemylocation.UpdateLocationPhoto;
import com.privaza.network.APIClient;
import com.privaza.network.APIinterface;
import com.privaza.record.AudioRecorder;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;
import com.privaza.utils.InternetConnection;
import com.privaza.utils.VolleyMultipartObjRequest;
import com.devlomi.record_view.OnBasketAnimationEnd;
import com.devlomi.record_view.OnRecordClickListener;
import com.devlomi.record_view.OnRecordListener;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordPermissionHandler;
import com.devlomi.record_view.RecordView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Keeps the photo, recording and playback state in instance fields, so the crop result, the upload
 * dialog and the network callbacks, which run at different times, all see the same values for as
 * long as this fragment instance lives.
 */
public class UpdateLocation extends Fragment {

    /**
     * Rechecked just before each upload, so a connection lost after the screen opened is still
     * caught.
     */
    Boolean isNetworkAvail = false;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Bundle key under which newInstance stores its text argument.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    String text = "";
    Typeface tfKarlaRegular, tfKarlaBold;
    /**
     * Progress dialog shared by the fetch and the upload; setUp replaces the instance created in
     * onCreateView with one that ignores touches outside it, and closeDialog dismisses whichever
     * is current.
     */
    private ProgressDialog dialog;
    InternetConnection isInternetConnectionAvailable;
    private static final int PICK_DRIVER_PIC = 1;
    String postProFormat = "", postProProof = "DriverPhoto";

    Bitmap bitmapPro;
    Uri dpUri;
    /**
     * Compressed copy of the cropped photo, set in onActivityResult and sent by dpDriverPhoto as
     * the evey_hours_pic part.
     */
    File uploadImage;
    LinearLayout llAddPhoto;
    /**
     * Created anew by showDialog for each cropped photo; it is dismissed only when an upload
     * succeeds.
     */
    Dialog uploaddialog;
    /**
     * Filled from the dialog's editNotes field when submit is pressed; isDataValidate rejects the
     * upload while it is blank.
     */
    String notes = "";

    @BindView(R.id.ivPhoto)
    AppCompatImageView ivPhoto;
    @BindView(R.id.rvPhotos)
    RecyclerView rvPhotos;
    /**
     * Backing list of the adapter; setUp and getDriverPhoto both append the "Add Photo"
     * placeholder last, and the click handler relies on that position.
     */
    ArrayList<UpdateLocationPhoto> photolist = new ArrayList<>();
    UpdateMyLocationAdapter updateMyLocationAdapter;
    @BindView(R.id.imageView)
    AppCompatImageView imageView;
    /**
     * audio recording
     */
    String randomAudioFileName = "byhorse";
    public static final int RequestPermissionCode = 3;
    String audioSavePathInDevice = null;
    private AudioRecorder audioRecorder;
    /**
     * Null means there is no voice note; set when recording starts and cleared again when a
     * recording is cancelled or is shorter than a second.
     */
    File recordFile = null;
    /**
     * Request code that onActivityResult matches for a recording result, which it only logs.
     */
    int RQS_RECORDING = 2;
    //Play audio
    Boolean isPlaying = false;
    MediaPlayer mediaPlayer = null;
    /**
     * Playback position in milliseconds saved on pause, so the next play press resumes from there
     * instead of from the start.
     */
    int length = 0;
    MediaRecorder mediaRecorder;


    /**
     * Puts the text into the arguments Bundle rather than a field, so Android can restore it when
     * it recreates the fragment.
     */
    public static UpdateLocation newInstance(String text) {

        UpdateLocation f = new UpdateLocation();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);
        f.setArguments(b);

        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_update_location, container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Locks this screen to portrait while the fragment is shown.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must run before init, because setUp attaches listeners to the bound ivPhoto,
        // imageView and rvPhotos.
        ButterKnife.bind(this, rootView);
        dialog = new ProgressDialog(getActivity());
        init();
        return rootView;
    }

    private void init() {

        audioRecorder = new AudioRecorder();
        // Both typefaces load from the app assets; only the bold one is applied, to the submit
        // button.
        tfKarlaRegular = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");
        DriverUtils.setButtonFont(tfKarlaBold, btnSubmit);
        setUp();

    }

    private void setUp() {
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        // First connectivity reading; uploadDriverPhoto reads it again before sending, so this
        // value only reflects the state on entry.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        dialog = new ProgressDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        //for add icon
        UpdateLocationPhoto updateLocationPhoto = new UpdateLocationPhoto();
        updateLocationPhoto.setTitle("Add Photo");
        updateLocationPhoto.setIcon(R.drawable.ic_camera);
        // The placeholder row is the only entry at start, so the list shows just the camera icon
        // until photos are fetched.
        photolist.add(updateLocationPhoto);

        updateMyLocationAdapter = new UpdateMyLocationAdapter(requireContext(), photolist);
        rvPhotos.setAdapter(updateMyLocationAdapter);
        updateMyLocationAdapter.setOnItemClickListener(new UpdateMyLocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Only the last row, the placeholder, opens the picker; for example, with three
                // photos and the placeholder the size is 4, so only position 3 reacts and taps on
                // photo rows do nothing.
                if (pos == photolist.size() - 1) {
                    uploadDriverPic();
                }
            }
        });
        llAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadDriverPic();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadDriverPic();
            }
        });
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadDriverPic();
            }
        });


        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
    }

    /**
     * Bound to btnSubmit by the annotation and also called from several views; the crop activity
     * is started with this fragment as its target, so its result comes back to onActivityResult
     * under the cropper's request code.
     */
    @OnClick({R.id.btnSubmit})
    public void uploadDriverPic() {
        CropImage.activity().start(getContext(), this);
    }

    /**
     * Same path as the dialog's submit button: connectivity check, notes check, then upload.
     */
    public void submitDriverPic() {

        uploadDriverPhoto();

    }

    /**
     * The null check lets the network callbacks call this even when no progress dialog has been
     * created.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void uploadDriverPhoto() {

        // Reads connectivity fresh for each attempt; when offline it shows the connection dialog
        // and sends nothing.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        if (isNetworkAvail.equals(false)) {
            DriverUtils.showConnectionDialog(getActivity());
        } else {
            if (isDataValidate()) {
                dpDriverPhoto();
            }
        }
    }

    private Boolean isDataValidate() {
        // Trimming makes notes of only spaces, such as "   ", fail the same way as empty notes,
        // with a toast and no request.
        if (notes.trim().isEmpty()) {
            Toast.makeText(getActivity(), "please enter notes", Toast.LENGTH_LONG).show();
            return false;
        }
        else {
            return true;
        }
    }


    /**
     * Fetches this driver's photos and replaces the list with the server copy. Every answer and
     * error closes the progress dialog.
     */
    private void getDriverPhoto() {
        try {

            // The progress dialog stays up until one of the response or error branches below
            // closes it.
            dialog.setMessage("Please wait, getting photos...");
            dialog.show();

            // Volley posts to the base URL joined with the photo path; the response arrives as a
            // raw string and is parsed here.
            VolleyMultipartObjRequest upDriverPicReq = new VolleyMultipartObjRequest(Request.Method.POST, DriverUtils.myTruckBaseURL + DriverUtils.get_every_photoURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.d("^^^^^^^^^in try^^^^^^", "in try");
                        JSONObject getObj = new JSONObject(response.toString());
                        Log.d("&&&&&&&&&&", getObj.toString());
                        String message = getObj.getString(DriverUtils.apiResponseMessage);
                        Boolean status = getObj.getBoolean(DriverUtils.apiResponseStatus);


                        // Compares the server's status flag with the shared constants; a false
                        // status only closes the dialog and shows no message.
                        if (status.equals(DriverUtils.apiResponseConstTrue)) {
                            closeDialog();
                            Gson gson = new Gson();
                            EveryHoursPhotos everyHoursPhotos = gson.fromJson(response, EveryHoursPhotos.class);

                            // Clearing first and appending the placeholder after the server photos
                            // keeps the placeholder as the last row, which the click handler in
                            // setUp depends on.
                            photolist.clear();
                            photolist.addAll(everyHoursPhotos.getPhotos());

                            UpdateLocationPhoto updateLocationPhoto = new UpdateLocationPhoto();
                            updateLocationPhoto.setTitle("Add Photo");
                            updateLocationPhoto.setIcon(R.drawable.ic_camera);
                            photolist.add(updateLocationPhoto);
                            updateMyLocationAdapter.notifyDataSetChanged();


                            DriverUtils.showSuccess(getActivity(), message);

                        } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                            closeDialog();
                        }


                    } catch (JSONException e) {
                        // A reply missing the message or status key lands here; the dialog closes,
                        // but the list is left as it was.
                        closeDialog();
                        Log.d("^^^^^^^^^in catch^^^^^^", "in catch");
                        Log.d("exception::", e.getMessage());
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    closeDialog();
                    // Any transport or HTTP error from Volley shows one generic failure message.
                    DriverUtils.showFailure(getActivity(), "Something went wrong, please try again later!!");
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // The only form field is the driver id from preferences; the two byte-data
                    // maps below are empty, so the request carries no files.
                    params.put("driver_id", DriverPreferences.getDriverId(getActivity()));
                    return params;
                }

                @Override
                protected Map<String, DataPart> getByteData() {
                    HashMap<String, DataPart> params = new HashMap<>();
                    return params;
                }

                @Override
                protected Map<String, ArrayList<DataPart>> getByteArrayData() {
                    HashMap<String, ArrayList<DataPart>> dataFileList = new HashMap<>();

                    return dataFileList;
                }
            };
            // Each attempt times out after 10,000 ms and one retry is allowed; with a backoff
            // multiplier of 1.0 Volley grows the timeout by 10,000 × 1.0, so the retry waits up to
            // 20,000 ms.
            upDriverPicReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(upDriverPicReq);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void dpDriverPhoto() {

        try {

            dialog.setMessage("Please wait, uploading photo...");
            dialog.show();

            // FORM type sends the body as multipart/form-data, which carries both the text fields
            // and the files below.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            // The coordinates are parsed and turned back into strings, so a stored "12.50" is sent
            // as "12.5". A value that is not numeric throws here, and the outer catch then closes
            // the progress dialog and skips sending the request.
            Double latitude = Double.parseDouble(DriverPreferences.getLiLatitude(getActivity()));
            Double longitude = Double.parseDouble(DriverPreferences.getLiLongitude(getActivity()));

            // A failure while adding parts is only logged, and the request is still built and sent
            // with whichever parts were already added.
            try {

                // The form field named driver_id carries the stored driver key, whereas the photo
                // fetch sends the driver id under the same field name.
                String driverKey = DriverPreferences.getDriverKey(getActivity());
                builder.addFormDataPart("driver_id", driverKey)
                        .addFormDataPart("latitude", latitude.toString())


                        .addFormDataPart("longitude", longitude.toString())
                        .addFormDataPart("text_note", notes.toString());


                // The photo part uses the compressed file's own name and is labelled image/jpg.
                builder.addFormDataPart("evey_hours_pic", uploadImage.getName(), RequestBody.create(MediaType.parse("image/jpg"), uploadImage));
                // The voice part is added only when a finished recording still exists; a cancelled
                // or too-short recording has already set recordFile to null.
                if (recordFile != null) {
                    // The current time in milliseconds is prefixed to the file name, so a file
                    // named 123.aac sent at time 456 is uploaded as 456_123.aac.
                    builder.addFormDataPart("voice_note", System.currentTimeMillis() + "_" + recordFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), recordFile));
                    Log.e("-------", "--recordFile--" + recordFile);
                    Log.e("-------", "--recordFile.getName()--" + recordFile.getName());
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


            //RETROFIT JSON REFERENCE

            APIinterface request = APIClient.createService(APIinterface.class);

            // Passes the built multipart body to the updateLocation endpoint of the Retrofit
            // service.
            Call<JsonElement> response = request.updateLocation(builder.build());

            // enqueue sends the request off the main thread, and Retrofit on Android delivers
            // these callbacks on the main thread, where the dialogs can be touched.
            response.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {

                    try {

                        // isSuccessful is true only for HTTP status codes from 200 to 299; any
                        // other code goes to the generic failure branch.
                        if (response.isSuccessful()) {

                            // The Gson JsonElement is turned back into text and re-parsed with
                            // org.json, so that the message and status keys can be read directly.
                            JSONObject getObj = new JSONObject(response.body().toString());
                            Log.d("&&&&&&&&&&", getObj.toString());
                            String message = getObj.getString(DriverUtils.apiResponseMessage);
                            Boolean status = getObj.getBoolean(DriverUtils.apiResponseStatus);

                            // On success the progress and upload dialogs close and the app goes
                            // home; this cast needs the fragment to be hosted by NavbarActivity.
                            if (status.equals(DriverUtils.apiResponseConstTrue)) {
                                closeDialog();
                                if (uploaddialog != null) {
                                    uploaddialog.dismiss();
                                }
                                DriverUtils.showSuccess(getActivity(), message);
                                ((NavbarActivity) getActivity()).goToHome();
                            } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                                // A false status shows the server's message but leaves the upload
                                // dialog open, so the driver can change the notes and submit
                                // again.
                                DriverUtils.showFailure(getActivity(), message);
                                closeDialog();
                            }
                        } else {
                            // Any HTTP status outside the 2xx range gets the generic message.
                            closeDialog();
                            DriverUtils.showFailure(getActivity(), "Something went wrong, please try again later!!");
                        }

                    } catch (JSONException e) {
                        closeDialog();
                        e.printStackTrace();

                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    //hiding the progressbar
                    closeDialog();
                    // A network failure only closes the progress dialog; no message is shown.
                    t.printStackTrace();

                }
            });


        } catch (Exception e) {
            // Reached mainly when a stored coordinate cannot be parsed, and then no request is
            // made.
            closeDialog();
            e.printStackTrace();
        }
    }

    /**
     * Turns any exception from reading recordFile, including a null recordFile, into a null
     * result.
     */
    public byte[] fileToByteArray() {
        try {

            return getByteFromFile();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Copies the stream in chunks of up to 65,535 bytes until read returns -1; for example, a
     * 100,000-byte stream takes reads of 65,535 and 34,465 bytes. The stream is not closed here;
     * the caller owns it.
     */
    public static byte[] getBytesFromInputStream(InputStream is) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[0xFFFF];
        for (int len; (len = is.read(buffer)) != -1; )
            os.write(buffer, 0, len);
        os.flush();
        return os.toByteArray();
    }

    private byte[] getByteFromFile() {
        Log.e("-----", "--file--" + recordFile.getPath());
        byte[] bytearr = new byte[(int) recordFile.length()];
        InputStream fis = null;
        try {
            //convert file into array of bytes
            fis = new FileInputStream(recordFile);
            fis.read(bytearr);
            fis.close();
            bytearr = getBytesFromInputStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytearr;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 203: crop activity request code
        if (requestCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            com.theartofdev.edmodo.cropper.CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // dpUri points at the cropped image, and its path feeds both compression calls
                // below.
                dpUri = result.getUri();
                try {
                    bitmapPro = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), dpUri);

                    // The bitmap shown in ivPhoto is a compressed decode of the cropped file, so
                    // the preview matches what gets uploaded.
                    bitmapPro = new ImageCompression(getContext()).compressImageBitmap(dpUri.getPath());

                    ivPhoto.setImageBitmap(bitmapPro);

                    // compressImage returns the path of the compressed copy, which becomes the
                    // file sent as the photo part.
                    uploadImage = new File(new ImageCompression(getContext()).compressImage(dpUri.getPath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Opens the upload dialog after each successful crop, so notes and a voice note
                // are always entered against the latest photo.
                showDialog();

            // 204: crop activity error result code
            } else if (resultCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
        // A recording result is only logged; recording here goes through the dialog's record view.
        if (requestCode == RQS_RECORDING) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Log.d("debug", "Record Path:" + data.getData());
            }
        }
    }


    //upload location dialog
    private void showDialog() {
        // Back dismisses this dialog, but touches outside it do not, so a stray tap does not throw
        // away the notes and the recording.
        uploaddialog = new Dialog(requireContext());
        uploaddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        uploaddialog.setCancelable(true);
        uploaddialog.setCanceledOnTouchOutside(false);
        uploaddialog.setContentView(R.layout.dialog_upload_location);

        // The width must be set after setContentView, or the dialog keeps its default narrow
        // width.
        uploaddialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // the main view id is different in the alert dialog than the normal activity, so give the correct view id
        RecordView recordView = uploaddialog.findViewById(R.id.record_view);
        RecordButton recordButton = uploaddialog.findViewById(R.id.record_button);
        AppCompatImageView ivMusicPlay = uploaddialog.findViewById(R.id.ivMusicPlay);


        //IMPORTANT
        recordButton.setRecordView(recordView);

        //cancel bounds is how much you want the user to slide left to cancel record
        recordView.setCancelBounds(8);

        // Colour of the small microphone shown while recording.
        recordView.setSmallMicColor(Color.parseColor("#c2185b"));

        //prevent recording under one Second
        recordView.setLessThanSecondAllowed(false);

        recordView.setSlideToCancelText("Slide To Cancel");

        //will play sounds on record start and finish (sounds are on res/raw)
        recordView.setCustomSounds(R.raw.record_start, R.raw.record_finished, 0);
        // Colour of the elapsed-time counter shown during a recording.
        recordView.setCounterTimeColor(Color.parseColor("#ff0000"));

        recordView.setOnBasketAnimationEndListener(new OnBasketAnimationEnd() {
            @Override
            public void onAnimationEnd() {
                Log.d("RecordView", "Basket Animation Finished");
            }
        });

        // The four callbacks below decide whether recordFile keeps a voice note: a finish keeps
        // the file, while a cancel or a press under one second deletes it.
        recordView.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onStart() {
                // The play button is hidden during recording, so it cannot play a file that is
                // still being written.
                ivMusicPlay.setVisibility(View.GONE);
                // A player made for an earlier recording is let go, so the next play reads the
                // new file.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    isPlaying = false;
                    ivMusicPlay.setImageResource(R.drawable.ic_play_arrow_24);
                }
                // Each recording gets a new file named by the current milliseconds, such as
                // 123456.aac, in the app's own music directory, which needs no storage permission.
                recordFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_MUSIC), System.currentTimeMillis() + ".aac");

                try {
                    // If the recorder fails to start, the error is only logged and recordFile
                    // still names the file it tried to write.
                    audioRecorder.start(recordFile.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                Log.d("RecordView", "onStart recordFile" + recordFile);

            }

            @Override
            public void onCancel() {
                //On Swipe To Cancel
                stopRecording(true);
                // stopRecording(true) has deleted the file and set recordFile to null, so no voice
                // note is sent.
                Log.d("RecordView", "onCancel");

            }

            @Override
            public void onFinish(long recordTime, boolean limitReached) {
                // The file is kept, so dpDriverPhoto attaches it as voice_note.
                stopRecording(false);
                //Stop Recording..
                String time = getHumanTimeText(recordTime);
                Toast.makeText(getContext(), "Voice Recorded", Toast.LENGTH_SHORT).show();
                // The play button appears only after a recording has finished.
                ivMusicPlay.setVisibility(View.VISIBLE);
                Log.d("RecordTime", time);
                Log.d("recordFile ", recordFile.getPath());

            }

            @Override
            public void onLessThanSecond() {
                // With recordings under a second disallowed, the library calls this instead of
                // onFinish, and the short file is deleted.
                stopRecording(true);
                //When the record time is less than One Second
                Log.d("RecordView", "onLessThanSecond");
            }
        });

        recordButton.setOnRecordClickListener(new OnRecordClickListener() {
            @Override
            public void onClick(View v) {
                // Shown when the record button is tapped rather than held.
                Toast.makeText(getContext(), "RECORD BUTTON CLICKED", Toast.LENGTH_SHORT).show();
                Log.d("RecordButton", "RECORD BUTTON CLICKED");
            }
        });

        // Sets the first icon from isPlaying, so a dialog reopened during playback shows pause.
        if (isPlaying) {
            ivMusicPlay.setImageResource(R.drawable.ic_baseline_pause_24);
        } else {
            ivMusicPlay.setImageResource(R.drawable.ic_play_arrow_24);
        }

        ivMusicPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("------", "--recordFile--" + recordFile.toString());
                // Pausing stores the current position in length, so the next press resumes from
                // there.
                if (isPlaying) {
                    ivMusicPlay.setImageResource(R.drawable.ic_play_arrow_24);
                    isPlaying = false;
                    try {
                        mediaPlayer.pause();
                        length = mediaPlayer.getCurrentPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The state and icon change before playback starts; with no recording, the
                    // icon still switches to pause while nothing plays.
                    isPlaying = true;
                    ivMusicPlay.setImageResource(R.drawable.ic_baseline_pause_24);

                    // Play the recordFile
                    if (recordFile != null) {

                        try {
                            // The player is created for the current recordFile and released when a
                            // new recording starts. Later presses only seek and start it.
                            if (mediaPlayer == null) {
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setDataSource(recordFile.getPath());

                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {

                                        // Playback starts only when async preparation is done;
                                        // starting earlier would put the player in an illegal
                                        // state.
                                        mediaPlayer.start();
                                    }
                                });
                                // At the end of the file, the icon and flag return to play, and
                                // the next press calls seekTo(length) on the same player.
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        ivMusicPlay.setImageResource(R.drawable.ic_play_arrow_24);
                                        isPlaying = false;
                                    }
                                });
                                // prepareAsync keeps file loading off the main thread, and the
                                // prepared listener above starts playback.
                                mediaPlayer.prepareAsync();
                            } else {
                                // A player that already exists is resumed at the saved position;
                                // for example, one paused at 4,200 ms continues from 4,200 ms.
                                mediaPlayer.seekTo(length);
                                mediaPlayer.start();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });

        // On API 23 and above, a missing RECORD_AUDIO permission is requested with request code 0
        // and false is returned, so this press does not record and the driver must press again
        // after granting; below API 23 permissions are granted at install, so it returns true.
        recordView.setRecordPermissionHandler(new RecordPermissionHandler() {
            @Override
            public boolean isPermissionGranted() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean recordPermissionAvailable = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
                    if (recordPermissionAvailable) {
                        return true;
                    }
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 0);
                    return false;
                }
                return true;
            }

        });

        uploaddialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notes are copied into the field before uploading, because uploadDriverPhoto and
                // dpDriverPhoto read the field, not the view.
                notes = ((AppCompatEditText) uploaddialog.findViewById(R.id.editNotes)).getText().toString();
                uploadDriverPhoto();
            }
        });

        uploaddialog.show();


    }

    /**
     * The recorder is always stopped; only when deleteFile is true are the file removed and
     * recordFile cleared, which drops the voice note from the upload.
     */
    private void stopRecording(boolean deleteFile) {
        audioRecorder.stop();
        if (recordFile != null && deleteFile) {
            recordFile.delete();
            recordFile = null;

        }
    }

    /**
     * Prints whole minutes, then the seconds left over; for example, 125,000 ms gives 2 minutes
     * and 125 − 120 = 5 seconds, so "02:05". From 100 minutes on, the minutes part grows to three
     * digits, such as "100:00".
     */
    private String getHumanTimeText(long milliseconds) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
    }


    /**
     * Sets the microphone source, 3GP container and AMR-NB encoder in the order MediaRecorder
     * requires, with output to audioSavePathInDevice; prepare() and start() are left to the
     * caller.
     */
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(audioSavePathInDevice);
    }

    /**
     * Builds a name of nameLength characters, each drawn at random, with repeats, from the letters
     * of randomAudioFileName; a length of 3 could give "ohs", and a length of 0 gives an empty
     * string.
     */
    public String CreateRandomAudioFileName(int nameLength) {
        StringBuilder stringBuilder = new StringBuilder(nameLength);
        int i = 0;
        Random random = new Random();
        while (i < nameLength) {

            stringBuilder.append(randomAudioFileName.charAt(random.nextInt(randomAudioFileName.length())));

            i++;
        }
        return stringBuilder.toString();
    }

    /**
     * Asks for storage and microphone access together under RequestPermissionCode, in the same
     * order that onRequestPermissionsResult indexes the results.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(requireActivity(), new
                String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, RequestPermissionCode);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    // Index 0 is the storage grant and index 1 the microphone grant, matching the
                    // array order in requestPermission.
                    boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean RecordPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (StoragePermission && RecordPermission) {
                    } else {
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when both storage and microphone access are already granted; no prompt is
     * shown.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * PNG is lossless, so Android ignores the quality value of 80 and the output depends only on
     * the bitmap.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        // Logs the array's identity string, not its contents.
        Log.d("byte--", byteArrayOutputStream.toByteArray().toString());
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback stops and the player is released when the fragment leaves the screen; the next
        // press on play makes a new one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
        }
    }
}
