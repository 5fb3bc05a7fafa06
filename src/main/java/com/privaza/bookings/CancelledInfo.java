/*
 * Shows the details of a cancelled trip from a TripsItem passed in the fragment arguments, filling
 * text views and a Google map. onCreateView binds the views, then init gets the child map fragment
 * and setUp fills the views and picks one of two layouts by the trip's orderFromAdmin value. For
 * "0" it marks pickup and drop on the map and asks the Distance Matrix API for distance and time;
 * a good reply chains into a Directions API request whose route redraws the map. Any other value
 * lists the trip's LetLong stops in a RecyclerView and marks them on the map. All map drawing runs
 * in getMapAsync callbacks, and one ProgressDialog is shared by both HTTP requests.
 */
package com.privaza.bookings;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
import com.privaza.adapters.MultiAddressAdapter;
import com.privaza.driver.R;
import com.privaza.models.FontTypefaces;
import com.privaza.models.Route;
import com.privaza.models.booking.LetLong;
import com.privaza.models.booking.TripsItem;
import com.privaza.utils.AppController;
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
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides its own onMapReady, the fragment passes separate anonymous callbacks to getMapAsync, so
 * several callbacks can each receive the same GoogleMap and clear or redraw it.
 */
public class CancelledInfo extends Fragment implements OnMapReadyCallback {


