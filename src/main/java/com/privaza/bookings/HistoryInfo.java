/*
 * Shows one finished trip's details in a fragment, from a trip record passed in the fragment
 * arguments, and draws that trip on an embedded map. onCreateView binds the views, and init then
 * setUp fill the labels and choose one of two layouts by the trip's admin-order flag. With the
 * flag "0" there is a pickup/drop card, two markers, a distance lookup and then a drawn route. Any
 * other value shows a list of addresses, with markers drawn only for the flag "1". Every map
 * drawing goes through the child map fragment's getMapAsync. The distance and route requests run
 * one after the other and share one progress dialog.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
 * The class-level onMapReady is an OnMapReadyCallback, but every drawing path here passes its own
 * anonymous callback to getMapAsync.
 */
public class HistoryInfo extends Fragment implements OnMapReadyCallback {

    private ProgressDialog dialog;
    InternetConnection isInternetConnectionAvailable;
    @BindView(R.id.tvDateAndTime)
    TextView tvDateAndTime;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvRunHrs)
    TextView tvRunHrs;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPickUpLocation)
    TextView tvPickUpLocation;
    @BindView(R.id.tvMultiAddressPickUpLocation)
    TextView tvMultiAddressPickUpLocation;
    @BindView(R.id.rvMultiAddress)
    RecyclerView rvMultiAddress;
    @BindView(R.id.tvGoodType)
    TextView tvGoodType;
    @BindView(R.id.tvTripType)
    TextView tvTripType;
    @BindView(R.id.tvExpectedTime)
    TextView tvExpectedTime;
    String tripKey, postReason;
    TripsItem tripsItem;
    FontTypefaces fontTypeFaces;
    @BindView(R.id.tvDropLocation)
    TextView tvDropLocation;
    /**
     * Marker icons decoded in setUp and scaled to 50x50 pixels; pickup and drop each have their
     * own drawable.
     */
    Bitmap markerPickup, markerDrop;
    /**
     * Set only for admin-order "0" trips, and only when both coordinate strings are non-empty;
     * either can stay null, which stops showTrucksOnMap from being called.
     */
    LatLng pickupLatLg, dropLatLg;
    SupportMapFragment mapFragment;
    @BindView(R.id.bookingItem)
    RelativeLayout bookingItem;
    @BindView(R.id.rlGoogleMap)
    RelativeLayout rlGoogleMap;
    @BindView(R.id.llMultiAddress)
    LinearLayout llMultiAddress;
    @BindView(R.id.tvPickupHead)
    TextView tvPickupHead;
    @BindView(R.id.tvDropHead)
    TextView tvDropHead;
    @BindView(R.id.tvDistanceHead)
    TextView tvDistanceHead;
    @BindView(R.id.tvRunHead)
    TextView tvRunHead;
    /**
     * This list is the same instance handed to MultiAddressAdapter, so it must be changed in place
     * (clear/addAll) and the adapter notified, not replaced.
     */
    private List<LetLong> letLongList = new ArrayList<>();
    MultiAddressAdapter multiAddressAdapter;
    Boolean isNetworkAvail = false;
    private final static String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private GoogleMap mMap;
    /**
     * Holds the polyline last added by setMarkersAndRoute; mMap.clear() removes it from the map
     * but does not reset this field.
     */
    private Polyline mRoutePolyline;
    /**
     * Gets the start and end markers added on each route draw; clearing the map does not empty it.
     */
    private List<Marker> mRouteMarkerList = new ArrayList<>();

    /**
     * Puts the text under TEXT_FRAGMENT only. onCreateView reads "trip_key" and "putTripDetail",
     * so a caller must add a serialized TripsItem under "putTripDetail" before the view is
     * created, because setUp dereferences it.
     */
    public static HistoryInfo newInstance(String text) {

        HistoryInfo f = new HistoryInfo();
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_trip_history_info, container, false);
        ButterKnife.bind(this, view);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Locks the host activity to portrait and hides the static online/offline switch on
        // NavbarActivity while this screen is shown.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        NavbarActivity.navSwitchOnlineOffline.setVisibility(View.GONE);

        tripKey = this.getArguments().getString("trip_key");
        // The trip record drives everything that follows; a missing argument here fails on the
        // first getter call in setUp.
        tripsItem = (TripsItem) this.getArguments().getSerializable("putTripDetail");

        init();

        return view;
    }

    /**
     * Order matters: the font helper and mapFragment must exist before setUp, which uses both and
     * may start map work and network requests right away.
     */
    private void init() {

        fontTypeFaces = new FontTypefaces(getActivity());
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        // The map is a child fragment declared in the inflated layout, so it can only be found
        // after inflation; every getMapAsync call below goes through it.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        dialog = new ProgressDialog(getActivity());
        setUp();
    }

    /**
     * Fills every label from tripsItem, then picks the layout by getOrderFromAdmin(): "0" shows
     * the pickup/drop card with markers and distance lookup, anything else shows the multi-address
     * list.
     */
    private void setUp() {

        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(), tvDateAndTime, tvDistance, tvRunHrs);

        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaRegular(), tvPickupHead, tvPickUpLocation, tvMultiAddressPickUpLocation, tvDropHead,
                tvUserName, tvTripType, tvGoodType, tvExpectedTime, tvDistanceHead, tvRunHead);

        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        // The adapter shares letLongList, so the multi-address branch below only has to refill
        // that list and notify.
        multiAddressAdapter = new MultiAddressAdapter(getActivity(), letLongList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvMultiAddress.setLayoutManager(linearLayoutManager);
        rvMultiAddress.setAdapter(multiAddressAdapter);

        markerPickup = BitmapFactory.decodeResource(getResources(), R.drawable.icon_destination_hint);
        markerPickup = Bitmap.createScaledBitmap(markerPickup, 50, 50, false);

        markerDrop = BitmapFactory.decodeResource(getResources(), R.drawable.icon_destination);
        markerDrop = Bitmap.createScaledBitmap(markerDrop, 50, 50, false);

        // hasData treats whitespace-only as empty, so an id of "  " gets the plain "Trip" title.
        if (hasData(tripsItem.getTripUniqueId())) {
            NavbarActivity.tvNavToolTitle.setText("Trip Id: " + tripsItem.getTripUniqueId());
        } else {
            NavbarActivity.tvNavToolTitle.setText("Trip");
        }

        tvDateAndTime.setText(DriverUtils.convertHeadDate(tripsItem.getCreatedDate()));
        // These are the stored values; for admin-order "0" trips with full coordinates, the
        // distance lookup overwrites both once it returns OK.
        tvDistance.setText(tripsItem.getTravelDistance());
        tvRunHrs.setText(tripsItem.getTimeToTravel());

        if (!TextUtils.isEmpty(tripsItem.getPickupAddress())) {
            tvPickUpLocation.setText(tripsItem.getPickupAddress());
            tvMultiAddressPickUpLocation.setText(tripsItem.getPickupAddress());
        }

        if (!TextUtils.isEmpty(tripsItem.getDropAddress())) {
            tvDropLocation.setText(tripsItem.getDropAddress());
        }

        // Coordinates are parsed only for admin-order "0" trips. A non-numeric string makes
        // Double.parseDouble throw NumberFormatException here.
        if (tripsItem.getOrderFromAdmin().equals("0")) {
            if (!TextUtils.isEmpty(tripsItem.getPickupLatitude()) && !TextUtils.isEmpty(tripsItem.getPickupLongitude())) {
                pickupLatLg = new LatLng(Double.parseDouble(tripsItem.getPickupLatitude()), Double.parseDouble(tripsItem.getPickupLongitude()));
            }

            if (!TextUtils.isEmpty(tripsItem.getDropLatitude()) && !TextUtils.isEmpty(tripsItem.getDropLongitude())) {
                dropLatLg = new LatLng(Double.parseDouble(tripsItem.getDropLatitude()), Double.parseDouble(tripsItem.getDropLongitude()));
            }
        }

        // A non-empty getName() overrides the first/last name pair; if only one of first/last is
        // non-empty, the other part still goes through string concatenation.
        if (!TextUtils.isEmpty(tripsItem.getFirstName()) || !TextUtils.isEmpty(tripsItem.getLastName())) {
            tvUserName.setText(tripsItem.getFirstName() + " " + tripsItem.getLastName());
        }
        if (!TextUtils.isEmpty(tripsItem.getName())) {
            tvUserName.setText(tripsItem.getName());
        }

        if (!TextUtils.isEmpty(tripsItem.getGoodTypeName())) {
            tvGoodType.setText("Good Type: " + tripsItem.getGoodTypeName());
        }

        // Only the exact string "1" means Round Trip; "2", an empty string or null all show One
        // Way.
        if (!TextUtils.isEmpty(tripsItem.getTripType())) {
            if (tripsItem.getTripType().equals("1")) {
                tvTripType.setText("Trip Type: Round Trip");
            } else {
                tvTripType.setText("Trip Type: One Way");
            }
        } else {
            tvTripType.setText("Trip Type: One Way");
        }



        // The map container is visible in both branches; only the card versus the address list
        // changes.
        if (tripsItem.getOrderFromAdmin().equals("0")) {
            rlGoogleMap.setVisibility(View.VISIBLE);
            bookingItem.setVisibility(View.VISIBLE);
            llMultiAddress.setVisibility(View.GONE);
            // showTrucksOnMap uses both points without null checks, so it runs only when setUp
            // parsed both.
            if (pickupLatLg != null && dropLatLg != null)
                showTrucksOnMap();
            // The raw strings, not the parsed LatLngs, go into the request URLs. The check repeats
            // the emptiness test that guarded the parsing above.
            if (!TextUtils.isEmpty(tripsItem.getPickupLatitude()) && !TextUtils.isEmpty(tripsItem.getPickupLongitude()) &&
                    !TextUtils.isEmpty(tripsItem.getDropLatitude()) && !TextUtils.isEmpty(tripsItem.getDropLongitude())) {
                getDistanceBetweenTwoPoints(tripsItem.getPickupLatitude(), tripsItem.getPickupLongitude(),
                        tripsItem.getDropLatitude(), tripsItem.getDropLongitude());
            }
        }else{
            rlGoogleMap.setVisibility(View.VISIBLE);
            bookingItem.setVisibility(View.GONE);
            llMultiAddress.setVisibility(View.VISIBLE);
            // Refills the shared list in place from the trip record and tells the adapter, so the
            // list view and the map loop below see the same entries.
            letLongList.clear();
            letLongList.addAll(tripsItem.getLetLong());
            multiAddressAdapter.notifyDataSetChanged();
            setMultiAddressOnMap();
        }
    }

    /**
     * Drops a drop-style marker at each address that has both coordinates, then moves the camera
     * to the first entry. Entries with a blank coordinate are skipped without a marker.
     */
    private void setMultiAddressOnMap() {

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                mMap.clear();

                Log.d("trip_map" ,"setMultiAddressOnMap-=-=--=->>> call");
                Log.d("trip_map" ,"setMultiAddressOnMap-=-=--=->>> call"+mMap);
                Log.d("trip_map" ,"setMultiAddressOnMap-=-=--=->>> size="+letLongList.size());
                if (mMap != null) {
                    // Markers are drawn only for the flag "1". setUp sends every non-"0" value
                    // here, so other values show the list with an empty map.
                    if (tripsItem.getOrderFromAdmin().equals("1")) {
                        Log.d("trip_map" ,"setMultiAddressOnMap-=-=--=->>> map");
                        if (letLongList.size() > 0) {

                            for (int i = 0; i < letLongList.size();i++) {

                                Log.d("trip_map" ,"setMultiAddressOnMap-=-=--=->>>"+letLongList.get(i).getLetitude());
                                Log.d("trip_map" ,"setMultiAddressOnMap-=-=--=->>>"+letLongList.get(i).getLongitude());
                                if (hasData(letLongList.get(i).getLetitude())) {
                                    if (hasData(letLongList.get(i).getLongitude())) {
                                        LatLng pickupLatLng = new LatLng(Double.valueOf(letLongList.get(i).getLetitude()), Double.valueOf(letLongList.get(i).getLongitude()));
                                        mMap.addMarker(new MarkerOptions().position(pickupLatLng)
                                                .title("Your")
                                                .snippet("Drop Location")
                                                .icon(BitmapDescriptorFactory.fromBitmap(markerDrop)));
                                    }
                                }
                            }

                            // The camera follows entry 0 only. If that entry lacks a coordinate
                            // the camera stays where it is, even when later entries got markers.
                            if (hasData(letLongList.get(0).getLetitude())) {
                                if (hasData(letLongList.get(0).getLongitude())) {
                                    LatLng pickLocation = new LatLng(Double.parseDouble(letLongList.get(0).getLetitude()), Double.parseDouble(letLongList.get(0).getLongitude()));
                                    // Animates over 3000 ms to zoom 12.5 with a 45-degree tilt,
                                    // centred on the first address.
                                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                                            CameraPosition.builder()
                                                    .target(pickLocation)
                                                    .zoom(12.5f)
                                                    .bearing(0)
                                                    .tilt(45)
                                                    .build()),3000,null);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * True only for a non-null string with at least one non-whitespace character: "12.9" gives
     * true, while null, "" and "   " give false.
     */
    public boolean hasData(String string) {
        return (string != null && string.trim().length() != 0);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // From API 23 on, location permission is granted at runtime, so my-location is enabled
        // only after the check. Below 23 it is granted at install time and enabled directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }
        } else {
            mMap.setMyLocationEnabled(true);
        }

        mMap.setTrafficEnabled(true);
    }

    /**
     * Precondition: pickupLatLg and dropLatLg are both non-null. Draws the two plain markers; if
     * the route request later succeeds, setMarkersAndRoute clears the map and redraws them with
     * the polyline.
     */
    private void showTrucksOnMap() {

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                // Clears the map so that calling this again does not stack duplicate markers.
                mMap.clear();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity() , android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        mMap.setMyLocationEnabled(true);
                    }
                } else {
                    mMap.setMyLocationEnabled(true);
                }

                // A 10000 ms camera flight to the pickup point at zoom 14; a later clear() by the
                // route drawing does not cancel it.
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                        CameraPosition.builder()
                                .target(pickupLatLg)
                                .zoom(14)
                                .bearing(0)
                                .tilt(45)
                                .build()),10000,null);

                mMap.addMarker(new MarkerOptions().position(pickupLatLg)
                        .title("Your")
                        .snippet("Pickup Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(markerPickup)));


                mMap.addMarker(new MarkerOptions().position(dropLatLg)
                        .title("Your")
                        .snippet("Drop Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(markerDrop)));
            }
        });
    }

    /**
     * First of two chained requests. It asks the distance-matrix service for pickup→drop, writes
     * the distance and duration labels, and on top-level status OK starts
     * getRouteBetweenTwoPoints.
     */
    private void getDistanceBetweenTwoPoints(final String ridePickupLat, final String ridePickUpLng,
                                             final String rideDropLat, final String rideDropLng) {
        // Both requests reuse this one dialog. closeDialog dismisses it on success (after the
        // route, when one is requested), on JSON failure and on network error alike.
        dialog.setMessage("Fetching...");
        dialog.show();

        // Coordinates go into the query as given, each pair joined as "lat,lng"; the key comes
        // from a string resource.
        String url = "https://maps.googleapis.com/maps/api/distancematrix/json?units=imperial&origins=" +
                ridePickupLat + "," + ridePickUpLng + "&destinations=" + rideDropLat + "," + rideDropLng + "&key=" +
                getString(R.string.places_api_key);
        // Log the URL without the API key
        Log.e("", "----I'm here---" + url.substring(0, url.indexOf("&key=")));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response arrives after the fragment may have been detached;
                        // returning early skips label updates and leaves the dialog as it is.
                        if (getActivity() == null) return;
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only the top-level status is checked. An element-level failure
                                // without "distance" or "duration" throws JSONException from
                                // get(), and the catch below closes the dialog.
                                if (jsonObject.getString("status").equalsIgnoreCase("Ok")) {
                                    // Takes the first element of the first row, which is the
                                    // single origin/destination pair sent.
                                    JSONObject eachObj = (JSONObject) ((JSONObject) jsonObject.getJSONArray("rows").get(0)).getJSONArray("elements").get(0);
                                    JSONObject distanceObj = (JSONObject) eachObj.get("distance");
                                    JSONObject durationObj = (JSONObject) eachObj.get("duration");
                                    // The metre value is integer-divided, so 12345 m gives "12
                                    // Kms" and anything under 1000 m gives "0 Kms"; the duration
                                    // label uses the service's own text.
                                    tvDistance.setText(distanceObj.getInt("value") / 1000 + " Kms");
                                    tvRunHrs.setText(durationObj.getString("text"));
                                    // The route is requested only after a distance response with
                                    // top-level status OK. A failed or non-OK lookup leaves the
                                    // map with the plain markers from showTrucksOnMap. The route
                                    // request's own callbacks close the dialog it shows.
                                    getRouteBetweenTwoPoints(ridePickupLat, ridePickUpLng, rideDropLat, rideDropLng);
                                    return;
                                }
                            }
                            // Reached for an empty body or a non-OK status: no route is requested,
                            // so the dialog is closed here.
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
                        // Shows a message naming the error subclass when one matches, then always
                        // a second failure message with the raw error text, then closes the
                        // dialog.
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

            // No form parameters are supplied; every input travels in the URL query string.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Second request in the chain, called only from the distance response. It fetches the
     * directions for the same pair and hands the first route to setMarkersAndRoute.
     */
    private void getRouteBetweenTwoPoints(String ridePickupLat, String ridePickUpLng, String rideDropLat,
                                          String rideDropLng) {
        dialog.setMessage("Fetching...");
        dialog.show();

        String url = "https://maps.googleapis.com/maps/api/directions/json?origin=" +
                ridePickupLat + "," + ridePickUpLng + "&destination=" + rideDropLat + "," + rideDropLng + "&key=" +
                getString(R.string.places_api_key);

        // Log the URL without the API key
        Log.e("--------", "----URL---" + url.substring(0, url.indexOf("&key=")));

        // This listener does not check getActivity(), unlike the distance listener.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject jsonobject = new JSONObject(response);
                                // With a status other than OK, or an empty body, nothing is drawn
                                // and the plain markers from showTrucksOnMap stay on the map.
                                if (jsonobject.getString("status").equalsIgnoreCase("Ok")) {
                                    JSONArray jsonarray = jsonobject.getJSONArray("routes");
                                    // Uses only routes[0] and its legs[0]. With no waypoints sent,
                                    // that single leg spans pickup to drop.
                                    JSONObject route = (JSONObject) jsonarray.get(0);
                                    JSONArray legs = route.getJSONArray("legs");
                                    JSONObject eachStep = (JSONObject) legs.get(0);
                                    JSONObject startLocObj = eachStep.getJSONObject("start_location");
                                    JSONObject endLocObj = eachStep.getJSONObject("end_location");
                                    JSONObject polyline = route.getJSONObject("overview_polyline");

                                    // The marker positions come from the service's snapped leg
                                    // start/end, which can differ a little from the typed
                                    // coordinates, and the encoded overview polyline is kept as a
                                    // string for decoding.
                                    Route routeObj = new Route("Start Point", "End Point",
                                            startLocObj.getDouble("lat"),
                                            startLocObj.getDouble("lng"),
                                            endLocObj.getDouble("lat"),
                                            endLocObj.getDouble("lng"),
                                            polyline.getString("points")
                                    );
                                    // getMapAsync only queues the drawing, so the dialog closes
                                    // below before the route appears on screen.
                                    setMarkersAndRoute(routeObj);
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
                Map<String, String> params = new HashMap<>();

                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Replaces whatever the map shows with pickup and drop markers at the route's ends and one
     * polyline through the decoded overview points.
     */
    private void setMarkersAndRoute(final Route route) {
        final LatLng startLatLng = new LatLng(route.getStartLat(), route.getStartLng());
        final LatLng endLatLng = new LatLng(route.getEndLat(), route.getEndLng());

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                // Clears the plain markers that showTrucksOnMap drew, so the pair is not shown
                // twice.
                mMap.clear();

                MarkerOptions options = new MarkerOptions().position(startLatLng)
                        .title("Your")
                        .snippet("Pickup Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(markerPickup));
                MarkerOptions optionsEnd = new MarkerOptions().position(endLatLng)
                        .title("Your")
                        .snippet("Drop Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(markerDrop));
                Marker start = mMap.addMarker(options);
                Marker end = mMap.addMarker(optionsEnd);
                mRouteMarkerList.add(start);
                mRouteMarkerList.add(end);

                PolylineOptions polylineOptions = drawRoute();

                // PolyUtil.decode turns the encoded polyline into its list of points in order;
                // each is appended to the options, and each is also printed to standard output.
                List<LatLng> list = PolyUtil.decode(route.overviewPolyline);
                for (LatLng latLng : list) {
                    System.out.println(latLng);
                    polylineOptions.add(latLng);
                }
                // One polyline per draw; the returned handle replaces the previous value of
                // mRoutePolyline.
                mRoutePolyline = mMap.addPolyline(polylineOptions);
            }
        });
    }

    /**
     * Builds only the styling (geodesic segments, color from a resource); callers add the points.
     */
    public PolylineOptions drawRoute() {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.geodesic(true);
        // The two-argument getColor with a theme exists from API 23; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            polylineOptions.color(getResources().getColor(R.color.color_book_ride_btn_bg, null));
        else polylineOptions.color(getResources().getColor(R.color.color_book_ride_btn_bg));
        return polylineOptions;
    }

    /**
     * Dismisses the shared dialog; the two request chains call it on every finish, whether the
     * response was good, bad or an error.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
