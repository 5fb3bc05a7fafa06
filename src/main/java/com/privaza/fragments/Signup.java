/*
 * Runs the driver sign-up screen: when the view is created it loads vehicle categories into a
 * spinner, then lets the user crop one image per document, compresses it and uploads it at once.
 * Each upload's reply holds a server path, which is kept in a field. signUp checks the form fields
 * and those stored paths in a fixed order, then posts the registration as a multipart request that
 * carries only text fields. selectedCode is set before the cropper starts and read in
 * onActivityResult to choose which document the cropped image belongs to. One ProgressDialog is
 * shared by the category fetch, every upload and registration.
 */
package com.privaza.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.privaza.EnableGPS;
import com.privaza.MainActivity;
import com.privaza.compress.ImageCompression;
import com.privaza.crop.CropImage;
import com.privaza.driver.R;
import com.privaza.models.vehicletype.CategoryInfoItem;
import com.privaza.models.vehicletype.VehicleType;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;
import com.privaza.utils.InternetConnection;
import com.privaza.utils.VolleyMultipartObjRequest;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * None of the public no-argument methods below (signUp, the upload methods, uploadDocs, backLoads)
 * is called inside this class, so each is an entry point that the screen's controls must call.
 */
public class Signup extends Fragment {

    /**
     * Bundle key under which newInstance stores its text argument.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    Typeface tfKarlaRegular, tfKarlaBold;
    InternetConnection isInternetConnectionAvailable;
    /**
     * Boxed flag, compared with equals(true). It starts false, is set in setUp and is checked
     * again in signUp just before registering.
     */
    Boolean isNetworkAvail = false;

    private static final String TAG = "TEXT_FRAGMENT";
    /**
     * Created in setUp, so any method that shows it must run after setUp. The category fetch, each
     * upload and registration reuse this one instance, and each changes its message first.
     */
    private ProgressDialog dialog;

    Button btnLogin, btnUploadDL, btnUploadPan, btnUploadPermit, btnUploadDP, btnUploadPB, btnUploadRC, btnUploadFC, btnUploadTax, btnUploadET, btnUploadPhotos;
    TextView tvPhone, tvFirstName, tvLastName, tvVehicle, tvVehicleType, tvEmailAddress, tvPassword, tvConfirmPassword, tvDrivingLicence, tvPanCard, tvPermit, tvDisplayCard, tvPassBook, tvRC, tvFC, tvTax, tvEmissionTest, tvPhotos, tvUpload, tvBack;
    TextView tvDLStatus, tvPanStatus, tvPermitStatus, tvDPStatus, tvPBStatus, tvRCStatus, tvFCStatus, tvTaxStatus, tvPhotosStatus, tvETStatus;
    EditText etFirstName, etLastName, etPhoneNumber, etVehicle, etEmailAddress, etPassword, etConfirmPassword;
    EditText editTextTags;

    CircularImageView cvProfilePic;
    AppCompatImageView ivAddProfile;

    ScrollView svSignup;
    RelativeLayout rlReg, layUpload, layBack, rlDocs;

    Boolean isPasswordEnabled = false;

    /**
     * Passes the text through setArguments rather than a constructor, because Android re-creates
     * fragments with the no-argument constructor and restores only their arguments.
     */
    public static Signup newInstance(String text) {
        Signup fragment = new Signup();
        Bundle args = new Bundle();
        args.putString(TEXT_FRAGMENT, text);
        fragment.setArguments(args);
        return fragment;
    }

    // Post Values
    String postFirstName, postLastName, postPhone, postEmailAddress, postPassword, postConfirmPassword, postVehicle;
    String driverKey;
    /**
     * Position 0 holds the "Select vehicle type" placeholder, so spinner position p matches
     * vehicleTypeList index p - 1.
     */
    Spinner snrVehicleType;
    /**
     * Built in doFetchVehicleType with one more slot than vehicleTypeList, for the placeholder.
     */
    String[] vehicleTypeArray;
    /**
     * Each of these holds the server path returned by an upload, or the empty string until that
     * upload succeeds. signUp treats an empty value as not uploaded, and registration sends these
     * paths rather than image bytes.
     */
    String profile_pic = "";
    String doc_licence = "";
    String doc_pan_card = "";
    String doc_permit = "";
    String doc_display_card = "";
    String doc_pass_book = "";
    String doc_rc_book = "";
    String doc_fc_book = "";
    String doc_tax_book = "";
    String doc_emission = "";
    /**
     * Vehicle photo paths in the order their uploads succeeded. signUp needs at least five, and
     * registration sends the list as a JSON array string.
     */
    ArrayList<String> doc_vehicle = new ArrayList<>();

    /**
     * -1 until a picker method runs. Each picker stores one PICK_ code here before it starts the
     * cropper, and onActivityResult reads it to route the cropped image. A new pick overwrites it.
     */
    public int selectedCode = -1;

    /**
     * These values become the base of each multipart file name in getByteData, which appends
     * ".png"; for example a base of "No" gives "No.png".
     */
    String postProProof = "No";
    String postDLProof = "No";
    String postPanProof = "No";
    String postPermitProof = "No";
    String postDCProof = "No";
    String postBPProof = "No";
    String postRCProof = "No";
    String postFCProof = "No";
    String postTaxProof = "No";
    String postEmissionProof = "No";

    /**
     * Each starts as the sentinel "No" and is replaced by the cropped file's extension, dot
     * included, such as ".jpg". Of these, signUp reads only postProFormat, which it needs before
     * it accepts the profile picture.
     */
    String postProFormat = "No";
    String postDLFormat = "No";
    String postPanFormat = "No";
    String postPermitFormat = "No";
    String postDCFormat = "No";
    String postBPFormat = "No";
    String postRCFormat = "No";
    String postFCFormat = "No";
    String postTaxFormat = "No";
    String postEmissionFormat = "No";