    FontTypefaces fontTypeFaces;
    @BindView(R.id.tvDateAndTime)
    TextView tvDateAndTime;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvRunHrs)
    TextView tvRunHrs;
    @BindView(R.id.llDistanceTime)
    LinearLayout llDistanceTime;
    @BindView(R.id.rlCancelGoogleMap)
    RelativeLayout rlCancelGoogleMap;
    @BindView(R.id.tvPickupHead)
    TextView tvPickupHead;
    @BindView(R.id.tvPickUpLocation)
    TextView tvPickUpLocation;
    @BindView(R.id.tvDropHead)
    TextView tvDropHead;
    @BindView(R.id.tvDropLocation)
    TextView tvDropLocation;
    @BindView(R.id.bookingItem)
    RelativeLayout bookingItem;
    @BindView(R.id.btnNavigate)
    Button btnNavigate;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvTripType)
    TextView tvTripType;
    @BindView(R.id.tvGoodType)
    TextView tvGoodType;
    @BindView(R.id.tvExpectedTime)
    TextView tvExpectedTime;
    @BindView(R.id.rvMultiAddress)
    RecyclerView rvMultiAddress;
    @BindView(R.id.tvDistanceHead)
    TextView tvDistanceHead;
    @BindView(R.id.tvRunHead)
    TextView tvRunHead;

    /**
     * Set only by this fragment's own onMapReady; the drawing methods use the map handed to their
     * own callbacks instead.
     */
    private GoogleMap mMap;
    SupportMapFragment mapFragment;
    TripsItem tripsItem;
    /**
     * Left null when the trip is not "0" or a coordinate string is empty; showTrucksOnMap runs
     * only when both are set.
     */
    LatLng pickupLatLg, dropLatLg;
    /**
     * Decoded once in setUp and reused as the icons for every pickup and drop marker this fragment
     * adds.
     */
    Bitmap markerPickup, markerDrop;
    private ProgressDialog dialog;
    String tripKey;
    InternetConnection isInternetConnectionAvailable;
    Boolean isNetworkAvail=false;
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    MultiAddressAdapter multiAddressAdapter;
    /**
     * Backs multiAddressAdapter, so it is cleared and refilled in place and never replaced,
     * keeping the adapter pointed at the same list.
     */
    private List<LetLong> letLongList = new ArrayList<>();

    //*****google Route
    private Polyline mRoutePolyline;
    /**
     * Collects the start and end markers each time setMarkersAndRoute draws a route.
     */
    private List<Marker> mRouteMarkerList = new ArrayList<>();
    String postReason;

    /**
     * Stores the given text in the arguments under TEXT_FRAGMENT; onCreateView reads the
     * "trip_key" and "putTripDetail" entries.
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
        // Lets this fragment take part in the host activity's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trip_cancel_info, container, false);
        // Binding has to happen before init, because setUp writes to the bound views straight
        // away.
        ButterKnife.bind(this, v);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Locks the host activity to portrait while this screen is built.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Hides a view held in a static field of NavbarActivity, so that activity must have set it
        // before this fragment is shown.
        NavbarActivity.navSwitchOnlineOffline.setVisibility(View.GONE);
        tripKey = getArguments().getString("trip_key");
        // setUp reads tripsItem with no null check, so the arguments must carry a TripsItem under
        // this key.
        tripsItem = (TripsItem) getArguments().getSerializable("putTripDetail");
        init();
        return v;
    }

    /**
     * Must run after binding: the layout has to contain the R.id.map child fragment, whose
     * getMapAsync registers this class as the first map callback before setUp adds its own.
     */
    private void init() {
        fontTypeFaces = new FontTypefaces(getActivity());
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        // Probes connectivity once; setUp repeats the same probe.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Created here so getDistanceBetweenTwoPoints and getRouteBetweenTwoPoints can reuse one
        // dialog.
        dialog = new ProgressDialog(getActivity());
        setUp();
    }

    /**
     * Fills every view from tripsItem, then branches on getOrderFromAdmin: "0" shows the single
     * pickup and drop layout with distance and time, any other value shows the multi-stop list
     * instead.
     */
    private void setUp() {

        // Bold face for the headline values and the button, regular face for labels and addresses.
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(), tvDateAndTime, tvDistance, tvRunHrs);
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(), btnNavigate);
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaRegular(), tvPickupHead, tvPickUpLocation,
                tvDropHead, tvUserName, tvTripType, tvGoodType, tvExpectedTime, tvDistanceHead, tvRunHead);

        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();



        // The adapter gets the letLongList object itself, so later edits to that list show after
        // notifyDataSetChanged.
        multiAddressAdapter = new MultiAddressAdapter(getActivity(), letLongList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvMultiAddress.setLayoutManager(linearLayoutManager);
        rvMultiAddress.setAdapter(multiAddressAdapter);

        // Each icon is decoded from a drawable and rescaled to 50 by 50 pixels without filtering.
        markerPickup = BitmapFactory.decodeResource(getResources(), R.drawable.icon_destination_hint);
        markerPickup = Bitmap.createScaledBitmap(markerPickup, 50, 50, false);
        markerDrop = BitmapFactory.decodeResource(getResources(), R.drawable.icon_destination);
        markerDrop = Bitmap.createScaledBitmap(markerDrop, 50, 50, false);

        // Toolbar title reads "Trip Id: " plus the id, such as "Trip Id: 42", or just "Trip" when
        // the id is null or blank.
        if (hasData(tripsItem.getTripUniqueId())) {
            String tripId = "Trip Id: " + tripsItem.getTripUniqueId();
            NavbarActivity.tvNavToolTitle.setText(tripId);
        }else{
            String tripId = "Trip";
            NavbarActivity.tvNavToolTitle.setText(tripId);
        }

        // Distance and time start with the stored trip values; for "0" trips the Distance Matrix
        // reply later overwrites them.
        tvDateAndTime.setText(DriverUtils.convertHeadDate(tripsItem.getCreatedDate()));
        tvDistance.setText(tripsItem.getTravelDistance());
        tvRunHrs.setText(tripsItem.getTimeToTravel());
        // Empty addresses leave whatever text the layout already holds.
        if (!TextUtils.isEmpty(tripsItem.getPickupAddress()))
            tvPickUpLocation.setText(tripsItem.getPickupAddress());

        if (!TextUtils.isEmpty(tripsItem.getDropAddress()))
            tvDropLocation.setText(tripsItem.getDropAddress());

        // Coordinates are parsed only for "0" trips, and each point only when both its strings are
        // non-empty; otherwise the LatLng stays null.
        if(tripsItem.getOrderFromAdmin().equals("0")) {
            if (!TextUtils.isEmpty(tripsItem.getPickupLatitude()) && !TextUtils.isEmpty(tripsItem.getPickupLongitude()))
                pickupLatLg = new LatLng(Double.parseDouble(tripsItem.getPickupLatitude()),
                        Double.parseDouble(tripsItem.getPickupLongitude()));

            if (!TextUtils.isEmpty(tripsItem.getDropLatitude()) && !TextUtils.isEmpty(tripsItem.getDropLongitude()))
                dropLatLg = new LatLng(Double.parseDouble(tripsItem.getDropLatitude()),
                        Double.parseDouble(tripsItem.getDropLongitude()));
        }
        // Sets the name from first and last name when either is present; a non-empty getName then
        // replaces it, so getName wins when both exist.
        if (!TextUtils.isEmpty(tripsItem.getFirstName()) || !TextUtils.isEmpty(tripsItem.getLastName())) {
            tvUserName.setText(tripsItem.getFirstName() + " " + tripsItem.getLastName());
        }
        if (!TextUtils.isEmpty(tripsItem.getName())) {
            tvUserName.setText(tripsItem.getName());
        }
        if (!TextUtils.isEmpty(tripsItem.getGoodTypeName())) {
            tvGoodType.setText("Good Type: " + tripsItem.getGoodTypeName());
        }

        // Only the value "1" gives Round Trip; any other value, empty or null gives One Way.
        if (!TextUtils.isEmpty(tripsItem.getTripType())) {
            if (tripsItem.getTripType().equals("1")) {
                tvTripType.setText("Trip Type: Round Trip");
            } else {
                tvTripType.setText("Trip Type: One Way");
            }
        } else {
            tvTripType.setText("Trip Type: One Way");
        }

        // The map is visible in both branches; the two branches swap the pickup and drop card and
        // the distance row for the stop list.
        if(tripsItem.getOrderFromAdmin().equals("0")) {
            rlCancelGoogleMap.setVisibility(View.VISIBLE);
            bookingItem.setVisibility(View.VISIBLE);
            llDistanceTime.setVisibility(View.VISIBLE);
            rvMultiAddress.setVisibility(View.GONE);
            // Markers need both points, since showTrucksOnMap places the camera on pickupLatLg and
            // a marker on dropLatLg.
            if (pickupLatLg != null && dropLatLg != null)
                showTrucksOnMap();

            // Starts the network chain: a good Distance Matrix reply calls
            // getRouteBetweenTwoPoints, which later replaces these markers with the route drawing.
            if (!TextUtils.isEmpty(tripsItem.getPickupLatitude()) && !TextUtils.isEmpty(tripsItem.getPickupLongitude()) &&
                    !TextUtils.isEmpty(tripsItem.getDropLatitude()) && !TextUtils.isEmpty(tripsItem.getDropLongitude())) {
                getDistanceBetweenTwoPoints(tripsItem.getPickupLatitude(), tripsItem.getPickupLongitude(),
                        tripsItem.getDropLatitude(), tripsItem.getDropLongitude());
            }
        }else{
            rlCancelGoogleMap.setVisibility(View.VISIBLE);
            bookingItem.setVisibility(View.GONE);
            llDistanceTime.setVisibility(View.GONE);
            rvMultiAddress.setVisibility(View.VISIBLE);
            // Refills the shared list in place and tells the adapter before setMultiAddressOnMap
            // reads the same list in its map callback.
            letLongList.clear();
            letLongList.addAll(tripsItem.getLetLong());
            multiAddressAdapter.notifyDataSetChanged();
            setMultiAddressOnMap();
        }
    }


    /**
     * Clears the map, adds a drop icon marker for each stop with both coordinates, then animates
     * the camera to the first stop, if that stop has coordinates, at zoom 12.5 and tilt 45 over
     * 3000 ms.
     */
    private void setMultiAddressOnMap() {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.clear();
                Log.d("jordan", "setMultiAddressOnMap-=-=--=->>> call");
                Log.d("jordan", "setMultiAddressOnMap-=-=--=->>> call" + googleMap);
                Log.d("jordan", "setMultiAddressOnMap-=-=--=->>> size=" + letLongList.size());
                // Markers are drawn only when the flag is exactly "1"; any other value than "0" or
                // "1" reaches here but leaves the map empty.
                if (googleMap != null && tripsItem.getOrderFromAdmin().equals("1")) {
                    Log.d("jordan", "setMultiAddressOnMap-=-=--=->>> map");
                    if (letLongList.size() > 0) {
                        for (int i = 0; i < letLongList.size(); i++) {

                            Log.d("jordan", "setMultiAddressOnMap-=-=--=->>>" + letLongList.get(i).getLetitude());
                            Log.d("jordan", "setMultiAddressOnMap-=-=--=->>>" + letLongList.get(i).getLongitude());
                            // Stops with a null or blank coordinate are skipped rather than
                            // parsed.
                            if (hasData(letLongList.get(i).getLetitude()) && hasData(letLongList.get(i).getLongitude())) {
                                LatLng latLng = new LatLng(Double.valueOf(letLongList.get(i).getLetitude()),
                                        Double.valueOf(letLongList.get(i).getLongitude()));
                                googleMap.addMarker(new MarkerOptions().position(latLng).title("Your")
                                        .snippet("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromBitmap(markerDrop)));
                            }
                        }

                        // The camera follows only the first entry; if it lacks coordinates the
                        // camera does not move even when later stops were marked.
                        if (hasData(letLongList.get(0).getLetitude()) && hasData(letLongList.get(0).getLongitude())) {
                            LatLng myLocation = new LatLng(Double.parseDouble(letLongList.get(0).getLetitude()), Double.parseDouble(letLongList.get(0).getLongitude()));
                            CameraPosition cameraPosition = CameraPosition.builder()
                                    .target(myLocation)
                                    .zoom(12.5f)
                                    .bearing(0)
                                    .tilt(45)
                                    .build();
                            googleMap.animateCamera(
                                    CameraUpdateFactory.newCameraPosition(cameraPosition),
                                    3000, null);
                        }
                    }
                }
            }
        });

    }

    /**
     * Example: null, "" and "   " give false, while " 12.5 " gives true.
     */
    public boolean hasData(String string) {
        // Neither null nor blank
        return string != null && string.trim().length() != 0;
    }

    /**
     * This is the callback registered in init; it turns on the my-location layer and the traffic
     * layer for the map.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // From Android 6.0 (API 23) location permission is granted at run time, so the layer is
        // enabled only when fine location is already granted; on older versions it is enabled
        // without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }
        } else {
            mMap.setMyLocationEnabled(true);
        }
        mMap.setTrafficEnabled(true);
    }

    /**
     * Clears the map, enables my location as onMapReady does, flies the camera to the pickup point
     * at zoom 14 and tilt 45 over 10000 ms, and adds pickup and drop markers; both LatLng fields
     * must be set.
     */
    private void showTrucksOnMap() {

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                // Clearing first keeps repeated calls from stacking duplicate markers.
                googleMap.clear();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        googleMap.setMyLocationEnabled(true);
                    }
                } else {
                    googleMap.setMyLocationEnabled(true);
                }

                // camera over the pickup location
                CameraPosition cameraPosition = CameraPosition.builder()
                        .target(pickupLatLg)
                        .zoom(14)
                        .bearing(0)
                        .tilt(45)
                        .build();
                googleMap.animateCamera(
                        CameraUpdateFactory.newCameraPosition(cameraPosition),
                        10000, null);

                // Both markers share the title "Your" and differ only by snippet and icon.
                googleMap.addMarker(new MarkerOptions().position(pickupLatLg).title("Your")
                        .snippet("Pickup Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(markerPickup)));
                googleMap.addMarker(new MarkerOptions().position(dropLatLg).title("Your")
                        .snippet("Drop Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(markerDrop)));
            }
        });
    }

    //******* Get Distance between two LatLang *********
    private void getDistanceBetweenTwoPoints(final String ridePickupLat, final String ridePickUpLng,
                                             final String rideDropLat, final String rideDropLng) {
        // Shows the shared dialog, sends a Distance Matrix GET for one origin and one destination,
        // and on an "OK" status writes the first row's first element into tvDistance and tvRunHrs
        // before asking for the route.
        dialog.setMessage("Fetching...");
        dialog.show();
        // The coordinates are joined into the query as given, each pair as "lat,lng", with the key
        // from the places_api_key string resource.
        String url = "https://maps.googleapis.com/maps/api/distancematrix/json?units=imperial&origins="
                + ridePickupLat + "," + ridePickUpLng + "&destinations=" + rideDropLat + "," + rideDropLng + "&key=" + getString(R.string.places_api_key);

        // log the URL without the API key
        Log.e("", "----I'm here---" + url.substring(0, url.indexOf("&key=")));
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // A reply that arrives after the fragment has left its activity is dropped
                        // before any view or dialog is touched.
                        if (getActivity() == null) return;
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");
                                // Any other status, or an empty body, skips the parsing and just
                                // closes the dialog.
                                if (status.equalsIgnoreCase("Ok")) {

                                    // Only the first origin row and its first destination element
                                    // are read, matching the single origin and destination sent.
                                    JSONArray rowsArray = jsonObject.getJSONArray("rows");
                                    JSONObject rowsObject = (JSONObject) rowsArray.get(0);

                                    JSONArray elementsArray = rowsObject.getJSONArray("elements");
                                    JSONObject element = (JSONObject) elementsArray.get(0);

                                    JSONObject distanceObject = (JSONObject) element.get("distance");
                                    JSONObject durationObject = (JSONObject) element.get("duration");

                                    // The element's distance "value" is a whole number of meters,
                                    // while the duration is taken as its ready-made text.
                                    int distanceInData = distanceObject.getInt("value");
                                    String durationInText = durationObject.getString("text");

                                    // Integer division drops the fraction: 12800 meters shows as
                                    // "12 Kms", and anything under 1000 meters shows as "0 Kms".
                                    tvDistance.setText((distanceInData / 1000) + " Kms");
                                    tvRunHrs.setText(durationInText);

                                    // The route request starts only after a good distance reply,
                                    // so a failed distance call draws no route.
                                    getRouteBetweenTwoPoints(ridePickupLat, ridePickUpLng,
                                            rideDropLat, rideDropLng);

                                }
                            }

                            // Runs after any parsed reply, good or not; the JSON getters throw
                            // JSONException on missing fields, and that path also closes the
                            // dialog.
                            closeDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            closeDialog();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {

                        // Picks one message by error class; an error of none of these classes gets
                        // no type message here.
                        if (e instanceof NetworkError) {
                            DriverUtils.showFailure(getActivity(), "Oops. NetworkError!");
                        } else if (e instanceof ServerError) {
                            DriverUtils.showFailure(getActivity(), "Oops. ServerError!");
                        } else if (e instanceof AuthFailureError) {
                            DriverUtils.showFailure(getActivity(), "Oops. AuthFailureError!");
                        } else if (e instanceof ParseError) {
                            DriverUtils.showFailure(getActivity(), "Oops. ParseError!");
                        } else if (e instanceof NoConnectionError) {
                            DriverUtils.showFailure(getActivity(), "Oops. NoConnectionError!");
                        } else if (e instanceof TimeoutError) {
                            DriverUtils.showFailure(getActivity(), "Oops. TimeoutError!");
                        }

                        VolleyLog.d("volley", "Error: " + e.getMessage());
                        e.printStackTrace();

                        // Also shows the raw error message after any type message, then closes the
                        // dialog.
                        DriverUtils.showFailure(getActivity(), e.getMessage());
                        closeDialog();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The request carries all its input in the URL query, so no form parameters are
                // supplied.
                Map<String, String> jsonParams = new HashMap<>();

                return jsonParams;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };

        // Queued on the application-wide Volley queue held by AppController; the reply arrives on
        // a later callback, not inside this method.
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    //********** get Route Between Two Points ************
    private void getRouteBetweenTwoPoints(String ridePickupLat, String ridePickUpLng,
                                          String rideDropLat, String rideDropLng) {
        // Shows the shared dialog and sends a Directions GET; on an "OK" status it builds a Route
        // from the first leg of the first route and hands it to setMarkersAndRoute.
        dialog.setMessage("Fetching...");
        dialog.show();
        String url = "https://maps.googleapis.com/maps/api/directions/json?origin="
                + ridePickupLat + "," + ridePickUpLng + "&destination=" + rideDropLat + "," + rideDropLng + "&key=" + getString(R.string.places_api_key);

        // log the URL without the API key
        Log.e("--------", "----URL---" + url.substring(0, url.indexOf("&key=")));
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Unlike the distance reply, this handler has no check that the fragment
                        // is still attached.
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject jsonObject = new JSONObject(response);

                                String status = jsonObject.getString("status");
                                if (status.equalsIgnoreCase("Ok")) {

                                    // Only the first route and its first leg are used; with no
                                    // waypoints in the request that leg runs from origin to
                                    // destination.
                                    JSONArray arrayRoutes = jsonObject.getJSONArray("routes");
                                    JSONObject firstRouteObject = (JSONObject) arrayRoutes.get(0);

                                    JSONArray firstLegsArray = firstRouteObject.getJSONArray("legs");
                                    JSONObject firstLegsObject = (JSONObject) firstLegsArray.get(0);

                                    // Marker positions come from the leg's start and end locations
                                    // in the reply, not from the coordinate strings passed in.
                                    JSONObject startLocationObject = firstLegsObject.getJSONObject("start_location");
                                    JSONObject endLocationObject = firstLegsObject.getJSONObject("end_location");

                                    // The overview polyline is the whole route encoded as one
                                    // string, decoded later with PolyUtil.
                                    JSONObject overviewPolylineObject = firstRouteObject.getJSONObject("overview_polyline");

                                    // Route takes two labels, then start lat and lng, end lat and
                                    // lng, then the encoded points.
                                    Route route_api = new Route("Start Point", "End Point",
                                            startLocationObject.getDouble("lat"), startLocationObject.getDouble("lng"),
                                            endLocationObject.getDouble("lat"), endLocationObject.getDouble("lng"),
                                            overviewPolylineObject.getString("points"));

                                    // Drawing waits on a getMapAsync callback, so this returns
                                    // before the route is on the map.
                                    setMarkersAndRoute(route_api);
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
                    public void onErrorResponse(VolleyError e) {

                        if (e instanceof NetworkError) {
                            DriverUtils.showFailure(getActivity(), "Oops. NetworkError!");
                        } else if (e instanceof ServerError) {
                            DriverUtils.showFailure(getActivity(), "Oops. ServerError!");
                        } else if (e instanceof AuthFailureError) {
                            DriverUtils.showFailure(getActivity(), "Oops. AuthFailureError!");
                        } else if (e instanceof ParseError) {
                            DriverUtils.showFailure(getActivity(), "Oops. ParseError!");
                        } else if (e instanceof NoConnectionError) {
                            DriverUtils.showFailure(getActivity(), "Oops. NoConnectionError!");
                        } else if (e instanceof TimeoutError) {
                            DriverUtils.showFailure(getActivity(), "Oops. TimeoutError!");
                        }

                        VolleyLog.d("volley", "Error: " + e.getMessage());
                        e.printStackTrace();

                        DriverUtils.showFailure(getActivity(), e.getMessage());
                        closeDialog();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> jsonParams = new HashMap<>();

                return jsonParams;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };

        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Builds start and end LatLngs from the route, then in a map callback clears the map, adds the
     * pickup and drop markers and draws the decoded route as one polyline.
     */
    private void setMarkersAndRoute(final Route route) {

        final LatLng startLatLng = new LatLng(route.getStartLat(), route.getStartLng());
        final LatLng endLatLng = new LatLng(route.getEndLat(), route.getEndLng());

        //**** google route
        // clear map and insert source n destination markers
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mGoogleMap) {
                // Clearing removes the markers that showTrucksOnMap drew, so the route drawing
                // replaces them.
                mGoogleMap.clear();
                final MarkerOptions source = new MarkerOptions().position(startLatLng).title("Your")
                        .snippet("Pickup Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(markerPickup));
                final MarkerOptions destination = new MarkerOptions().position(endLatLng).title("Your")
                        .snippet("Drop Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(markerDrop));
                Marker startMarker = mGoogleMap.addMarker(source);
                Marker destinationMarker = mGoogleMap.addMarker(destination);

                // Appended on each call; the list is never cleared in this class.
                mRouteMarkerList.add(startMarker);
                mRouteMarkerList.add(destinationMarker);

                // create a poly line between markers
                PolylineOptions polylineOptions = drawRoute();
                // decode google Overview Polyline and draw
                List<LatLng> decoded = PolyUtil.decode(route.overviewPolyline);
                // Each decoded point is printed to standard output and appended in order, so the
                // polyline follows the route from start to end.
                for (LatLng latLongObj : decoded) {
                    System.out.println(latLongObj);
                    polylineOptions.add(latLongObj);
                }

                // Keeps the newest polyline; an earlier one was already wiped by clear above.
                mRoutePolyline = mGoogleMap.addPolyline(polylineOptions);
            }
        });

    }

    /**
     * Returns empty options set to geodesic with the book-ride button colour; the caller adds the
     * points.
     */
    public PolylineOptions drawRoute() {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.geodesic(true);
        // From API 23 the colour is read with the two-argument getColor and a null theme; older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= 23)
            polylineOptions.color(getResources().getColor(R.color.color_book_ride_btn_bg, null));
        else
            polylineOptions.color(getResources().getColor(R.color.color_book_ride_btn_bg));
        return polylineOptions;
    }

    /**
     * Safe to call twice, so the success, parse-failure and error paths can each end with it.
     */
    private void closeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

}
