/*
 * Shows one pending trip to a driver and lets the driver accept or reject it, or, when the trip's
 * order-from-admin flag is not "0", act on each of its drop addresses separately. onCreateView
 * reads the TripsItem from the arguments, and setUp fills the text views and then branches on that
 * flag. For "0" it draws pickup and drop markers, asks the Distance Matrix API for travel time
 * and, after an OK reply, asks the Directions API for a route polyline. Otherwise it fills the
 * address list held in letLongList and draws one marker per address. All requests go through the
 * app's Volley queue and share one ProgressDialog, which their callbacks dismiss through
 * closeDialog.
 */
package com.privaza.bookings;

import android.Manifest;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.privaza.models.booking.LetLong;
import com.privaza.models.booking.TripsItem;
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
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is also a map callback: its own onMapReady stores the map in mMap. The drawing
 * methods each register an anonymous callback and work on the map passed to that callback.
 */
public class PendingInfo extends Fragment implements OnMapReadyCallback {

    /**
     * Argument key under which newInstance stores its text. onCreateView reads a different key, so
     * whoever builds the fragment must add the trip under "putTripDetail".
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    /**
     * Trip being shown. It is set once in onCreateView before init and read by setUp, every map
     * callback and the parameter builders of all requests, so it must be non-null from then on.
     */
    TripsItem tripsItem;
    String postReason;
    private ProgressDialog dialog;
    InternetConnection isInternetConnectionAvailable;
    /**
     * Boxed connectivity flag, refreshed by acceptTrip and rejectTrip before each call. It is
     * compared with equals(true), which needs a non-null value; it starts as false.
     */
    Boolean isNetworkAvail = false;
    FontTypefaces fontTypeFaces;
    /**
     * Map icons, decoded and scaled in setUp before any map callback is queued, so every marker
     * added later finds them set.
     */
    Bitmap markerPickup, markerDrop;
    /**
     * Child map fragment found in init. All marker, route and camera work goes through its
     * getMapAsync, which runs the callback once the map is ready.
     */
    SupportMapFragment mapFragment;
    Button btnReject, btnAccept;
    RelativeLayout bookingItem, rlGoogleMap;
    LinearLayout llAcceptReject, llDistanceTime, llMultiAddress;
    ImageView ivGoogleMapPickup;
    RecyclerView rvMultiAddress;
    /**
     * Adapter over letLongList itself, so the address rows show whatever that list holds after
     * notifyDataSetChanged.
     */
    MultiAddressAdapter multiAddressAdapter;

    TextView tvUserName, tvDateAndTime, tvTripType, tvDistance, tvGoodType, tvRunHrs, tvDistanceHead, tvRunHead, tvPickUpLocation, tvMultiAddressPickUpLocation, tvDropLocation, tvPickupHead, tvDropHead, tvExpectedTime;
    // LatLng declaring...
    LatLng pickupLatLg, dropLatLg;
    /**
     * Set only by this fragment's own onMapReady. The anonymous map callbacks either name their
     * parameter mMap, which hides this field, or use googleMap, and never read the field.
     */
    private GoogleMap mMap;
    /**
     * Holds the polyline added by the most recent setMarkersAndRoute call.
     */
    private Polyline mRoutePolyline;
    /**
     * Drop addresses of a multi-address trip. The list is cleared and refilled in setUp, read by
     * position in the adapter, the map callbacks and the multi-address requests, and its status
     * values are changed in place after a successful accept or reject.
     */
    private List<LetLong> letLongList = new ArrayList<>();
    /**
     * Start and end markers from setMarkersAndRoute; two are appended on each route draw.
     */
    private List<Marker> mRouteMarkerList = new ArrayList<>();

    /**
     * Builds the fragment with only the text stored under TEXT_FRAGMENT. The trip detail that
     * onCreateView needs is not added here.
     */
    public static PendingInfo newInstance(String text) {
        PendingInfo f = new PendingInfo();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for options-menu callbacks from its host activity.
        setHasOptionsMenu(true);
    } // END ...

