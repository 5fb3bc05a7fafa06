/*
 * Shows one trip passed in the fragment arguments, maps its locations, and lets the driver submit
 * proof of a drop. onCreateView binds the views and reads the trip, init prepares the helpers and
 * the shared progress dialog, and setUp fills the screen and starts the customer fetch and the map
 * drawing. For a trip whose OrderFromAdmin is "0", a Distance Matrix request fills distance and
 * time, and on success a Directions request draws the route. Otherwise the trip's address list is
 * shown with one marker per address. The drop form fills dropLat, dropLng, dropCName and
 * bitmapDropPro through UI callbacks, and isDropValidate and the multipart upload read them at
 * submit time.
 */
package com.privaza.bookings;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.privaza.adapters.MultiAddressAdapter;
import com.privaza.compress.ImageCompression;
import com.privaza.crop.CropImage;
import com.privaza.driver.R;
import com.privaza.models.FontTypefaces;
import com.privaza.models.Route;
import com.privaza.models.Thirdpartybooking.Customer;
import com.privaza.models.Thirdpartybooking.CustomerInfo;
import com.privaza.models.booking.LetLong;
import com.privaza.models.booking.TripsItem;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;
import com.privaza.utils.InternetConnection;
import com.privaza.utils.VolleyMultipartObjRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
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
import com.google.maps.android.PolyUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The map callbacks in this class are anonymous objects passed to getMapAsync, so the onMapReady
 * below runs only if some other code registers this fragment itself.
 */
public class ThirdPartyHistoryInfo extends Fragment implements OnMapReadyCallback {

    String postReason;


    /**
     * Argument key under which newInstance stores its text.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    /**
     * Log tag for the Places lookups in getLatLng.
     */
    private static final String TAG = "ThirdPartyHistoryInfo";


    @BindView(R.id.tvStatus)
    TextView tvStatus;

    /**
     * Tapping this image starts the crop flow through dropPhoto. After a successful crop it shows
     * the compressed bitmap that will be uploaded.
     */
    @BindView(R.id.ivPhotoDrop)
    ImageView ivPhotoDrop;


    /**
     * Reveals the llDrop form. setUp hides it for trips with status "5", and clearDropData hides
     * it after a successful upload.
     */
    @BindView(R.id.btnDrop)
    Button btnDrop;

    @BindView(R.id.btnSubmitDrop)
    Button btnSubmitDrop;

    /**
     * setUp prefills this with "#" and the order number, or "#" and the trip key. Because of that,
     * the order-id check in isDropValidate passes unless the driver clears the field.
     */
    @BindView(R.id.editOrderNumberDrop)
    AppCompatEditText editOrderNumberDrop;

    /**
     * Made visible either when the trip already carries a pickup customer name or when the
     * spinner's "Other" entry is chosen. Its visibility decides whether isDropValidate reads the
     * typed name into dropCName.
     */
    @BindView(R.id.editDropCustomerName)
    AppCompatEditText editDropCustomerName;

    /**
     * Filled with a reverse-geocoded address line by setCurrentAddress. Tapping it opens Places
     * autocomplete instead of typing.
     */
    @BindView(R.id.editDropLocation)
    AppCompatEditText editDropLocation;

    @BindView(R.id.llDrop)
    LinearLayout llDrop;

    @BindView(R.id.llDistance)
    LinearLayout llDistance;
    @BindView(R.id.llTime)
    LinearLayout llTime;

    /**
     * Lists customerList through dropcustomerAdapter. Its selection writes dropCName, and it is
     * hidden when the trip already names a pickup customer.
     */
    @BindView(R.id.spinnerCustomerDrop)
    Spinner spinnerCustomerDrop;

    CustomerAdapter dropcustomerAdapter;


    /**
     * The first entry is a local "Other" item with id "-1". getCustomers appends the server's
     * customers after it.
     */
    ArrayList<CustomerInfo> customerList = new ArrayList<>();

    /**
     * Shown instead of bookingItem for trips whose OrderFromAdmin is not "0".
     */
    @BindView(R.id.llMultiAddress)
    LinearLayout llMultiAddress;

    @BindView(R.id.rlGoogleMap)
    RelativeLayout rlGoogleMap;

    @BindView(R.id.rvMultiAddress)
    RecyclerView rvMultiAddress;
    /**
     * The drop button scrolls this to the bottom so the newly shown drop form is in view.
     */
    @BindView(R.id.llScroll)
    ScrollView llScroll;

    @BindView(R.id.tvDateAndTime)
    TextView tvDateAndTime;

    @BindView(R.id.tvPickupHead)
    TextView tvPickupHead;

    @BindView(R.id.tvPickUpLocation)
    TextView tvPickUpLocation;

    @BindView(R.id.tvMultiAddressPickUpLocation)
    TextView tvMultiAddressPickUpLocation;

    @BindView(R.id.tvDropHead)
    TextView tvDropHead;

    @BindView(R.id.tvDropLocation)
    TextView tvDropLocation;

    @BindView(R.id.tvUserName)
    TextView tvUserName;

    @BindView(R.id.tvDistanceHead)
    TextView tvDistanceHead;
    @BindView(R.id.tvDistance)
    TextView tvDistance;

    @BindView(R.id.tvRunHead)
    TextView tvRunHead;
    @BindView(R.id.tvRunHrs)
    TextView tvRunHrs;

    @BindView(R.id.tvTripType)
    TextView tvTripType;

