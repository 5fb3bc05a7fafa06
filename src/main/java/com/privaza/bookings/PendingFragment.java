/*
 * Shows the driver's pending bookings in a list fetched from the server. onCreateView binds the
 * layout and calls init, which builds the font helper, the connectivity helper and the progress
 * dialog. init then calls setUp, which either starts getBookings or shows a connection dialog when
 * offline. getBookings posts the driver id and the pending status with Volley; its listener fills
 * listBookings and attaches a TripAdapter to lvBookings. When the arguments flag a new booking, it
 * also opens PendingInfo for the first trip. Both listeners and onDestroyView use closeDialog to
 * hide the progress dialog.
 */
package com.privaza.bookings;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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

public class PendingFragment extends Fragment {
    /**
     * The fragment argument key for the passed text.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    /**
     * Connectivity helper created in init and queried again by setUp each time it runs.
     */
    InternetConnection isInternetConnectionAvailable;
    TripAdapter tripAdapter;
    /**
     * Boxed Boolean holding the last connectivity check; setUp compares it with equals(true).
     */
    Boolean isNetworkAvail = false;
    Typeface tfKarlaRegular, tfKarlaBold;
    /**
     * Created in init before setUp, because getBookings calls setMessage and show on it straight
     * away.
     */
    private ProgressDialog dialog;
    /**
     * The same list object is refilled on each fetch and handed to every new TripAdapter.
     */
    List<TripsItem> listBookings = new ArrayList<TripsItem>();
    FontTypefaces fontTypeFaces;

    /**
     * Not assigned anywhere in this class. The response handler calls setAdapter on it whenever
     * trips arrive, so the ButterKnife.bind call must have filled it first.
     */
    ListView lvBookings;

    /**
     * Stores sectionNumber under TEXT_FRAGMENT. getBookings reads a different argument key,
     * putNotificationStatus, which a caller has to add to the same Bundle to trigger the
     * new-booking jump.
     */
    public static PendingFragment newInstance(String sectionNumber) {
        PendingFragment fragment = new PendingFragment();
        Bundle args = new Bundle();
        args.putString(TEXT_FRAGMENT, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the host that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_listing, container, false);
        // Binding comes before init, because init ends up queuing the request whose handler uses
        // lvBookings.
        ButterKnife.bind(this, rootView);

        //Add Layout Params to View
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //Set Screen orientation
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Set Nav Title
        NavbarActivity.tvNavToolTitle.setText("Bookings");

        //Init
        init();

        // The request runs asynchronously, so the view is returned while the fetch may still be
        // pending.
        return rootView;
    }

    /**
     * Order matters: fontTypeFaces and dialog must exist before setUp, since getBookings uses the
     * dialog at once and the adapter later takes the fonts.
     */
    private void init() {
        //Initialise FontTypefaces
        fontTypeFaces = new FontTypefaces(getActivity());

        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        dialog = new ProgressDialog(getActivity());

        //calling setUp function
        setUp();
    }

    private void setUp() {
        // Rechecked at call time, so a later call to setUp reflects the current connection.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        // With no connection, nothing is requested and the list keeps whatever adapter it already
        // had.
        if (isNetworkAvail.equals(true)) {
            getBookings();
        } else {
            //Internet connection Failure
            DriverUtils.showConnectionDialog(getActivity());
        }
    }

    /**
     * The list is emptied before each request, so a repeat call replaces the bookings instead of
     * appending duplicates. closeDialog runs after both status branches, on a parse failure and in
     * the error listener.
     */
    public void getBookings() {
        // Shown before the request is queued; it stays up until closeDialog runs from a listener
        // or from onDestroyView.
        dialog.setMessage("Fetching...");
        dialog.show();
        listBookings.clear();
        // POSTs a form body built by getParams below to DriverUtils.actionBooking.
        StringRequest postRequest = new StringRequest(Request.Method.POST, DriverUtils.actionBooking,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        try {
                            // A body that is not a JSON object throws JSONException here and lands
                            // in the catch block.
                            JSONObject jsonObject = new JSONObject(response);
                            // The value is discarded, but a response lacking the message key still
                            // throws and goes to the catch.
                            jsonObject.getString(DriverUtils.apiResponseMessage);
                            // getBoolean throws if the status key is missing or not convertible to
                            // a boolean.
                            Boolean status = jsonObject.getBoolean(DriverUtils.apiResponseStatus);
                            if (status.equals(DriverUtils.apiResponseConstTrue)) {
                                // Gson re-parses the whole body into Booking, whose getTrips
                                // supplies the TripsItem list.
                                Booking booking = new Gson().fromJson(response, Booking.class);
                                Log.d("AAAA", response.toString());

                                listBookings.addAll(booking.getTrips());
                                // getActivity is null once the fragment is detached, so a late
                                // response does not touch the UI. With zero trips no adapter is
                                // set and no detail screen opens.
                                if (getActivity() != null && listBookings.size() > 0) {
                                    tripAdapter = new TripAdapter(getActivity(), listBookings, fontTypeFaces, getActivity().getSupportFragmentManager(), new PendingInfo());
                                    lvBookings.setAdapter(tripAdapter);

                                    // Each null check lets missing arguments or a missing key skip
                                    // the jump. Example: arguments holding putNotificationStatus
                                    // equal to strNewBooking with three trips open PendingInfo for
                                    // trip 0.
                                    if(getArguments() != null && getArguments().getString("putNotificationStatus") != null && getArguments().getString("putNotificationStatus").equals(DriverUtils.strNewBooking)){
                                        Fragment fragment = new PendingInfo();
                                        Bundle bundle = new Bundle();
                                        // Index 0 exists because the enclosing check required at
                                        // least one trip.
                                        bundle.putSerializable("putTripDetail", listBookings.get(0));
                                        fragment.setArguments(bundle);
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        // Replaces whatever sits in content_frame. No back-stack
                                        // entry is added, so Back does not return to the replaced
                                        // fragment.
                                        transaction.replace(R.id.content_frame, fragment);
                                        // The response can arrive after the activity has saved its
                                        // state (app in the background), where commit() throws.
                                        transaction.commitAllowingStateLoss();
                                    }
                                }

                                //close dialog
                                closeDialog();

                            } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                                //close dialog
                                closeDialog();
                            }
                        } catch (JSONException e) {
                            // Shows the parse error text to the driver before the dialog is
                            // closed.
                            DriverUtils.showFailure(getActivity(), e.getMessage());
                            e.printStackTrace();
                            closeDialog();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // In Volley, NoConnectionError is a subclass of NetworkError. It is
                        // excluded here so that it reaches its own branch below.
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
                        // After any specific message, a second showFailure runs with the raw error
                        // message for every error type.
                        VolleyLog.d("volley", "Error: " + error.getMessage());
                        error.printStackTrace();
                        DriverUtils.showFailure(getActivity(), error.getMessage());
                        closeDialog();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("driver_id", DriverPreferences.getDriverId(getActivity()));
                params.put("status", DriverUtils.bookingStatusPending);
                return params;
            }

            @Override
            public String getBodyContentType() {
                // Matches the form encoding Volley applies to the map from getParams.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // Volley delivers both listeners on the main thread, so they can update lvBookings
        // directly.
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * A fetch still pending when the view goes (screen left or activity destroyed) would leave its
     * dialog on a window that no longer exists.
     */
    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down by super.
        closeDialog();
        super.onDestroyView();
    }

    /**
     * Function to close Progress Dialog
     */
    private void closeDialog() {
        // dismiss on a dialog that is not showing does nothing, so calling this from several paths
        // is harmless.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
