/*
 * Shows one upcoming trip to the driver and carries it through pickup, transit and drop.
 * onCreateView reads a serialized TripsItem from the arguments, and setUp fills the labels and
 * then picks one of two layouts based on orderFromAdmin. With "0" it draws a pickup and drop pair
 * and chains a Distance Matrix request into a Directions request whose polyline is drawn on the
 * child map; other values list the trip's stops in a RecyclerView that shares letLongList with
 * this fragment. Pickup and drop each go through a dialog, a crop result, a Retrofit multipart
 * upload and then a Volley status call, common("3") or complete(). Every request shares one
 * progress dialog, and photoType tells onActivityResult which dialog a cropped photo belongs to.
 */
package com.privaza.bookings;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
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
import com.privaza.compress.ImageCompression;
import com.privaza.crop.CropImage;
import com.privaza.driver.R;
import com.privaza.models.FontTypefaces;
import com.privaza.models.Route;
import com.privaza.models.booking.LetLong;
import com.privaza.models.booking.TripsItem;
import com.privaza.network.APIClient;
import com.privaza.network.APIinterface;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;
import com.privaza.utils.InternetConnection;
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
import com.google.gson.JsonElement;
import com.google.maps.android.PolyUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Implements OnMapReadyCallback for its own onMapReady, which stores mMap and turns on the
 * location and traffic layers. The drawing methods below pass their own anonymous callbacks to
 * mapFragment.getMapAsync and use the map handed to that callback, not mMap.
 */
