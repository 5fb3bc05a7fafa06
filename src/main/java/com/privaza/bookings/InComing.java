package com.privaza.bookings;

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

/**
 * Shows one booking's details with accept and reject buttons, and takes the map through the
 * map-ready callback.
 */
public class InComing extends Fragment implements OnMapReadyCallback {
    /**
     * The fragment argument key for the passed text.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    /**
     * InComing_ViewBinding assigns these fields by view id, so they must stay non-private and keep
     * these names.
     */
    TextView tvDateAndTime, tvPenalty, tvUserName, tvTripType, tvPickupHead, tvPickupL1, tvPickupL2, tvDeliveryHead, tvDeliveryL1, tvDeliveryL2, tvGoodType, tvExpectedTime,tvDistanceHead, tvDistance, tvRunHead, tvRunHrs;
    Button btnAccept, btnReject;
    Typeface tfKarlaBold, tfKarlaRegular;

    /**
     * The value is passed through arguments rather than a constructor, so it survives when the
     * system recreates the fragment.
     */
    public static InComing newInstance(String sectionNumber) {
        InComing fragment = new InComing();
        Bundle args = new Bundle();
        args.putString(TEXT_FRAGMENT, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_booking_info, container, false);
        // This must run before init(), which styles the bound views. Without it every view field
        // is still null.
        ButterKnife.bind(this, rootView);

        //Add Layout Params to View
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //Set Screen orientation and Header title
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This writes to static views on NavbarActivity, so that activity's layout must already be
        // set up when this fragment is created.
        NavbarActivity.tvNavToolTitle.setText("Trip ID");
        NavbarActivity.navSwitchOnlineOffline.setVisibility(View.GONE);

        //Calling initialisation fuction
        init();

        return rootView;
    }

    private void init() {
        // Typeface Initialisation
        tfKarlaRegular = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        // Both fonts are loaded from assets again each time the view is created.
        tfKarlaBold = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");

        //TextView With BOLD Typeface
        DriverUtils.setTextViewFont(tfKarlaBold, tvDateAndTime, tvPenalty, tvDistance, tvRunHrs);
        //TextView With Normal Typeface
        DriverUtils.setTextViewFont(tfKarlaRegular, tvUserName, tvTripType, tvPickupHead, tvDeliveryHead, tvPickupL1, tvPickupL2, tvDeliveryL1, tvDeliveryL2, tvGoodType, tvExpectedTime, tvDistanceHead, tvRunHead);
        //Button With BOLD Typeface
        DriverUtils.setTextViewFont(tfKarlaBold, btnAccept, btnReject);

    }

    private GoogleMap mMap;

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Enables the location layer and traffic, then adds a marker near Sydney, Australia
     * and moves the camera to it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Before Android 6.0 (API 23), location permission is granted at install time, so the
        // runtime check runs only from M on. On M and later without the grant, the my-location
        // layer stays off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Now you can use the map with location related features, such as myLocation
                mMap.setMyLocationEnabled(true);
            }
        } else {
            mMap.setMyLocationEnabled(true);
        }
        // Traffic is enabled whether or not location was granted.
        mMap.setTrafficEnabled(true);
        // Add a marker in Sydney, Australia, and move the camera.
        LatLng sydney = new LatLng(-34, 151);
        mMap.addMarker(new MarkerOptions().position(sydney).title("Marker in Sydney"));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
    }
}