    /**
     * bitmapVP and postVPProof are read by index: vNo in doDriverUploadDoc indexes bitmapVP and
     * postVPProof together, and postVPProof is filled with five entries in init so that indexes 0
     * to 4 exist. postVPFormat gets one extension per picked vehicle photo.
     */
    ArrayList<Bitmap> bitmapVP = new ArrayList<>();
    ArrayList<String> postVPProof = new ArrayList<>();
    ArrayList<String> postVPFormat = new ArrayList<>();

    /**
     * The compressed bitmap of the latest pick for each document. getByteData reads it when Volley
     * asks the request for its file data, so it must still hold that image at that point.
     */
    Bitmap bitmapPro, bitmapPan, bitmapDL, bitmapPermit, bitmapDC, bitmapBP, bitmapRC, bitmapFC, bitmapTax, bitmapEmission;

    ImageView imageView;

    // Document selection codes
    private static final int PICK_DP = 1;
    /**
     * Together with PICK_DP above, these are values for selectedCode, not request codes. The
     * cropper returns under its own request code, and selectedCode picks the branch.
     */
    private static final int PICK_DL = 2;
    private static final int PICK_PAN = 3;
    private static final int PICK_PERMIT = 4;
    private static final int PICK_DC = 5;
    private static final int PICK_BP = 6;
    private static final int PICK_RC = 7;
    private static final int PICK_FC = 8;
    private static final int PICK_TAX = 9;
    private static final int PICK_EMISSION = 10;
    private static final int PICK_VP = 11;

    /**
     * The cropped image Uri of the latest pick for each document. Its path feeds both the
     * content-resolver read and the compressor.
     */
    Uri dpUri, dlUri, panUri, permitUri, dcUri, bpUri, rcUri, fcUri, taxUri, emissionUri, vpUri;

    /**
     * Filled by doFetchVehicleType. Its order matches the spinner from position 1, and getParams
     * reads the category id from it by spinner position.
     */
    List<CategoryInfoItem> vehicleTypeList = new ArrayList<>();

    /**
     * Inflates the layout, locks the host activity to portrait, binds the view fields and then
     * runs init, which may start the category request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vi = inflater.inflate(R.layout.fragment_signup, container, false);
        vi.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // This changes the orientation of the whole host activity, not only of this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Binding must happen before init, because init and setUp read the view fields straight
        // away.
        ButterKnife.bind(this, vi);
        init();

        return vi;
    }

    /**
     * Seeds the vehicle photo placeholders, loads the two fonts and applies them, then calls
     * setUp. The placeholders must exist before any vehicle photo upload builds its file name with
     * postVPProof.get(vNo).
     */
    private void init() {

        // Five placeholders, one per vehicle photo slot; the limit of five is also enforced in
        // uploadPhotos and signUp.
        postVPProof.add("No");
        postVPProof.add("No");
        postVPProof.add("No");
        postVPProof.add("No");
        postVPProof.add("No");

        //Initialize font type
        tfKarlaRegular = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        // Typeface.createFromAsset throws a RuntimeException if the font file is not in the app's
        // assets.
        tfKarlaBold = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");

        // Form Sets
        DriverUtils.setTextViewFont(tfKarlaRegular, tvFirstName, tvLastName, tvPhone, tvEmailAddress, tvPassword, tvConfirmPassword, tvVehicle, tvVehicleType, tvUpload, tvBack);

        // Only the email and two password fields get the regular face here; the other edit texts
        // keep their layout font.
        DriverUtils.setEditTextFont(tfKarlaRegular, etEmailAddress, etPassword, etConfirmPassword);

        DriverUtils.setTextViewFont(tfKarlaRegular, tvDrivingLicence, tvPanCard, tvPermit, tvDisplayCard, tvPassBook, tvRC, tvFC, tvTax, tvEmissionTest, tvPhotos);

        DriverUtils.setTextViewFont(tfKarlaRegular, tvDLStatus, tvPanStatus, tvPermitStatus, tvDPStatus, tvPBStatus, tvRCStatus, tvFCStatus, tvTaxStatus, tvPhotosStatus, tvETStatus);

        // The login button alone uses the bold face; the document upload buttons below use the
        // regular one.
        DriverUtils.setButtonFont(tfKarlaBold, btnLogin);

        DriverUtils.setButtonFont(tfKarlaRegular, btnUploadDL, btnUploadPan, btnUploadPermit, btnUploadDP, btnUploadPB, btnUploadRC, btnUploadFC, btnUploadTax, btnUploadET, btnUploadPhotos);

        // Runs last, because it may show the dialog and start a network request that updates the
        // spinner.
        setUp();

    }

    /**
     * Checks connectivity once and either fetches the vehicle types or shows the connection
     * dialog. This is the only caller of doFetchVehicleType, so a skipped or failed fetch leaves
     * the spinner without categories until the fragment is created again.
     */
    private void setUp() {
        // Network Status Initialization
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        // The result is cached in isNetworkAvail; signUp refreshes it before registering rather
        // than trusting this value.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        // progress dialog
        dialog = new ProgressDialog(getActivity());
        // Only outside touches are blocked from dismissing the dialog; setCancelable is not
        // called, so the dialog keeps its default cancel behaviour.
        dialog.setCanceledOnTouchOutside(false);

        if (isNetworkAvail.equals(true)) {
            doFetchVehicleType();
        } else {
            DriverUtils.showConnectionDialog(getActivity());
        }

    }

