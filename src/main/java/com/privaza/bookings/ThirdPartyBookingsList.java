/*
 * Shows the signed-in driver's pending third-party bookings as a list fetched from the server.
 * onCreateView inflates and binds the layout, locks the screen to portrait and adjusts the shared
 * navbar. It then calls init, which builds helpers and calls setUp. setUp either starts
 * getBookings or shows a connection dialog. getBookings shows the progress dialog, posts a form
 * request through the app-wide Volley queue, parses a successful reply with Gson into listBookings
 * and puts a TripAdapter on lvBookings. The success, false-status, parse-failure and error paths
 * each close the shared dialog, and so does onDestroyView.
 */
package com.privaza.bookings;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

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
import com.privaza.adapters.TripAdapter;
import com.privaza.driver.R;
import com.privaza.models.FontTypefaces;
import com.privaza.models.booking.Booking;
import com.privaza.models.booking.TripsItem;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;
import com.privaza.utils.InternetConnection;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyBookingsList extends Fragment {
    /**
     * The key under which newInstance stores its text argument.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    FontTypefaces fontTypeFaces;
    ListView lvBookings;
    TripAdapter tripAdapter;
    /**
     * Cleared at the start of each getBookings call and then filled from the response, so a
     * repeated fetch replaces entries rather than adding to them.
     */
    List<TripsItem> listBookings = new ArrayList<>();
    InternetConnection isInternetConnectionAvailable;
    /**
     * A boxed Boolean, compared with equals(true) in setUp.
     */
    Boolean isNetworkAvail = false;
    private ProgressDialog dialog;


    /**
     * The text goes into the fragment arguments, which the framework restores when it recreates
     * the fragment.
     */
    public static ThirdPartyBookingsList newInstance(String text) {
        ThirdPartyBookingsList fragment = new ThirdPartyBookingsList();
        Bundle args = new Bundle();
        args.putString(TEXT_FRAGMENT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment to take part in the activity's options menu.
        setHasOptionsMenu(true);
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_listing, container, false);

        // Binding happens before init, so any bound views exist by the time the fetch's callbacks
        // use them.
        ButterKnife.bind(this, rootView);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // These are static fields on NavbarActivity, so that activity must have set them before
        // this view is created, or these calls throw.
        NavbarActivity.tvNavToolTitle.setText("Bookings");
        NavbarActivity.navSwitchOnlineOffline.setVisibility(View.GONE);

        init();

        return rootView;
    }

    /**
     * The order matters: the dialog must exist before setUp, because getBookings shows it
     * immediately.
     */
    private void init(){

        fontTypeFaces=new FontTypefaces(getActivity());

        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        dialog = new ProgressDialog(getActivity());


        setUp();


    }

    private void setUp(){
        // Connectivity is checked again here instead of reusing the value init just stored.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        if (isNetworkAvail.equals(true)) {

            getBookings(DriverPreferences.getDriverKey(getActivity()));
        }
        else {
            DriverUtils.showConnectionDialog(getActivity());
        }
    }



    /**
     * Returns as soon as the request is queued. The result arrives later in the listener
     * callbacks, which Volley runs on the main thread.
     */
    public void getBookings(String driverKey) {

        final Gson gson = new Gson();
        dialog.setMessage("Fetching...");
        dialog.show();
        listBookings.clear();

        // A POST to DriverUtils.actionThirdPartyBookings. StringRequest hands the raw body to
        // onResponse, which parses it twice: once as JSON to read the flags and once with Gson.
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, DriverUtils.actionThirdPartyBookings,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // getString and getBoolean throw JSONException when a key is missing
                            // or of the wrong type; the catch below closes the dialog and shows
                            // the message.
                            JSONObject mainObj = new JSONObject(response);
                            String message = mainObj.getString(DriverUtils.apiResponseMessage);
                            Boolean status = mainObj.getBoolean(DriverUtils.apiResponseStatus);

                            if(status.equals(DriverUtils.apiResponseConstTrue)) {

                                // Gson reparses the whole body into a Booking, and its trips are
                                // appended to the list cleared before the request.
                                Booking bookingObj = gson.fromJson(response, Booking.class);
                                listBookings.addAll(bookingObj.getTrips());

                                // The reply can arrive after the fragment has left its activity,
                                // and getActivity() is then null. This guard skips the UI work,
                                // but the dialog is still closed below.
                                if (getActivity() != null) {

                                    if (listBookings.size() > 0) {
                                        // A new adapter is built on every successful non-empty
                                        // fetch. A fresh ThirdPartyHistoryInfo instance is passed
                                        // into it.
                                        tripAdapter = new TripAdapter(getActivity(), listBookings, fontTypeFaces, getActivity().getSupportFragmentManager(),new ThirdPartyHistoryInfo());
                                        lvBookings.setAdapter(tripAdapter);
                                    } else {
                                        DriverUtils.showFailure(getActivity().getApplicationContext(), "No cards");
                                    }
                                }

                                closeDialog();
                            }
                            else if(status.equals(DriverUtils.apiResponseConstFalse)){
                                DriverUtils.showFailure(getActivity(), message);
                                closeDialog();
                            }

                        } catch (JSONException e) {
                            closeDialog();
                            DriverUtils.showFailure(getActivity(), e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // In Volley, NoConnectionError is a subclass of NetworkError. It is excluded here
                // so it reaches its own branch; for example, a NoConnectionError fails this test
                // and every test after it until the NoConnectionError branch shows its message.
                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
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
                // This runs whatever the branch was. It logs the error and shows a second failure
                // with the raw message, so an error type that none of the branches name still
                // produces a message.
                VolleyLog.d("volley", "getBookings Error: " + error.getMessage());
                error.printStackTrace();
                DriverUtils.showFailure(getActivity(), error.getMessage());
                closeDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("driver_id", DriverPreferences.getDriverId(getActivity()));
                params.put("status", DriverUtils.bookingStatusPending);

                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };

        // AppController's shared queue runs the request; no tag is set on it here.
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }


    /**
     * A fetch still pending when the view goes (screen left or activity destroyed) would leave its
     * dialog on a window that no longer exists.
     */
    @Override
    public void onDestroyView() {
        closeDialog();
        super.onDestroyView();
    }

    /**
     * The dialog is null until init runs, so the null check keeps an early call from throwing.
     */
    private void closeDialog(){
        if(dialog != null) {
            dialog.dismiss();
        }
    }



}
