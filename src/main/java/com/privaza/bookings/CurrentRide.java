/*
 * Shows one trip in a fragment and lets the driver confirm it with an OTP. Its view is built in
 * onCreateView, and init and setFontStyles then start getTripInfo, which loads the trip from the
 * backend and fills the name, phone, rating and photo. It then chains a Google Distance Matrix
 * request, whose handler starts a Directions request, and setMarkersAndRoute draws the markers and
 * the decoded route on the embedded map. Fields carry the shared state between these callbacks:
 * coordinates, marker bitmaps, the trip key, one reused ProgressDialog and the OTP typed into
 * etOTP, which verifyRide checks before verifyTripOTP posts it.
 */
package com.privaza.bookings;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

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
import com.privaza.driver.R;
import com.privaza.models.FontTypefaces;
import com.privaza.models.Route;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverUtils;
import com.privaza.utils.InternetConnection;
import com.privaza.utils.OnMapAndViewReadyListener;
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that also serves as a map-ready callback; the views below are injected by ButterKnife
 * when onCreateView binds the inflated layout, so they are null before that call.
 */
public class CurrentRide extends Fragment implements OnMapReadyCallback, OnMapAndViewReadyListener.OnGlobalLayoutAndMapReadyListener {

    /**
     * Bundle key under which newInstance stores its text argument.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    @BindView(R.id.etOTP)
    EditText etOTP;
    @BindView(R.id.tvDiVehicleNo)
    TextView tvDiVehicleNo;
    @BindView(R.id.tvDiDriverName)
    TextView tvDiDriverName;
    @BindView(R.id.tvDiArrivalTime)
    TextView tvDiArrivalTime;
    @BindView(R.id.tvDiCartCount)
    TextView tvDiCartCount;
    @BindView(R.id.tvDiCancelRide)
    TextView tvDiCancelRide;
    @BindView(R.id.tvShareTrip)
    TextView tvShareTrip;
    @BindView(R.id.tvCallDriver)
    TextView tvCallDriver;
    @BindView(R.id.lay_submit)
    RelativeLayout lay_submit;
    @BindView(R.id.layDiShare)
    LinearLayout layDiShare;
    @BindView(R.id.layCall)
    LinearLayout layCall;
    @BindView(R.id.ciProfilePic)
    CircleImageView ciProfilePic;

    /**
     * Helper asked for connectivity before each request; it is built in init and must exist before
     * setFontStyles or verifyRide use it.
     */
    InternetConnection isInternetConnectionAvailable;
    FontTypefaces fontTypeFaces;
    /**
     * Last connectivity check result, refreshed before each request rather than trusted from init.
     */
    Boolean isNetworkAvail = false;
    private ProgressDialog dialog;
    private GoogleMap mMap;

    /**
     * Values taken from the trip response or typed by the user; postOTP follows etOTP on every
     * edit and postContactNo ends up holding the last non-empty phone field read.
     */
    String tripKey, vehicleKey, rideDropLat, rideDropLng, ridePickupLat, ridePickUpLng, postOTP, postContactNo, postReason;

    SupportMapFragment mapFragment;
    /**
     * Pickup and drop points parsed in getTripInfo; showTrucksOnMap is only called when both are
     * non-null.
     */
    LatLng pickupLatLg, dropLatLg;

    /**
     * Holds the polyline most recently added by setMarkersAndRoute.
     */
    private Polyline mRoutePolyline;
    /**
     * Keeps references to the start and finish markers added for a route.
     */
    private List<Marker> mRouteMarkerList = new ArrayList<>();
    /**
     * 35x35 marker icons created at the start of getTripInfo; both map callbacks read them, so
     * they must be built before any marker is drawn.
     */
    Bitmap markerPickup, markerDrop;
    /**
     * Trip state from the arguments; only the value 1 shows the OTP submit layout.
     */
    int tripState;

    public CurrentRide() {
        // Required empty public constructor
    }

