/*
 * Displays a completed trip's details and acts as a Google Maps ready callback. onCreateView
 * inflates the layout, binds the fields through ButterKnife, forces portrait and sets the shared
 * navbar title. It then calls init, which loads two Karla typefaces and passes them to setUp,
 * which applies them through DriverUtils.setTextViewFont. onMapReady keeps the map, turns on the
 * my-location layer when the location permission allows it, enables traffic and centers the camera
 * on a fixed marker.
 */
package com.privaza.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.privaza.NavbarActivity;
import com.privaza.driver.R;
import com.privaza.utils.DriverUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class CompletedBookingInfo extends Fragment implements OnMapReadyCallback {

    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    /**
     * These view fields are filled by CompletedBookingInfo_ViewBinding when ButterKnife.bind runs
     * and are nulled again by its unbind.
     */
    Button btnAccept;
    TextView tvDateAndTime;
    TextView tvCompleteHead;
    TextView tvCustomerCare;
    TextView tvUserName;
    TextView tvTripType;
    TextView tvPickupHead;
    TextView tvDeliveryHead;
    TextView tvPickupL1;
    TextView tvPickupL2;
    TextView tvDeliveryL1;
    TextView tvDeliveryL2;
    TextView tvGoodType;
    TextView tvExpectedTime;
    TextView tvDistanceHead;
    TextView tvDistance;
    TextView tvRunHead;
    TextView tvRunHrs;

    Typeface tfKarlaRegular;
    Typeface tfKarlaBold;

    public static CompletedBookingInfo newInstance(String text) {
        CompletedBookingInfo mFragment = new CompletedBookingInfo();
        Bundle mBundle = new Bundle();
        mBundle.putString(TEXT_FRAGMENT, text);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete_ride, container, false);
        // Binding must come before init, because setUp reads these fields and they are null until
        // bound.
        ButterKnife.bind(this, view);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        NavbarActivity.tvNavToolTitle.setText("Trip ID");
        init();
        return view;
    }

    private void init() {
        Context applContext = getActivity().getBaseContext();
        tfKarlaRegular = Typeface.createFromAsset(applContext.getAssets(), "fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(applContext.getAssets(), "fonts/Karla-Bold.ttf");
        setUp();
    }

    private void setUp() {
        // Date, distance and run hours get the bold face, the headings and address lines get the
        // regular face, and the button gets bold too.
        DriverUtils.setTextViewFont(tfKarlaBold, tvDateAndTime, tvDistance, tvRunHrs);
        DriverUtils.setTextViewFont(tfKarlaRegular, tvCompleteHead, tvCustomerCare, tvUserName, tvTripType, tvPickupHead, tvDeliveryHead, tvPickupL1, tvPickupL2,
                tvDeliveryL1, tvDeliveryL2, tvGoodType, tvExpectedTime, tvDistanceHead, tvRunHead);
        DriverUtils.setTextViewFont(tfKarlaBold, btnAccept);
    }

    /**
     * mMap stays null until onMapReady assigns it.
     */
    private GoogleMap mMap;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // From API 23 on, location is a runtime permission, so the layer is enabled only when it
        // is granted. Below that, permissions come with install, so the layer is enabled directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }
        } else {
            mMap.setMyLocationEnabled(true);
        }
        mMap.setTrafficEnabled(true);

        // The marker always sits at latitude -34, longitude 151, and newLatLng moves the camera
        // there without changing the zoom.
        LatLng sydney = new LatLng(-34, 151);
        mMap.addMarker(new MarkerOptions().position(sydney).title("Marker in Sydney"));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));

    }
}
