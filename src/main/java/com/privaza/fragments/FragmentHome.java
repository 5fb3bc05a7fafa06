/*
 * Shows the home screen: it inflates the my_wallet layout to fill its container, locks the host
 * activity to portrait and sets the shared navbar title to "Home". newInstance creates it with a
 * text argument, onCreate opts it into the options menu, and onCreateView then builds the view.
 * The map, list, typeface, password and dialog fields are set up per instance but are not read by
 * the view-building path.
 */
package com.privaza.fragments;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.privaza.NavbarActivity;
import com.privaza.driver.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;

public class FragmentHome extends Fragment {

    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private GoogleMap mMap;
    Typeface tfRobotoMedium, tfRobotoBold, tfRobotoRegular, tfRobotoLight;
    Boolean isNetworkAvail = false;

    private ProgressDialog dialog;
    String postOldPassword, postNewPassword, postConfirmPassword;
    ArrayList<String> alCompanyId = new ArrayList<>();
    ArrayList<String> alCompanyName = new ArrayList<>();
    ArrayList<String> alLatitude = new ArrayList<>();
    ArrayList<String> alLongitude = new ArrayList<>();
    ArrayList<String> alBusiness = new ArrayList<>();
    ArrayList<String> alBuilding = new ArrayList<>();
    ArrayList<String> alArea = new ArrayList<>();
    ArrayList<String> alStreet = new ArrayList<>();
    ArrayList<String> alPincode = new ArrayList<>();
    ArrayList<String> alCity = new ArrayList<>();
    ArrayList<String> alState = new ArrayList<>();
    ArrayList<String> alCountry = new ArrayList<>();
    private SupportMapFragment mapFragment;


    /**
     * Stores text in the arguments bundle under TEXT_FRAGMENT, so it survives the fragment being
     * recreated and can be read back through getArguments().
     */
    public static FragmentHome newInstance(String text) {

        FragmentHome f = new FragmentHome();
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
        View v = inflater.inflate(R.layout.my_wallet, container, false);
        v.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Forces portrait on the host activity, which may recreate that activity if it was in
        // landscape.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Writes through a static field on NavbarActivity; if that field is still null when this
        // view is created, the call throws a NullPointerException.
        NavbarActivity.tvNavToolTitle.setText("Home");

        return v;
    }


    private void closeDialog() {
        // The null check lets this run safely before any dialog has been created.
        if (dialog != null)
            dialog.dismiss();
    }


}
