/*
 * Collects either pickup or drop details for a third-party booking and uploads them, with a photo,
 * as a multipart POST. For each side the driver picks a customer from a spinner (or types a name
 * when the "Other" entry is chosen), enters an order number, sets a location and crops a photo.
 * Creating the view runs init, then setUp, which wires the location listeners and fetches
 * customers; the response fills both spinners from one shared list. The fields isPickupLocation
 * and pickup are set before each asynchronous step starts, and its result handler reads them to
 * decide which side it fills. Submitting checks connectivity, validates the fields, then uploads;
 * on success the order and location fields are cleared and the host goes home.
 */
package com.privaza.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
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
import com.privaza.NavbarActivity;
import com.privaza.adapters.CustomerAdapter;
import com.privaza.compress.ImageCompression;
import com.privaza.crop.CropImage;
import com.privaza.driver.R;
import com.privaza.models.Thirdpartybooking.Customer;
import com.privaza.models.Thirdpartybooking.CustomerInfo;
import com.privaza.models.updatemylocation.UpdateLocationPhoto;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;
import com.privaza.utils.InternetConnection;
import com.privaza.utils.VolleyMultipartObjRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyBookingPickupDrop extends Fragment {

    private static final int PICK_DRIVER_PIC = 1;
    /**
     * Bundle key under which newInstance stores its text argument.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private static final java.lang.String TAG = "ThirdPartyBooking";
    /**
     * Request code for the Places autocomplete screen, so onActivityResult can tell its result
     * apart from the crop result.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 23487;
    /**
     * Created in setUp and used by getLatLng to fetch coordinates for a chosen place ID.
     */
    private PlacesClient placesClient;

    /**
     * One progress dialog shared by the customer fetch and both uploads; closeDialog dismisses it
     * whichever request finishes.
     */
    private ProgressDialog dialog;
    Button btnSubmit,btnDrop,btnSubmitDrop;
    InternetConnection isInternetConnectionAvailable;
    /**
     * Filled from the crop result and null until a photo has been chosen for that side; validation
     * rejects a null bitmap, so the upload's byte conversion gets a non-null one.
     */
    Bitmap bitmapPickupPro, bitmapDropPro;

    /**
     * Refreshed from the connection checker before each upload, so this first value only covers
     * the moment setUp ran.
     */
    Boolean isNetworkAvail=false;
    /**
     * Selects the side that location results write to: true for pickup, false for drop. Click
     * handlers set it before starting a lookup, and the callbacks read it when the lookup returns.
     * A later click before the result arrives therefore redirects where that result lands.
     */
    Boolean isPickupLocation=true;
    Typeface tfKarlaBold,tfKarlaRegular;
    Uri dpUri;
    /**
     * Photo slot for the next crop result: 1 fills the pickup bitmap and any other value fills the
     * drop bitmap; pickupPhoto and dropPhoto set it before the crop screen opens.
     */
    int pickup = 1;
    String text = "";
    Spinner spinnerCustomer, spinnerCustomerDrop;
    String postProPickupFormat = "";
    String postProDropFormat = "";
    /**
     * Base file names for the uploaded image parts; ".png" is appended when the part is built.
     */
    String postPickupProProof = "DriverPickupPhoto";
    String postDropProProof = "DriverDropPhoto";
    LinearLayout llPickup,llDrop;
    ArrayList<UpdateLocationPhoto> photolist = new ArrayList<>();
    CustomerAdapter customerAdapter,dropcustomerAdapter;

    /**
     * Shared by both spinner adapters. Index 0 is a placeholder customer "Other" with id "-1", and
     * server customers are appended after it.
     */
    ArrayList<CustomerInfo> customerList = new ArrayList<>();
    /**
     * Coordinates are kept as strings and stay empty until setCurrentAddress stores a resolved
     * location; pickupAddress is filled during validation.
     */
    String pickupLat="";
    String pickupLng="";
    String pickupAddress="";
    String dropLat="";
    String dropLng="";
    /**
     * Display name for each side, set from the spinner selection or, when the typed-name box is in
     * use, from that box during validation.
     */
    String pickupCName="";
    String dropCName="";

    AppCompatEditText editCustomerName, editDropCustomerName, editOrderNumberPickup, editOrderNumberDrop, editPickupLocation,
            editDropLocation;
    TextView tvPickupCurrentLocation, tvDropCurrentLocation;
    ImageView ivPhotoPickup, ivPhotoDrop;


    /**
     * Builds the fragment with text placed in its arguments bundle, which Android keeps when it
     * recreates the fragment.
     */
    public static ThirdPartyBookingPickupDrop newInstance(String text) {
        ThirdPartyBookingPickupDrop thirdPartyBookingPickupDrop = new ThirdPartyBookingPickupDrop();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);
        thirdPartyBookingPickupDrop.setArguments(b);
        return  thirdPartyBookingPickupDrop;
    }

    /**
     * Inflates the layout, fixes portrait orientation and creates a progress dialog before init
     * runs; setUp later replaces that dialog with one that ignores outside touches.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_third_party_booking_pickup_drop, container, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this,view);
        dialog = new ProgressDialog(getActivity());
        init();
        return view;
    }

    /**
     * Loads the two Karla fonts from the assets, applies the bold one to the three buttons, then
     * continues with setUp.
     */
    private void init() {
        tfKarlaRegular = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(),"fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(),"fonts/Karla-Bold.ttf");
        DriverUtils.setButtonFont(tfKarlaBold,
                btnSubmit,btnSubmitDrop,btnDrop);
        setUp();
    }

    /**
     * Creates the Places client, records connectivity, wires the four location listeners and
     * starts the customer fetch. The spinners are built later, when that fetch responds.
     */
    private void setUp() {

        // Places.createClient requires the Places SDK to have been initialized with an API key
        // beforehand; otherwise it throws.
        placesClient = Places.createClient(getActivity());
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail=isInternetConnectionAvailable.isConnectingToInternet();

        dialog = new ProgressDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);

        // Adds one "Add Photo" entry with a camera icon to photolist.
        UpdateLocationPhoto updateLocationPhoto = new UpdateLocationPhoto();
        updateLocationPhoto.setTitle("Add Photo");
        updateLocationPhoto.setIcon(R.drawable.ic_camera);
        photolist.add(updateLocationPhoto);


        // Uses the last location stored in preferences. Double.parseDouble throws if the stored
        // string is empty or not a number, so this relies on a location having been saved earlier.
        tvPickupCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before setCurrentAddress, because that method writes coordinates and the
                // address to whichever side this flag names.
                isPickupLocation=true;
                Double latitude = Double.parseDouble(DriverPreferences.getLiLatitude(getActivity()));
                Double longitude = Double.parseDouble(DriverPreferences.getLiLongitude(getActivity()));
                setCurrentAddress(latitude, longitude);
            }
        });

        tvDropCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPickupLocation=false;
                Double latitude = Double.parseDouble(DriverPreferences.getLiLatitude(getActivity()));
                Double longitude = Double.parseDouble(DriverPreferences.getLiLongitude(getActivity()));
                setCurrentAddress(latitude, longitude);
            }
        });

        // Tapping the field opens the autocomplete screen instead of accepting typed text. The
        // flag is set first because the result returns later, through onActivityResult.
        editPickupLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPickupLocation=true;
                pickupSearchLocation("Pickup Location");
            }
        });

        editDropLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPickupLocation=false;
                pickupSearchLocation("Drop Location");
            }
        });

        // Fetching customers also builds both spinners when the response arrives.
        getCustomers();

    }

    /**
     * Attaches a pickup adapter over the shared customer list. A Spinner reports its initial
     * selection after an adapter is set, so pickupCName is filled from position 0 soon after this
     * runs.
     */
    private void setSpinner() {
        customerAdapter = new CustomerAdapter(requireContext(), customerList);
        spinnerCustomer.setAdapter(customerAdapter);
        spinnerCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                CustomerInfo modal = (CustomerInfo) parent.getItemAtPosition(position);
                // The name is first name, a space, then last name. For example, first "Other" with
                // an empty last name gives "Other ", which trims to "Other" and shows the
                // typed-name box.
                pickupCName = modal.getFirst_name()+" "+modal.getLast_name();

                if(pickupCName.trim().equals("Other")){
                    editCustomerName.setVisibility(View.VISIBLE);
                } else {
                    editCustomerName.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Same wiring as setSpinner for the drop side: a separate adapter over the same list, writing
     * dropCName and toggling the drop name box.
     */
    private void setDropSpinner() {
        dropcustomerAdapter = new CustomerAdapter(requireContext(), customerList);
        spinnerCustomerDrop.setAdapter(dropcustomerAdapter);
        spinnerCustomerDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CustomerInfo modal = (CustomerInfo) parent.getItemAtPosition(position);
                dropCName = modal.getFirst_name()+" "+modal.getLast_name();

                if(dropCName.trim().equals("Other")){
                    editDropCustomerName.setVisibility(View.VISIBLE);
                } else {
                    editDropCustomerName.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Starts the crop screen with this fragment as the target, so the result arrives in this
     * fragment's onActivityResult under the crop request code.
     */
    public void uploadDriverPic() {
        CropImage.activity()
                .start(getContext(), this);
    }

    /**
     * Pickup submit: runs the connectivity check, validation and upload.
     */
    public void submitDriverPic(){

        uploadDriverPickupPhoto();
    }

    /**
     * Reveals the drop section and points later location results at the drop fields.
     */
    public void dropButton(){
        llDrop.setVisibility(View.VISIBLE);
        isPickupLocation=false;
    }

    public void submitDriverDropPic() {
        uploadDriverDropPhoto();
    }

    /**
     * Marks the next crop result for the pickup slot before opening the crop screen.
     */
    public void pickupPhoto() {
        pickup = 1;
        uploadDriverPic();
    }

    /**
     * Marks the next crop result for the drop slot before opening the crop screen.
     */
    public void dropPhoto() {
        pickup = 2;
        uploadDriverPic();
    }

    /**
     * Guards against a dialog that has not been created yet.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Rechecks connectivity at submit time. When online, it uploads only if drop validation
     * passes; when offline, it shows the connection dialog instead.
     */
    private void uploadDriverDropPhoto() {

        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        if (isNetworkAvail.equals(true)) {

            if(isDropValidate())
            dpDriverDropPhoto();

        } else {
            DriverUtils.showConnectionDialog(getActivity());
        }
    }

    /**
     * Pickup counterpart of uploadDriverDropPhoto, using pickup validation and the pickup upload.
     */
    private void uploadDriverPickupPhoto() {

        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        if (isNetworkAvail.equals(true)) {

            if(isPickupValidate())
            dpDriverPickupPhoto();

        } else {
            DriverUtils.showConnectionDialog(getActivity());
        }
    }

    /**
     * Checks in order: name, order number, location, photo. The first failure shows a toast and
     * returns false. The check has side effects: the typed name is read on each submit while its
     * box is visible ("Other") or nothing is selected, and pickupAddress is taken from the field.
     * Coordinates are not checked; they stay empty strings until a location is resolved.
     */
    private Boolean isPickupValidate() {

        // Example: with "Other" selected the box is visible, so the typed text replaces "Other".
        // With a real customer selected the box is hidden and the spinner name is kept.
        if(editCustomerName.getVisibility() == View.VISIBLE || pickupCName.isEmpty()){
            pickupCName = editCustomerName.getText().toString().trim();
        }

        if(pickupCName.isEmpty()) {
            Toast.makeText(getActivity(), "please enter Customer Name", Toast.LENGTH_LONG).show();
            return false;
        } else

        if(editOrderNumberPickup.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "please enter order id", Toast.LENGTH_LONG).show();
            return false;
        } else

        if((pickupAddress = editPickupLocation.getText().toString().trim()).isEmpty()) {
            Toast.makeText(getActivity(), "please enter Pickup Location", Toast.LENGTH_LONG).show();
            return false;
        } else

        if(bitmapPickupPro == null) {
            Toast.makeText(getActivity(), "Upload Pickup Image", Toast.LENGTH_LONG).show();
            return false;
        } else return true;
    }

    /**
     * Requests only the ID and name from autocomplete; coordinates are fetched separately by
     * getLatLng using the returned place ID. The hint labels the search box.
     */
    private void pickupSearchLocation(String hint) {

        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME);

        // Start the autocomplete intent.

        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .setHint(hint)
                .build(getActivity());
        // Starting the intent from the fragment routes the result to this fragment's
        // onActivityResult with AUTOCOMPLETE_REQUEST_CODE.
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);

    }

    /**
     * Same order of checks as isPickupValidate. The drop address is only checked for being
     * non-empty here; the drop upload reads it from the field when it sends it.
     */
    private Boolean isDropValidate() {

        // Same name rule as the pickup side: the typed box wins while it is visible or while no
        // spinner name has been recorded.
        if(editDropCustomerName.getVisibility() == View.VISIBLE || dropCName.isEmpty()){
            dropCName = editDropCustomerName.getText().toString().trim();
        }

        if(dropCName.isEmpty()) {
            Toast.makeText(getActivity(), "please enter Customer Name", Toast.LENGTH_LONG).show();
            return false;
        } else

        if(editOrderNumberDrop.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "please enter order id", Toast.LENGTH_LONG).show();
            return false;
        } else

        if(editDropLocation.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "please enter Drop Location", Toast.LENGTH_LONG).show();
            return false;
        } else

        if(bitmapDropPro == null) {
            Toast.makeText(getActivity(), "Upload Drop Image", Toast.LENGTH_LONG).show();
            return false;
        } else return true;
    }

    /**
     * Rebuilds the customer list and posts a form request carrying the driver id and the
     * pending-booking type. When the response status is true, the server customers are appended
     * after the placeholder and both spinners are built over the result.
     */
    public void getCustomers() {

        // Clearing first stops repeated fetches from duplicating entries; the placeholder is
        // re-added at index 0 each time.
        customerList.clear();
        CustomerInfo c = new CustomerInfo();
        c.setId("-1");
        c.setFirst_name("Other");
        customerList.add(c);

        Gson gson = new Gson();

        dialog.setMessage("Fetching...");
        dialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                DriverUtils.actionCustomer, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jObj = new JSONObject(response);
                    String message = jObj.getString(DriverUtils.apiResponseMessage);
                    Boolean status = jObj.getBoolean(DriverUtils.apiResponseStatus);
                    Log.d("getCustomers Response", gson.toJson(response.toString()));
                    // Compares the parsed Boolean with the DriverUtils constants; a response whose
                    // status matches neither leaves the dialog showing.
                    if (status.equals(DriverUtils.apiResponseConstTrue)) {

                        Customer bookingObj = gson.fromJson(response, Customer.class);

                        // Gson parses the whole response body again into Customer, and its list is
                        // appended after the placeholder.
                        customerList.addAll(bookingObj.getCustomer_info());

                        // getActivity returns null once the fragment is detached, so the spinners
                        // are only built while it is attached; the dialog is closed in either
                        // case.
                        if(getActivity() != null) {
                            if (customerList.size() > 0) {
                                setSpinner();
                                setDropSpinner();
                            } else {
                                DriverUtils.showFailure(getActivity().getApplicationContext(), "No cards");
                            }
                        }
                        closeDialog();

                    } else if (status.equals(DriverUtils.apiResponseConstFalse)) {

                        closeDialog();
                    }

                } catch (JSONException e) {
                    closeDialog();
                    DriverUtils.showFailure(getActivity(), e.getMessage());
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Shows a message for the first matching Volley error class, then also shows the
                // error's own message and closes the dialog.
                if (error instanceof NetworkError) {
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

                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                DriverUtils.showFailure(getActivity(),error.getMessage());
                closeDialog();
            }

        }) {

            // Form fields sent with the customer request; Volley encodes them as the body using
            // the content type below.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("driver_id", DriverPreferences.getDriverId(getActivity()));
                params.put("type", DriverUtils.bookingStatusPending);
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // Queued on the app-wide Volley queue; the response callbacks run on the main thread.
        AppController.getInstance().addToRequestQueue(strReq);
    }

    // Uploads the pickup photo with the pickup details
    private void dpDriverPickupPhoto() {

        try {
            // The dialog stays up until the success, server-failure, parse-failure or error
            // callback closes it.
            dialog.setMessage("Please wait, uploading Pickup photo...");
            dialog.show();

            VolleyMultipartObjRequest multipartRequest = new VolleyMultipartObjRequest(Request.Method.POST,
                    DriverUtils.myTruckBaseBookingURL + DriverUtils.trip_pikup_photoURL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.d("^^^^^^^^^in try^^^^^^", "in try");
                                JSONObject jObj = new JSONObject(response.toString());
                                Log.d("&&&&&&&&&&", jObj.toString());
                                String message = jObj.getString(DriverUtils.apiResponseMessage);
                                Boolean status = jObj.getBoolean(DriverUtils.apiResponseStatus);
                                // On success: close the dialog, clear the order and location
                                // fields, show the server message and go home. The host activity
                                // must be a NavbarActivity for this cast.
                                if (status.equals(DriverUtils.apiResponseConstTrue)) {

                                    closeDialog();

                                    // Only the order number and location text are cleared; the
                                    // customer name, photo and stored coordinates keep their
                                    // values.
                                    clearPickupData();

                                    DriverUtils.showSuccess(getActivity(), message);

                                    ((NavbarActivity) getActivity()).goToHome();

                                } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                                    DriverUtils.showFailure(getActivity(), message);
                                    closeDialog();

                                }
                            } catch (JSONException e) {
                                closeDialog();
                                Log.d("^^^^^^^^^in catch^^^^^^", "in catch");
                                Log.d("exception::", e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    closeDialog();
                    DriverUtils.showFailure(getActivity(), "Something went wrong, please try again later!!");
                }
            }) {

                // Volley calls this when it builds the body, so the values are read at send time.
                // The order number is sent as typed, while validation only checked its trimmed
                // form.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();
                    String order_number = editOrderNumberPickup.getText().toString();

                    params.put("driver_key", DriverPreferences.getDriverKey(getActivity()));
                    params.put("order_number", order_number);
                    params.put("pic_photo_lat", pickupLat);
                    params.put("pic_photo_lng", pickupLng);
                    params.put("pickup_address", pickupAddress);
                    params.put("pic_customer_name", pickupCName);

                    Gson gson = new Gson();
                    // The driver key is left out of the log
                    Map<String, String> loggedParams = new HashMap<>(params);
                    loggedParams.remove("driver_key");
                    Log.d("dpDriverPickupPhot", gson.toJson(loggedParams));
                    return params;
                }


                // One file part, "pikup_pic", holding the pickup bitmap as PNG bytes under the
                // name DriverPickupPhoto.png.
                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> params = new HashMap<>();

                    params.put("pikup_pic", new DataPart(postPickupProProof + ".png",
                            getFileDataFromDrawable(bitmapPickupPro)));
                    return params;
                }

                // No multi-file parts are sent with this request.
                @Override
                protected Map<String, ArrayList<DataPart>> getByteArrayData() {
                    Map<String, ArrayList<DataPart>> params = new HashMap<>();
                    return params;
                }
            };

            // Volley gives the first attempt 10000 ms and allows one retry. With a backoff of 1.0
            // the retry's timeout grows to 10000 + 10000 × 1.0 = 20000 ms.
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            // Adding the request to the queue
            AppController.getInstance().addToRequestQueue(multipartRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drop counterpart of the pickup upload: it posts to the drop photo path, uses the drop fields
     * and clears the drop inputs on success.
     */
    private void dpDriverDropPhoto() {

        try {
            dialog.setMessage("Please wait, uploading Drop photo...");
            dialog.show();

            VolleyMultipartObjRequest multipartRequest = new VolleyMultipartObjRequest(Request.Method.POST,
                    DriverUtils.myTruckBaseBookingURL + DriverUtils.trip_drop_photo,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.d("^^^^^^^^^in try^^^^^^", "in try");
                                JSONObject jObj = new JSONObject(response.toString());
                                Log.d("&&&&&&&&&&", jObj.toString());

                                String message = jObj.getString(DriverUtils.apiResponseMessage);
                                Boolean status = jObj.getBoolean(DriverUtils.apiResponseStatus);
                                if (status.equals(DriverUtils.apiResponseConstTrue)) {

                                    closeDialog();

                                    clearDropData();

                                    DriverUtils.showSuccess(getActivity(), message);
                                    ((NavbarActivity) getActivity()).goToHome();

                                } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                                    DriverUtils.showFailure(getActivity(), message);
                                    closeDialog();

                                }
                            } catch (JSONException e) {
                                closeDialog();
                                Log.d("^^^^^^^^^in catch^^^^^^", "in catch");
                                Log.d("exception::", e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    closeDialog();
                    DriverUtils.showFailure(getActivity(), "Something went wrong, please try again later!!");
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();
                    String order_number = editOrderNumberDrop.getText().toString();

                    params.put("driver_key", DriverPreferences.getDriverKey(getActivity()));
                    // The drop endpoint takes the order number under the key trip_key, where the
                    // pickup endpoint uses order_number.
                    params.put("trip_key", order_number);
                    params.put("drop_photo_lat", dropLat);
                    params.put("drop_photo_lng", dropLng);
                    params.put("customer_name", dropCName);
                    // The drop address is read from the field when the body is built. The clear
                    // after success runs only once the response has arrived.
                    params.put("drop_address", editDropLocation.getText().toString());

                    Gson gson = new Gson();
                    Log.d("dpDriverDropPhot", gson.toJson(params));
                    return params;
                }


                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> params = new HashMap<>();

                    // One file part, "drop_pic", holding the drop bitmap as PNG bytes.
                    params.put("drop_pic", new DataPart(postDropProProof + ".png",
                            getFileDataFromDrawable(bitmapDropPro)));
                    return params;
                }

                @Override
                protected Map<String, ArrayList<DataPart>> getByteArrayData() {
                    Map<String, ArrayList<DataPart>> params = new HashMap<>();
                    return params;
                }
            };

            // Same timeouts as the pickup upload: 10000 ms, then 20000 ms for the single retry.
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            // Adding the request to the queue
            AppController.getInstance().addToRequestQueue(multipartRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the pickup order and location text after a successful upload.
     */
    private void clearPickupData() {

        editOrderNumberPickup.setText("");
        editPickupLocation.setText("");
    }

    /**
     * Resets the drop order and location text after a successful upload.
     */
    private void clearDropData() {

        editOrderNumberDrop.setText("");
        editDropLocation.setText("");

    }

    /**
     * Handles two independent results: a cropped photo and an autocomplete place. Each is matched
     * by its own request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            com.theartofdev.edmodo.cropper.CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // A null result leaves dpUri null.
                dpUri = result != null ? result.getUri() : null;

                try {

                    // The slot is chosen by the pickup field set when the crop screen was opened.
                    if (pickup == 1) {
                        bitmapPickupPro = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), dpUri);

                        ImageCompression imageCompression = new ImageCompression(getContext());

                        // The bitmap kept for upload and preview is the one ImageCompression
                        // builds from the URI's path; the decode above is overwritten.
                        bitmapPickupPro = imageCompression.compressImageBitmap(dpUri.getPath());


                    } else {
                        bitmapDropPro = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), dpUri);

                        ImageCompression imageCompression = new ImageCompression(getContext());

                        bitmapDropPro = imageCompression.compressImageBitmap(dpUri.getPath());

                    }

                    // Shows the processed bitmap in the preview for the same slot.
                    if (pickup == 1) {
                        ivPhotoPickup.setImageBitmap(bitmapPickupPro);
                    } else {
                        ivPhotoDrop.setImageBitmap(bitmapDropPro);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
        // OK fetches coordinates for the chosen place. ERROR writes the status message into the
        // active side's location field, and CANCELED empties that field.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.d("----place LatLng----", "==============>"+place.getLatLng());
                Log.d("----place id----", "==============>"+place.getId());

                // Coordinates come from a second lookup because the autocomplete request asked
                // only for the ID and name.
                getLatLng(place.getId());

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                if(isPickupLocation){
                    editPickupLocation.setText(status.getStatusMessage());
                } else {
                    editDropLocation.setText(status.getStatusMessage());
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if(isPickupLocation){
                    editPickupLocation.setText("");
                } else {
                    editDropLocation.setText("");
                }
            }
        }
    }

    /**
     * Fetches the place's coordinates asynchronously. On success it hands them to
     * setCurrentAddress, which writes to whichever side isPickupLocation names when the callback
     * runs. On failure it shows a toast.
     */
    private void getLatLng(String placeId) {

        // Specify the fields to return.
        final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
// Construct a request object, passing the place ID and fields array.
        final FetchPlaceRequest request2 = FetchPlaceRequest.newInstance(placeId, placeFields);

        placesClient.fetchPlace(request2).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
            @Override
            public void onSuccess(FetchPlaceResponse response) {
                Place place = response.getPlace();
                Log.i(TAG, "++++++Place found: " + place.getName());
                Log.i(TAG, "++++++Place LatLng: " + place.getLatLng());

                if(place.getLatLng() != null) {
                    setCurrentAddress(place.getLatLng().latitude, place.getLatLng().longitude);
                } else {
                    Toast.makeText(getActivity(), "No address found!", Toast.LENGTH_LONG).show();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The cast assumes the Places failure is an ApiException; any other exception type
                // makes this cast throw.
                final ApiException apiException = (ApiException) e;
                int statusCode = apiException.getStatusCode();
                Toast.makeText(getActivity(), "No address found!" +e.getMessage(), Toast.LENGTH_LONG).show();
                Log.e(TAG, "Place not found: " + e.getMessage());
            }
        });
    }

    /**
     * Stores the coordinates as strings on the active side (e.g. 12.5 becomes "12.5"), then
     * reverse-geocodes them into that side's location field. The coordinates are kept even when no
     * address is found or the lookup fails, and the field then keeps its old text.
     */
    private void setCurrentAddress(double latitude, double longitude) {
        if(isPickupLocation){
            pickupLat = String.valueOf(latitude);
            pickupLng = String.valueOf(longitude);
        } else {
            dropLat = String.valueOf(latitude);
            dropLng = String.valueOf(longitude);
        }
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(getActivity(), Locale.getDefault());

        try {

            // Asks for at most one address; the Geocoder throws IOException when the lookup
            // service or network is unavailable.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses.size() > 0) {

                // Only the first address line of the first result is used as the location text.
                String address = addresses.get(0).getAddressLine(0);
                if(isPickupLocation){
                    editPickupLocation.setText(address);
                } else {
                    editDropLocation.setText(address);
                }

            } else {
                Toast.makeText(getActivity(), "No address found!", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Converts a bitmap into PNG bytes for a multipart part; a null bitmap would throw here, which
     * validation rules out.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitDrawable) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // PNG is lossless, so Android ignores the quality value of 80 for this format.
        bitDrawable.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);

        // Logs the array's identity string, such as its type and hash, not its contents.
        Log.d("byte--", byteArrayOutputStream.toByteArray().toString());

        return byteArrayOutputStream.toByteArray();

    }
}