    /**
     * Factory that stores the text under TEXT_FRAGMENT; onCreateView reads the trip_key and
     * trip_state arguments instead.
     */
    public static CurrentRide newInstance(String text) {
        CurrentRide fragment = new CurrentRide();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the host that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_your_ride_is_here, container, false);
        // Binding must happen right after inflation, since init and everything after it touch the
        // injected views.
        ButterKnife.bind(this, rootView);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Locks the host activity to portrait while this fragment is shown.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Writes to toolbar views held statically by NavbarActivity; the title is replaced again
        // with the real trip id once the trip loads.
        NavbarActivity.tvNavToolTitle.setText("Trip ID");
        NavbarActivity.navSwitchOnlineOffline.setVisibility(View.GONE);

        // The fragment needs a trip_key string argument, and getTripInfo puts it into the request
        // path.
        tripKey = this.getArguments().getString("trip_key");
        Log.d("HEYYY",tripKey.toString());
        // getInt returns 0 when trip_state is missing, which hides the OTP layout.
        tripState = this.getArguments().getInt("trip_state");
        init();
        return rootView;
    }

    private void init() {
        fontTypeFaces = new FontTypefaces(getActivity());
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        // Looks up the map child fragment that showTrucksOnMap and setMarkersAndRoute later ask
        // for the map.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The dialog is created before setFontStyles because that call starts getTripInfo, which
        // shows it at once.
        dialog = new ProgressDialog(getActivity());

        // For example, trip_state 1 shows the OTP entry and submit area, and 2 or 0 hides it.
        if(tripState == 1){
            lay_submit.setVisibility(View.VISIBLE);
        } else {
            lay_submit.setVisibility(View.GONE);
        }

        // Besides applying fonts, this call performs the network check and starts loading the
        // trip.
        setFontStyles();
        // Mirrors the OTP field into postOTP after every edit, so verifyRide sees the current text
        // without reading the view.
        etOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }
            @Override
            public void afterTextChanged(Editable arg0) {
                postOTP = arg0.toString();
            }
        });
    }

    /**
     * Applies the bold and regular faces to the views, then loads the trip if a connection is
     * available, or shows the connection dialog if not.
     */
    private void setFontStyles() {
        DriverUtils.setEditTextFont(fontTypeFaces.getKarlaBold(), etOTP);
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(),
                tvDiCancelRide, tvDiCartCount, tvShareTrip, tvCallDriver);

        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaRegular(),
                tvDiDriverName, tvDiVehicleNo, tvDiArrivalTime);

        // Connectivity is checked again here, immediately before getTripInfo sends the request.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        if (isNetworkAvail.equals(true)) {
            getTripInfo(tripKey);
        } else {
            DriverUtils.showConnectionDialog(getActivity());
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map given to this fragment's own callback; the route drawing code instead
        // uses the map passed to its getMapAsync callbacks.
        mMap = googleMap;
        // From API 23 location access is a runtime permission, so the my-location layer is enabled
        // only once it is granted; older versions grant it at install.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }
        } else {
            mMap.setMyLocationEnabled(true);
        }
        // Shows the traffic layer on the map.
        mMap.setTrafficEnabled(true);
    }

    /**
     * GETs the trip by key, fills the views from the first trip_info element, and then starts the
     * distance request and the map drawing.
     */
    private void getTripInfo(final String tripKey) {
        Log.d("tripKey",tripKey.toString());
        // Builds the marker icons here so they exist before showTrucksOnMap or setMarkersAndRoute
        // draw markers.
        markerPickup = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_destination_hint), 35, 35, false);
        markerDrop = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_destination), 35, 35, false);

        // The one ProgressDialog is shared by all requests; each sets its own message before
        // showing it.
        dialog.setMessage("Checking...");
        dialog.show();

        // The trip key is appended as a path segment, e.g. base + action + "/" + key.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                DriverUtils.myTruckBaseURL + DriverUtils.actionTripInfo + "/" + tripKey,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response can arrive after the fragment is detached; returning early
                        // avoids using views and resources with no host.
                        if (getActivity() == null) return;
                        try {
                            JSONObject jObj = new JSONObject(response);
                            String strMsg = jObj.getString(DriverUtils.apiResponseMessage);
                            // Missing message or status keys throw JSONException, which the catch
                            // below reports as a failure.
                            Boolean resStatus = jObj.getBoolean(DriverUtils.apiResponseStatus);

                            // Only a status equal to the true constant fills the views; a status
                            // equal to the false constant shows the server message.
                            if (resStatus.equals(DriverUtils.apiResponseConstTrue)) {
                                closeDialog();

                                JSONArray info_Array = jObj.getJSONArray("trip_info");
                                // Only the first trip_info element is used, and an empty array
                                // throws inside the try.
                                JSONObject tripObj = (JSONObject) info_Array.get(0);

                                NavbarActivity.tvNavToolTitle.setText("Trip Id: " + tripObj.getString("trip_unique_id"));
                                // The name is shown only when both first and last names are
                                // non-empty, so one missing part leaves the view's previous text.
                                if (!TextUtils.isEmpty(tripObj.getString("u_first_name")) && !TextUtils.isEmpty(tripObj.getString("u_last_name"))) {
                                    tvDiDriverName.setText(tripObj.getString("u_first_name") + " " + tripObj.getString("u_last_name"));
                                }
                                // The view named for the vehicle number shows u_phone.
                                if (!TextUtils.isEmpty(tripObj.getString("u_phone"))) {
                                    tvDiVehicleNo.setText(tripObj.getString("u_phone"));
                                }
                                if (!TextUtils.isEmpty(tripObj.getString("vehicle_key"))) {
                                    vehicleKey = tripObj.getString("vehicle_key");
                                }
                                TextUtils.isEmpty(tripObj.getString("vehicle_number"));
                                // When phone is non-empty it is read later and overwrites this
                                // value, so phone takes precedence over u_phone.
                                if (!TextUtils.isEmpty(tripObj.getString("u_phone"))) {
                                    postContactNo = tripObj.getString("u_phone");
                                }

                                // Coordinates come as strings and are parsed to doubles only when
                                // both parts are non-empty; otherwise the LatLng stays null.
                                if (!TextUtils.isEmpty(tripObj.getString("pickup_latitude")) && !TextUtils.isEmpty(tripObj.getString("pickup_longitude"))) {
                                    pickupLatLg = new LatLng(Double.parseDouble(tripObj.getString("pickup_latitude")), Double.parseDouble(tripObj.getString("pickup_longitude")));
                                }

                                if (!TextUtils.isEmpty(tripObj.getString("geo_latitude")) && !TextUtils.isEmpty(tripObj.getString("geo_longitude"))) {
                                    dropLatLg = new LatLng(Double.parseDouble(tripObj.getString("geo_latitude")), Double.parseDouble(tripObj.getString("geo_longitude")));
                                }

                                if (!TextUtils.isEmpty(tripObj.getString("phone"))) {
                                    postContactNo = tripObj.getString("phone");
                                }

                                // For example, a rating of "9" with a rate_count of "2" gives 4.5,
                                // shown as "4.5"; if either string equals "0" the view shows "0.0"
                                // and no division happens.
                                if (!tripObj.getString("rating").equals("0") && !tripObj.getString("rate_count").equals("0")) {
                                    // Average rating: total rating divided by number of ratings
                                    float totRateDev = (Float.parseFloat(tripObj.getString("rating")) / Float.parseFloat(tripObj.getString("rate_count")));
                                    tvDiCartCount.setText(String.format("%.1f", totRateDev));
                                } else {
                                    tvDiCartCount.setText("0.0");
                                }

                                // The distance lookup runs only when all four coordinate strings
                                // are present, and its success then chains into the route lookup.
                                if (!TextUtils.isEmpty(tripObj.getString("pickup_latitude"))
                                        && !TextUtils.isEmpty(tripObj.getString("pickup_longitude"))
                                        && !TextUtils.isEmpty(tripObj.getString("geo_latitude"))
                                        && !TextUtils.isEmpty(tripObj.getString("geo_longitude"))) {
                                    getDistanceBetweenTwoPoints(tripObj.getString("pickup_latitude"),
                                            tripObj.getString("pickup_longitude"),
                                            tripObj.getString("geo_latitude"),
                                            tripObj.getString("geo_longitude")
                                    );
                                }

                                if (!TextUtils.isEmpty(tripObj.getString("phone"))) {
                                    postContactNo = tripObj.getString("phone");
                                }

                                // Loads the profile picture from the image base URL plus the file
                                // name, and Picasso falls back to the default drawable if loading
                                // fails.
                                Picasso.get()
                                        .load(DriverUtils.myTruckImageURL + tripObj.getString("profile_pic"))
                                        .error(R.drawable.default_profile_pic).into(ciProfilePic);

                                // Draws the pickup and drop markers right away, while the distance
                                // and route requests are still in flight.
                                if (pickupLatLg != null && dropLatLg != null)
                                    showTrucksOnMap();

                            } else if (resStatus.equals(DriverUtils.apiResponseConstFalse)) {
                                // A false status shows the server's message and dismisses the
                                // dialog.
                                DriverUtils.showFailure(getActivity(), strMsg);
                                closeDialog();
                            }

                        } catch (JSONException e) {
                            // A JSONException shows its message but leaves the dialog showing.
                            DriverUtils.showFailure(getActivity(), e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Picks a short message from the Volley error subclass; the raw error message is
                // shown as well below.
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

                // A second failure message carries the Volley error text, and then the dialog is
                // dismissed.
                DriverUtils.showFailure(getActivity(), error.getMessage());
                closeDialog();
            }
        }) {

            // Volley uses getParams only for POST and PUT bodies, so this empty map has no effect
            // on this GET.
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Asks for the map asynchronously, then clears it, flies the camera to pickup and adds the
     * pickup and drop markers.
     */
    private void showTrucksOnMap() {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // Clearing first removes the markers and polylines already on this map before the
                // two markers are added again.
                mMap.clear();
                // The my-location layer is enabled only when fine location permission is granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    mMap.setMyLocationEnabled(true);

                // Frames the pickup point at zoom 14, facing north (bearing 0) and tilted 45
                // degrees.
                CameraPosition googlePlex = CameraPosition.builder()
                        .target(pickupLatLg)
                        .zoom(14)
                        .bearing(0)
                        .tilt(45)
                        .build();
                // Animates the camera over 10000 ms (10 seconds) with no completion callback.
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(googlePlex), 10000, null);

                // Both markers use the 35x35 bitmaps built in getTripInfo.
                mMap.addMarker(new MarkerOptions().position(pickupLatLg).title("Your").snippet("Pickup Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(markerPickup)));

                mMap.addMarker(new MarkerOptions().position(dropLatLg).title("Your").snippet("Drop Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(markerDrop)));
            }
        });
    }

    /**
     * Requests driving directions between the two points and turns the first route's first leg and
     * overview polyline into a Route for setMarkersAndRoute.
     */
    private void getRouteBetweenTwoPoints(final String from_lat, final String from_lng, String to_lat, String to_lng) {
        dialog.setMessage("Fetching...");
        dialog.show();

        // The points are inserted as "lat,lng" pairs in the origin and destination parameters, and
        // the key comes from string resources.
        String str_url = "https://maps.googleapis.com/maps/api/directions/json?origin=" + from_lat + "," + from_lng + "&destination=" + to_lat + "," + to_lng + "&key=" + getString(R.string.places_api_key);
        // Log the URL without the API key
        Log.e("--------", "----URL---" + str_url.substring(0, str_url.indexOf("&key=")));

        StringRequest strReq = new StringRequest(Request.Method.GET, str_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            // An empty body or a status other than OK, compared without case,
                            // draws nothing but still dismisses the dialog.
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject jObj = new JSONObject(response);

                                String strMsg = jObj.getString("status");

                                if (strMsg.equalsIgnoreCase("Ok")) {
                                    JSONArray routeArray = jObj.getJSONArray("routes");

                                    // Only the first route, and below only its first leg, is used.
                                    JSONObject routes = (JSONObject) routeArray.get(0);

                                    JSONArray legArray = routes.getJSONArray("legs");
                                    JSONObject legs = (JSONObject) legArray.get(0);
                                    JSONObject jsonStartLoc = legs.getJSONObject("start_location");
                                    JSONObject jsonEndLoc = legs.getJSONObject("end_location");
                                    // overview_polyline.points holds the encoded route string that
                                    // setMarkersAndRoute decodes with PolyUtil.
                                    JSONObject jsonCoords = routes.getJSONObject("overview_polyline");

                                    Route route = new Route(
                                            "Start Point",
                                            "End Point",
                                            jsonStartLoc.getDouble("lat"),
                                            jsonStartLoc.getDouble("lng"),
                                            jsonEndLoc.getDouble("lat"),
                                            jsonEndLoc.getDouble("lng"),
                                            jsonCoords.getString("points")
                                    );

                                    // set markers and route on map
                                    setMarkersAndRoute(route);
                                }
                            }
                            closeDialog();

                        } catch (JSONException e) {
                            // A parse failure is only logged, and the dialog is dismissed.
                            e.printStackTrace();
                            closeDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure handling here follows the same pattern as the trip request: a typed
                // message, the raw message, then dismissal.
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

            // Ignored for this GET, as in the trip request.
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Clears the map and redraws the start and finish markers from the Directions leg, then adds
     * the decoded route polyline.
     */
    private void setMarkersAndRoute(final Route route) {
        // Start and end come from the Directions leg positions, not from pickupLatLg and
        // dropLatLg.
        final LatLng startLatLng = new LatLng(route.getStartLat(), route.getStartLng());
        final LatLng endLatLng = new LatLng(route.getEndLat(), route.getEndLng());

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                // Clearing first removes the markers added by showTrucksOnMap before the route
                // markers replace them.
                mMap.clear();
                MarkerOptions start = new MarkerOptions().position(startLatLng).title("Your").snippet("Pickup Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(markerPickup));

                MarkerOptions finish = new MarkerOptions().position(endLatLng).title("Your").snippet("Drop Location")
                        .icon(BitmapDescriptorFactory.fromBitmap(markerDrop));

                Marker markerStart = mMap.addMarker(start);
                Marker markerFinish = mMap.addMarker(finish);

                // Stores the two new markers in the list each time the map callback runs.
                mRouteMarkerList.add(markerStart);
                mRouteMarkerList.add(markerFinish);

                // Starts from the geodesic, colored options built by drawRoute, then adds the
                // route points.
                PolylineOptions mapRoutePolylineOptions = drawRoute();
                // Decodes the encoded polyline into LatLng points in route order, and each point
                // is appended in that order.
                List<LatLng> mapRoutePolylinePoints = PolyUtil.decode(route.overviewPolyline);
                for (LatLng latLng : mapRoutePolylinePoints) {
                    System.out.println(latLng);
                    mapRoutePolylineOptions.add(latLng);
                }

                // Adds the polyline to the map and keeps its handle in mRoutePolyline.
                mRoutePolyline = mMap.addPolyline(mapRoutePolylineOptions);
            }
        });
    }

    /**
     * Builds empty PolylineOptions that are geodesic and use the book-ride color; callers add the
     * points.
     */
    public PolylineOptions drawRoute() {

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.geodesic(true);
        // From API 23 (M) getColor takes a theme argument, passed here as null; older versions use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            polylineOptions.color(getResources().getColor(R.color.color_book_ride_btn_bg, null));
        } else {
            polylineOptions.color(getResources().getColor(R.color.color_book_ride_btn_bg));
        }
        return polylineOptions;
    }

    /**
     * Asks the Distance Matrix service for travel time between the two points, shows it as the
     * arrival time, and on success starts the route request.
     */
    private void getDistanceBetweenTwoPoints(final String from_lat, final String from_lng, final String to_lat, final String to_lng) {
        dialog.setMessage("Fetching...");
        dialog.show();

        // units=imperial asks the service to express the distance text in miles.
        String str_url = "https://maps.googleapis.com/maps/api/distancematrix/json?units=imperial&origins=" + from_lat + "," + from_lng + "&destinations=" + to_lat + "," + to_lng + "&key=" + getString(R.string.places_api_key);

        StringRequest strReq = new StringRequest(Request.Method.GET, str_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Skips a response that arrives after the fragment has been detached.
                        if (getActivity() == null) return;
                        try {

                            if (!TextUtils.isEmpty(response)) {
                                JSONObject jObj = new JSONObject(response);

                                String strMsg = jObj.getString("status");

                                if (strMsg.equalsIgnoreCase("Ok")) {
                                    JSONArray rowArray = jObj.getJSONArray("rows");
                                    // Reads rows[0].elements[0], the single origin and destination
                                    // pair that was requested.
                                    JSONObject rowElements = (JSONObject) rowArray.get(0);

                                    JSONArray elementsArray = rowElements.getJSONArray("elements");
                                    JSONObject json = (JSONObject) elementsArray.get(0);

                                    JSONObject jsonDistance = (JSONObject) json.get("distance");
                                    JSONObject jsonDuration = (JSONObject) json.get("duration");

                                    // For example, a duration text of "12 mins" shows "Arrival
                                    // Time - 12 mins".
                                    tvDiArrivalTime.setText("Arrival Time - " + jsonDuration.getString("text"));

                                    // The route lookup starts only when this status is OK, so a
                                    // failed distance lookup draws no polyline.
                                    getRouteBetweenTwoPoints(from_lat, from_lng, to_lat, to_lng);
                                }
                            }
                            // Dismisses the shared dialog once this response has been handled.
                            closeDialog();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            closeDialog();
                        }
                    }
                }, new Response.ErrorListener() {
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

            // Ignored for this GET, as in the other two GET requests.
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Checks that an OTP has been typed, then that a connection is available, before verifyTripOTP
     * sends it.
     */
    public void verifyRide() {
        // An empty or null postOTP shows an error naming the OTP field, and no request is made.
        if (TextUtils.isEmpty(postOTP)) {
            DriverUtils.showError(getActivity(), "OTP");
        } else {
            isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
            if (isNetworkAvail.equals(true)) {
                verifyTripOTP();
            } else {
                DriverUtils.showConnectionDialog(getActivity());
            }
        }
    }

    /**
     * POSTs the trip key and OTP as a form; on success the OTP area is hidden and the server
     * message is shown.
     */
    public void verifyTripOTP() {
        dialog.setMessage("Verify Trip...");
        dialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                DriverUtils.myTruckBaseURL + DriverUtils.actionVerifyTrip, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    String strMsg = jObj.getString(DriverUtils.apiResponseMessage);
                    Boolean resStatus = jObj.getBoolean(DriverUtils.apiResponseStatus);

                    // A true status dismisses the dialog before the success message is shown.
                    if (resStatus.equals(DriverUtils.apiResponseConstTrue)) {
                        closeDialog();
                        // Hiding the submit layout removes the OTP entry after a successful check.
                        lay_submit.setVisibility(View.GONE);
                        DriverUtils.showSuccess(getActivity(), strMsg);
                    } else if (resStatus.equals(DriverUtils.apiResponseConstFalse)) {
                        DriverUtils.showFailure(getActivity(), strMsg);
                        closeDialog();
                    }

                } catch (JSONException e) {
                    // A JSONException shows its message but leaves the dialog showing.
                    DriverUtils.showFailure(getActivity(), e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failure handling follows the same pattern as the other requests: a typed message,
            // the raw message, then dismissal.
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
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley form-encodes these two values as the POST body, matching the content type
                // below.
                params.put("trip_key", tripKey);
                params.put("otp", postOTP);
                return params;
            }

            // The body is sent as URL-encoded form data in UTF-8.
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Shared by every request handler; the null check covers calls made before init has created
     * the dialog.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