    /**
     * Sends a GET for the vehicle categories and parses the body with Gson into VehicleType. When
     * the status is true, it rebuilds vehicleTypeList and the spinner adapter. For example, three
     * categories give a four-entry array of the placeholder followed by the three category names.
     * Otherwise it shows the server message.
     */
    private void doFetchVehicleType() {
        dialog.setMessage("loading...");
        dialog.show();


        StringRequest strReq = new StringRequest(Request.Method.GET, DriverUtils.myTruckBaseURL + DriverUtils.actionFetchVehicleType, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The whole body is mapped onto VehicleType, so the status, message and category
                // list all come from the fields of that model.
                VehicleType vt = new Gson().fromJson(response, VehicleType.class);
                Log.d("Signup", "vehicletype-=-=-=>>>" + response);

                if (vt.isStatus()) {
                    closeDialog();
                    // The list is cleared before addAll, so a repeated fetch replaces the
                    // categories instead of adding them twice.
                    vehicleTypeList.clear();
                    vehicleTypeList.addAll(vt.getCategoryInfo());
                    // Index 0 is reserved for the placeholder, so category i goes to slot i + 1.
                    // With two categories, the array is [placeholder, first, second].
                    vehicleTypeArray = new String[vehicleTypeList.size() + 1];
                    vehicleTypeArray[0] = "Select vehicle type";

                    for (int i = 0; i < vehicleTypeList.size(); i++) {
                        vehicleTypeArray[i + 1] = vehicleTypeList.get(i).getCategory();
                    }

                    // Setting a new adapter resets the spinner to position 0, the placeholder, so
                    // the user must pick a type again after any refetch.
                    ArrayAdapter< String > adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, vehicleTypeArray);
                    snrVehicleType.setAdapter(adapter);


                } else {
                    DriverUtils.showFailure(getActivity(), vt.getMessage());
                    closeDialog();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // In Volley, NoConnectionError is a subclass of NetworkError, so it is excluded
                // here to let it reach its own branch below.
                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                    DriverUtils.showFailure(getActivity(), "Oops. NetworkError!");
                } else if (error instanceof ServerError) {
                    DriverUtils.showFailure(getActivity(), "Oops. ServerError!");
                } else if (error instanceof AuthFailureError) {
                    DriverUtils.showFailure(getActivity(), "Oops. AuthFailureError!");
                } else if (error instanceof ParseError) {
                    DriverUtils.showFailure(getActivity(), "Oops. ParseError!");
                } else if (error instanceof NoConnectionError) {
                    DriverUtils.showFailure(getActivity(), "Oops. NoConnectionError!");
                } else if (error instanceof TimeoutError) {
                    DriverUtils.showFailure(getActivity(), "Oops. TimeoutError!");
                }

                // The raw error message is shown after the typed message above. An error type that
                // matches no branch gets only this second message.
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                DriverUtils.showFailure(getActivity(), error.getMessage());
                closeDialog();

            }
        });
        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // The retry policy set just above starts with a 10000 ms timeout and allows one retry with
        // a backoff multiplier of 1.0. Volley adds timeout times multiplier on each retry, so the
        // retry waits 20000 ms, about 30 s in the worst case before the error listener runs.
        AppController.getInstance().addToRequestQueue(strReq);
    }

    // Validates the form and registers the driver after fields are successfully validated
    public void signUp() {

        // Name, phone, email and vehicle are read as typed. Only the two password fields below are
        // trimmed, so surrounding spaces are ignored when the two passwords are compared and when
        // the password is sent.
        postFirstName = etFirstName.getText().toString();
        postLastName = etLastName.getText().toString();
        postPhone = etPhoneNumber.getText().toString();
        postEmailAddress = etEmailAddress.getText().toString();
        postPassword = etPassword.getText().toString().trim();
        postConfirmPassword = etConfirmPassword.getText().toString().trim();
        postVehicle = etVehicle.getText().toString();

        // Each check runs only if all earlier ones passed, and the first failure shows one message
        // and stops, so nothing is sent until every field and upload is present. For example, with
        // an empty last name the user sees only the last-name prompt, even if documents are also
        // missing.
        if (TextUtils.isEmpty(postFirstName)) {
            DriverUtils.showFormValidations(getActivity(), tvFirstName.getText().toString());
        } else if (TextUtils.isEmpty(postLastName)) {
            DriverUtils.showFormValidations(getActivity(), tvLastName.getText().toString());
        } else if (TextUtils.isEmpty(postPhone)) {
            DriverUtils.showFormValidations(getActivity(), tvPhone.getText().toString());
        } else if (!DriverUtils.isValidPhoneNumber(postPhone)) {
            DriverUtils.showFormValidations(getActivity(), "Valid " + tvPhone.getText().toString());
        } else if (TextUtils.isEmpty(postEmailAddress)) {
            DriverUtils.showFormValidations(getActivity(), tvEmailAddress.getText().toString());
        } else if (!DriverUtils.isItValidEmail(postEmailAddress)) {
            DriverUtils.showFormValidations(getActivity(), "Valid " + tvEmailAddress.getText().toString());
        } else if (TextUtils.isEmpty(postPassword)) {
            DriverUtils.showFormValidations(getActivity(), tvPassword.getText().toString());
        } else if (TextUtils.isEmpty(postConfirmPassword)) {
            DriverUtils.showFormValidations(getActivity(), tvConfirmPassword.getText().toString());
        } else if (!postPassword.equals(postConfirmPassword)) {
            DriverUtils.showFailure(getActivity(), "Password and Confirm password must be same");
        } else if (TextUtils.isEmpty(postProFormat) || postProFormat.equalsIgnoreCase("No") || profile_pic.isEmpty()) {
            DriverUtils.showFormValidations(getActivity(), "Profile Picture ");
        } else if (rlDocs.getVisibility() == View.GONE && TextUtils.isEmpty(postVehicle)) {
            Toasty.normal(getActivity(), "Upload Documents is required!!").show();
        } else if (TextUtils.isEmpty(postVehicle)) {
            DriverUtils.showFormValidations(getActivity(), tvVehicle.getText().toString());
        } else if (snrVehicleType.getSelectedItemPosition() == 0) {
            DriverUtils.showFormValidations(getActivity(), tvVehicleType.getText().toString());
        } else if (doc_licence.isEmpty()) {
            DriverUtils.showFormValidations(getActivity(), "Driving Licence ");
        } else if (doc_pan_card.isEmpty()) {
            DriverUtils.showFormValidations(getActivity(), "PAN Card ");
        } else if (doc_permit.isEmpty()) {
            DriverUtils.showFormValidations(getActivity(), "Permit ");
        } else if (doc_display_card.isEmpty()) {
            DriverUtils.showFormValidations(getActivity(), "Display Card ");
        } else if (doc_pass_book.isEmpty()) {
            DriverUtils.showFormValidations(getActivity(), "Bank Passbook ");
        } else if (doc_rc_book.isEmpty()) {
            DriverUtils.showFormValidations(getActivity(), "RC ");
        } else if (doc_fc_book.isEmpty()) {
            DriverUtils.showFormValidations(getActivity(), "FC ");
        } else if (doc_tax_book.isEmpty()) {
            DriverUtils.showFormValidations(getActivity(), "Tax ");
        } else if (doc_emission.isEmpty()) {
            DriverUtils.showFormValidations(getActivity(), "Emission Test ");
        } else if (doc_vehicle.size() < 5) {
            DriverUtils.showFormValidations(getActivity(), "Vehicles Photos ");
        } else {
            // Connectivity is checked again at submit time, because the value stored in setUp may
            // be stale.
            isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

            if (isNetworkAvail.equals(true)) {
                doDriverRegistration();
            } else {
                DriverUtils.showConnectionDialog(getActivity());
            }

        }

    }

    /**
     * Posts the registration as multipart with text fields only, because every image was uploaded
     * earlier and is referenced by its stored path. When the status is true, it reads driver_info.
     * A non-empty driver_id stores the session, closes this activity and opens EnableGPS.
     * Otherwise a non-empty driver_key opens MainActivity. Any other case shows the server
     * message.
     */
    private void doDriverRegistration() {
        dialog.setMessage("Please wait, signing up...");
        dialog.show();

        VolleyMultipartObjRequest strReq = new VolleyMultipartObjRequest(Request.Method.POST,
                DriverUtils.myTruckBaseURL + DriverUtils.actionSignUpURL,
                new Response.Listener< String >() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            Log.d("^^^^^^^^^in try^^^^^^", "in try");
                            // A body that is not JSON, or any missing key read below, throws
                            // JSONException. The catch then closes the dialog and logs the error.
                            JSONObject jObj = new JSONObject(response);

                            Log.d("&&&&&&&&&&", jObj.toString());
                            String responseMessage = jObj.getString(DriverUtils.apiResponseMessage);
                            Boolean responseStatus = jObj.getBoolean(DriverUtils.apiResponseStatus);

                            if (responseStatus.equals(DriverUtils.apiResponseConstTrue)) {
                                closeDialog();

                                // Every field read from driver_info must be present, because
                                // getString throws when a key is missing, which sends control to
                                // the catch before any session is stored.
                                JSONObject driver_obj = jObj.getJSONObject("driver_info");
                                String driver_id = driver_obj.getString("driver_id");
                                String driver_key = driver_obj.getString("driver_key");
                                String first_name = driver_obj.getString("first_name");
                                String last_name = driver_obj.getString("last_name");
                                String email = driver_obj.getString("email");
                                String email_verified = driver_obj.getString("is_email_verified");
                                String phone = driver_obj.getString("phone");
                                String phone_verified = driver_obj.getString("is_phone_verified");
                                String vehicle_number = driver_obj.getString("vehicle_number");
                                String geo_latitude = driver_obj.getString("geo_latitude");
                                String geo_longitude = driver_obj.getString("geo_longitude");
                                // This local variable hides the profile_pic field for the rest of
                                // the block; the session stores the server's value, not the
                                // uploaded path held in the field.
                                String profile_pic = driver_obj.getString("profile_pic");

                                if (!TextUtils.isEmpty(driver_id)) {
                                    // The session is stored before the next screen starts, so that
                                    // screen can read the driver's details.
                                    DriverPreferences.setBasicSession(getActivity(), driver_id, driver_key, first_name, last_name, email, email_verified, phone, phone_verified, vehicle_number, geo_latitude, geo_longitude, profile_pic);
                                    DriverUtils.showSuccess(getActivity(), responseMessage);

                                    // finish() only asks for the activity to close, so
                                    // getActivity() still returns it for the startActivity and
                                    // transition calls that follow.
                                    getActivity().finish();
                                    Intent switchIntent = new Intent(getActivity(), EnableGPS.class);
                                    startActivity(switchIntent);
                                    getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                } else {

                                    if (!TextUtils.isEmpty(driver_key) && getActivity() != null) {
                                        DriverUtils.showSuccess(getActivity(), responseMessage);

                                        Intent i = new Intent(getActivity(), MainActivity.class);
                                        // With CLEAR_TOP, if a MainActivity already exists in the
                                        // task, the activities above it are closed and that
                                        // instance is reused instead of stacking a new one.
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);

                                        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    } else {
                                        DriverUtils.showFailure(getActivity(), responseMessage);
                                    }

                                }

                            } else if (responseStatus.equals(DriverUtils.apiResponseConstFalse)) {
                                DriverUtils.showFailure(getActivity(), responseMessage);
                                closeDialog();
                            }
                        } catch (JSONException e) {
                            Log.d("^^^^^^^^^in catch^^^^^^", "in catch");
                            Log.d("exception::", e.getMessage());
                            closeDialog();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley failure, including timeouts after the retry, ends with this
                        // one generic message.
                        closeDialog();
                        DriverUtils.showFailure(getActivity(), "Something went wrong, please try again later!!");
                    }
                }) {

            @Override
            protected Map< String, String > getParams() throws AuthFailureError {
                Map< String, String > params = new HashMap<>();

                params.put("first_name", postFirstName);
                params.put("last_name", postLastName);
                params.put("user_name", postEmailAddress.toLowerCase());
                params.put("phone", postPhone);
                params.put("password", postPassword);
                params.put("vehicle_no", postVehicle);
                // spinner position 0 is the "Select vehicle type" placeholder
                params.put("category_id", vehicleTypeList.get(snrVehicleType.getSelectedItemPosition() - 1).getCId());
                params.put("profile_pic", profile_pic);
                params.put("doc_licence", doc_licence);
                params.put("doc_pan_card", doc_pan_card);
                params.put("doc_permit", doc_permit);
                params.put("doc_display_card", doc_display_card);
                params.put("doc_pass_book", doc_pass_book);
                params.put("doc_rc_book", doc_rc_book);
                params.put("doc_fc_book", doc_fc_book);
                params.put("doc_tax_book", doc_tax_book);
                params.put("doc_emission", doc_emission);
                // The path list is sent as one JSON array string; for example, two paths a and b
                // become ["a","b"].
                params.put("doc_vehicle", new Gson().toJson(doc_vehicle));

                return params;
            }

            @Override
            protected Map< String, DataPart > getByteData() {
                Map< String, VolleyMultipartObjRequest.DataPart > params = new HashMap<>();
                return params;
            }

            @Override
            protected Map< String, ArrayList< DataPart > > getByteArrayData() {
                Map<String, ArrayList<VolleyMultipartObjRequest.DataPart>> params = new HashMap<>();
                return params;
            }
        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // Same timeout and retry policy as the category fetch.
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Uploads one cropped image as soon as it is picked, and stores the server path from "data" in
     * the field named by docName. Registration later sends only these paths, so every document
     * must finish uploading before signUp can pass.
     */
    private void doDriverUploadDoc(final String docName, final int vNo) {
        // The message and show() reuse the shared dialog, so one upload's dialog may be closed by
        // another request's callback if the two overlap.
        dialog.setMessage("Please wait, uploading photo...");
        dialog.show();

        VolleyMultipartObjRequest strReq = new VolleyMultipartObjRequest(Request.Method.POST,
                DriverUtils.myTruckBaseURL + DriverUtils.actionDriverDocURL,
                new Response.Listener< String >() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            Log.d("^^^^^^^^^in try^^^^^^", "in try");
                            JSONObject jObj = new JSONObject(response);

                            Log.d("&&&&&&&&&&", jObj.toString());
                            String responseMessage = jObj.getString(DriverUtils.apiResponseMessage);
                            Boolean responseStatus = jObj.getBoolean(DriverUtils.apiResponseStatus);
                            // This is read before the status check, so the reply must carry a
                            // "data" key even on failure, or the JSONException catch handles it.
                            String responseDocPath = jObj.getString("data");

                            if (responseStatus.equals(DriverUtils.apiResponseConstTrue)) {
                                closeDialog();

                                // A true status with an empty path is treated as a failure, and no
                                // field is updated.
                                if (!TextUtils.isEmpty(responseDocPath)) {

                                    // The branches match on the same docName strings that
                                    // onActivityResult passes in and that getByteData uses as part
                                    // keys, so the three sites must stay in step.
                                    if (docName.equals("profile_pic")) {
                                        // Only the path is stored; the preview image was already
                                        // set in onActivityResult before the upload began.
                                        profile_pic = responseDocPath;
                                    } else if (docName.equals("doc_licence")) {
                                        doc_licence = responseDocPath;
                                        if (!doc_licence.isEmpty()) {
                                            // On success, the status label shows the returned
                                            // server path and the upload button switches to the
                                            // primary background. The other single-document
                                            // branches below follow the same pattern with their
                                            // own label and button.
                                            tvDLStatus.setText(doc_licence);
                                            btnUploadDL.setBackground(getResources().getDrawable(R.drawable.bg_btn_primary));
                                        } else {
                                            tvDLStatus.setText(getString(R.string.app_label_select_status));
                                            btnUploadDL.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                                        }
                                    } else if (docName.equals("doc_pan_card")) {
                                        doc_pan_card = responseDocPath;
                                        if (!doc_pan_card.isEmpty()) {
                                            tvPanStatus.setText(doc_pan_card);
                                            btnUploadPan.setBackground(getResources().getDrawable(R.drawable.bg_btn_primary));
                                        } else {
                                            tvPanStatus.setText(getString(R.string.app_label_select_status));
                                            btnUploadPan.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                                        }
                                    } else if (docName.equals("doc_permit")) {
                                        doc_permit = responseDocPath;
                                        if (!doc_permit.isEmpty()) {
                                            tvPermitStatus.setText(doc_permit);
                                            btnUploadPermit.setBackground(getResources().getDrawable(R.drawable.bg_btn_primary));
                                        } else {
                                            tvPermitStatus.setText(getString(R.string.app_label_select_status));
                                            btnUploadPermit.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                                        }
                                    } else if (docName.equals("doc_display_card")) {
                                        doc_display_card = responseDocPath;
                                        if (!doc_display_card.isEmpty()) {
                                            tvDPStatus.setText(doc_display_card);
                                            btnUploadDP.setBackground(getResources().getDrawable(R.drawable.bg_btn_primary));
                                        } else {
                                            tvDPStatus.setText(getString(R.string.app_label_select_status));
                                            btnUploadDP.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                                        }
                                    } else if (docName.equals("doc_pass_book")) {
                                        doc_pass_book = responseDocPath;
                                        if (!doc_pass_book.isEmpty()) {
                                            tvPBStatus.setText(doc_pass_book);
                                            btnUploadPB.setBackground(getResources().getDrawable(R.drawable.bg_btn_primary));
                                        } else {
                                            tvPBStatus.setText(getString(R.string.app_label_select_status));
                                            btnUploadPB.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                                        }
                                    } else if (docName.equals("doc_rc_book")) {
                                        doc_rc_book = responseDocPath;
                                        if (!doc_rc_book.isEmpty()) {
                                            tvRCStatus.setText(doc_rc_book);
                                            btnUploadRC.setBackground(getResources().getDrawable(R.drawable.bg_btn_primary));
                                        } else {
                                            tvRCStatus.setText(getString(R.string.app_label_select_status));
                                            btnUploadRC.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                                        }
                                    } else if (docName.equals("doc_fc_book")) {
                                        doc_fc_book = responseDocPath;
                                        if (!doc_fc_book.isEmpty()) {
                                            tvFCStatus.setText(doc_fc_book);
                                            btnUploadFC.setBackground(getResources().getDrawable(R.drawable.bg_btn_primary));
                                        } else {
                                            tvFCStatus.setText(getString(R.string.app_label_select_status));
                                            btnUploadFC.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                                        }
                                    } else if (docName.equals("doc_tax_book")) {
                                        doc_tax_book = responseDocPath;
                                        if (!doc_tax_book.isEmpty()) {
                                            tvTaxStatus.setText(doc_tax_book);
                                            btnUploadTax.setBackground(getResources().getDrawable(R.drawable.bg_btn_primary));
                                        } else {
                                            tvTaxStatus.setText(getString(R.string.app_label_select_status));
                                            btnUploadTax.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                                        }
                                    } else if (docName.equals("doc_emission")) {
                                        doc_emission = responseDocPath;
                                        if (!doc_emission.isEmpty()) {
                                            tvETStatus.setText(doc_emission);
                                            btnUploadET.setBackground(getResources().getDrawable(R.drawable.bg_btn_primary));
                                        } else {
                                            tvETStatus.setText(getString(R.string.app_label_select_status));
                                            btnUploadET.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                                        }
                                    } else if (docName.equals("doc_vehicle")) {
                                        // Each successful vehicle upload appends one path; the
                                        // button turns primary only when the count is exactly
                                        // five, which is also the count signUp requires.
                                        doc_vehicle.add(responseDocPath);
                                        // The label shows the running count. For example, the
                                        // third success shows "3 Photos Added" with the secondary
                                        // background, and the fifth switches the button to
                                        // primary.
                                        tvPhotosStatus.setText(doc_vehicle.size() + " Photos Added");
                                        if (doc_vehicle.size() == 5) {
                                            tvPhotosStatus.setText(doc_vehicle.size() + " Photos Added");
                                            btnUploadPhotos.setBackground(getResources().getDrawable(R.drawable.bg_btn_primary));
                                        } else {
                                            btnUploadPhotos.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                                        }
                                    }


                                } else {
                                    // The dialog was already closed above, and calling dismiss
                                    // again on a closed dialog has no effect.
                                    closeDialog();
                                    DriverUtils.showFailure(getActivity(), responseMessage);
                                }

                            } else if (responseStatus.equals(DriverUtils.apiResponseConstFalse)) {
                                // The server's own message is shown before the dialog closes.
                                DriverUtils.showFailure(getActivity(), responseMessage);
                                closeDialog();
                            }
                        } catch (JSONException e) {
                            Log.d("^^^^^^^^^in catch^^^^^^", "in catch");
                            Log.d("exception::", e.getMessage());
                            closeDialog();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        closeDialog();
                        DriverUtils.showFailure(getActivity(), "Something went wrong, please try again later!!");
                    }
                }) {

            @Override
            protected Map< String, String > getParams() throws AuthFailureError {
                Map< String, String > params = new HashMap<>();


                return params;
            }

            @Override
            protected Map< String, DataPart > getByteData() {
                Map< String, VolleyMultipartObjRequest.DataPart > params = new HashMap<>();
                if (docName.equals("profile_pic")) {
                    params.put("profile_pic", new VolleyMultipartObjRequest.DataPart(postProProof + ".png", getFileDataFromDrawable(bitmapPro)));
                } else if (docName.equals("doc_licence")) {
                    params.put("doc_licence", new VolleyMultipartObjRequest.DataPart(postDLProof + ".png", getFileDataFromDrawable(bitmapDL)));
                } else if (docName.equals("doc_pan_card")) {
                    params.put("doc_pan_card", new VolleyMultipartObjRequest.DataPart(postPanProof + ".png", getFileDataFromDrawable(bitmapPan)));
                } else if (docName.equals("doc_permit")) {
                    params.put("doc_permit", new VolleyMultipartObjRequest.DataPart(postPermitProof + ".png", getFileDataFromDrawable(bitmapPermit)));
                } else if (docName.equals("doc_display_card")) {
                    params.put("doc_display_card", new VolleyMultipartObjRequest.DataPart(postDCProof + ".png", getFileDataFromDrawable(bitmapDC)));
                } else if (docName.equals("doc_pass_book")) {
                    params.put("doc_pass_book", new VolleyMultipartObjRequest.DataPart(postBPProof + ".png", getFileDataFromDrawable(bitmapBP)));
                } else if (docName.equals("doc_rc_book")) {
                    params.put("doc_rc_book", new VolleyMultipartObjRequest.DataPart(postRCProof + ".png", getFileDataFromDrawable(bitmapRC)));
                } else if (docName.equals("doc_fc_book")) {
                    params.put("doc_fc_book", new VolleyMultipartObjRequest.DataPart(postFCProof + ".png", getFileDataFromDrawable(bitmapFC)));
                } else if (docName.equals("doc_tax_book")) {
                    params.put("doc_tax_book", new VolleyMultipartObjRequest.DataPart(postTaxProof + ".png", getFileDataFromDrawable(bitmapTax)));
                } else if (docName.equals("doc_emission")) {
                    params.put("doc_emission", new VolleyMultipartObjRequest.DataPart(postEmissionProof + ".png", getFileDataFromDrawable(bitmapEmission)));
                } else if (docName.equals("doc_vehicle")) {
                    // vNo must be between 0 and 4, because postVPProof holds exactly the five
                    // entries added in init.
                    params.put("doc_vehicle", new VolleyMultipartObjRequest.DataPart(postVPProof.get(vNo) + ".png", getFileDataFromDrawable(bitmapVP.get(vNo))));
                }

                // Logs the parts as JSON, which includes the raw image bytes of the part.
                Log.d("^^^^^^^^params^^^^^", "" + new Gson().toJson(params));

                return params;
            }

            @Override
            protected Map< String, ArrayList< DataPart > > getByteArrayData() {
                Map< String, ArrayList< DataPart > > params = new HashMap<>();
                return params;
            }
        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // Each upload uses the same 10000 ms, one-retry policy, so a slow upload can be sent
        // twice.
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Encodes the bitmap as PNG. PNG is lossless, so Android ignores the quality value of 70. The
     * bitmap must not be null; every caller checks this before it starts an upload.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, byteArrayOutputStream);
        Log.d("byte--", byteArrayOutputStream.toByteArray().toString());
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Starts the crop flow with this fragment as the result target, after marking the pick as the
     * profile picture. uploadProfilePic below does the same.
     */
    public void addProfilePic() {
        selectedCode = PICK_DP;
        CropImage.activity().start(getContext(), this);

    }

    public void uploadProfilePic() {
        selectedCode = PICK_DP;
        CropImage.activity().start(getContext(), this);
    }

    /**
     * Each picker below follows the same two steps: store its PICK_ code, then start the cropper.
     * The result arrives in onActivityResult under the cropper's request code. Note the name
     * mapping: uploadDP uses PICK_DC and the doc_display_card part, and uploadPB uses PICK_BP and
     * doc_pass_book.
     */
    public void uploadDL() {
        selectedCode = PICK_DL;
        CropImage.activity().start(getContext(), this);
    }

    public void uploadPan() {
        selectedCode = PICK_PAN;
        CropImage.activity().start(getContext(), this);
    }

    public void uploadPermit() {
        selectedCode = PICK_PERMIT;
        CropImage.activity().start(getContext(), this);
    }

    public void uploadDP() {
        selectedCode = PICK_DC;
        CropImage.activity().start(getContext(), this);
    }

    public void uploadPB() {
        selectedCode = PICK_BP;
        CropImage.activity().start(getContext(), this);
    }

    public void uploadRC() {
        selectedCode = PICK_RC;
        CropImage.activity().start(getContext(), this);
    }

    public void uploadFC() {
        selectedCode = PICK_FC;
        CropImage.activity().start(getContext(), this);
    }

    public void uploadTax() {
        selectedCode = PICK_TAX;
        CropImage.activity().start(getContext(), this);
    }

    public void uploadET() {
        selectedCode = PICK_EMISSION;
        CropImage.activity().start(getContext(), this);
    }

    /**
     * The limit counts stored paths, not picks still uploading, and selectedCode is set even when
     * the limit blocks the cropper.
     */
    public void uploadPhotos() {
        selectedCode = PICK_VP;
        if (doc_vehicle.size() < 5) {
            CropImage.activity().start(getContext(), this);
        } else {
            DriverUtils.showFailure(getActivity(), "You can Upload Only Five Photos");
        }

    }

    /**
     * Offers to open the app's system settings page through openSettings; Cancel only closes the
     * dialog.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                    int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                    int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    // navigating user to app settings
    private void openSettings() {
        // Opens this app's details page in system settings through a package: URI. Request code
        // 101 is not the cropper code, so its result goes straight to super.onActivityResult.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Request code 100 is likewise not handled in onActivityResult beyond the call to super.
     */
    private void openCamera() {
        Intent takePictureIntent = new
                Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, 100);
    }

    /**
     * Swaps the registration block for the documents block and shows the back control. The scroll
     * is posted so it runs after the visibility change has been laid out, so it uses the new
     * content height.
     */
    public void uploadDocs() {
        rlReg.setVisibility(View.GONE);
        layUpload.setVisibility(View.GONE);
        layBack.setVisibility(View.VISIBLE);
        rlDocs.setVisibility(View.VISIBLE);
        svSignup.post(new Runnable() {
            @Override
            public void run() {
                svSignup.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Reverses uploadDocs and scrolls to the bottom, where the upload control is shown again.
     * Uploaded paths are kept, so the documents do not need to be uploaded again.
     */
    public void backLoads() {
        rlReg.setVisibility(View.VISIBLE);
        layUpload.setVisibility(View.VISIBLE);
        layBack.setVisibility(View.GONE);
        rlDocs.setVisibility(View.GONE);
        svSignup.post(new Runnable() {
            @Override
            public void run() {
                svSignup.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            com.theartofdev.edmodo.cropper.CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();

                // Profile Picture
                if (selectedCode == PICK_DP) {

                    // Takes the text from the last dot of the cropped path, dot included; for
                    // example, a path ending in "photo.jpg" gives ".jpg". The path must contain a
                    // dot.
                    String imageType = resultUri.getPath().substring(resultUri.getPath().lastIndexOf("."));
                    // Replacing the "No" sentinel with the extension, and the uploaded path in
                    // profile_pic, let signUp accept the profile picture.
                    postProFormat = imageType;
                    dpUri = resultUri;
                    try {
                        // If reading through the content resolver throws IOException, the catch
                        // skips compression and upload for this pick.
                        bitmapPro = MediaStore.Images.Media.
                                getBitmap(getContext().getContentResolver(), dpUri);
                        bitmapPro = new ImageCompression(getContext()).compressImageBitmap(dpUri.getPath());
                        // The preview is set before the null check, so a failed compression clears
                        // the picture shown.
                        cvProfilePic.setImageBitmap(bitmapPro);
                        if (bitmapPro != null) {
                            doDriverUploadDoc("profile_pic", 0);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Driving Licence
                if (selectedCode == PICK_DL) {

                    String imageType = resultUri.getPath().substring(resultUri.getPath().lastIndexOf("."));
                    postDLFormat = imageType;
                    dlUri = resultUri;
                    try {
                        bitmapDL = MediaStore.Images.Media.
                                getBitmap(getContext().getContentResolver(), dlUri);
                        bitmapDL = new ImageCompression(getContext()).compressImageBitmap(dlUri.getPath());
                        // A null bitmap means compression failed, so no upload starts and the
                        // status returns to its default text with the secondary background.
                        if (bitmapDL != null) {
                            doDriverUploadDoc("doc_licence", 0);
                        } else {
                            tvDLStatus.setText(getString(R.string.app_label_select_status));
                            btnUploadDL.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Pan Card
                if (selectedCode == PICK_PAN) {

                    String imageType = resultUri.getPath().substring(resultUri.getPath().lastIndexOf("."));
                    postPanFormat = imageType;
                    panUri = resultUri;
                    try {
                        bitmapPan = MediaStore.Images.Media.
                                getBitmap(getContext().getContentResolver(), panUri);
                        bitmapPan = new ImageCompression(getContext()).compressImageBitmap(panUri.getPath());
                        if (bitmapPan != null) {
                            doDriverUploadDoc("doc_pan_card", 0);
                        } else {
                            tvPanStatus.setText(getString(R.string.app_label_select_status));
                            btnUploadPan.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Permit Card
                if (selectedCode == PICK_PERMIT) {

                    String imageType = resultUri.getPath().substring(resultUri.getPath().lastIndexOf("."));
                    postPermitFormat = imageType;
                    permitUri = resultUri;
                    try {
                        bitmapPermit = MediaStore.Images.Media.
                                getBitmap(getContext().getContentResolver(), permitUri);
                        bitmapPermit = new ImageCompression(getContext()).compressImageBitmap(permitUri.getPath());
                        if (bitmapPermit != null) {
                            doDriverUploadDoc("doc_permit", 0);
                        } else {
                            tvPermitStatus.setText(getString(R.string.app_label_select_status));
                            btnUploadPermit.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Display Card
                if (selectedCode == PICK_DC) {

                    String imageType = resultUri.getPath().substring(resultUri.getPath().lastIndexOf("."));
                    postDCFormat = imageType;
                    dcUri = resultUri;
                    try {
                        bitmapDC = MediaStore.Images.Media.
                                getBitmap(getContext().getContentResolver(), dcUri);
                        bitmapDC = new ImageCompression(getContext()).compressImageBitmap(dcUri.getPath());
                        if (bitmapDC != null) {
                            doDriverUploadDoc("doc_display_card", 0);
                        } else {
                            tvDPStatus.setText(getString(R.string.app_label_select_status));
                            btnUploadDP.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Bank Passbook
                if (selectedCode == PICK_BP) {

                    String imageType = resultUri.getPath().substring(resultUri.getPath().lastIndexOf("."));
                    postBPFormat = imageType;
                    bpUri = resultUri;
                    try {
                        bitmapBP = MediaStore.Images.Media.
                                getBitmap(getContext().getContentResolver(), bpUri);
                        bitmapBP = new ImageCompression(getContext()).compressImageBitmap(bpUri.getPath());
                        if (bitmapBP != null) {
                            doDriverUploadDoc("doc_pass_book", 0);
                        } else {
                            tvPBStatus.setText(getString(R.string.app_label_select_status));
                            btnUploadPB.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // RC
                if (selectedCode == PICK_RC) {

                    String imageType = resultUri.getPath().substring(resultUri.getPath().lastIndexOf("."));
                    postRCFormat = imageType;
                    rcUri = resultUri;
                    try {
                        bitmapRC = MediaStore.Images.Media.
                                getBitmap(getContext().getContentResolver(), rcUri);
                        bitmapRC = new ImageCompression(getContext()).compressImageBitmap(rcUri.getPath());
                        if (bitmapRC != null) {
                            doDriverUploadDoc("doc_rc_book", 0);
                        } else {
                            tvRCStatus.setText(getString(R.string.app_label_select_status));
                            btnUploadRC.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // FC
                if (selectedCode == PICK_FC) {

                    String imageType = resultUri.getPath().substring(resultUri.getPath().lastIndexOf("."));
                    postFCFormat = imageType;
                    fcUri = resultUri;
                    try {
                        bitmapFC = MediaStore.Images.Media.
                                getBitmap(getContext().getContentResolver(), fcUri);
                        bitmapFC = new ImageCompression(getContext()).compressImageBitmap(fcUri.getPath());
                        if (bitmapFC != null) {
                            doDriverUploadDoc("doc_fc_book", 0);
                        } else {
                            tvFCStatus.setText(getString(R.string.app_label_select_status));
                            btnUploadFC.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Tax Book
                if (selectedCode == PICK_TAX) {

                    String imageType = resultUri.getPath().substring(resultUri.getPath().lastIndexOf("."));
                    postTaxFormat = imageType;
                    taxUri = resultUri;
                    try {
                        bitmapTax = MediaStore.Images.Media.
                                getBitmap(getContext().getContentResolver(), taxUri);
                        bitmapTax = new ImageCompression(getContext()).compressImageBitmap(taxUri.getPath());
                        if (bitmapTax != null) {
                            doDriverUploadDoc("doc_tax_book", 0);
                        } else {
                            tvTaxStatus.setText(getString(R.string.app_label_select_status));
                            btnUploadTax.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Emission Test
                if (selectedCode == PICK_EMISSION) {

                    String imageType = resultUri.getPath().substring(resultUri.getPath().lastIndexOf("."));
                    postEmissionFormat = imageType;
                    emissionUri = resultUri;
                    try {
                        bitmapEmission = MediaStore.Images.Media.
                                getBitmap(getContext().getContentResolver(), emissionUri);
                        bitmapEmission = new ImageCompression(getContext()).compressImageBitmap(emissionUri.getPath());
                        if (bitmapEmission != null) {
                            doDriverUploadDoc("doc_emission", 0);
                        } else {
                            tvETStatus.setText(getString(R.string.app_label_select_status));
                            btnUploadET.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Vehicle Photos
                if (selectedCode == PICK_VP) {

                    String imageType = resultUri.getPath().substring(resultUri.getPath().lastIndexOf("."));
                    // The extension is added to the list before compression is known to succeed.
                    postVPFormat.add(imageType);
                    vpUri = resultUri;
                    try {
                        MediaStore.Images.Media.
                                getBitmap(getContext().getContentResolver(), vpUri);
                        Bitmap bitmapVehicle = new ImageCompression(getContext()).compressImageBitmap(vpUri.getPath());
                        if (bitmapVehicle != null) {
                            // The bitmap is appended first, so size - 1 is its own index. With two
                            // photos already held, the new one is stored at index 2 and uploaded
                            // with vNo 2.
                            bitmapVP.add(bitmapVehicle);
                            doDriverUploadDoc("doc_vehicle", bitmapVP.size() - 1);
                        } else {
                            tvPhotosStatus.setText(getString(R.string.app_label_select_status));
                            btnUploadPhotos.setBackground(getResources().getDrawable(R.drawable.bg_btn_secondary));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else if (resultCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error, the error is only read from the result; nothing is shown or
                // uploaded.
                result.getError();
            }
        }
        // Called for every request code, so results this method does not handle still reach the
        // base Fragment.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * method to close loader
     */
    private void closeDialog() {
        // Guards against a call before setUp has created the dialog; calling dismiss on a dialog
        // that is not showing does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