public class UpcomingInfo extends Fragment implements OnMapReadyCallback {

    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvRunHrs)
    TextView tvRunHrs;
    @BindView(R.id.tvRunHead)
    TextView tvRunHead;
    @BindView(R.id.tvDistanceHead)
    TextView tvDistanceHead;
    @BindView(R.id.tvPickUpLocation)
    TextView tvPickUpLocation;
    @BindView(R.id.btnNavigate)
    Button btnNavigate;
    @BindView(R.id.tvDateAndTime)
    TextView tvDateAndTime;
    Button btn_picked, btn_trasit;
    @BindView(R.id.tvDropLocation)
    TextView tvDropLocation;
    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.tvDropMobileNo)
    TextView tvDropMobileNo;
    @BindView(R.id.tvPickupMobileNo)
    TextView tvPickupMobileNo;
    @BindView(R.id.tvGoodType)
    TextView tvGoodType;
    Button btnPickupLocation;
    @BindView(R.id.btnDropLocation)
    Button btnDropLocation;
    /**
     * Built in init; setUp reads the Karla bold and regular typefaces from it.
     */
    FontTypefaces fontTypeFaces;
    @BindView(R.id.rvMultiAddress)
    RecyclerView rvMultiAddress;
    @BindView(R.id.llMultiAddress)
    LinearLayout llMultiAddress;
    @BindView(R.id.ivGoogleMapPickup)
    ImageView ivGoogleMapPickup;
    @BindView(R.id.tvPickUpHead)
    TextView tvPickupHead;
    @BindView(R.id.tvMultiAddressPickUpLocation)
    TextView tvMultiAddressPickUpLocation;
    @BindView(R.id.tvDropHead)
    TextView tvDropHead;
    @BindView(R.id.tvExpectedTime)
    TextView tvExpectedTime;
    @BindView(R.id.rlGoogleMap)
    RelativeLayout rlGoogleMap;
    @BindView(R.id.llDistanceTime)
    LinearLayout llDistanceTime;
    @BindView(R.id.bookingItem)
    RelativeLayout bookingItem;
    @BindView(R.id.tvMobileNo)
    TextView tvMobileNo;
    @BindView(R.id.tvTripType)
    TextView tvTripType;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    /**
     * Created in setUp over letLongList. completeMultiAddress calls notifyDataSetChanged on it
     * after it marks a stop as done.
     */
    MultiAddressAdapter multiAddressAdapter;
    /**
     * Bundle key under which newInstance stores its text argument.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    /**
     * Assigned only in this fragment's own onMapReady.
     */
    private GoogleMap mMap;
    /**
     * Child map fragment found in init by R.id.map. All marker, camera and polyline drawing goes
     * through its getMapAsync, so the inflated layout must contain that fragment before setUp
     * runs.
     */
    SupportMapFragment mapFragment;
    /**
     * Stops of an admin order. The adapter holds the same object, and the map drawing and
     * completeMultiAddress read it too. Refill it in place, with clear and addAll, and never
     * reassign the field, or the adapter keeps showing the old list.
     */
    private List<LetLong> letLongList = new ArrayList<>();
    /**
     * Set in setUp only when orderFromAdmin is "0" and both strings of a pair are non-empty.
     * Otherwise they stay null, and showTrucksOnMap then skips that marker.
     */
    LatLng pickupLatLg, dropLatLg;
    /**
     * One ProgressDialog for every request. Each request sets its own message and calls show, and
     * closeDialog dismisses it. When requests overlap, as the two distance calls in setUp do, the
     * first one to finish hides it for all of them.
     */
    private ProgressDialog dialog;
    /**
     * Parsed from TripsItem.getStatus in setUp and passed to CurrentRide by gotoNavigation under
     * "trip_state".
     */
    int tripState;
    InternetConnection isInternetConnectionAvailable;
    /**
     * Boxed flag. It is refreshed from InternetConnection right before each networked action and
     * tested with equals(true).
     */
    Boolean isNetworkAvail = false;
    /**
     * Copied from the trip in onCreateView and sent to CurrentRide as "trip_key".
     */
    String tripKey;
    TripsItem tripsItem;
    /**
     * Marker icons decoded and scaled to 35 by 35 pixels in setUp. The pickup icon marks pickup
     * points and the drop icon marks drop points and stops.
     */
    Bitmap markerPickup, markerDrop;
    /**
     * Both fields are written by setMarkersAndRoute. Each route it draws adds two markers to the
     * list, the start and the end.
     */
    private Polyline mRoutePolyline;
    private List<Marker> mRouteMarkerList = new ArrayList<>();
    /**
     * Rebuilt each time the matching dialog opens. onActivityResult draws the cropped preview into
     * ivPhotoPickup or ivPhotoDrop.
     */
    Dialog dropDialog, pickupDialog;
    AppCompatImageView ivPhotoDrop, ivPhotoPickup;
    /**
     * Set from the crop result. The submit buttons test these for null to decide whether a photo
     * was chosen, while the upload sends the compressed files pickImage and dropImage.
     */
    Bitmap bitmapDropPro, bitmapPickupPro;
    Uri dpUri;
    File pickImage, dropImage;
    /**
     * 1 means the next crop result belongs to the pickup dialog. onActivityResult sends every
     * other value, including the 2 that the drop dialog sets, to the drop side.
     */
    int photoType = 0;
    /**
     * Request code that onRequestPermissionsResult checks for.
     */
    public static final int RequestPermissionCode = 3;
    String postPickupProProof = "DriverPickupPhoto", postDropProProof = "DriverDropPhoto", postReason;


    /**
     * Puts text into the argument bundle under TEXT_FRAGMENT. The caller adds the trip itself, as
     * described in onCreateView.
     */
    public static UpcomingInfo newInstance(String text) {
        UpcomingInfo f = new UpcomingInfo();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host activity to include this fragment when it builds its options menu.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_trip_upcoming_info, container, false);
        // Must run before init, because setUp writes into the bound views straight away.
        ButterKnife.bind(this, view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Lock the orientation of screen in portrait..
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A static view of the host activity; it is hidden while this trip screen is shown.
        NavbarActivity.navSwitchOnlineOffline.setVisibility(View.GONE);
        // newInstance stores only TEXT_FRAGMENT, so the caller must also put a serialized
        // TripsItem under "putTripDetail". setUp reads tripsItem directly.
        tripsItem = (TripsItem) getArguments().getSerializable("putTripDetail");
        // A null trip under "putTripDetail" fails here, before any view is filled.
        tripKey = tripsItem.getTripKey();

        // tripsItem and tripKey must be set before this call, because init runs setUp, which reads
        // them.
        init();
        return view;
    }

    /**
     * Creates the helpers that setUp and the later requests rely on (fonts, connectivity check,
     * map fragment, progress dialog) and then calls setUp. Keep this order, since setUp needs all
     * of them.
     */
    private void init() {
        fontTypeFaces = new FontTypefaces(getActivity());
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        // Uses the child fragment manager because the map fragment sits inside this fragment's own
        // layout.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        dialog = new ProgressDialog(getActivity());
        setUp();
    }

    private void setUp() {
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(), tvDateAndTime, tvDistance, tvRunHrs);
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(), btnNavigate, btnComplete);
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaRegular(),
                tvPickupHead, tvPickUpLocation, tvMultiAddressPickUpLocation, tvDropHead, tvUserName, tvTripType, tvPickupMobileNo,
                tvDropMobileNo, tvGoodType, tvExpectedTime, tvDistanceHead, tvRunHead);

        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        // The adapter gets letLongList itself, not a copy, so the later clear and addAll reach it.
        multiAddressAdapter = new MultiAddressAdapter(getActivity(), letLongList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvMultiAddress.setLayoutManager(layoutManager);
        rvMultiAddress.setAdapter(multiAddressAdapter);

        markerPickup = BitmapFactory.decodeResource(getResources(), R.drawable.icon_destination_hint);
        // The last argument, false, scales without filtering. Both icons end up 35 by 35 pixels,
        // whatever the size of the drawable.
        markerPickup = Bitmap.createScaledBitmap(markerPickup, 35, 35, false);

        markerDrop = BitmapFactory.decodeResource(getResources(), R.drawable.icon_destination);
        markerDrop = Bitmap.createScaledBitmap(markerDrop, 35, 35, false);

        // hasData treats a whitespace-only id as missing, so "  " gives the plain title "Trip".
        if (hasData(tripsItem.getTripUniqueId())) {
            NavbarActivity.tvNavToolTitle.setText("Trip Id: " + tripsItem.getTripUniqueId());
        } else {
            NavbarActivity.tvNavToolTitle.setText("Trip");
        }

        // The creation date is formatted by DriverUtils.convertHeadDate for the header.
        tvDateAndTime.setText(DriverUtils.convertHeadDate(tripsItem.getCreatedDate()));
        tvDistance.setText(tripsItem.getTravelDistance());
        tvRunHrs.setText(tripsItem.getTimeToTravel());
        // An empty address leaves whatever text the layout already has. The same pickup text goes
        // to both the single-trip card and the multi-address header.
        if (!TextUtils.isEmpty(tripsItem.getPickupAddress())) {
            tvPickUpLocation.setText(tripsItem.getPickupAddress());
            tvMultiAddressPickUpLocation.setText(tripsItem.getPickupAddress());
        }
        if (!TextUtils.isEmpty(tripsItem.getDropAddress())) {
            tvDropLocation.setText(tripsItem.getDropAddress());
        }

        // getOrderFromAdmin is dereferenced here, so a null value throws. Coordinates are parsed
        // only for "0", the single pickup-and-drop trip.
        if (tripsItem.getOrderFromAdmin().equals("0")) {

            if (!TextUtils.isEmpty(tripsItem.getPickupLatitude()) && !TextUtils.isEmpty(tripsItem.getPickupLongitude())) {
                // Only emptiness is checked. A non-numeric string such as "abc" makes
                // Double.parseDouble throw NumberFormatException.
                pickupLatLg = new LatLng(Double.parseDouble(tripsItem.getPickupLatitude()), Double.parseDouble(tripsItem.getPickupLongitude()));
            }

            if (!TextUtils.isEmpty(tripsItem.getDropLatitude()) && !TextUtils.isEmpty(tripsItem.getDropLongitude())) {
                dropLatLg = new LatLng(Double.parseDouble(tripsItem.getDropLatitude()), Double.parseDouble(tripsItem.getDropLongitude()));

            }
        }

        // Runs when at least one name part is present; the two are joined with a space.
        if (!TextUtils.isEmpty(tripsItem.getFirstName()) || !TextUtils.isEmpty(tripsItem.getLastName())) {
            tvUserName.setText(tripsItem.getFirstName() + " " + tripsItem.getLastName());
        }
        // Set after the joined first and last name, so a non-empty getName replaces it.
        if (!TextUtils.isEmpty(tripsItem.getName())) {
            tvUserName.setText(tripsItem.getName());
        }

        tvMobileNo.setVisibility(View.VISIBLE);

        // The single mobile number from the trip is written to the customer, pickup and drop
        // labels alike.
        if (!TextUtils.isEmpty(tripsItem.getMobile())) {
            tvMobileNo.setText("Mobile No : " + tripsItem.getMobile());
            tvPickupMobileNo.setText("Mobile No : " + tripsItem.getMobile());
            tvDropMobileNo.setText("Mobile No : " + tripsItem.getMobile());
        }

        if (!TextUtils.isEmpty(tripsItem.getGoodTypeName())) {
            tvGoodType.setText("Good Type: " + tripsItem.getGoodTypeName());
        }

        // The status must be a numeric string, or Integer.parseInt throws. The same string is
        // parsed again when setUp passes it to getDistanceToPickUpPoint.
        tripState = Integer.parseInt(tripsItem.getStatus());

        // Only "1" means round trip. Any other value, an empty one included, reads as one way.
        if (!TextUtils.isEmpty(tripsItem.getTripType())) {
            if (tripsItem.getTripType().equals("1")) {
                tvTripType.setText("Trip Type: Round Trip");
            } else {
                tvTripType.setText("Trip Type: One Way");
            }
        } else {
            tvTripType.setText("Trip Type: One Way");
        }
        // change pickUp and drop UI according to orderFromAdmin---
        if (tripsItem.getOrderFromAdmin().equals("0")) {

            // Single-trip layout: the booking card and distance/time row are shown, and the
            // multi-address list and its map pin are hidden.
            rlGoogleMap.setVisibility(View.VISIBLE);
            bookingItem.setVisibility(View.VISIBLE);
            btnNavigate.setVisibility(View.GONE);
            btnComplete.setVisibility(View.VISIBLE);
            llDistanceTime.setVisibility(View.VISIBLE);
            llMultiAddress.setVisibility(View.GONE);
            ivGoogleMapPickup.setVisibility(View.GONE);

            // This draws the raw pickup and drop markers first. When the Directions response
            // arrives, setMarkersAndRoute clears the map and redraws markers together with the
            // route polyline.
            showTrucksOnMap();

            if (!TextUtils.isEmpty(tripsItem.getPickupLatitude()) && !TextUtils.isEmpty(tripsItem.getPickupLongitude())
                    && !TextUtils.isEmpty(tripsItem.getDropLatitude()) && !TextUtils.isEmpty(tripsItem.getDropLongitude())) {
                // The result of this chain is the route line. The two requests here run at the
                // same time and share the progress dialog.
                getDistanceBetweenTwoPoints(tripsItem.getPickupLatitude(), tripsItem.getPickupLongitude(),
                        tripsItem.getDropLatitude(), tripsItem.getDropLongitude());
            }

            if (!TextUtils.isEmpty(tripsItem.getPickupLatitude()) && !TextUtils.isEmpty(tripsItem.getPickupLongitude())
                    && !TextUtils.isEmpty(tripsItem.getDropLatitude()) && !TextUtils.isEmpty(tripsItem.getDropLongitude())) {
                // The status selects the wording of the expected-time label; the Distance Matrix
                // duration only replaces it for status 1 or 2.
                getDistanceToPickUpPoint(tripsItem.getPickupLatitude(), tripsItem.getPickupLongitude(),
                        tripsItem.getDropLatitude(), tripsItem.getDropLongitude(), Integer.parseInt(tripsItem.getStatus()));
                // Shown at once. The response overwrites it only when the API status is OK and the
                // trip status is 1 or 2, so for any other status this text stays.
                tvExpectedTime.setText("Expected time to pick Customer: 30 mins");
            }
        } else {
            // Multi-address layout: the map stays visible, the single booking card and its buttons
            // are hidden, and the stop list and pickup pin are shown.
            rlGoogleMap.setVisibility(View.VISIBLE);
            bookingItem.setVisibility(View.GONE);
            btnNavigate.setVisibility(View.GONE);
            btnComplete.setVisibility(View.GONE);
            llDistanceTime.setVisibility(View.GONE);
            llMultiAddress.setVisibility(View.VISIBLE);
            ivGoogleMapPickup.setVisibility(View.VISIBLE);

            // Refills the shared list in place. getLetLong must not return null, since
            // addAll(null) throws NullPointerException.
            letLongList.clear();
            letLongList.addAll(tripsItem.getLetLong());
            multiAddressAdapter.notifyDataSetChanged();
            // Called after the list is filled, because the marker loop reads letLongList when the
            // map becomes ready.
            setMultiAddressOnMap();
        }

    }

    /**
     * Draws one drop-icon marker per stop that has both coordinates, plus a pickup-icon marker for
     * the trip's pickup point. It centres the camera on the pickup and wires the list header and
     * pickup pin to that point.
     */
    private void setMultiAddressOnMap() {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Clearing first means a second call does not stack duplicate markers on the map.
                googleMap.clear();
                Log.d("jordan", "setMultiAddressOnMap-=-=--=->>> call");
                Log.d("jordan", "setMultiAddressOnMap-=-=--=->>> call" + googleMap);
                Log.d("jordan", "setMultiAddressOnMap-=-=--=->>> size=" + letLongList.size());
                // Nothing is drawn unless orderFromAdmin is exactly "1". setUp takes this path for
                // every value other than "0", so any other value gets the list but an empty map.
                if (googleMap != null && tripsItem.getOrderFromAdmin().equals("1")) {
                    Log.d("jordan", "setMultiAddressOnMap-=-=--=->>> map");

                    // With no stops, no markers are drawn, the camera does not move, and neither
                    // click listener below is registered.
                    if (letLongList.size() > 0) {
                        for (int i = 0; i < letLongList.size(); i++) {
                            Log.d("jordan", "setMultiAddressOnMap-=-=--=->>>" + letLongList.get(i).getLetitude());
                            Log.d("jordan", "setMultiAddressOnMap-=-=--=->>>" + letLongList.get(i).getLongitude());

                            // A stop with missing or whitespace-only coordinates is skipped. One
                            // that is present but non-numeric makes Double.valueOf throw.
                            if (hasData(letLongList.get(i).getLetitude()) && hasData(letLongList.get(i).getLongitude())) {
                                LatLng pickupLatLg = new LatLng(Double.valueOf(letLongList.get(i).getLetitude()), Double.valueOf(letLongList.get(i).getLongitude()));
                                // Every stop gets the same drop icon and "Drop Location" snippet;
                                // the list order does not show on the map.
                                googleMap.addMarker(new MarkerOptions().position(pickupLatLg)
                                        .title("Your").snippet("Drop Location").icon(BitmapDescriptorFactory.fromBitmap(markerDrop)));
                            }
                        }

                        // The trip's own pickup point is drawn with the pickup icon on top of the
                        // address markers. The marker and the camera need both pickup coordinates.
                        if (hasData(tripsItem.getPickupLatitude()) && hasData(tripsItem.getPickupLongitude())) {
                            LatLng pickupLatLg = new LatLng(Double.valueOf(tripsItem.getPickupLatitude()), Double.valueOf(tripsItem.getPickupLongitude()));
                            googleMap.addMarker(new MarkerOptions().position(pickupLatLg)
                                    .title("Your").snippet("Pickup Location").icon(BitmapDescriptorFactory.fromBitmap(markerPickup)));

                            LatLng latLng = new LatLng(Double.parseDouble(tripsItem.getPickupLatitude()), Double.parseDouble(tripsItem.getPickupLongitude()));
                            // The arguments are target, zoom 12.5, tilt 45 degrees and bearing 0.
                            // animateCamera runs for 3000 ms with no completion callback.
                            CameraPosition newCamPos = new CameraPosition(latLng, 12.5f, 45.0f, 0.0f);
                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(newCamPos), 3000, null);
                        }

                        // Tapping the stop-list header re-centres on the pickup point with the
                        // same camera settings as above.
                        llMultiAddress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (hasData(tripsItem.getPickupLatitude()) && hasData(tripsItem.getPickupLongitude())) {
                                    LatLng latLng = new LatLng(Double.valueOf(tripsItem.getPickupLatitude()),
                                            Double.valueOf(tripsItem.getPickupLongitude()));
                                    CameraPosition newCamPos = new CameraPosition(latLng, 12.5f, 45.0f, 0.0f);
                                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(newCamPos), 3000, null);
                                } else {
                                    Toast.makeText(getActivity(), "Location is not found!", Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                        // Opens the pickup point in the Google Maps app.
                        ivGoogleMapPickup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (hasData(tripsItem.getPickupLatitude()) && hasData(tripsItem.getPickupLongitude())) {

                                    // The loc: query drops a pin at exact coordinates.
                                    // Double.valueOf normalises the text, so a latitude of "12.50"
                                    // and a longitude of "77.60" give q=loc:12.5,77.6.
                                    String uri = "http://maps.google.com/maps?q=" + "loc:" + Double.valueOf(tripsItem.getPickupLatitude()) + "," + Double.valueOf(tripsItem.getPickupLongitude());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                    // The intent is limited to the Google Maps package. Without
                                    // that app installed, startActivity throws
                                    // ActivityNotFoundException.
                                    intent.setPackage("com.google.android.apps.maps");
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getActivity(), "Location is not found!", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Returns true for a non-null string that has at least one non-whitespace character. "  "
     * gives false and " 1 " gives true. This is stricter than the TextUtils.isEmpty checks in
     * setUp, which accept whitespace-only strings.
     */
    public boolean hasData(String s) {
        return s != null && (s.trim().length() != 0);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Below API 23, location permission is granted at install time, so the layer is enabled
        // directly. From API 23 on it is enabled only after a runtime grant; otherwise it stays
        // off.
        if (Build.VERSION.SDK_INT < 23) {
            mMap.setMyLocationEnabled(true);
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }
        }

        // Traffic is turned on whatever the permission result.
        mMap.setTrafficEnabled(true);
    }

    /**
     * Draws the single-trip pickup and drop markers and centres on the pickup. pickupLatLg and
     * dropLatLg must already be set when the map becomes ready; a null one (no coordinates) is
     * left out.
     */
    private void showTrucksOnMap() {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // The type is set back to normal and earlier markers are cleared before the pickup
                // and drop are drawn.
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.clear();

                // Same permission rule as in onMapReady, applied to the map handed to this
                // callback.
                if (Build.VERSION.SDK_INT < 23) {
                    googleMap.setMyLocationEnabled(true);
                } else {
                    if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        googleMap.setMyLocationEnabled(true);
                    }
                }

                if (pickupLatLg != null) {
                    // The camera only moves when a pickup point exists. A trip with only a drop
                    // point gets its marker without a camera move.
                    CameraPosition newCamPos = new CameraPosition(pickupLatLg, 12.5f, 45.0f, 0.0f);
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(newCamPos), 3000, null);

                    googleMap.addMarker(new MarkerOptions().position(pickupLatLg)
                            .title("Your").snippet("Pickup Location").icon(BitmapDescriptorFactory.fromBitmap(markerPickup)));
                }

                if (dropLatLg != null) {
                    googleMap.addMarker(new MarkerOptions().position(dropLatLg)
                            .title("Your").snippet("Drop Location").icon(BitmapDescriptorFactory.fromBitmap(markerDrop)));
                }
            }
        });
    }

    /**
     * Replaces content_frame with CurrentRide, passing tripKey and tripState as arguments. The
     * transaction is not added to the back stack, so Back does not return to this screen.
     */
    public void gotoNavigation() {

        Fragment firstFragment = new CurrentRide();
        Bundle bundle = new Bundle();
        bundle.putString("trip_key", tripKey);
        bundle.putInt("trip_state", tripState);
        firstFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, firstFragment);
        fragmentTransaction.commit();

    }

    /**
     * Only opens the drop dialog. The photo upload and the complete() call follow from that
     * dialog's submit button.
     */
    public void gotoCompleteRide() {
        showDropDialog();
    }

    /**
     * Only opens the pickup dialog. The upload and the status update to "3" follow from its submit
     * button.
     */
    public void gotoPickedUp() {
        showPickupDialog();
    }


    /**
     * Starts turn-by-turn navigation in the Google Maps app to the pickup point; with latitude
     * "12.97" and longitude "77.59" the URI is google.navigation:q=12.97,77.59. The coordinate
     * strings are used unparsed, and a null one throws at toString.
     */
    public void gotoPickedUpLocation() {
        Uri LocationUri = Uri.parse("google.navigation:q=" + tripsItem.getPickupLatitude().toString() + "," + tripsItem.getPickupLongitude().toString());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, LocationUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);

    }

    /**
     * Same as gotoPickedUpLocation, but with the drop coordinates as the navigation target.
     */
    public void gotoPickedUpDropLocation() {
        Uri LocationUri = Uri.parse("google.navigation:q=" + tripsItem.getDropLatitude().toString() + "," + tripsItem.getDropLongitude().toString());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, LocationUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);

    }

    /**
     * Builds a new pickup dialog on every call. Back can cancel it, but a tap outside it cannot.
     */
    private void showPickupDialog() {
        pickupDialog = new Dialog(requireContext());
        pickupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pickupDialog.setCancelable(true);
        pickupDialog.setCanceledOnTouchOutside(false);
        pickupDialog.setContentView(R.layout.dialog_update_pickup);
        pickupDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ivPhotoPickup = pickupDialog.findViewById(R.id.ivPhotoPickup);
        ivPhotoPickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the crop activity starts, so onActivityResult puts the cropped image
                // into the pickup preview and file.
                photoType = 1;
                // Passing this fragment makes the crop result come back to this fragment's
                // onActivityResult, not the activity's.
                CropImage.activity().start(getContext(), UpcomingInfo.this);
            }
        });

        Button btnSubmit = pickupDialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The bitmap field is not reset when a dialog is built, so a photo cropped earlier
                // in this fragment's life also passes this check.
                if (bitmapPickupPro != null) {
                    isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
                    if (isNetworkAvail.equals(true)) {
                        // The dialog is dismissed before the upload starts, and the upload shows
                        // the shared progress dialog from then on.
                        pickupDialog.dismiss();
                        dpDriverPickupPhoto();
                    } else {
                        DriverUtils.showConnectionDialog(getActivity());
                    }
                } else {
                    Toast.makeText(getActivity(), "Upload Pickup Image", Toast.LENGTH_LONG).show();
                }

            }
        });

        pickupDialog.show();
    }

    /**
     * Same flow as showPickupDialog, but for the drop photo; a successful upload here leads to
     * complete().
     */
    private void showDropDialog() {
        dropDialog = new Dialog(requireContext());
        dropDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dropDialog.setCancelable(true);
        dropDialog.setCanceledOnTouchOutside(false);
        dropDialog.setContentView(R.layout.dialog_update_drop);
        dropDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ivPhotoDrop = dropDialog.findViewById(R.id.ivPhotoDrop);
        ivPhotoDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the coming crop result as the drop photo.
                photoType = 2;
                CropImage.activity().start(getContext(), UpcomingInfo.this);
            }
        });

        Button btnSubmit = dropDialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same null test as the pickup dialog, here on the drop bitmap.
                if (bitmapDropPro != null) {
                    isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
                    if (isNetworkAvail.equals(true)) {
                        dropDialog.dismiss();
                        dpDriverDropPhoto();
                    } else {
                        DriverUtils.showConnectionDialog(getActivity());
                    }
                } else {
                    Toast.makeText(getActivity(), "Upload Drop Image", Toast.LENGTH_LONG).show();
                }

            }
        });

        dropDialog.show();
    }

    /**
     * Sends status "4" to the trip update endpoint once the connectivity check passes.
     */
    public void gotoTrasitUp() {
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        if (isNetworkAvail.equals(true)) {
            common("4");
        } else {
            DriverUtils.showConnectionDialog(getActivity());
        }
    }

    /**
     * POSTs trip_id and the given stage, as a form, to DriverUtils.actionUpdate_trip. On a success
     * response it greys out the action buttons that match the stage and shows the server's
     * message. Callers shown here pass "3" after the pickup photo upload and "4" from
     * gotoTrasitUp.
     */
    public void common(final String stage) {

        // Shows the shared progress dialog; closeDialog hides it in the response and error paths.
        dialog.setMessage("Loading...");
        dialog.show();

        StringRequest postrequest = new StringRequest(Request.Method.POST,
                DriverUtils.actionUpdate_trip, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // response
                JSONObject jObject = null;
                try {
                    jObject = new JSONObject(response);
                    String message = jObject.getString(DriverUtils.apiResponseMessage);
                    Boolean success = jObject.getBoolean(DriverUtils.apiResponseStatus);
                    // The server's status flag is compared with the DriverUtils true and false
                    // constants, and the message is shown either way.
                    if (success.equals(DriverUtils.apiResponseConstTrue)) {

                        closeDialog();
                        // Chooses by stage. "3" swaps the pickup navigation button for the drop
                        // one and greys the picked button; "4" greys picked and transit; any other
                        // stage greys those two and Complete as well.
                        if (stage == "3") {
                            btnPickupLocation.setVisibility(View.GONE);
                            btnDropLocation.setVisibility(View.VISIBLE);
                            btn_picked.setEnabled(false);
                            btn_picked.setBackgroundResource(R.drawable.bg_btn_primary_gray);
                        } else if (stage == "4") {
                            btn_picked.setEnabled(false);
                            btn_trasit.setEnabled(false);
                            btn_picked.setBackgroundResource(R.drawable.bg_btn_primary_gray);
                            btn_trasit.setBackgroundResource(R.drawable.bg_btn_primary_gray);
                        } else {
                            btn_picked.setEnabled(false);
                            btn_trasit.setEnabled(false);
                            btnComplete.setEnabled(false);

                            btn_picked.setBackgroundResource(R.drawable.bg_btn_primary_gray);
                            btn_trasit.setBackgroundResource(R.drawable.bg_btn_primary_gray);
                            btnComplete.setBackgroundResource(R.drawable.bg_btn_primary_gray);
                        }

                        DriverUtils.showSuccess(getActivity(), message);
                    } else if (success.equals(DriverUtils.apiResponseConstFalse)) {
                        DriverUtils.showFailure(getActivity(), message);
                        closeDialog();
                    }
                } catch (JSONException e) {
                    DriverUtils.showFailure(getActivity(), e.getMessage());
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                //handle the error--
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
        }) {
            // Volley calls this when it builds the POST body; the map is form-encoded to match
            // getBodyContentType.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("trip_id", tripsItem.getTripId());
                params.put("status", stage);
                Log.d("param", params.toString());
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // Queued on the app-wide Volley queue, whose listeners run on the main thread, where they
        // can touch views.
        AppController.getInstance().addToRequestQueue(postrequest);

    }

    /**
     * POSTs trip_id to DriverUtils.actionComplete. On success it starts NavbarActivity with
     * CLEAR_TOP and NEW_TASK, which finishes the activities above an existing NavbarActivity, and
     * then shows the server message.
     */
    public void complete() {
        //Showing the progress dialog
        dialog.setMessage("completing...");
        dialog.show();

        StringRequest postrequest = new StringRequest(Request.Method.POST,
                DriverUtils.actionComplete, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // response
                JSONObject jObject = null;
                try {
                    jObject = new JSONObject(response);
                    String message = jObject.getString(DriverUtils.apiResponseMessage);
                    Boolean success = jObject.getBoolean(DriverUtils.apiResponseStatus);
                    if (success.equals(DriverUtils.apiResponseConstTrue)) {
                        // The dialog is closed before the new activity starts, and the success
                        // message is shown after that start.
                        closeDialog();
                        Intent intent = new Intent(getActivity(), NavbarActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        DriverUtils.showSuccess(getActivity(), message);
                    } else if (success.equals(DriverUtils.apiResponseConstFalse)) {
                        DriverUtils.showFailure(getActivity(), message);
                        closeDialog();
                    }
                } catch (JSONException e) {
                    DriverUtils.showFailure(getActivity(), e.getMessage());
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                //handle the error--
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
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("trip_id", tripsItem.getTripId());
                Log.d("Trippppppp", params.toString());
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        AppController.getInstance().addToRequestQueue(postrequest);
    }

    //---------- GET DISTANCE BETWEEN TWO POINT --------
    private void getDistanceToPickUpPoint(final String ridePickupLat, final String ridePickUpLng,
                                          final String rideDropLat, final String rideDropLng, final int status) {

        // Asks the Distance Matrix API for one origin and one destination. setUp passes the pickup
        // as origin and the drop as destination, so the duration shown is for pickup to drop.
        // Example: origins=12.97,77.59&destinations=13.03,77.63 with units=imperial.
        dialog.setMessage("Fetching...");
        dialog.show();

        String distanceAPIURL = "https://maps.googleapis.com/maps/api/distancematrix/json?units=imperial&origins=" + ridePickupLat + "," + ridePickUpLng + "&destinations=" + rideDropLat + "," + rideDropLng + "&key=" + getString(R.string.places_api_key);
        StringRequest postrequest = new StringRequest(Request.Method.GET,
                distanceAPIURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // response
                JSONObject jObject = null;
                try {
                    // An empty body, or a top-level status other than "OK" (matched ignoring
                    // case), leaves the label unchanged but still closes the dialog below.
                    if (!TextUtils.isEmpty(response)) {
                        jObject = new JSONObject(response);
                        String apiStatus = jObject.getString("status");
                        if (apiStatus.equalsIgnoreCase("Ok")) {
                            JSONArray routeArray = jObject.getJSONArray("rows");
                            // Row 0 and element 0 are the only ones, because the request has one
                            // origin and one destination.
                            JSONObject routes = routeArray.getJSONObject(0);

                            JSONArray elementsArray = routes.getJSONArray("elements");
                            JSONObject elements = elementsArray.getJSONObject(0);

                            JSONObject distanceObject = (JSONObject) elements.get("distance");
                            JSONObject timeObject = (JSONObject) elements.get("duration");

                            // Status 1 labels the duration as time to pick the customer, and
                            // status 2 as time to drop. Other statuses leave the label as setUp
                            // set it.
                            if (status == 1) {
                                tvExpectedTime.setText("Expected time to pick Customer: " + timeObject.getString("text"));
                            } else if (status == 2) {
                                tvExpectedTime.setText("Expected time to drop Customer: " + timeObject.getString("text"));
                            }
                        }
                    }
                    closeDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    closeDialog();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                //handle the error--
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
        }) {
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

        AppController.getInstance().addToRequestQueue(postrequest);
    }

    //---------- GET DISTANCE BETWEEN TWO POINT --------
    private void getDistanceBetweenTwoPoints(final String ridePickupLat, final String ridePickUpLng,
                                             final String rideDropLat, final String rideDropLng) {

        // Sends the same Distance Matrix query, but only uses it as a gate. When the API answers
        // "OK", it goes on to the Directions request that draws the route.
        dialog.setMessage("Fetching...");
        dialog.show();

        // The key comes from the places_api_key string resource and is sent in the query string.
        String distanceAPIURL = "https://maps.googleapis.com/maps/api/distancematrix/json?units=imperial&origins=" + ridePickupLat + "," + ridePickUpLng + "&destinations=" + rideDropLat + "," + rideDropLng + "&key=" + getString(R.string.places_api_key);
        // the API key is left out of the log
        Log.e("", "----I'm here---" + distanceAPIURL.substring(0, distanceAPIURL.indexOf("&key=")));
        StringRequest postrequest = new StringRequest(Request.Method.GET,
                distanceAPIURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // response
                JSONObject jObject = null;
                try {
                    if (!TextUtils.isEmpty(response)) {
                        jObject = new JSONObject(response);
                        String status = jObject.getString("status");
                        if (status.equalsIgnoreCase("Ok")) {
                            JSONArray routeArray = jObject.getJSONArray("rows");
                            JSONObject routes = routeArray.getJSONObject(0);

                            JSONArray elementsArray = routes.getJSONArray("elements");
                            JSONObject elements = elementsArray.getJSONObject(0);

                            JSONObject distanceObject = (JSONObject) elements.get("distance");
                            JSONObject timeObject = (JSONObject) elements.get("duration");

                            // Starts the Directions request for the same two points. No value from
                            // the matrix response is passed on.
                            getRouteBetweenTwoPoints(ridePickupLat, ridePickUpLng, rideDropLat, rideDropLng);
                        }
                    }
                    closeDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    closeDialog();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                //handle the error--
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
        }) {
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

        AppController.getInstance().addToRequestQueue(postrequest);
    }

    private void getRouteBetweenTwoPoints(String ridePickupLat, String ridePickUpLng,
                                          String rideDropLat, String rideDropLng) {
        // Asks the Directions API for a route from pickup to drop. It builds a Route from the
        // first route's first leg start and end locations and its encoded overview polyline, then
        // draws it with setMarkersAndRoute.
        dialog.setMessage("Fetching...");
        dialog.show();

        String url = "https://maps.googleapis.com/maps/api/directions/json?origin=" + ridePickupLat + "," + ridePickUpLng + "&destination=" + rideDropLat + "," + rideDropLng + "&key=" + getString(R.string.places_api_key);
        // the API key is left out of the log
        Log.e("--------", "----URL---" + url.substring(0, url.indexOf("&key=")));
        StringRequest postrequest = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // response
                JSONObject jObject = null;
                try {
                    if (!TextUtils.isEmpty(response)) {
                        jObject = new JSONObject(response);
                        String status = jObject.getString("status");
                        if (status.equalsIgnoreCase("Ok")) {
                            JSONArray routeArray = jObject.getJSONArray("routes");
                            // Only routes[0] and legs[0] are read. Without waypoints, the route
                            // has a single leg spanning both points.
                            JSONObject routes = routeArray.getJSONObject(0);
                            JSONArray newTempARr = routes.getJSONArray("legs");
                            JSONObject newDisTimeOb = newTempARr.getJSONObject(0);
                            JSONObject startLoc = newDisTimeOb.getJSONObject("start_location");
                            JSONObject endLoc = newDisTimeOb.getJSONObject("end_location");
                            // The overview polyline is a compact encoded path; setMarkersAndRoute
                            // decodes it with PolyUtil.
                            JSONObject overviewPolyline = routes.getJSONObject("overview_polyline");

                            // Start and end come from the Directions response, not from the
                            // coordinates sent, so the markers drawn later sit where the API put
                            // the leg endpoints.
                            Route route = new Route(
                                    "Start Point",
                                    "End Point",
                                    startLoc.getDouble("lat"),
                                    startLoc.getDouble("lng"),
                                    endLoc.getDouble("lat"),
                                    endLoc.getDouble("lng"),
                                    overviewPolyline.getString("points")
                            );

                            setMarkersAndRoute(route);
                        }
                    }
                    closeDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    closeDialog();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                //handle the error--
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
        }) {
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

        AppController.getInstance().addToRequestQueue(postrequest);
    }

    /**
     * Replaces everything on the map with the route. The start gets a pickup marker and the end a
     * drop marker, and a polyline is drawn through every point decoded from the overview string.
     */
    private void setMarkersAndRoute(final Route route) {
        // The LatLngs are built before the async call, so the callback uses fixed final values.
        final LatLng startLatLng = new LatLng(route.getStartLat(), route.getStartLng());
        final LatLng endLatLng = new LatLng(route.getEndLat(), route.getEndLng());
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Clearing removes the markers that showTrucksOnMap drew, so only the route's own
                // pair stays.
                googleMap.clear();
                MarkerOptions startMarkerOptions = new MarkerOptions().position(startLatLng)
                        .title("Your").snippet("Pickup Location").icon(BitmapDescriptorFactory.fromBitmap(markerPickup));
                MarkerOptions endMarkerOptions = new MarkerOptions().position(endLatLng)
                        .title("Your").snippet("Drop Location").icon(BitmapDescriptorFactory.fromBitmap(markerDrop));

                Marker startMarker = googleMap.addMarker(startMarkerOptions);
                Marker endMarker = googleMap.addMarker(endMarkerOptions);

                mRouteMarkerList.add(startMarker);
                mRouteMarkerList.add(endMarker);

                // drawRoute provides the colour and geodesic setting; the decoded points are then
                // added in path order.
                PolylineOptions polylineOptions = drawRoute();
                // PolyUtil.decode turns the encoded string into the LatLng list for the path, in
                // the order the route runs.
                List<LatLng> decodedPathList = PolyUtil.decode(route.overviewPolyline);
                for (LatLng latLng : decodedPathList) {
                    System.out.println(latLng);
                    polylineOptions.add(latLng);
                }
                mRoutePolyline = googleMap.addPolyline(polylineOptions);
            }
        });
    }

    /**
     * Returns empty PolylineOptions with only the style set: geodesic segments and the ride-button
     * colour.
     */
    public PolylineOptions drawRoute() {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.geodesic(true);
        // From API 23 on, the two-argument getColor is used, with a null theme; older versions use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            polylineOptions.color(getResources().getColor(R.color.color_book_ride_btn_bg, null));
        } else {
            polylineOptions.color(getResources().getColor(R.color.color_book_ride_btn_bg));
        }
        return polylineOptions;
    }

    /**
     * Guards against a null dialog. Dismissing a dialog that is not showing has no effect, so
     * error and response paths may both call this.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * POSTs the stop id and the trip id as order_id to DriverUtils.actionCompleteMultiAddress. On
     * success it marks that stop "3", refreshes the list and, once no stop is still "1", returns
     * to NavbarActivity.
     */
    public void completeMultiAddress(final int position) {
        //Showing the progress dialog
        dialog.setMessage("completing...");
        dialog.show();

        StringRequest postrequest = new StringRequest(Request.Method.POST,
                DriverUtils.actionCompleteMultiAddress, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // response
                closeDialog();
                JSONObject jObject = null;
                try {
                    jObject = new JSONObject(response);
                    String message = jObject.getString(DriverUtils.apiResponseMessage);
                    Boolean success = jObject.getBoolean(DriverUtils.apiResponseStatus);
                    if (success.equals(DriverUtils.apiResponseConstTrue)) {
                        DriverUtils.showSuccess(getActivity(), message);

                        // position is the index bound in onBindViewHolder, so the list must not
                        // change order between the tap and the response.
                        letLongList.get(position).setStatus("3");
                        multiAddressAdapter.notifyDataSetChanged();

                        // Only status "1" counts as still open. Example: stops ["3","-3","1"] keep
                        // isComplete false; after the last one succeeds they read ["3","-3","3"],
                        // and the loop finds no "1", so NavbarActivity starts.
                        boolean isComplete = true;
                        for (int i = 0; i < letLongList.size(); i++) {
                            // getStatus must not return null for any stop, since equals is called
                            // on it.
                            if (letLongList.get(i).getStatus().equals("1")) {
                                isComplete = false;
                            }
                        }

                        if (isComplete) {
                            Intent intent = new Intent(getActivity(), NavbarActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else if (success.equals(DriverUtils.apiResponseConstFalse)) {
                        DriverUtils.showFailure(getActivity(), message);
                    }
                } catch (JSONException e) {
                    DriverUtils.showFailure(getActivity(), e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                //handle the error--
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
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Read when Volley builds the body, so the id sent is the one at position at that
                // moment.
                params.put("id", letLongList.get(position).getId());
                params.put("order_id", tripsItem.getTripId());
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        AppController.getInstance().addToRequestQueue(postrequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 203: crop activity request, 204: crop activity error result
        if (requestCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Only the crop request code is handled; other results pass through the super call
            // alone.
            com.theartofdev.edmodo.cropper.CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // A null result gives a null dpUri.
                dpUri = result != null ? result.getUri() : null;
                try {
                    // The crop result goes to the photo that photoType names, that is, the dialog
                    // that started the crop.
                    if (photoType == 1) {
                        // ImageCompression returns the path of a compressed copy, which becomes
                        // the upload file. The preview bitmap is loaded separately from the
                        // uncompressed cropped URI.
                        pickImage = new File(new ImageCompression(getContext()).compressImage(dpUri.getPath()));
                        bitmapPickupPro = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), dpUri);
                    } else {
                        dropImage = new File(new ImageCompression(getContext()).compressImage(dpUri.getPath()));
                        bitmapDropPro = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), dpUri);
                    }
                    // Writes into the preview view of the dialog that started the crop; that
                    // dialog was built before the crop began.
                    if (photoType == 1) {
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

    }

    /**
     * Uploads the pickup photo as a multipart form. The fields are the driver key, the trip key
     * and the device location saved in DriverPreferences, plus the compressed image as
     * "pikup_pic". A success response then sends status "3" through common.
     */
    private void dpDriverPickupPhoto() {
        try {
            dialog.setMessage("Please wait, uploading Pickup photo...");
            dialog.show();

            MultipartBody.Builder multipartTypedOutput = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // If any step here throws, for example a non-numeric saved latitude in
            // Double.parseDouble, the exception is printed and the request is still built from the
            // parts added before it.
            try {

                Double lati = Double.parseDouble(DriverPreferences.getLiLatitude(getActivity()));
                Double longi = Double.parseDouble(DriverPreferences.getLiLongitude(getActivity()));
                String str = tripsItem.getTripKey().toString();
                Log.d("&&&&&&&&&&", str);
                multipartTypedOutput.addFormDataPart("driver_key", DriverPreferences.getDriverKey(getActivity()))
                        .addFormDataPart("trip_key", str)
                        .addFormDataPart("pic_photo_lat", lati.toString())
                        .addFormDataPart("pic_photo_lng", longi.toString());
                // The image goes with the content type image/jpg under the compressed file's own
                // name.
                multipartTypedOutput.addFormDataPart("pikup_pic", pickImage.getName(), RequestBody.create(MediaType.parse("image/jpg"), pickImage));

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Retrofit runs this call in the background and, on Android, delivers the callback on
            // the main thread.
            APIClient.createService(APIinterface.class).uploadPickPhoto(multipartTypedOutput.build()).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                    // A non-2xx answer has no body(); it is reported as a failed upload.
                    if (!response.isSuccessful()) {
                        onFailure(call, new retrofit2.HttpException(response));
                        return;
                    }
                    try {
                        Log.d("^^^^^^^^^in try^^^^^^", "in try");
                        // response.body() is a Gson JsonElement; its toString gives JSON text that
                        // org.json parses again.
                        JSONObject jObject = new JSONObject(response.body().toString());
                        Log.d("&&&&&&&&&&", jObject.toString());
                        String message = jObject.getString(DriverUtils.apiResponseMessage);
                        Boolean success = jObject.getBoolean(DriverUtils.apiResponseStatus);
                        if (success.equals(DriverUtils.apiResponseConstTrue)) {
                            closeDialog();
                            DriverUtils.showSuccess(getActivity(), message);

                            // Connectivity is checked again before the follow-up status call,
                            // because the upload can take a while.
                            isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
                            if (isNetworkAvail.equals(true)) {
                                common("3");
                            } else {
                                DriverUtils.showConnectionDialog(getActivity());
                            }


                        } else if (success.equals(DriverUtils.apiResponseConstFalse)) {
                            DriverUtils.showFailure(getActivity(), message);
                            closeDialog();
                        }

                    } catch (JSONException e) {
                        Log.d("^^^^^^^^^in catch^^^^^^", "in catch");
                        Log.d("exception::", e.getMessage());
                        e.printStackTrace();
                    }
                }

                // Network failures, and non-2xx answers sent here from onResponse, close the
                // dialog and show the generic message.
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    closeDialog();
                    DriverUtils.showFailure(getActivity(), "Something went wrong, please try again later!!");
                    t.printStackTrace();
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same flow as dpDriverPickupPhoto, but with the drop fields "drop_photo_lat",
     * "drop_photo_lng" and "drop_pic". A success response goes on to complete() rather than
     * common.
     */
    private void dpDriverDropPhoto() {
        try {
            dialog.setMessage("Please wait, uploading Drop photo...");
            dialog.show();

            MultipartBody.Builder multipartTypedOutput = new MultipartBody.Builder().setType(MultipartBody.FORM);
            try {

                // Uses the same saved location values as the pickup upload; a parse failure is
                // handled the same way.
                Double lati = Double.parseDouble(DriverPreferences.getLiLatitude(getActivity()));
                Double longi = Double.parseDouble(DriverPreferences.getLiLongitude(getActivity()));
                String str = tripsItem.getTripKey().toString();
                multipartTypedOutput.addFormDataPart("driver_key", DriverPreferences.getDriverKey(getActivity()))
                        .addFormDataPart("trip_key", str)
                        .addFormDataPart("drop_photo_lat", lati.toString())
                        .addFormDataPart("drop_photo_lng", longi.toString());

                multipartTypedOutput.addFormDataPart("drop_pic", dropImage.getName(), RequestBody.create(MediaType.parse("image/jpg"), dropImage));

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            APIClient.createService(APIinterface.class).uploadDropPhoto(multipartTypedOutput.build()).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                    // A non-2xx answer has no body(); it is reported as a failed upload.
                    if (!response.isSuccessful()) {
                        onFailure(call, new retrofit2.HttpException(response));
                        return;
                    }
                    try {
                        Log.d("^^^^^^^^^in try^^^^^^", "in try");
                        JSONObject jObject = new JSONObject(response.body().toString());
                        Log.d("&&&&&&&&&&", jObject.toString());
                        String message = jObject.getString(DriverUtils.apiResponseMessage);
                        Boolean success = jObject.getBoolean(DriverUtils.apiResponseStatus);
                        if (success.equals(DriverUtils.apiResponseConstTrue)) {
                            closeDialog();
                            DriverUtils.showSuccess(getActivity(), message);

                            // After a successful drop upload, the trip is completed, provided the
                            // device is still online.
                            isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
                            if (isNetworkAvail.equals(true)) {
                                complete();
                            } else {
                                DriverUtils.showConnectionDialog(getActivity());
                            }

                        } else if (success.equals(DriverUtils.apiResponseConstFalse)) {
                            DriverUtils.showFailure(getActivity(), message);
                            closeDialog();
                        }

                    } catch (JSONException e) {
                        Log.d("^^^^^^^^^in catch^^^^^^", "in catch");
                        Log.d("exception::", e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    closeDialog();
                    DriverUtils.showFailure(getActivity(), "Something went wrong, please try again later!!");
                    t.printStackTrace();
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Encodes the bitmap as PNG and returns the bytes. PNG is lossless, so Bitmap.compress ignores
     * the quality value 80 for this format.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        Log.d("byte--", byteArrayOutputStream.toByteArray().toString());
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only RequestPermissionCode is handled; results for other codes are left alone.
        if (requestCode == RequestPermissionCode) {
            if (grantResults.length > 0) {
                boolean CameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean StoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            }
        }
    }

    //------- MULTI Address Adapter class--------
    class MultiAddressAdapter extends RecyclerView.Adapter<MultiAddressAdapter.ViewHolder> {

        /**
         * The same object as the fragment's letLongList, as the constructor note explains.
         */
        public List<LetLong> addressList;
        private final Context context;

        /**
         * addressList is the same list object as letLongList. That is why the fragment's
         * clear and addAll, followed by notifyDataSetChanged, update this adapter.
         */
        public MultiAddressAdapter(Context context, List<LetLong> addressList) {
            this.addressList = addressList;
            this.context = context;
        }

        /**
         * Each holder caches its row views. A tap on a row centres the map on that stop.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvAddressNo, tvPickUpLocation, tvDropLocation, tvMobileNo, tvMobileNo2, tvReject;
            ImageView ivGoogleMapDrop;
            Button btnComplete;

            ViewHolder(View itemView) {
                super(itemView);
                tvAddressNo = itemView.findViewById(R.id.tvAddressNo);
                tvPickUpLocation = itemView.findViewById(R.id.tvPickUpLocation);
                tvDropLocation = itemView.findViewById(R.id.tvDropLocation);
                tvMobileNo = itemView.findViewById(R.id.tvMobileNo);
                tvMobileNo2 = itemView.findViewById(R.id.tvMobileNo2);
                ivGoogleMapDrop = itemView.findViewById(R.id.ivGoogleMapDrop);
                tvReject = itemView.findViewById(R.id.tvReject);
                btnComplete = itemView.findViewById(R.id.btnComplete);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's adapter position when the map is ready. The pin
                        // listener in onBindViewHolder uses the position from bind time instead.
                        mapFragment.getMapAsync(new OnMapReadyCallback() {
                            @Override
                            public void onMapReady(GoogleMap googleMap) {
                                if (hasData(letLongList.get(getAdapterPosition()).getLetitude()) &&
                                        hasData(letLongList.get(getAdapterPosition()).getLongitude())) {
                                    LatLng latLng = new LatLng(Double.parseDouble(letLongList.get(getAdapterPosition()).getLetitude()),
                                            Double.parseDouble(letLongList.get(getAdapterPosition()).getLongitude()));
                                    // Same camera settings as the pickup view: zoom 12.5, tilt 45
                                    // degrees, bearing 0, animated over 3000 ms.
                                    CameraPosition newCamPos = new CameraPosition(latLng, 12.5f, 45.0f, 0.0f);
                                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(newCamPos), 3000, null);
                                } else {
                                    Toast.makeText(getActivity(), "Location is not found!", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                });
            }
        }

        @Override
        public MultiAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return new MultiAddressAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.multi_address_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final MultiAddressAdapter.ViewHolder holder, final int position) {
            final LetLong letLong = addressList.get(position);

            // The label counts from one, so position 0 shows "Address 1".
            holder.tvAddressNo.setText("Address " + (position + 1));
            holder.tvDropLocation.setText(letLong.getAddress());

            holder.tvMobileNo.setVisibility(View.VISIBLE);
            // Both numbers present shows two labelled lines. Only the first shows one line. With
            // neither, the first line reads "not mobile" and the second is hidden.
            if (hasData(letLong.getMobile()) && hasData(letLong.getMobile1())) {
                holder.tvMobileNo.setText("Mobile No.1 : " + letLong.getMobile());
                holder.tvMobileNo2.setText("Mobile No.2 : " + letLong.getMobile1());
                holder.tvMobileNo2.setVisibility(View.VISIBLE);
            } else if (hasData(letLong.getMobile())) {
                holder.tvMobileNo.setText("Mobile No : " + letLong.getMobile());
                holder.tvMobileNo2.setVisibility(View.GONE);
            } else {
                holder.tvMobileNo.setText("Mobile No : " + "not mobile");
                holder.tvMobileNo2.setVisibility(View.GONE);
            }

            // "-3" shows the reject label and hides Complete. "3" hides both, since the stop is
            // done. Any other status, such as "1", shows the Complete button.
            if (letLong.getStatus().equals("-3")) {
                holder.tvReject.setVisibility(View.VISIBLE);
                holder.btnComplete.setVisibility(View.GONE);
            } else if (letLong.getStatus().equals("3")) {
                holder.tvReject.setVisibility(View.GONE);
                holder.btnComplete.setVisibility(View.GONE);
            } else {
                holder.tvReject.setVisibility(View.GONE);
                holder.btnComplete.setVisibility(View.VISIBLE);
            }

            holder.ivGoogleMapDrop.setVisibility(View.VISIBLE);
            holder.ivGoogleMapDrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; the view opens in the Google Maps
                    // app with a loc: pin, as the pickup pin does.
                    if (hasData(letLongList.get(position).getLetitude()) && hasData(letLongList.get(position).getLongitude())) {

                        String uri = "http://maps.google.com/maps?q=" + "loc:" + Double.valueOf(letLongList.get(position).getLetitude()) + "," + Double.valueOf(letLongList.get(position).getLongitude());
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        intent.setPackage("com.google.android.apps.maps");
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "Location is not found!", Toast.LENGTH_LONG).show();
                    }
                }
            });

            holder.btnComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound position, which completeMultiAddress uses both for the
                    // request id and for marking the stop done.
                    completeMultiAddress(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so its size follows every clear and addAll done by the
            // fragment.
            return addressList.size();
        }
    }
}