    @BindView(R.id.tvExpectedTime)
    TextView tvExpectedTime;

    @BindView(R.id.tvGoodType)
    TextView tvGoodType;

    /**
     * Card with the single pickup and drop, shown only when OrderFromAdmin is "0".
     */
    @BindView(R.id.bookingItem)
    RelativeLayout bookingItem;

    @BindView(R.id.tvOrderId)
    TextView tvOrderId;

    /**
     * Uses the stored driver coordinates as the drop location.
     */
    @BindView(R.id.tvDropCurrentLocation)
    TextView tvDropCurrentLocation;


    /**
     * Read from the "trip_key" argument. The upload request takes its trip key from tripsItem
     * instead, through a local variable of the same name.
     */
    String tripKey;

    /**
     * Deserialized from the "putTripDetail" argument. setUp dereferences it immediately, so the
     * argument must be present.
     */
    TripsItem tripsItem;

    FontTypefaces fontTypeFaces;
    /**
     * A single dialog is shared by the customer fetch, both map requests and the upload. Whichever
     * request finishes calls closeDialog, which dismisses it even if another request is still in
     * flight.
     */
    private ProgressDialog dialog;

    InternetConnection isInternetConnectionAvailable;
    /**
     * Refreshed from the connection helper in init, in setUp, and again on each submit tap.
     */
    Boolean isNetworkAvail = false;


    /**
     * Child map fragment with id map. Every map drawing here goes through its getMapAsync.
     */
    SupportMapFragment mapFragment;


    /**
     * Both marker bitmaps are decoded and scaled to 50 by 50 pixels in setUp. The map callbacks
     * read them, so setUp must run before any marker is added.
     */
    Bitmap markerPickup;
    Bitmap markerDrop;

    MultiAddressAdapter multiAddressAdapter;

    /**
     * Backing list handed to multiAddressAdapter. setUp clears and refills it, then notifies the
     * adapter, so the adapter keeps the same list object.
     */
    private List<LetLong> letLongList = new ArrayList<>();

    /**
     * Created in setUp. getLatLng uses it to fetch coordinates for a place picked in autocomplete.
     */
    private PlacesClient placesClient;

    /**
     * dropLat and dropLng stay empty strings until setCurrentAddress runs. They are sent as they
     * stand as drop_photo_lat and drop_photo_lng.
     */
    String dropLat = "";
    String dropLng = "";
    /**
     * Written by the spinner listener, or by isDropValidate from the typed-name box, and sent as
     * drop_customer_name.
     */
    String dropCName = "";

    /**
     * Lets onActivityResult tell an autocomplete result apart from the crop result.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 23487;
    /**
     * pickupLatLg and dropLatLg are parsed only for trips whose OrderFromAdmin is "0", and only
     * when both coordinate strings are non-empty. A null dropLatLg makes showTrucksOnMap skip the
     * drop marker.
     */
    LatLng pickupLatLg;
    LatLng dropLatLg;
    /**
     * Assigned only by this class's own onMapReady. The drawing methods use the map handed to
     * their own callbacks instead.
     */
    private GoogleMap mMap;


    /**
     * setMarkersAndRoute adds two markers to this list each time it runs. mMap.clear removes them
     * from the map, but the list keeps its references.
     */
    private List<Marker> mRouteMarkerList = new ArrayList<>();
    private Polyline mRoutePolyline;

    /**
     * File name stem for the multipart image part, giving "DriverDropPhoto.png".
     */
    String postDropProProof = "DriverDropPhoto";

    /**
     * Null until a crop succeeds. isDropValidate refuses to submit while it is null.
     */
    Bitmap bitmapDropPro;
    Uri dpUri;

    /**
     * Builds a CancelledInfo fragment whose arguments hold the text under TEXT_FRAGMENT.
     */
    public static CancelledInfo newInstance(String text) {

        CancelledInfo f = new CancelledInfo();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_history_info, container, false);
        ButterKnife.bind(this, view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Locks the host activity to portrait while this screen is built.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Hides the online/offline switch held in a static field of NavbarActivity, so that
        // activity must already have set it.
        NavbarActivity.navSwitchOnlineOffline.setVisibility(View.GONE);
        tripKey = getArguments().getString("trip_key");
        tripsItem = (TripsItem) getArguments().getSerializable("putTripDetail");

        init();
        return view;
    }


    /**
     * The connection helper and the dialog must exist before setUp, because setUp's getCustomers
     * shows the dialog straight away.
     */
    private void init() {
        fontTypeFaces = new FontTypefaces(getActivity());
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        dialog = new ProgressDialog(getActivity());
        setUp();
    }

