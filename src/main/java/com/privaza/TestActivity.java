/*
 * Shows a form screen whose views are bound from the layout and styled with fonts, and lets the
 * user either crop one image or pick a gallery image and upload it. onCreate binds views, checks
 * the storage permission, then runs init, which styles the fields and calls setUp. A gallery pick
 * under request code 100 returns through onActivityResult to uploadBitmap, which sends a multipart
 * POST carrying the tags text and the image as PNG. A crop result is decoded into bitmapPan, shown
 * in imageView, and stored as Base64 JPEG text in postPanProof, with its file extension in
 * postPanFormat.
 */
package com.privaza;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.privaza.crop.CropImage;
import com.privaza.driver.R;
import com.privaza.models.FontTypefaces;
import com.privaza.utils.DriverUtils;
import com.privaza.utils.InternetConnection;
import com.privaza.utils.VolleyMultipartRequest;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TestActivity extends AppCompatActivity {

    /**
     * Preview target for the cropped image; it is looked up directly in onCreate rather than
     * through the bound fields.
     */
    ImageView imageView;
    /**
     * Source of the tags text; the upload button will not open the picker while its trimmed text
     * is empty, and uploadBitmap sends that text as the title part.
     */
    EditText editTextTags;
    /**
     * Decoded crop result; stays null until a crop has been decoded.
     */
    Bitmap bitmapPan;
    /**
     * Uri of the last crop result, read back through the content resolver to decode bitmapPan.
     */
    android.net.Uri pickURI;
    private static final int PICK_EMISSION = 10;
    private static final int PICK_VP = 11;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_signup);

        // Binding must run before init, because init passes the bound TextView, EditText and
        // Button fields to the font helpers, and before binding those fields are still null.
        ButterKnife.bind(this);


        imageView = findViewById(R.id.imageView);

        editTextTags = findViewById(R.id.editTextTags);

        // From API 23 storage permission is granted at run time; without READ_EXTERNAL_STORAGE the
        // app's system settings page opens and this screen closes, and the return skips init and
        // the listener so nothing below runs on a closing activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                finish();
                startActivity(intent);
                return;
            }
        }



        init();


        findViewById(R.id.buttonUploadImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text of only spaces trims to empty, so it is rejected the same as blank text and
                // the error is shown on the field.
                if (editTextTags.getText().toString().trim().isEmpty()) {
                    editTextTags.setError("Enter tags first");
                    editTextTags.requestFocus();
                    return;
                }
                // Request code 100 is matched in onActivityResult, which decodes the chosen image
                // and uploads it.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 100);
            }
        });
    }

    TextView tvFirstName;
    TextView tvLastName;
    TextView tvPhone;
    TextView tvEmailAddress;
    TextView tvPassword;
    TextView tvConfirmPassword;
    TextView tvVehicle;
    TextView tvUpload;
    TextView tvDrivingLicence;
    TextView tvPanCard;
    TextView tvPermit;
    TextView tvDisplayCard;
    TextView tvPassBook;
    TextView tvRC;
    TextView tvFC;
    TextView tvTax;
    TextView tvEmissionTest;
    TextView tvPhotos;
    TextView tvDLStatus;
    TextView tvPanStatus;
    TextView tvPermitStatus;
    TextView tvDPStatus;
    TextView tvPBStatus;
    TextView tvRCStatus;
    TextView tvFCStatus;
    TextView tvTaxStatus;
    TextView tvETStatus;
    TextView tvPhotosStatus;
    EditText etFirstName;
    EditText etLastName;
    EditText etPhoneNumber;
    EditText etEmailAddress;
    EditText etPassword;
    EditText etConfirmPassword;
    EditText etVehicle;
    Button btnLogin;
    Button btnUploadDL;
    Button btnUploadPan;
    Button btnUploadPermit;
    Button btnUploadDP;
    Button btnUploadPB;
    Button btnUploadRC;
    Button btnUploadFC;
    Button btnUploadTax;
    Button btnUploadET;
    Button btnUploadPhotos;
    CircularImageView cvProfilePic;
    RelativeLayout rlReg;
    RelativeLayout rlDocs;

    Typeface tfKarlaRegular, tfKarlaBold;

    private static final String TAG = "Test Activity";

    Boolean isPasswordEnabled = false;
    InternetConnection isInternetConnectionAvailable;
    /**
     * Set once in setUp from InternetConnection; it is a snapshot taken when the screen is created
     * and nothing here refreshes it.
     */
    Boolean isNetworkAvail = false;

    String postFirstName, postLastName, postPhone, postEmailAddress, postPassword, postConfirmPassword, postVehicle;

    private static final int PICK_DP = 1;
    private static final int PICK_DL = 2;
    private static final int PICK_PAN = 3;
    private static final int PICK_PERMIT = 4;
    private static final int PICK_DC = 5;
    private static final int PICK_BP = 6;
    private static final int PICK_RC = 7;
    private static final int PICK_FC = 8;
    private static final int PICK_TAX = 9;


    Bitmap bitmapDL, bitmapPermit, bitmapDP, bitmapDC, bitmapBP, bitmapRC, bitmapFC, bitmapTax, bitmapEmission, bitmapVP;

    private ProgressDialog dialog;

    /**
     * Each proof starts as the text "No" until an image is set; in this class only postPanProof is
     * replaced, with Base64 JPEG text from getStringImage.
     */
    String postDP = "No", postDLProof = "No", postPanProof = "No", postPermitProof = "No", postDCProof = "No",
            postBPProof = "No", postRCProof = "No", postFCProof = "No", postTaxProof = "No",
            postEmissionProof = "No", postVPProof = "No";
    /**
     * A format holds a file extension with its leading dot once set, such as ".jpg"; only
     * postPanFormat is written here, from the crop result path.
     */
    String postDPFormat = "No", postDLFormat = "No", postPanFormat = "No", postPermitFormat = "No", postDCFormat = "No",
            postBPFormat = "No", postRCFormat = "No", postFCFormat = "No", postTaxFormat = "No",
            postEmissionFormat = "No", postVPFormat = "No";

    /**
     * Applies the regular font to the labels, status labels, three inputs and upload buttons and
     * the bold font to btnLogin, then calls setUp; it depends on the fields bound in onCreate.
     */
    private void init() {
        DriverUtils.setTextViewFont(new FontTypefaces(this).getKarlaRegular(), tvFirstName, tvLastName,
                tvPhone, tvEmailAddress, tvPassword, tvConfirmPassword, tvVehicle, tvUpload);

        DriverUtils.setEditTextFont(new FontTypefaces(this).getKarlaRegular(), etEmailAddress, etPassword, etConfirmPassword);

        DriverUtils.setTextViewFont(new FontTypefaces(this).getKarlaRegular(), tvDrivingLicence, tvPanCard,
                tvPermit, tvDisplayCard, tvPassBook, tvRC, tvFC, tvTax, tvEmissionTest, tvPhotos);

        DriverUtils.setTextViewFont(new FontTypefaces(this).getKarlaRegular(), tvDLStatus, tvPanStatus, tvPermitStatus, tvDPStatus,
                tvPBStatus, tvRCStatus, tvFCStatus, tvTaxStatus, tvPhotosStatus, tvETStatus);

        DriverUtils.setButtonFont(new FontTypefaces(this).getKarlaBold(), btnLogin);

        DriverUtils.setButtonFont(new FontTypefaces(this).getKarlaRegular(), btnUploadDL,
                btnUploadPan, btnUploadPermit, btnUploadDP, btnUploadPB, btnUploadRC, btnUploadFC,
                btnUploadTax, btnUploadET, btnUploadPhotos);

        setUp();
    }

    /*
     * Method to check the internet connection
     * and set up the progress dialog
     * */
    private void setUp() {
        isInternetConnectionAvailable = new InternetConnection(this);

        // To check if internet connection is available or not
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        // Progress dialog
        dialog = new ProgressDialog(this);
    }


    /**
     * Opens the crop screen with default options; the cropped image comes back to onActivityResult
     * under the crop library's request code, where it fills bitmapPan and postPanProof. It runs
     * from the click on btnUploadPan set up in the view binding.
     */
    public void uploadPan() {
        CropImage.activity()
                .start(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 203: result of the crop activity
        if (requestCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop outcome is read from the returned intent before resultCode is checked, but
            // it is used only on RESULT_OK.
            com.theartofdev.edmodo.cropper.CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                // Takes everything from the last dot of the path, so "/cache/cropped.jpg" gives
                // ".jpg"; a path with no dot gives -1 from lastIndexOf, and substring(-1) throws
                // StringIndexOutOfBoundsException.
                postPanFormat = resultUri.getPath().substring(resultUri.getPath().lastIndexOf("."));

                pickURI = resultUri;
                try {
                    bitmapPan = MediaStore.Images.Media.getBitmap(getContentResolver(), pickURI);
                    imageView.setImageBitmap(bitmapPan);
                    // A decoded bitmap switches the pan button to the primary background and
                    // replaces postPanProof; a null one sets the secondary background and leaves
                    // postPanProof as it was.
                    if (bitmapPan != null) {
                        postPanProof = getStringImage(bitmapPan);
                        btnUploadPan.setBackground(getResources().getDrawable(R.drawable.bg_btn_primary));
                    } else {
                        btnUploadPan.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                    }
                } catch (IOException e) {
                    // A failed decode is only printed; postPanFormat and pickURI have already been
                    // updated, while bitmapPan, the preview and postPanProof keep their earlier
                    // values.
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // 100: the image picked from the gallery, uploaded with the tags
            try {
                // data.getData() is the Uri of the chosen gallery image, and the full-size bitmap
                // is decoded before the upload starts.
                uploadBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()));
            } catch (IOException e) {
                // A decode failure is only printed and no request is sent.
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses bmp to JPEG at the highest quality, 100, and returns the raw compressed bytes.
     */
    public static byte[] test(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        Base64.encodeToString(byteArray, Base64.DEFAULT);
        return byteArray;
    }

    /**
     * Turns a bitmap into text for a request field: JPEG at quality 100, then Base64 with the
     * DEFAULT flag, which breaks the output into lines of 76 characters. Its result is what
     * onActivityResult stores in postPanProof.
     */
    public static String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Produces the bytes of the uploaded file part; PNG is lossless, so the quality argument of 80
     * has no effect on the output.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Builds one multipart POST per call. tags is captured as a final local when the call starts,
     * so edits made to the field afterwards do not change what is sent. The JSON response is only
     * logged, and a failure shows the error message as a toast.
     */
    private void uploadBitmap(final Bitmap bitmap) {

        //getting the tag from the edittext
        final String tags = editTextTags.getText().toString().trim();

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://backend.example/truck_v1/DriverServices/driverDocs",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {
                            // The body bytes become a String in the platform default charset; a
                            // body that is not JSON ends in the catch and is only printed.
                            JSONObject obj = new JSONObject(new String(response.data));
                            Log.d("=========", obj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {

            /*
             * If you want to add more parameters with the image
             * you can do it here
             * here we have only one parameter with the image
             * which is tags
             * */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("title", tags);
                return params;
            }

            /*
             * Here we are passing image by renaming it with a unique name
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The part is sent under the field name doc_licence, with a file name made from
                // the current epoch milliseconds and a .png suffix that matches the PNG bytes.
                long imagename = System.currentTimeMillis();
                params.put("doc_licence", new DataPart(imagename + ".png", getFileDataFromDrawable(bitmap)));
                return params;
            }
        };

        //adding the request to volley
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }
}
