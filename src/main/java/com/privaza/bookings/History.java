/*
 * Shows the driver's booking history as a list inside a fragment. onCreateView inflates the
 * layout, binds views, locks the host activity to portrait, sets the shared toolbar title and
 * calls init. init builds the font, connectivity and progress-dialog helpers, then setUp decides
 * whether to fetch. getBookings posts a form-encoded request carrying the driver id and a history
 * status. Its callbacks run later, fill listBookings from the parsed trips and attach a
 * TripAdapter to lvBookings. The single progress dialog is shown once per fetch, closed from the
 * response and error callbacks, and closed again when the view is destroyed.
 */
package com.privaza.bookings;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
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

public class History extends Fragment {
    /**
     * Bundle key under which newInstance stores its text argument.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private ProgressDialog dialog;
    FontTypefaces fontTypeFaces;
    InternetConnection isInternetConnectionAvailable;
    ListView lvBookings;
    /**
     * Accumulates the trips of the latest fetch; getBookings clears it first, so a repeated fetch
     * does not append duplicates.
     */
    List<TripsItem> listBookings = new ArrayList<>();
    /**
     * A Boolean wrapper, tested with equals(true) in setUp.
     */
    Boolean isNetworkAvail = false;
    Typeface tfKarlaBold;
    Typeface tfKarlaRegular;
    TripAdapter tripAdapter;

    public static History newInstance(String text) {
        History f = new History();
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
        View view = inflater.inflate(R.layout.fragment_listing, container, false);
        // Binds this fragment's annotated views to the freshly inflated view; it must run before
        // anything touches those views.
        ButterKnife.bind(this, view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Writes through a static TextView on NavbarActivity, which has to be set before this
        // fragment's view is created.
        NavbarActivity.tvNavToolTitle.setText("Bookings");
        init();
        return view;
    }

    private void init() {
        this.fontTypeFaces = new FontTypefaces(getActivity());
        this.isInternetConnectionAvailable = new InternetConnection(getActivity());
        this.isNetworkAvail = this.isInternetConnectionAvailable.isConnectingToInternet();
        this.dialog = new ProgressDialog(getActivity());
        // The connectivity check made just above is repeated inside setUp, so only the later
        // result decides whether to fetch.
        setUp();
    }

    private void setUp() {
        this.isNetworkAvail = this.isInternetConnectionAvailable.isConnectingToInternet();
        if (this.isNetworkAvail.equals(true)) {
            getBookings();
        } else {
            DriverUtils.showConnectionDialog(getActivity());
        }
    }

    /**
     * Shows the dialog, empties the list and queues the request, then returns at once; the results
     * arrive through the listener callbacks below.
     */
    public void getBookings() {
        this.dialog.setMessage("Fetching...");
        this.dialog.show();
        this.listBookings.clear();
        // The parameters from getParams go in the form body.
        StringRequest request = new StringRequest(Request.Method.POST, DriverUtils.actionBooking, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    // The message value is discarded, but getString throws JSONException if the
                    // key is missing, which sends control to the catch block.
                    jsonResponse.getString(DriverUtils.apiResponseMessage);
                    Boolean isStatus = jsonResponse.getBoolean(DriverUtils.apiResponseStatus);
                    if (isStatus.equals(DriverUtils.apiResponseConstTrue)) {
                        // The same response string is parsed a second time, now by Gson into a
                        // Booking, and its trips are appended.
                        History.this.listBookings.addAll(new Gson().fromJson(response, Booking.class).getTrips());
                        // The fragment may be detached by the time the response arrives; in that
                        // case the list UI is skipped, but the dialog is still closed below.
                        if (History.this.getActivity() != null) {
                            if (History.this.listBookings.size() > 0) {
                                History.this.tripAdapter = new TripAdapter(History.this.getActivity(), History.this.listBookings, History.this.fontTypeFaces, History.this.getActivity().getSupportFragmentManager(), new HistoryInfo());
                                History.this.lvBookings.setAdapter(History.this.tripAdapter);
                            } else {
                                DriverUtils.showFailure(History.this.getActivity().getApplicationContext(), "No cards");
                            }
                        }
                        History.this.closeDialog();
                    } else if (isStatus.equals(DriverUtils.apiResponseConstFalse)) {
                        History.this.closeDialog();
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing status key ends here; the parser's message is
                    // shown and the dialog is closed.
                    DriverUtils.showFailure(History.this.getActivity(), e.getMessage());
                    e.printStackTrace();
                    History.this.closeDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // In Volley, NoConnectionError extends NetworkError, so it is excluded here to
                // reach its own branch. For example, with no connection the message is "Oops.
                // NoConnectionError!" rather than the generic network message.
                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                    DriverUtils.showFailure(History.this.getActivity(), "Oops. NetworkError!");
                } else if (error instanceof ServerError) {
                    DriverUtils.showFailure(History.this.getActivity(), "Oops. ServerError!");
                } else if (error instanceof AuthFailureError) {
                    DriverUtils.showFailure(History.this.getActivity(), "Oops. AuthFailureError!");
                } else if (error instanceof ParseError) {
                    DriverUtils.showFailure(History.this.getActivity(), "Oops. ParseError!");
                } else if (error instanceof NoConnectionError) {
                    DriverUtils.showFailure(History.this.getActivity(), "Oops. NoConnectionError!");
                } else if (error instanceof TimeoutError) {
                    DriverUtils.showFailure(History.this.getActivity(), "Oops. TimeoutError!");
                }
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                // Runs after any specific message above, so most errors show two failures: the
                // labelled one and then the raw error message.
                DriverUtils.showFailure(History.this.getActivity(), error.getMessage());
                History.this.closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("driver_id", DriverPreferences.getDriverId(History.this.getActivity()));
                params.put("status", DriverUtils.bookingStatusHistory);
                return params;
            }

            @Override
            public String getBodyContentType() {
                // Matches the form encoding Volley uses for the getParams map.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        // Volley's default delivery runs both callbacks on the main thread, so they may touch
        // views directly.
        AppController.getInstance().addToRequestQueue(request);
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

    private void closeDialog() {
        // Guards the case where init has not yet created the dialog.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
