/*
 * Shows the details of one trip's earnings. After fragment_earning_info is inflated, ButterKnife
 * fills the annotated TextView fields, and init loads two Karla fonts from assets, applying the
 * bold one to the value fields and the regular one to the labels and secondary text. onCreateView
 * must bind before init, because init hands those fields to DriverUtils.setTextViewFont. As an
 * OnMapReadyCallback it also configures a GoogleMap once one is delivered: it turns on the
 * my-location layer when allowed, enables traffic, drops one marker and moves the camera onto it.
 */
package com.privaza.fragments;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privaza.NavbarActivity;
import com.privaza.driver.R;
import com.privaza.utils.DriverUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class PaymentDetails extends Fragment implements OnMapReadyCallback {

    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private GoogleMap mMap;
    Typeface tfKarlaRegular, tfKarlaBold;

    /**
     * These fields are package-private rather than private because PaymentDetails_ViewBinding
     * assigns them directly, and each one must match a TextView id in fragment_earning_info.
     */
    @BindView(R.id.tvDateAndTime)
    TextView tvDateAndTime;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvTripType)
    TextView tvTripType;
    @BindView(R.id.tvPickupHead)
    TextView tvPickupHead;
    @BindView(R.id.tvDeliveryHead)
    TextView tvDeliveryHead;
    @BindView(R.id.tvPickupL1)
    TextView tvPickupL1;
    @BindView(R.id.tvPickupL2)
    TextView tvPickupL2;
    @BindView(R.id.tvDeliveryL1)
    TextView tvDeliveryL1;
    @BindView(R.id.tvDeliveryL2)
    TextView tvDeliveryL2;
    @BindView(R.id.tvDistanceHead)
    TextView tvDistanceHead;

    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvRunHead)
    TextView tvRunHead;
    @BindView(R.id.tvRunHrs)
    TextView tvRunHrs;

    @BindView(R.id.tvOfferDetails)
    TextView tvOfferDetails;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.tvOffer)
    TextView tvOffer;
    @BindView(R.id.tvCashCollected)
    TextView tvCashCollected;
    @BindView(R.id.tvTripEarning)
    TextView tvTripEarning;
    @BindView(R.id.tvTotalFare)
    TextView tvTotalFare;
    @BindView(R.id.tvPaymentInfo)
    TextView tvPaymentInfo;
    @BindView(R.id.tvTripTimeHead)
    TextView tvTripTimeHead;
    @BindView(R.id.tvTripTime)
    TextView tvTripTime;


    /**
     * Same argument pattern as the other fragments: text is kept in the arguments bundle under
     * TEXT_FRAGMENT.
     */
    public static PaymentDetails newInstance(String text) {

        PaymentDetails f = new PaymentDetails();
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
        View v = inflater.inflate(R.layout.fragment_earning_info, container, false);
        // Must run before init(), because every @BindView field is null until binding.
        ButterKnife.bind(this, v);
        v.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        NavbarActivity.tvNavToolTitle.setText("Trip ID");
        init();


        return v;
    }

    private void init() {

        // createFromAsset reads the font file again each time init runs, which happens on every
        // view creation.
        tfKarlaRegular = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");
        DriverUtils.setTextViewFont(tfKarlaBold, tvDateAndTime, tvDistance, tvRunHrs, tvPaymentInfo, tvTripTime);
        DriverUtils.setTextViewFont(tfKarlaRegular, tvUserName, tvTripType, tvPickupHead, tvDeliveryHead, tvPickupL1, tvPickupL2, tvDeliveryL1, tvDeliveryL2, tvDistanceHead, tvRunHead, tvOfferDetails, tvCoupon, tvOffer, tvCashCollected, tvTripEarning, tvTotalFare,tvTripTimeHead);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;

        // Add a marker in Sydney and move the camera
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 on, location access is granted at runtime, so the my-location layer is
            // turned on only when ACCESS_FINE_LOCATION is already granted; older versions grant it
            // at install time and skip the check.
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            } else {
                mMap.setMyLocationEnabled(true);
            }
        } else
            mMap.setMyLocationEnabled(true);

        mMap.setTrafficEnabled(true);
        // Fixed coordinates (latitude -34, longitude 151); the marker and the camera target use
        // this same point, so the marker starts centred on screen.
        LatLng sydney = new LatLng(-34, 151);
        mMap.addMarker(new MarkerOptions().position(sydney).title("Marker in Sydney"));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));

    }


}