    // CREATING CURRENT LAYOUT VIEW...
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_trip_pending_info, container, false);
        // Binds this fragment's view fields to the inflated layout. setUp reads those fields, so
        // this must run before init.
        ButterKnife.bind(this, view);
        // Forces the root to fill its container in both directions, whatever the layout's own
        // parameters are.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Locks the hosting activity to portrait. The lock is set on the activity, not on this
        // fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Precondition: the arguments hold a serializable TripsItem under "putTripDetail". With no
        // bundle this line throws; with no value under that key, tripsItem is null and setUp
        // throws on its first use.
        tripsItem = (TripsItem) this.getArguments().getSerializable("putTripDetail");
        // init and then setUp run synchronously here, so every view is filled before the view is
        // returned.
        init();
        return view;
    }

    // INITIALIZING VARIABLES...
    private void init() {
        fontTypeFaces = new FontTypefaces(getActivity());
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        // Connectivity is sampled here once; acceptTrip and rejectTrip sample it again at tap
        // time.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        // Looked up in the child fragment manager by the id used in the inflated layout. Every
        // later getMapAsync call depends on this being non-null.
        mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
        // One dialog shared by every request in this class. Its message is replaced by whichever
        // request shows it last.
        dialog = new ProgressDialog(getActivity());
        // setUp must come after the lines above because it uses fontTypeFaces, the connectivity
        // helper and mapFragment.
        setUp();
    }

    private void setUp() {
        // The bold face goes to the date, the two figures and the two buttons; the other labels
        // get the regular face.
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(), tvDateAndTime, tvDistance, tvRunHrs);
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(), btnAccept, btnReject);
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaRegular(), tvPickupHead, tvPickUpLocation, tvMultiAddressPickUpLocation, tvDropHead, tvUserName, tvTripType, tvGoodType, tvExpectedTime,
                tvDistanceHead, tvRunHead);

        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        // The adapter wraps letLongList itself, not a copy, so the later clear and addAll calls
        // show up after notifyDataSetChanged.
        multiAddressAdapter = new MultiAddressAdapter(getActivity(), letLongList);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvMultiAddress.setLayoutManager(llm);
        rvMultiAddress.setAdapter(multiAddressAdapter);
        //set marker color on implementing marker on google map
        markerPickup = BitmapFactory.decodeResource(getResources(), R.drawable.icon_destination_hint);
        // Scales to 50 by 50 pixels without filtering. The original bitmap reference is replaced,
        // so only the small one is kept; the drop icon is treated the same way.
        markerPickup = Bitmap.createScaledBitmap(markerPickup, 50, 50, false);
        markerDrop = BitmapFactory.decodeResource(getResources(), R.drawable.icon_destination);
        markerDrop = Bitmap.createScaledBitmap(markerDrop, 50, 50, false);

        // Set Bookings Value and Heading
        if (hasData(tripsItem.getTripUniqueId())) {
            // Writes to a static view of NavbarActivity, so that activity's toolbar must already
            // exist.
            NavbarActivity.tvNavToolTitle.setText("Trip Id: " + tripsItem.getTripUniqueId());
        } else {
            NavbarActivity.tvNavToolTitle.setText("Trip");
        }

        // Distance and time are shown as the trip holds them; the later Distance Matrix replies
        // never write to these two fields.
        tvDateAndTime.setText(DriverUtils.convertHeadDate(tripsItem.getCreatedDate()));
        tvDistance.setText(tripsItem.getTravelDistance());
        tvRunHrs.setText(tripsItem.getTimeToTravel());

        // Both pickup views get the same address, one for each layout variant. An empty address
        // leaves the layout's own text.
        if (!TextUtils.isEmpty(tripsItem.getPickupAddress())) {
            tvPickUpLocation.setText(tripsItem.getPickupAddress());
            tvMultiAddressPickUpLocation.setText(tripsItem.getPickupAddress());
        }
        if (!TextUtils.isEmpty(tripsItem.getDropAddress())) {
            tvDropLocation.setText(tripsItem.getDropAddress());
        }

        // getOrderFromAdmin must be non-null here. Coordinates are parsed only for flag "0", and
        // Double.parseDouble throws NumberFormatException on text that is not a number, which
        // would stop setUp.
        if (tripsItem.getOrderFromAdmin().equals("0")) {
            if (!TextUtils.isEmpty(tripsItem.getPickupLatitude()) && !TextUtils.isEmpty(tripsItem.getPickupLongitude())) {
                pickupLatLg = new LatLng(Double.parseDouble(tripsItem.getPickupLatitude()), Double.parseDouble(tripsItem.getPickupLongitude()));
            }
            if (!TextUtils.isEmpty(tripsItem.getDropLatitude()) && !TextUtils.isEmpty(tripsItem.getDropLongitude())) {
                dropLatLg = new LatLng(Double.parseDouble(tripsItem.getDropLatitude()), Double.parseDouble(tripsItem.getDropLongitude()));
            }
        }

        // Either part being non-empty is enough. A null part is concatenated as the text "null",
        // and a non-empty getName below replaces the whole value.
        if (!TextUtils.isEmpty(tripsItem.getFirstName()) || !TextUtils.isEmpty(tripsItem.getLastName())) {
            tvUserName.setText(tripsItem.getFirstName() + " " + tripsItem.getLastName());
        }
        if (!TextUtils.isEmpty(tripsItem.getName())) {
            tvUserName.setText(tripsItem.getName());
        }
        if (!TextUtils.isEmpty(tripsItem.getGoodTypeName())) {
            tvGoodType.setText("Good Type: " + tripsItem.getGoodTypeName());
        }
        // Only "1" means a round trip; any other value, null or empty gives one way.
        if (!TextUtils.isEmpty(tripsItem.getTripType())) {
            if (tripsItem.getTripType().equals("1")) {
                tvTripType.setText("Trip Type: Round Trip");
            } else {
                tvTripType.setText("Trip Type: One Way");
            }
        } else {
            tvTripType.setText("Trip Type: One Way");
        }

        // Flag "0" shows the single pickup and drop layout; any other value hides it and shows the
        // multi-address list.
        if (tripsItem.getOrderFromAdmin().equals("0")) {
            rlGoogleMap.setVisibility(View.VISIBLE);
            bookingItem.setVisibility(View.VISIBLE);
            llAcceptReject.setVisibility(View.VISIBLE);
            llDistanceTime.setVisibility(View.VISIBLE);
            llMultiAddress.setVisibility(View.GONE);

            // show pickup and drop markers
            showTrucksOnMap();
            // only when both points have coordinates
            if (!TextUtils.isEmpty(tripsItem.getPickupLatitude()) && !TextUtils.isEmpty(tripsItem.getPickupLongitude()) && !TextUtils.isEmpty(tripsItem.getDropLatitude()) && !TextUtils.isEmpty(tripsItem.getDropLongitude())) {
                //fetch road distance and time b/w two points
                getDistanceBetweenTwoPoints(tripsItem.getPickupLatitude(), tripsItem.getPickupLongitude(), tripsItem.getDropLatitude(), tripsItem.getDropLongitude());

            }
            // Integer.parseInt needs a numeric status, or it throws NumberFormatException. This
            // request and the route request above share the dialog, and whichever reply is handled
            // first dismisses it.
            if (!TextUtils.isEmpty(tripsItem.getPickupLatitude()) && !TextUtils.isEmpty(tripsItem.getPickupLongitude()) && !TextUtils.isEmpty(tripsItem.getDropLatitude()) && !TextUtils.isEmpty(tripsItem.getDropLongitude())) {
                /**
                 * Another call for the expected travel time, shown according to the trip status
                 */
                getDistanceToPickUpPoint(tripsItem.getPickupLatitude(), tripsItem.getPickupLongitude(), tripsItem.getDropLatitude(), tripsItem.getDropLongitude(), Integer.parseInt(tripsItem.getStatus()));
                // Runs before any reply arrives, because Volley delivers responses later on the
                // main thread. A reply for status 0, 1 or 2 then overwrites this text; other
                // statuses keep it.
                tvExpectedTime.setText("Expected time to pick Customer: 30 mins");
            }

        } else {
            rlGoogleMap.setVisibility(View.VISIBLE);
            bookingItem.setVisibility(View.GONE);
            llAcceptReject.setVisibility(View.GONE);
            llDistanceTime.setVisibility(View.GONE);
            llMultiAddress.setVisibility(View.VISIBLE);
            ivGoogleMapPickup.setVisibility(View.VISIBLE);
            // letLongList is the adapter's own list, so it is refilled in place rather than
            // replaced.
            letLongList.clear();
            // getLetLong must return a non-null collection, since addAll throws on null.
            letLongList.addAll(tripsItem.getLetLong());
            multiAddressAdapter.notifyDataSetChanged();
            // Markers are drawn only when the flag is exactly "1". A flag that is neither "0" nor
            // "1" shows the list over an empty map.
            setMultiAddressOnMap();
        }


    }


    /**
     * Keeps the map in mMap and turns on the traffic layer. The my-location layer is turned on
     * only if fine location is granted, checked at run time from API 23 on and granted at install
     * time before that.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // Enabling the my-location layer without the permission throws SecurityException,
                // hence the check first.
                mMap.setMyLocationEnabled(true);
            }
        } else {
            mMap.setMyLocationEnabled(true);
        }

        mMap.setTrafficEnabled(true);
    } // END ;

    /**
     * True only for a non-null string with a non-whitespace character: null, "" and "   " give
     * false, " 12.5 " gives true. The multi-address code uses it before parsing any coordinate.
     */
    public boolean hasData(String text) {
        if (text != null) {
            text = text.trim();
            if (text.length() != 0) {
                return true;
            }
        }
        return false;

    }

    /**
     * Draws a drop marker for each address that has both coordinates, then the pickup marker,
     * moves the camera to pickup and wires the list header and the pickup map icon. The callback
     * reads letLongList only when the map is ready, so it sees the list as setUp refilled it.
     */
    private void setMultiAddressOnMap() {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap mMap) {
                // Clearing first stops markers from an earlier draw from stacking under the new
                // ones.
                mMap.clear();
                Log.d("devlog", "setMultiAddressOnMap-=-=--=->>> call");
                Log.d("devlog", "setMultiAddressOnMap-=-=--=->>> call" + mMap);
                Log.d("devlog", "setMultiAddressOnMap-=-=--=->>> size=" + letLongList.size());
                // mMap here is the callback parameter, not the field. The flag must be exactly "1"
                // for anything below to run.
                if (mMap != null && tripsItem.getOrderFromAdmin().equals("1")) {
                    Log.d("devlog", "setMultiAddressOnMap-=-=--=->>> map");
                    // With an empty address list nothing is drawn and neither click listener is
                    // set, so the header and the map icon keep whatever listeners they had.
                    if (letLongList.size() > 0) {
                        for (int i = 0; i < letLongList.size(); i++) {
                            Log.d("devlog", "setMultiAddressOnMap-=-=--=->>>" + letLongList.get(i).getLetitude());
                            Log.d("devlog", "setMultiAddressOnMap-=-=--=->>>" + letLongList.get(i).getLongitude());
                            // An address missing either coordinate is skipped with no marker; the
                            // others get the drop icon.
                            if (hasData(letLongList.get(i).getLetitude()) && hasData(letLongList.get(i).getLongitude())) {
                                LatLng latLngMoving = new LatLng(Double.valueOf(letLongList.get(i).getLetitude()), Double.valueOf(letLongList.get(i).getLongitude()));
                                mMap.addMarker(new MarkerOptions().position(latLngMoving).title("Your").snippet("Drop Location")
                                        .icon(BitmapDescriptorFactory.fromBitmap(markerDrop)));
                            }
                        }
                        // The pickup marker and the camera need both pickup coordinates.
                        if (hasData(tripsItem.getPickupLatitude()) && hasData(tripsItem.getPickupLongitude())) {
                            LatLng latLngMoving = new LatLng(Double.valueOf(tripsItem.getPickupLatitude()), Double.valueOf(tripsItem.getPickupLongitude()));
                            mMap.addMarker(new MarkerOptions().position(latLngMoving).title("Your").snippet("Pickup Location")
                                    .icon(BitmapDescriptorFactory.fromBitmap(markerPickup)));
                            // The same pickup coordinates are parsed again as the camera target:
                            // zoom 12.5, north-up bearing, 45-degree tilt, animated over 3000 ms
                            // with no completion callback.
                            LatLng locationMove = new LatLng(Double.parseDouble(tripsItem.getPickupLatitude()), Double.parseDouble(tripsItem.getPickupLongitude()));
                            CameraPosition cameraPositionSource = CameraPosition.builder().target(locationMove).zoom(12.5f).bearing(0).tilt(45).build();
                            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionSource), 3000, null);
                        }
                        // Tapping the address header re-centres on pickup, using the map captured
                        // by this callback.
                        llMultiAddress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (hasData(tripsItem.getPickupLatitude()) && hasData(tripsItem.getPickupLongitude())) {
                                    LatLng locationMove = new LatLng(Double.valueOf(tripsItem.getPickupLatitude()), Double.valueOf(tripsItem.getPickupLongitude()));
                                    CameraPosition cameraPositionSource = CameraPosition.builder().target(locationMove).zoom(12.5f).bearing(0).tilt(45).build();
                                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionSource), 3000, null);

                                } else {
                                    Toast.makeText(getActivity(), "Location is not found!", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        // Opens the pickup point in the Google Maps app. setPackage sends the view
                        // intent straight to that package instead of through a chooser.
                        ivGoogleMapPickup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (hasData(tripsItem.getPickupLatitude()) && hasData(tripsItem.getPickupLongitude())) {
                                    // Parsing through Double.valueOf and concatenating again
                                    // normalises the text, so "12.50" is sent as "12.5".
                                    String map = "http://maps.google.com/maps?q=loc:" + Double.valueOf(tripsItem.getPickupLatitude()) + "," + Double.valueOf(tripsItem.getPickupLongitude());
                                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
                                    mapIntent.setPackage("com.google.android.apps.maps");
                                    startActivity(mapIntent);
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
     * Clears the map, then moves the camera to pickup (zoom 12.5, tilt 45, 3000 ms) and adds both
     * markers. A point whose LatLng field is null (no coordinates) is left out.
     */
    private void showTrucksOnMap() {
        // The callback reads pickupLatLg and dropLatLg when the map is ready. setUp assigns both
        // fields before queuing this call, so they are already set.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);        // Set Normal Type Map;
                // Clearing removes any earlier markers or route before the pickup and drop markers
                // are added again.
                mMap.clear();
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        mMap.setMyLocationEnabled(true);
                    }
                } else {
                    mMap.setMyLocationEnabled(true);
                }

                // Only the pickup point moves the camera. With no pickup the camera stays put, and
                // only the drop marker, if any, is drawn.
                if (pickupLatLg != null) {
                    CameraPosition cameraPositionSource = CameraPosition.builder().target(pickupLatLg).zoom(12.5f).bearing(0).tilt(45).build();
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionSource), 3000, null);
                    mMap.addMarker(new MarkerOptions().position(pickupLatLg).title("Your").snippet("Pickup Location")
                            .icon(BitmapDescriptorFactory.fromBitmap(markerPickup)));
                }
                if (dropLatLg != null) {
                    mMap.addMarker(new MarkerOptions().position(dropLatLg).title("Your").snippet("Drop Location")
                            .icon(BitmapDescriptorFactory.fromBitmap(markerDrop)));
                }
            }
        });
    }

    public void acceptTrip() {
        // Connectivity is checked again at tap time, so a connection lost after the screen opened
        // shows the connection dialog instead of sending the request.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        if (isNetworkAvail.equals(true)) {
            accept();
        } else {
            DriverUtils.showConnectionDialog(getActivity());
        }
    }

    public void rejectTrip() {
        // Same gate as acceptTrip, leading to reject instead.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        if (isNetworkAvail.equals(true)) {
            reject();
        } else {
            DriverUtils.showConnectionDialog(getActivity());
        }
    }


    // ACCEPT TRIP METHOD;
    public void accept() {
        // The dialog stays up until one of the callbacks below dismisses it.
        dialog.setMessage("Accepting...");
        dialog.show();
        // Posts the driver and booking ids as a form body to DriverUtils.actionAccept. The reply
        // must be JSON with the message and status fields whose names DriverUtils holds.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, DriverUtils.actionAccept,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.getString(DriverUtils.apiResponseMessage);
                            // getBoolean throws JSONException when the field is missing or not a
                            // boolean, and the catch below shows that exception's message.
                            Boolean status = jsonObject.getBoolean(DriverUtils.apiResponseStatus);
                            // The status is compared by equals with the true and false constants
                            // kept in DriverUtils.
                            if (status.equals(DriverUtils.apiResponseConstTrue)) {
                                closeDialog();
                                // finishAffinity finishes this activity and those below it in the
                                // task. getActivity is still non-null while that finish is
                                // pending, so the next lines can open NavbarActivity on booking
                                // position 0 with the upcoming status.
                                getActivity().finishAffinity();
                                Intent intent = new Intent(getActivity(), NavbarActivity.class);
                                intent.putExtra("putBookingPosition", 0);
                                intent.putExtra("putNotificationStatus", DriverUtils.bookingStatusUpcoming);
                                startActivity(intent);//show all booking-- upcoming
                                DriverUtils.showSuccess(getActivity(), msg);
                            } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                                DriverUtils.showFailure(getActivity(), msg);
                                closeDialog();
                            }
                        } catch (JSONException e) {
                            // Text that is not JSON, or lacks either field, ends here and shows
                            // the parse message.
                            DriverUtils.showFailure(getActivity(), e.getMessage());
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows a message naming the Volley error subclass, then also shows
                // error.getMessage(), then dismisses the dialog.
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
                // The driver id comes from stored preferences, and the booking id sent is the trip
                // key, not the trip id.
                params.put("driver_id", DriverPreferences.getDriverId(getActivity()));
                params.put("booking_id", tripsItem.getTripKey());
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        // Queued on the app-wide Volley queue; the response or error listener runs later on the
        // main thread.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }// END ;

    // REJECT TRIP METHOD;
    public void reject() {
        dialog.setMessage("Rejecting...");
        dialog.show();
        // Posts only the trip id to DriverUtils.actionReject, with the same reply format as
        // accept.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, DriverUtils.actionReject,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.getString(DriverUtils.apiResponseMessage);
                            Boolean status = jsonObject.getBoolean(DriverUtils.apiResponseStatus);
                            if (status.equals(DriverUtils.apiResponseConstTrue)) {
                                closeDialog();
                                // Opens NavbarActivity on booking position 3 with the reject
                                // status. CLEAR_TOP closes the activities above an existing
                                // NavbarActivity in the task instead of stacking another one.
                                // Unlike accept, this path does not finish the current activity
                                // first.
                                Intent intent = new Intent(getActivity(), NavbarActivity.class);
                                intent.putExtra("putBookingPosition", 3);
                                intent.putExtra("putNotificationStatus", DriverUtils.bookingStatusReject);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                DriverUtils.showSuccess(getActivity(), msg);
                            } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                                DriverUtils.showFailure(getActivity(), msg);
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
                params.put("trip_id", tripsItem.getTripId());
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }// END ;


    // CALL APIS FROM HERE...
    // GET THE EXPECTED TIME b/w pickup and drop loc, shown according to the trip status
    private void getDistanceToPickUpPoint(final String ridePickupLat, final String ridePickUpLng, final String rideDropLat, final String rideDropLng, final int status) {
        // getDistanceBetweenTwoPoints can show this same dialog at the same time, and the first of
        // their replies to be handled dismisses it.
        dialog.setMessage("Fetching...");
        dialog.show();
        // Coordinates are inserted as given, so they must already be plain decimal text. The key
        // is read from string resources.
        final String url = "https://maps.googleapis.com/maps/api/distancematrix/json?units=imperial&origins=" + ridePickupLat + "," + ridePickUpLng + "&destinations=" + rideDropLat + "," + rideDropLng + "&key=" + getString(R.string.places_api_key);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // An empty body, or a top-level status other than OK (compared
                            // ignoring case), changes nothing and only dismisses the dialog.
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject jsonObject = new JSONObject(response);
                                String mStatus = jsonObject.getString("status");
                                if (mStatus.equalsIgnoreCase("Ok")) {
                                    // Reads rows[0].elements[0]; with one origin and one
                                    // destination there is exactly one of each. An element without
                                    // distance or duration objects makes get throw JSONException,
                                    // which the catch turns into a dismissed dialog.
                                    JSONArray jsonRows = jsonObject.getJSONArray("rows");
                                    JSONObject jsonObj = (JSONObject) jsonRows.get(0);
                                    JSONArray jsonArrayElements = jsonObj.getJSONArray("elements");

                                    jsonObj = (JSONObject) jsonArrayElements.get(0); // first: for two point, last loc

                                    JSONObject jsonObjDistance = (JSONObject) jsonObj.get("distance");
                                    JSONObject jsonObjDuration = (JSONObject) jsonObj.get("duration");
                                    // Status 0 or 1 labels the duration as time to pick up, and 2
                                    // as time to drop. For example, status 2 with duration text
                                    // "25 mins" shows the drop label followed by 25 mins.
                                    switch (status) {
                                        case 0:
                                        case 1:
                                            tvExpectedTime.setText("Expected time to pick Customer: " + jsonObjDuration.getString("text"));
                                            break;
                                        case 2:
                                            tvExpectedTime.setText("Expected time to drop Customer: " + jsonObjDuration.getString("text"));
                                            break;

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
                // A failed time lookup is reported to the driver the same way as a failed accept,
                // and the dialog is dismissed.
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
                // Empty map: this GET request carries all of its data in the URL query.
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    // GET ONLY DISTANCE AND DISTANCE OF TIME b/w pickup and drop loc, then fetch the route
    private void getDistanceBetweenTwoPoints(final String ridePickupLat, final String ridePickUpLng, final String rideDropLat, final String rideDropLng) {
        // Here the Distance Matrix reply acts only as a gate. When its status is OK and its first
        // element has distance and duration objects, the Directions API is asked for the route.
        dialog.setMessage("Fetching...");
        dialog.show();
        // Same URL shape as getDistanceToPickUpPoint, so both requests send the same origin and
        // destination.
        final String url = "https://maps.googleapis.com/maps/api/distancematrix/json?units=imperial&origins=" + ridePickupLat + "," + ridePickUpLng + "&destinations=" + rideDropLat + "," + rideDropLng + "&key=" + getString(R.string.places_api_key);
        // the API key is kept out of the log
        Log.e("", "----I'm here---" + url.substring(0, url.lastIndexOf("&key=")));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject jsonObject = new JSONObject(response);
                                String mStatus = jsonObject.getString("status");
                                if (mStatus.equalsIgnoreCase("Ok")) {
                                    JSONArray jsonRows = jsonObject.getJSONArray("rows");
                                    JSONObject jsonObj = (JSONObject) jsonRows.get(0);
                                    JSONArray jsonArrayElements = jsonObj.getJSONArray("elements");

                                    jsonObj = (JSONObject) jsonArrayElements.get(0); // first: for two point, last loc

                                    JSONObject jsonObjDistance = (JSONObject) jsonObj.get("distance");
                                    JSONObject jsonObjDuration = (JSONObject) jsonObj.get("duration");

                                    // Cal method to get overviewPolyline || Route distance here...
                                    getRouteBetweenTwoPoints(ridePickupLat, ridePickUpLng, rideDropLat, rideDropLng);

                                }
                            }
                            // Runs after getRouteBetweenTwoPoints has queued its request and shown
                            // the shared dialog, so the dialog is dismissed here while the route
                            // request is still pending.
                            closeDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            closeDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server failures show a message and leave the markers from
                // showTrucksOnMap as the only map content.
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
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    // GET POLYLINE ROUTE::: distance and markers data....
    private void getRouteBetweenTwoPoints(String ridePickupLat, String ridePickUpLng, String rideDropLat, String rideDropLng) {
        dialog.setMessage("Fetching...");
        dialog.show();
        // Directions URL with origin and destination as latitude,longitude pairs; no travel mode
        // is given.
        final String url = "https://maps.googleapis.com/maps/api/directions/json?origin=" + ridePickupLat + "," + ridePickUpLng + "&destination=" + rideDropLat + "," + rideDropLng + "&key=" + getString(R.string.places_api_key);
        // the API key is kept out of the log
        Log.e("--------", "----URL---" + url.substring(0, url.lastIndexOf("&key=")));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // An empty body or a non-OK status leaves the map as showTrucksOnMap
                            // drew it.
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject jsonObject = new JSONObject(response);
                                String mStatus = jsonObject.getString("status");
                                // Reads routes[0]. Its first leg gives the start and end points,
                                // and overview_polyline.points holds the whole route as one
                                // encoded polyline string.
                                if (mStatus.equalsIgnoreCase("Ok")) {
                                    JSONArray jsonRoutes = jsonObject.getJSONArray("routes");
                                    JSONObject jsonRouteLegs = (JSONObject) jsonRoutes.get(0);
                                    JSONArray jsonLegs0 = jsonRouteLegs.getJSONArray("legs");
                                    JSONObject jsonLegs = (JSONObject) jsonLegs0.get(0); // first: for two point, last loc
                                    JSONObject jostartLoc = jsonLegs.getJSONObject("start_location");
                                    JSONObject joendLoc = jsonLegs.getJSONObject("end_location");

                                    JSONObject joPoints = jsonRouteLegs.getJSONObject("overview_polyline");

                                    // Route gets fixed labels, then the start latitude and
                                    // longitude, the end latitude and longitude, and the encoded
                                    // points, in that constructor order.
                                    Route route = new Route(
                                            "Start Point",
                                            "End Point",
                                            jostartLoc.getDouble("lat"),
                                            jostartLoc.getDouble("lng"),
                                            joendLoc.getDouble("lat"),
                                            joendLoc.getDouble("lng"),
                                            joPoints.getString("points"));
                                    // SET THE MARKER AND ROUTE ::: set source and destination markers as well as the route polyline;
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
                // A failed route request keeps the earlier markers and shows the error as the
                // other requests do.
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
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    // Place the source and destination markers and the route polyline;
    private void setMarkersAndRoute(final Route route) {
        // The coordinates are turned into LatLng values before the async call, so the callback
        // only needs the route's encoded polyline.
        final LatLng startLatLng = new LatLng(route.getStartLat(), route.getStartLng());
        final LatLng endLatLng = new LatLng(route.getEndLat(), route.getEndLng());
        mapFragment.getMapAsync(
                new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        // Clearing removes the markers drawn by showTrucksOnMap, so the route's
                        // own start and end points replace them.
                        googleMap.clear();
                        MarkerOptions markerStart = new MarkerOptions()
                                .position(startLatLng)
                                .title("Your")
                                .snippet("Pickup Location")
                                .icon(BitmapDescriptorFactory.fromBitmap(markerPickup));

                        MarkerOptions markerEnd = new MarkerOptions()
                                .position(endLatLng)
                                .title("Your")
                                .snippet("Drop Location")
                                .icon(BitmapDescriptorFactory.fromBitmap(markerDrop));

                        // addMarker returns the Marker it placed, which is what mRouteMarkerList
                        // keeps.
                        Marker startMarker = googleMap.addMarker(markerStart);
                        Marker endMarker = googleMap.addMarker(markerEnd);
                        mRouteMarkerList.add(startMarker);
                        mRouteMarkerList.add(endMarker);

                        // drawRoute supplies an empty geodesic polyline in the route colour, and
                        // the decoded points are appended to it in order.
                        PolylineOptions polyOptions = drawRoute();

                        // PolyUtil.decode turns the encoded string back into the ordered list of
                        // LatLng points; an empty string yields no points and so an empty
                        // polyline.
                        List<LatLng> latLngList = PolyUtil.decode(route.overviewPolyline);
                        for (LatLng latLng : latLngList) {
                            // Each decoded point is printed to standard output, which Android
                            // sends to the log.
                            System.out.println(latLng);
                            polyOptions.add(latLng);
                        }
                        // Keeps the added polyline so later code can reach the drawn route.
                        mRoutePolyline = googleMap.addPolyline(polyOptions);
                    }
                });

    }

    // SET THE ROUTE POLYLINE
    public PolylineOptions drawRoute() {
        PolylineOptions po = new PolylineOptions();
        // A geodesic line follows the earth's curvature between points; with closely spaced route
        // points it looks like a straight segment.
        po.geodesic(true);

        // API 23 added getColor(int, Theme), and a null theme resolves the plain colour. Older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            po.color(getResources().getColor(R.color.color_book_ride_btn_bg, null));
        } else {
            po.color(getResources().getColor(R.color.color_book_ride_btn_bg));
        }
        return po;
    }

    // CLOSE DIALOG;
    private void closeDialog() {
        // The null check covers calls before init. Dismissing a dialog that is not showing has no
        // effect, so callbacks can call this freely.
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * An inner, non-static class, so its listeners can call this fragment's hasData, startActivity
     * and multi-address requests and read letLongList directly.
     */
    public class MultiAddressAdapter extends RecyclerView.Adapter<MultiAddressAdapter.ViewHolder> {
        public List<LetLong> addressList;
        private final Context context;

        public MultiAddressAdapter(Context context, List<LetLong> addressList) {
            // Keeps the caller's list without copying; from setUp this is letLongList.
            this.addressList = addressList;
            this.context = context;
        }

        @Override
        public MultiAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates one row without attaching it, because RecyclerView adds the row to the
            // parent itself.
            return new MultiAddressAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_address_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MultiAddressAdapter.ViewHolder holder, final int position) {
            final LetLong letLong = addressList.get(position);
            // Rows are numbered from 1, so position 0 shows "Address 1".
            holder.tvAddressNo.setText("Address " + (position + 1));
            holder.tvDropLocation.setText(letLong.getAddress());
            // getStatus must be non-null. Status "0" shows the accept and reject buttons, "-3"
            // shows the rejected label, and anything else, such as the "1" set after an accept,
            // hides both.
            if (letLong.getStatus().equals("0")) {
                holder.tvReject.setVisibility(View.GONE);
                holder.llAcceptReject.setVisibility(View.VISIBLE);
            } else if (letLong.getStatus().equals("-3")) {
                holder.tvReject.setVisibility(View.VISIBLE);
                holder.llAcceptReject.setVisibility(View.GONE);
            } else {
                holder.tvReject.setVisibility(View.GONE);
                holder.llAcceptReject.setVisibility(View.GONE);
            }
            holder.ivGoogleMapDrop.setVisibility(View.VISIBLE);
            holder.ivGoogleMapDrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // letLongList is the same instance as addressList, so this reads the
                    // bound item.
                    if (hasData(letLongList.get(position).getLetitude()) && hasData(letLongList.get(position).getLongitude())) {
                        // Parsing through Double.valueOf normalises the coordinate text before it
                        // goes into the maps query, as in the pickup icon handler.
                        String map = "http://maps.google.com/maps?q=loc:" + Double.valueOf(letLongList.get(position).getLetitude()) + "," + Double.valueOf(letLongList.get(position).getLongitude());
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                    } else {
                        Toast.makeText(getActivity(), "Location is not found!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // The position captured at bind time is used; the next bind of this row sets new
            // listeners with the new position.
            holder.btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptMultiAddress(position);
                }
            });
            // Reject sends the address at the bound position to rejectMultiAddress.
            holder.btnReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rejectMultiAddress(position);
                }
            });
            holder.btnReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rejectMultiAddress(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so a refill in setUp changes it after
            // notifyDataSetChanged.
            return addressList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvAddressNo, tvPickUpLocation, tvDropLocation, tvReject;
            LinearLayout llAcceptReject;
            ImageView ivGoogleMapDrop;
            Button btnAccept, btnReject;

            /**
             * Views are found by id once per holder and reused for every position the holder is
             * bound to.
             */
            ViewHolder(View itemView) {
                super(itemView);
                tvAddressNo = itemView.findViewById(R.id.tvAddressNo);
                tvPickUpLocation = itemView.findViewById(R.id.tvPickUpLocation);
                tvDropLocation = itemView.findViewById(R.id.tvDropLocation);
                tvReject = itemView.findViewById(R.id.tvReject);
                llAcceptReject = itemView.findViewById(R.id.llAcceptReject);
                ivGoogleMapDrop = itemView.findViewById(R.id.ivGoogleMapDrop);
                btnAccept = itemView.findViewById(R.id.btnAccept);
                btnReject = itemView.findViewById(R.id.btnReject);
                // A row tap centres the map on that address. getAdapterPosition is read only when
                // the map is ready, so it gives the row's position at that moment, or -1 if the
                // row has been removed.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mapFragment.getMapAsync(
                                new OnMapReadyCallback() {
                                    @Override
                                    public void onMapReady(GoogleMap googleMap) {
                                        if (hasData(letLongList.get(getAdapterPosition()).getLetitude()) && hasData(letLongList.get(getAdapterPosition()).getLongitude())) {
                                            // zoom to the tapped address
                                            LatLng locationMove = new LatLng(Double.parseDouble(letLongList.get(getAdapterPosition()).getLetitude()), Double.parseDouble(letLongList.get(getAdapterPosition()).getLongitude()));
                                            CameraPosition cameraPositionSource = CameraPosition.builder().target(locationMove).zoom(12.5f).bearing(0).tilt(45).build();
                                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionSource), 3000, null);
                                        } else {
                                            Toast.makeText(getActivity(), "Location is not found!", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                    }
                });
            }
        }
    } // END CLASS ADAPTER CLASS ...


    /**
     * Accepts one address of a multi-address trip. On success, an address before the last index is
     * marked "1" in place, which hides its buttons; success on the last index leaves the screen
     * for the upcoming bookings. For example, with three addresses, positions 0 and 1 refresh the
     * list and position 2 leaves.
     */
    public void acceptMultiAddress(final int position) {
        dialog.setMessage("completing...");
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, DriverUtils.actionAcceptMultiAddress,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("devlog", "MultiAddress-=-=--=->>>accept-->>" + response);
                        // The dialog is dismissed before parsing, so every reply, valid or
                        // malformed, closes it.
                        closeDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.getString(DriverUtils.apiResponseMessage);
                            Boolean status = jsonObject.getBoolean(DriverUtils.apiResponseStatus);
                            if (status.equals(DriverUtils.apiResponseConstTrue)) {
                                DriverUtils.showSuccess(getActivity(), msg);
                                // The test is by index, not by how many addresses are still open,
                                // so only the last row's success leaves the screen.
                                if (position < (letLongList.size() - 1)) {
                                    letLongList.get(position).setStatus("1");
                                    multiAddressAdapter.notifyDataSetChanged();
                                } else {
                                    // As in accept, the task is finished and NavbarActivity opens
                                    // on booking position 0 with the upcoming status.
                                    getActivity().finishAffinity();
                                    Intent intent = new Intent(getActivity(), NavbarActivity.class);
                                    intent.putExtra("putBookingPosition", 0);
                                    intent.putExtra("putNotificationStatus", DriverUtils.bookingStatusUpcoming);
                                    startActivity(intent);//show all booking-- upcoming
                                }
                            } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                                DriverUtils.showFailure(getActivity(), msg);
                            }
                        } catch (JSONException e) {
                            DriverUtils.showFailure(getActivity(), e.getMessage());
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors show the failure messages and close the dialog; the address status stays
                // unchanged, so its buttons remain.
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
                // The parameters are read when Volley builds the body, from letLongList at that
                // moment. The driver id here comes from the trip's driver key, not from
                // preferences as in accept.
                params.put("id", letLongList.get(position).getId());
                params.put("order_id", tripsItem.getTripId());
                params.put("trip_key", tripsItem.getTripKey());
                params.put("driver_id", tripsItem.getDriverKey());
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }// END ;

    // REJECT MULTI ADDRESS METHOD;
    public void rejectMultiAddress(final int position) {
        // Same flow as acceptMultiAddress, but a success marks the address "-3", which shows the
        // rejected label, and no driver id is sent.
        dialog.setMessage("completing...");
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, DriverUtils.actionRejectMultiAddress,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("devlog", "MultiAddress-=-=--=->>>reject-->>" + response);
                        // As in accept, the dialog closes before the reply is parsed.
                        closeDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.getString(DriverUtils.apiResponseMessage);
                            Boolean status = jsonObject.getBoolean(DriverUtils.apiResponseStatus);
                            if (status.equals(DriverUtils.apiResponseConstTrue)) {
                                DriverUtils.showSuccess(getActivity(), msg);
                                // Only success on the last index leaves the screen, opening
                                // NavbarActivity on booking position 0 with the upcoming status.
                                if (position < (letLongList.size() - 1)) {
                                    letLongList.get(position).setStatus("-3");
                                    multiAddressAdapter.notifyDataSetChanged();
                                } else {
                                    getActivity().finishAffinity();
                                    Intent intent = new Intent(getActivity(), NavbarActivity.class);
                                    intent.putExtra("putBookingPosition", 0);
                                    intent.putExtra("putNotificationStatus", DriverUtils.bookingStatusUpcoming);
                                    startActivity(intent);//show all booking-- upcoming
                                }
                            } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                                DriverUtils.showFailure(getActivity(), msg);
                            }
                        } catch (JSONException e) {
                            DriverUtils.showFailure(getActivity(), e.getMessage());
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures leave the row's status and buttons as they were, so the driver can try
                // again.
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
                // The address id, the trip id as order_id and the trip key identify which drop
                // address is rejected.
                params.put("id", letLongList.get(position).getId());
                params.put("order_id", tripsItem.getTripId());
                params.put("trip_key", tripsItem.getTripKey());
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }// END ;


} // END CLASS;