    /**
     * Fills the trip views, chooses between the single-route map and the multi-address list, and
     * starts the customer request. Text formatting and map drawing run inside the try below.
     */
    private void setUp() {

        placesClient = Places.createClient(getActivity());
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(), tvDateAndTime, tvDistance, tvRunHrs);
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(), btnDrop);
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaRegular(), tvPickupHead,
                tvPickUpLocation, tvMultiAddressPickUpLocation, tvDropHead, tvUserName, tvTripType, tvGoodType, tvExpectedTime,
                tvDistanceHead, tvRunHead);

        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        // The adapter wraps letLongList itself, so later changes to that list show up after
        // notifyDataSetChanged.
        multiAddressAdapter = new MultiAddressAdapter(getActivity(), letLongList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        rvMultiAddress.setLayoutManager(manager);
        rvMultiAddress.setAdapter(multiAddressAdapter);

        markerPickup = BitmapFactory.decodeResource(getResources(), R.drawable.icon_destination_hint);
        markerPickup = Bitmap.createScaledBitmap(markerPickup, 50, 50, false);

        markerDrop = BitmapFactory.decodeResource(getResources(), R.drawable.icon_destination);
        markerDrop = Bitmap.createScaledBitmap(markerDrop, 50, 50, false);


        // Status "5" marks a completed trip. It shows "Completed" and removes the drop button, so
        // the drop form cannot be opened.
        if (tripsItem.getStatus().equals("5")) {

            btnDrop.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("Completed");
        } else {
            btnDrop.setVisibility(View.VISIBLE);
        }



        // The stored driver coordinates must parse as doubles. setCurrentAddress then records them
        // as the drop coordinates and fills the drop address.
        tvDropCurrentLocation.setOnClickListener(view -> {

            Double liLat = Double.parseDouble(DriverPreferences.getLiLatitude(getActivity()));
            Double liLng = Double.parseDouble(DriverPreferences.getLiLongitude(getActivity()));

            setCurrentAddress(liLat, liLng);

        });


        // Runs on every setUp, whether or not the spinner ends up visible.
        getCustomers();

        // Opens full-screen autocomplete with "Drop Location" as its hint. The pick comes back
        // through onActivityResult.
        editDropLocation.setOnClickListener(view -> pickupSearchLocation("Drop Location"));

        btnDrop.setOnClickListener(view -> {

            llDrop.setVisibility(View.VISIBLE);

            // Posting waits until the newly visible form has been laid out; scrolling before that
            // would stop at the old bottom.
            llScroll.post(() -> llScroll.fullScroll(ScrollView.FOCUS_DOWN));


        });

        // Sets the title in the activity toolbar through NavbarActivity's static view. A blank
        // trip id falls back to "Trip".
        if (hasData(tripsItem.getTripUniqueId())) {
            NavbarActivity.tvNavToolTitle.setText("Trip Id: " + tripsItem.getTripUniqueId());
        } else {
            NavbarActivity.tvNavToolTitle.setText("Trip");
        }

        // For example, a null order number with trip key "K1" shows "#K1".
        if (tripsItem.getOrderNumber() != null) {
            editOrderNumberDrop.setText("#" + tripsItem.getOrderNumber());
        } else {
            editOrderNumberDrop.setText("#" + tripsItem.getTripKey());
        }

        // A known pickup customer prefills the text box and hides the spinner. isDropValidate then
        // reads the name from that visible box.
        if (tripsItem.getPickupCustomerName() != null && !tripsItem.getPickupCustomerName().isEmpty()) {
            spinnerCustomerDrop.setVisibility(View.GONE);
            editDropCustomerName.setVisibility(View.VISIBLE);
            editDropCustomerName.setText(tripsItem.getPickupCustomerName());
        } else {
            editDropCustomerName.setVisibility(View.GONE);
            spinnerCustomerDrop.setVisibility(View.VISIBLE);
        }


        // An exception part way through, such as a coordinate string that does not parse, skips
        // the rest of this block and only prints a stack trace.
        try {
            tvDateAndTime.setText(DriverUtils.convertHeadDate(tripsItem.getCreatedDate()));

            if (!TextUtils.isEmpty(tripsItem.getPickupAddress())) {
                tvPickUpLocation.setText(tripsItem.getPickupAddress());
                tvMultiAddressPickUpLocation.setText(tripsItem.getPickupAddress());

            }
            if (!TextUtils.isEmpty(tripsItem.getDropAddress())) {
                tvDropLocation.setText(tripsItem.getDropAddress());
            }


            // Only trips with OrderFromAdmin "0" have a single pickup and drop pair. Each point is
            // parsed only when both its latitude and longitude strings are non-empty.
            if (tripsItem.getOrderFromAdmin().equals("0")) {
                if (!TextUtils.isEmpty(tripsItem.getPickupLatitude()) && !TextUtils.isEmpty(tripsItem.getPickupLongitude())) {
                    pickupLatLg = new LatLng(Double.parseDouble(tripsItem.getPickupLatitude()), Double.parseDouble(tripsItem.getPickupLongitude()));
                }
                if (!TextUtils.isEmpty(tripsItem.getDropLatitude()) && !TextUtils.isEmpty(tripsItem.getDropLongitude())) {
                    dropLatLg = new LatLng(Double.parseDouble(tripsItem.getDropLatitude()), Double.parseDouble(tripsItem.getDropLongitude()));
                }
            }

            if (!TextUtils.isEmpty(tripsItem.getFirstName()) || !TextUtils.isEmpty(tripsItem.getLastName())) {
                tvUserName.setText(tripsItem.getFirstName() + " " + tripsItem.getLastName());
            }
            // A non-empty single name overrides the first and last name written just above.
            if (!TextUtils.isEmpty(tripsItem.getName())) {
                tvUserName.setText(tripsItem.getName());
            }


            if (tripsItem.getOrderNumber() != null) {
                tvOrderId.setVisibility(View.VISIBLE);
                tvOrderId.setText("#" + tripsItem.getOrderNumber());

            } else {
                tvOrderId.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(tripsItem.getGoodTypeName())) {
                tvGoodType.setVisibility(View.VISIBLE);
                tvGoodType.setText("Good Type: " + tripsItem.getGoodTypeName());
            } else {
                tvGoodType.setVisibility(View.GONE);
            }

            // Only "1" means a round trip. Any other value, and an empty one, shows one way.
            if (!TextUtils.isEmpty(tripsItem.getTripType())) {
                if (tripsItem.getTripType().equals("1")) {
                    tvTripType.setText("Trip Type: Round Trip");
                } else {
                    tvTripType.setText("Trip Type: One Way");
                }

            } else {
                tvTripType.setText("Trip Type: One Way");
            }

            // Both branches show the map. For "0" the markers are drawn first, then the distance
            // request chains into the route request, which clears and redraws the map with the
            // route. Any other value fills the address list and marks each address.
            if (tripsItem.getOrderFromAdmin().equals("0")) {
                rlGoogleMap.setVisibility(View.VISIBLE);
                bookingItem.setVisibility(View.VISIBLE);
                llMultiAddress.setVisibility(View.GONE);

                showTrucksOnMap();
                if (!TextUtils.isEmpty(tripsItem.getPickupLatitude()) && !TextUtils.isEmpty(tripsItem.getPickupLongitude()) &&
                        !TextUtils.isEmpty(tripsItem.getDropLatitude()) && !TextUtils.isEmpty(tripsItem.getDropLongitude())) {

                    getDistanceBetweenTwoPoints(tripsItem.getPickupLatitude(), tripsItem.getPickupLongitude(),
                            tripsItem.getDropLatitude(), tripsItem.getDropLongitude());

                }
            } else {
                rlGoogleMap.setVisibility(View.VISIBLE);
                bookingItem.setVisibility(View.GONE);
                llMultiAddress.setVisibility(View.VISIBLE);
                // The list is refilled in place rather than replaced, because the adapter holds
                // this same list.
                letLongList.clear();
                letLongList.addAll(tripsItem.getLetLong());
                multiAddressAdapter.notifyDataSetChanged();

                setMultiAddressOnMap();
            }

            // The stored distance and time are shown first. The Distance Matrix response is
            // delivered on the main thread after setUp returns, so when it arrives it overwrites
            // these texts.
            try {


                if (tripsItem.getTravelDistance() != null && !tripsItem.getTravelDistance().isEmpty()) {
                    llDistance.setVisibility(View.VISIBLE);
                    tvDistance.setText(tripsItem.getTravelDistance());
                } else {
                    llDistance.setVisibility(View.GONE);
                }
                if (tripsItem.getTimeToTravel() != null && !tripsItem.getTimeToTravel().isEmpty()) {
                    llTime.setVisibility(View.VISIBLE);
                    tvRunHrs.setText(tripsItem.getTimeToTravel());
                } else {
                    llTime.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Clears the map, adds a drop marker for each address that has both coordinates, then animates
     * the camera to the first address over 3000 ms. Only OrderFromAdmin "1" draws anything; any
     * other value just leaves the map cleared.
     */
    private void setMultiAddressOnMap() {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {

                mMap.clear();

                Log.d("alex", "setMultiAddressOnMap-=-=--=->>> call");
                Log.d("alex", "setMultiAddressOnMap-=-=--=->>> call" + mMap);
                Log.d("alex", "setMultiAddressOnMap-=-=--=->>> size=" + letLongList.size());
                if (mMap != null) {

                    if (tripsItem.getOrderFromAdmin().equals("1")) {
                        Log.d("alex", "setMultiAddressOnMap-=-=--=->>> map");
                        if (letLongList.size() > 0) {
                            for (int i = 0; i < letLongList.size(); i++) {
                                Log.d("alex", "setMultiAddressOnMap-=-=--=->>>" + letLongList.get(i).getLetitude());
                                Log.d("alex", "setMultiAddressOnMap-=-=--=->>>" + letLongList.get(i).getLongitude());
                                // Entries with a blank coordinate are skipped, so the marker count
                                // can be lower than the list size.
                                if (hasData(letLongList.get(i).getLetitude()) && hasData(letLongList.get(i).getLongitude())) {
                                    LatLng coordinate = new LatLng(Double.valueOf(letLongList.get(i).getLetitude()), Double.valueOf(letLongList.get(i).getLongitude()));
                                    mMap.addMarker(new MarkerOptions().position(coordinate).title("Your")
                                            .snippet("Drop Location")
                                            .icon(BitmapDescriptorFactory.fromBitmap(markerDrop)));
                                }
                            }

                            // The camera moves only if the first entry has coordinates, even when
                            // later entries were marked.
                            if (hasData(letLongList.get(0).getLetitude()) && hasData(letLongList.get(0).getLongitude())) {
                                LatLng coordinate = new LatLng(Double.parseDouble(letLongList.get(0).getLetitude()), Double.parseDouble(letLongList.get(0).getLongitude()));

                                CameraPosition myPosition = new CameraPosition.Builder()
                                        .target(coordinate).zoom(14.5f).bearing(0).tilt(45).build();
                                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(myPosition), 3000, null);
                            }
                        }


                    }

                }
            }
        });
    }

    /**
     * True only for a non-null string with a non-whitespace character. For example, " " gives
     * false and "0" gives true.
     */
    public boolean hasData(String value) {
        return (value != null && value.trim().length() != 0);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }
        } else {
            mMap.setMyLocationEnabled(true);
        }

        mMap.setTrafficEnabled(true);


    }

    /**
     * Draws the pickup marker, and the drop marker when present, and moves the camera to the
     * pickup over 10000 ms at zoom 14 with a 45 degree tilt.
     */
    private void showTrucksOnMap() {

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mMap.clear();

                // My-location needs ACCESS_FINE_LOCATION at runtime from Android M onward, so the
                // layer is enabled only when the permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        mMap.setMyLocationEnabled(true);
                    }
                } else {
                    mMap.setMyLocationEnabled(true);
                }
                // Any exception while building the camera position or the markers is printed, and
                // the map stays cleared.
                try {

                    CameraPosition myPosition = new CameraPosition.Builder().target(pickupLatLg)
                            .zoom(14).bearing(0).tilt(45).build();
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(myPosition), 10000, null);

                    mMap.addMarker(new MarkerOptions().position(pickupLatLg).title("Your")
                            .snippet("Pickup Location")
                            .icon(BitmapDescriptorFactory.fromBitmap(markerPickup)));

                    if (dropLatLg != null) {
                        mMap.addMarker(new MarkerOptions().position(dropLatLg).title("Your")
                                .snippet("Drop Location")
                                .icon(BitmapDescriptorFactory.fromBitmap(markerDrop)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }


    /*
     *
     * This Api method is called when need to calculate distance between two points(address).
     *
     * */

    private void getDistanceBetweenTwoPoints(final String ridePickupLat, final String ridePickUpLng, final String rideDropLat, final String rideDropLng) {

        // The dialog is closed on each path below: after a parsed response, including a non-OK
        // status, on a JSON error, and in the error listener.
        dialog.setMessage("Fetching...");
        dialog.show();

        // Coordinates are inserted into the query as the raw strings from the trip. The Distance
        // Matrix "value" field is in metres whatever the units parameter asks for.
        String url = "https://maps.googleapis.com/maps/api/distancematrix/json?units=imperial&origins=" + ridePickupLat + "," + ridePickUpLng + "&destinations="
                + rideDropLat + "," + rideDropLng + "&key=" + getString(R.string.places_api_key);

        Log.e("", "----I'm here---" + ridePickupLat + "," + ridePickUpLng + " -> " + rideDropLat + "," + rideDropLng);

        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String Response) {

                        try {

                            if (!TextUtils.isEmpty(Response)) {
                                JSONObject jsonObject = new JSONObject(Response);
                                // Any status other than OK skips the view updates and the route
                                // request, and only closes the dialog.
                                if (jsonObject.getString("status").equalsIgnoreCase("Ok")) {

                                    JSONArray rowsArray = jsonObject.getJSONArray("rows");
                                    // Only the first row and its first element are read, matching
                                    // the single origin and single destination in the URL.
                                    JSONObject jsonObjectRows = (JSONObject) rowsArray.get(0);

                                    JSONArray elementArray = jsonObjectRows.getJSONArray("elements");
                                    JSONObject jsonObjectElement = (JSONObject) elementArray.get(0);

                                    // get throws JSONException when the element has no distance or
                                    // duration, for example when no route exists. The catch below
                                    // handles that by closing the dialog.
                                    JSONObject jsonDistance = (JSONObject) jsonObjectElement.get("distance");
                                    JSONObject jsonDuration = (JSONObject) jsonObjectElement.get("duration");

                                    if (jsonDistance != null) {
                                        llDistance.setVisibility(View.VISIBLE);
                                        // Integer division truncates metres to whole kilometres.
                                        // For example, 12,345 m shows "12 Kms" and 999 m shows "0
                                        // Kms".
                                        tvDistance.setText((jsonDistance.getInt("value") / 1000) + " Kms");
                                    } else {
                                        llDistance.setVisibility(View.GONE);
                                    }

                                    if (jsonDuration != null) {
                                        llTime.setVisibility(View.VISIBLE);
                                        // Shows the API's own formatted duration text.
                                        tvRunHrs.setText(jsonDuration.getString("text"));
                                    } else {
                                        llTime.setVisibility(View.GONE);
                                    }

                                    // The route is requested only after a successful distance
                                    // lookup, so both requests use the same four coordinate
                                    // strings.
                                    getRouteBetweenTwoPoints(ridePickupLat, ridePickUpLng, rideDropLat, rideDropLng);


                                }
                            }

                            closeDialog();


                        } catch (JSONException e) {


                            e.printStackTrace();
                            closeDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        // In Volley, NoConnectionError is a subclass of NetworkError, so a missing
                        // connection matches the first branch and shows the NetworkError text.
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
                        // A second failure message shows the raw Volley message after the typed
                        // one.
                        DriverUtils.showFailure(getActivity(), error.getMessage());
                        closeDialog();
                    }

                }


        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<String, String>();


                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }


        };


        // Volley delivers the listener callbacks on the main thread, so they can touch views
        // directly.
        AppController.getInstance().addToRequestQueue(postRequest);


    }


    /**
     * Asks the Directions API for a route between the same points and hands the first route's
     * endpoints and encoded overview polyline to setMarkersAndRoute.
     */
    private void getRouteBetweenTwoPoints(String ridePickupLat, String ridePickUpLng, String rideDropLat, String rideDropLng) {

        dialog.setMessage("Fetching...");
        dialog.show();

        String url = "https://maps.googleapis.com/maps/api/directions/json?origin=" + ridePickupLat + "," + ridePickUpLng + "&destination="
                + rideDropLat + "," + rideDropLng + "&key=" + getString(R.string.places_api_key);

        Log.e("--------", "----URL---" + ridePickupLat + "," + ridePickUpLng + " -> " + rideDropLat + "," + rideDropLng);

        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String Response) {

                        try {

                            if (!TextUtils.isEmpty(Response)) {
                                JSONObject jsonObject = new JSONObject(Response);
                                if (jsonObject.getString("status").equalsIgnoreCase("Ok")) {
                                    // Only the first route and its first leg are used. With no
                                    // waypoints that leg covers the whole trip.
                                    JSONObject json_route = (JSONObject) jsonObject.getJSONArray("routes").get(0);
                                    JSONObject json_leg = (JSONObject) json_route.getJSONArray("legs").get(0);

                                    // The start and end come from the API's leg, not from the
                                    // trip's own coordinates, so the markers sit where the route
                                    // begins and ends.
                                    JSONObject json_start_loc = json_leg.getJSONObject("start_location");
                                    JSONObject json_end_loc = json_leg.getJSONObject("end_location");
                                    JSONObject jsonPolyline = json_route.getJSONObject("overview_polyline");

                                    // The labels are fixed. The last argument is the encoded
                                    // polyline that setMarkersAndRoute decodes.
                                    Route startRoute = new Route("Start Point", "End Point"
                                            , json_start_loc.getDouble("lat")
                                            , json_start_loc.getDouble("lng")
                                            , json_end_loc.getDouble("lat")
                                            , json_end_loc.getDouble("lng")
                                            , jsonPolyline.getString("points"));
                                    setMarkersAndRoute(startRoute);


                                }
                            }

                            // This runs for non-OK statuses as well, so the dialog does not stay
                            // open when no route is drawn.
                            closeDialog();


                        } catch (JSONException e) {


                            e.printStackTrace();
                            closeDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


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
                        DriverUtils.showFailure(getActivity(), error.getMessage());
                        closeDialog();
                    }

                }


        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<String, String>();


                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }


        };


        AppController.getInstance().addToRequestQueue(postRequest);


    }

    /**
     * Clears the map, which removes the markers from showTrucksOnMap, then adds new pickup and
     * drop markers and a polyline through the decoded route points. The LatLng values are built
     * before getMapAsync so the callback uses fixed copies.
     */
    private void setMarkersAndRoute(final Route route) {
        final LatLng startLatLng = new LatLng(route.getStartLat(), route.getStartLng());
        final LatLng endLatLng = new LatLng(route.getEndLat(), route.getEndLng());
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {

                mMap.clear();
                MarkerOptions startMarker = new MarkerOptions().position(startLatLng).title("Your")
                        .snippet("Pickup Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(markerPickup));

                MarkerOptions endMarker = new MarkerOptions().position(endLatLng).title("Your")
                        .snippet("Drop Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(markerDrop));
                // Both markers are kept in mRouteMarkerList, which grows by two on every call.
                Marker sMarker = mMap.addMarker(startMarker);
                Marker eMarker = mMap.addMarker(endMarker);
                mRouteMarkerList.add(sMarker);
                mRouteMarkerList.add(eMarker);

                PolylineOptions polylineOptions = drawRoute();

                // PolyUtil.decode turns the encoded overview string into the ordered LatLng points
                // that the polyline connects.
                List<LatLng> decodePoly = PolyUtil.decode(route.overviewPolyline);
                for (LatLng listPointer : decodePoly) {
                    // Each decoded point is printed to standard output as well as added to the
                    // line.
                    System.out.println(listPointer);
                    polylineOptions.add(listPointer);

                }
                // Only the latest polyline is kept in mRoutePolyline.
                mRoutePolyline = mMap.addPolyline(polylineOptions);
            }
        });
    }

    /**
     * Returns geodesic line options in the booking button colour, with no points. The caller adds
     * the points.
     */
    public PolylineOptions drawRoute() {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.geodesic(true);
        // From Android M the theme-aware getColor overload is used, here with no theme. Older
        // versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            polylineOptions.color(getResources().getColor(R.color.color_book_ride_btn_bg, null));
        } else {
            polylineOptions.color(getResources().getColor(R.color.color_book_ride_btn_bg));
        }
        return polylineOptions;

    }

    /**
     * Safe to call when the dialog is not showing. Each request path calls it once it finishes.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @OnClick(R.id.ivPhotoDrop)
    public void dropPhoto() {
        uploadDriverPic();
    }


    /**
     * Starting the crop activity with this fragment routes its result to this fragment's
     * onActivityResult under the crop request code.
     */
    public void uploadDriverPic() {
        CropImage.activity()
                .start(getContext(), this);
    }


    @OnClick(R.id.btnSubmitDrop)
    public void submitDriverDropPic() {
        uploadDriverDropPhoto();
    }

    /**
     * Connectivity is checked at tap time. Without a connection the driver sees the connection
     * dialog, and neither validation nor upload runs.
     */
    private void uploadDriverDropPhoto() {
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        if (isNetworkAvail.equals(true)) {
            if (isDropValidate()) {
                dpDriverDropPhoto();
            }

        } else {

            DriverUtils.showConnectionDialog(getActivity());
        }
    }


    /**
     * Check order decides which message appears: customer name, then order id, then drop location,
     * then photo. It also reads the typed name into dropCName on each submit while the typed-name
     * box is visible, or when the spinner chose nothing.
     */
    private Boolean isDropValidate() {

        // While the box is in use, a name corrected after a refused submit is read again.
        if (editDropCustomerName.getVisibility() == View.VISIBLE || dropCName.isEmpty()) {
            dropCName = editDropCustomerName.getText().toString().trim();
        }
        if (dropCName.isEmpty()) {
            Toast.makeText(getActivity(), "please enter Customer Name", Toast.LENGTH_LONG).show();

            return false;
        } else if (editOrderNumberDrop.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "please enter order id", Toast.LENGTH_LONG).show();

            return false;
        } else if (editDropLocation.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "please enter Drop Location", Toast.LENGTH_LONG).show();

            return false;
        } else if (bitmapDropPro == null) {
            Toast.makeText(getActivity(), "Upload Drop Image", Toast.LENGTH_LONG).show();

            return false;

        }

        return true;

    }


    /**
     * Runs after a successful upload, just before the screen goes back. It hides the drop controls
     * and empties the order and location fields.
     */
    private void clearDropData() {
        btnDrop.setVisibility(View.GONE);
        llDrop.setVisibility(View.GONE);
        editOrderNumberDrop.setText("");
        editDropLocation.setText("");

    }


    /**
     * Requests only the place ID and name. getLatLng fetches the coordinates later using the ID.
     */
    private void pickupSearchLocation(String pickup) {
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME);
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields).setHint(
                pickup)

                .build(getActivity());
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
    }


    /**
     * Sends one multipart POST with the text fields from getParams and the PNG from getByteData.
     * On success it closes the dialog, clears the form, shows the server message and leaves the
     * screen.
     */
    private void dpDriverDropPhoto() {

        try {
            dialog.setMessage("Please wait, uploading Drop photo...");
            dialog.show();

            VolleyMultipartObjRequest volleyMultipartRequest = new VolleyMultipartObjRequest(Request.Method.POST,
                    DriverUtils.myTruckBaseBookingURL + DriverUtils.trip_drop_photo,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                Log.d("^^^^^^^^^in try^^^^^^", "in try");
                                JSONObject jsonObject = new JSONObject(response.toString());
                                Log.d("&&&&&&&&&&", jsonObject.toString());
                                String msg = jsonObject.getString(DriverUtils.apiResponseMessage);

                                Boolean status = jsonObject.getBoolean(DriverUtils.apiResponseStatus);
                                // The server's status flag is matched against the two response
                                // constants. A true status pops this fragment through the
                                // activity's back handling.
                                if (status.equals(DriverUtils.apiResponseConstTrue)) {
                                    closeDialog();
                                    clearDropData();
                                    DriverUtils.showSuccess(getActivity(), msg);
                                    ((NavbarActivity) getActivity()).onBackPressed();


                                } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                                    DriverUtils.showFailure(getActivity(), msg);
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
                    // Any Volley failure, after the retry, closes the dialog and shows one generic
                    // message.
                    closeDialog();
                    DriverUtils.showFailure(getActivity(), "Something went wrong, please try again later!!");
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();

                    // The trip key comes from tripsItem, not from the "trip_key" argument stored
                    // in the field of the same name.
                    String tripKey = tripsItem.getTripKey();
                    String dAddress = editDropLocation.getText().toString();

                    params.put("driver_key", DriverPreferences.getDriverKey(getActivity()));
                    params.put("trip_key", tripKey);
                    // These are the strings set by setCurrentAddress, or empty strings if it has
                    // not run.
                    params.put("drop_photo_lat", dropLat);
                    params.put("drop_photo_lng", dropLng);
                    params.put("drop_customer_name", dropCName);
                    params.put("drop_address", dAddress);


                    Log.d("dpDriverDropPhot", new Gson().toJson(params));
                    return params;
                }

                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> params = new HashMap<>();

                    // The bitmap is encoded to PNG bytes when the request body is built.
                    // isDropValidate has already ensured it is not null.
                    params.put("drop_pic", new DataPart(postDropProProof + ".png", getFileDataFromDrawable(bitmapDropPro)));


                    return params;
                }


                @Override
                protected Map<String, ArrayList<DataPart>> getByteArrayData() {
                    Map<String, ArrayList<DataPart>> params = new HashMap<>();


                    return params;
                }
            };
            // 10 s initial timeout, one retry, backoff multiplier 1.0. Volley adds timeout times
            // multiplier on each retry, so the second attempt waits 20 s.
            volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
            AppController.getInstance().addToRequestQueue(volleyMultipartRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 203: crop image request, 204: crop image error result
        if (requestCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Gets the crop result from the returned intent. On a successful crop its URI points
            // to the cropped image.
            com.theartofdev.edmodo.cropper.CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                dpUri = result != null ? result.getUri() : null;

                try {
                    // The full-size decode is replaced straight away by a compressed bitmap built
                    // from the URI's file path. Only the compressed one is shown and later
                    // uploaded.
                    bitmapDropPro = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), dpUri);
                    bitmapDropPro = new ImageCompression(getContext()).compressImageBitmap(dpUri.getPath());
                    ivPhotoDrop.setImageBitmap(bitmapDropPro);


                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }

        // An autocomplete pick only provides the place ID here. The coordinates and the address
        // text arrive later through getLatLng and setCurrentAddress.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.d("----place LatLng----", "==============>" + place.getLatLng());
                Log.d("----place id----", "==============>" + place.getId());

                getLatLng(place.getId());

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                // An autocomplete error puts the status message into the drop location field.
                editDropLocation.setText(status.getStatusMessage());

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Cancelling empties the field, so isDropValidate refuses to submit until another
                // location is set.
                editDropLocation.setText("");

            }
        }
    }

    /**
     * Fetches the place's coordinates by ID. On success, setCurrentAddress stores them and
     * replaces the field text with a reverse-geocoded address line rather than the place name.
     */
    private void getLatLng(String placeId) {


        final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);


        // Construct a request object, passing the place ID and fields array.
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId, placeFields);


        placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
            @Override
            public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                Place place = fetchPlaceResponse.getPlace();

                Log.i(TAG, "++++++Place found: " + place.getName());
                Log.i(TAG, "++++++Place LatLng: " + place.getLatLng());
                // A place without coordinates leaves dropLat, dropLng and the field unchanged.
                if (place.getLatLng() != null) {
                    setCurrentAddress(place.getLatLng().latitude, place.getLatLng().longitude);
                } else {
                    Toast.makeText(getActivity(), "No address found!", Toast.LENGTH_LONG).show();

                }


            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The failure is cast to ApiException before the message is shown.
                ApiException apiException = (ApiException) e;
                apiException.getStatusCode();

                Toast.makeText(getActivity(), "No address found!" + e.getMessage(), Toast.LENGTH_LONG).show();
                Log.e(TAG, "Place not found: " + e.getMessage());
            }
        });
    }

    /**
     * Stores the coordinates first, so they are kept even when geocoding fails or finds nothing,
     * which leaves the field text as it was.
     */
    private void setCurrentAddress(double latitude, double longitude) {


        dropLat = String.valueOf(latitude);
        dropLng = String.valueOf(longitude);
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        List<Address> addresses = null;
        try {
            // getFromLocation does the lookup synchronously on the calling thread and throws
            // IOException when the geocoding service cannot be reached. At most one address is
            // requested.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (addresses.size() > 0) {
                // Only the first address line of the single result is used.
                editDropLocation.setText(addresses.get(0).getAddressLine(0));
            }


        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * PNG is lossless, so Bitmap.compress ignores the quality value of 80 here. The log prints the
     * array reference, not its contents.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Log.d("byte--", byteArray.toString());
        return byteArray;
    }


    /**
     * Resets the list to the single "Other" entry, then posts the driver id and the pending
     * booking type. A successful response appends the returned customers and binds the spinner.
     */
    public void getCustomers() {
        customerList.clear();
        CustomerInfo customer1 = new CustomerInfo();
        customer1.setId("-1");
        customer1.setFirst_name("Other");
        customerList.add(customer1);

        final Gson gson = new Gson();
        dialog.setMessage("Fetching...");
        dialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, DriverUtils.actionCustomer,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String Response) {


                        Customer customer;


                        try {
                            final JSONObject jsonObject = new JSONObject(Response);
                            String msg = jsonObject.getString(DriverUtils.apiResponseMessage);

                            Boolean status = jsonObject.getBoolean(DriverUtils.apiResponseStatus);

                            Log.d("getCustomers Response", gson.toJson(Response.toString()));
                            if (status.equals(DriverUtils.apiResponseConstTrue)) {
                                // The whole response is parsed by Gson into Customer, and its
                                // customer_info list is appended after "Other".
                                customer = gson.fromJson(Response, Customer.class);
                                customerList.addAll(customer.getCustomer_info());
                                // The response can arrive after the fragment has left its
                                // activity. In that case the spinner is not bound, but the dialog
                                // is still closed.
                                if (getActivity() != null) {
                                    // The list holds at least the "Other" entry at this point, so
                                    // setDropSpinner runs whenever the activity is attached.
                                    if (customerList.size() > 0) {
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
                            // A JSON error shows its own message and closes the dialog.
                            DriverUtils.showFailure(getActivity(), e.getMessage());

                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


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
                        DriverUtils.showFailure(getActivity(), error.getMessage());
                        closeDialog();
                    }

                }


        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<String, String>();
                // Form fields for the POST body, sent with the URL-encoded content type set below.
                params.put("driver_id", DriverPreferences.getDriverId(getActivity()));
                params.put("type", DriverUtils.bookingStatusPending);


                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }


        };


        AppController.getInstance().addToRequestQueue(postRequest);
    }


    /**
     * Creates a new adapter over customerList and sets the listener. Setting the adapter makes the
     * Spinner report position 0 after layout, so the first entry's name reaches dropCName without
     * a tap.
     */
    private void setDropSpinner() {
        dropcustomerAdapter = new CustomerAdapter(requireContext(), customerList);
        spinnerCustomerDrop.setAdapter(dropcustomerAdapter);

        spinnerCustomerDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                CustomerInfo customerInfo = (CustomerInfo) parent.getItemAtPosition(position);

                // The stored name is the first and last name joined by a space.
                dropCName = customerInfo.getFirst_name() + " " + customerInfo.getLast_name();
                // Choosing "Other" shows the text box, so isDropValidate reads the typed name.
                // Choosing a listed customer hides the box, so the spinner's name is kept unless
                // it is empty.
                if (dropCName.trim().equals("Other")) {
                    editDropCustomerName.setVisibility(View.VISIBLE);
                } else {
                    editDropCustomerName.setVisibility(View.GONE);
                }

            }

            // Leaves dropCName as it was.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


}
