/*
 * Shows the driver's upcoming trips in a list. Each time the view is created, the fragment sets
 * the shared toolbar title, locks portrait and checks connectivity. If online, it posts a form
 * request with the stored driver id and the upcoming status. The response is parsed with Gson into
 * Booking, its trips go into listBookings and a TripAdapter is set on the list; failures show a
 * message instead. One progress dialog is reused for every fetch, closed by the response handlers
 * and again in onDestroyView.
 */
package com.privaza.bookings;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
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

/**
 * Show upcoming booking list
 */

public class Upcoming extends Fragment {

    ListView lvBookings;
    TripAdapter tripAdapter;
    FontTypefaces fontTypeFaces;
    InternetConnection isInternetConnectionAvailable;
    /**
     * Backing list for the adapter; cleared before each fetch and refilled from the response, so
     * it holds only the latest result.
     */
    List<TripsItem> listBookings = new ArrayList<>();
    /**
     * Boolean wrapper compared with equals; set from InternetConnection in init and read again in
     * setUp.
     */
    Boolean isNetworkAvail = false;
    /**
     * Created once in init and reused for every fetch; null until init runs, which closeDialog
     * checks.
     */
    private ProgressDialog dialog;
    /**
     * Arguments key under which newInstance stores its text.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    /**
     * Puts the text in the arguments Bundle rather than a constructor, so Android can restore it
     * when it recreates the fragment.
     */
    public static Upcoming newInstance(String text) {
        Upcoming f = new Upcoming();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the system to call this fragment's options-menu callbacks.
        setHasOptionsMenu(true);
    }

    /**
     * Runs on every view creation, including return from the back stack, so the list is fetched
     * again each time. It writes to static views of NavbarActivity, which must already be set
     * before this runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_listing, container, false);
        ButterKnife.bind(this, fragmentView);
        fragmentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Applies to the whole host activity, not only this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        NavbarActivity.tvNavToolTitle.setText("Bookings");
        NavbarActivity.navSwitchOnlineOffline.setVisibility(View.GONE);
        init();
        return fragmentView;
    }


    /**
     * The dialog must exist before setUp, since getBookings shows it at once.
     */
    private void init() {
        fontTypeFaces = new FontTypefaces(getActivity());
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        dialog = new ProgressDialog(getActivity());
        setUp();

    }

    /**
     * Check the connection and get the list from api.
     */
    private void setUp() {
        // Rechecked here so the decision uses the state at fetch time.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        if (isNetworkAvail.equals(true)) {
            getBookings(DriverPreferences.getDriverKey(getActivity()));
        } else {
            // Offline: no request is made and the list keeps whatever adapter it had.
            DriverUtils.showConnectionDialog(getActivity());
        }
    }

    /**
     * Get all upcoming bookings of the stored driver id.
     */
    public void getBookings(final String driverKey) {
        // closeDialog dismisses this on a true status, on a false status, on a parse failure and on
        // a Volley error.
        dialog.setMessage("Fetching...");
        dialog.show();
        // Cleared before the request so a refetch does not append the same trips twice.
        listBookings.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, DriverUtils.actionBooking,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Parsing fails with JSONException if the body is not a JSON object or
                            // lacks the message or status key, which sends control to the catch
                            // block.
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject.getString(DriverUtils.apiResponseMessage);
                            Boolean status = jsonObject.getBoolean(DriverUtils.apiResponseStatus);
                            if (status.equals(DriverUtils.apiResponseConstTrue)) {
                                // The same body is parsed a second time, into Booking, only on a
                                // true status.
                                Booking booking = new Gson().fromJson(response, Booking.class);
                                Log.d("Response", response.toString());
                                listBookings.addAll(booking.getTrips());
                                // The response may arrive after the fragment has detached; then
                                // getActivity is null and the list is left untouched.
                                if (getActivity() != null) {
                                    if (listBookings.size() > 0) {
                                        // A new adapter is built for each result, given the
                                        // activity's fragment manager and a fresh UpcomingInfo
                                        // instance.
                                        tripAdapter = new TripAdapter(getActivity(), listBookings, fontTypeFaces, getActivity().getSupportFragmentManager(), new UpcomingInfo());
                                        lvBookings.setAdapter(tripAdapter);
                                    } else {
                                        // Zero trips: the list keeps its old adapter and a message
                                        // is shown through the application context.
                                        DriverUtils.showFailure(getActivity().getApplicationContext(), "No cards");
                                    }
                                }
                                closeDialog();
                            } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                                closeDialog();
                            }
                        } catch (JSONException e) {
                            DriverUtils.showFailure(getActivity(), e.getMessage());
                            e.printStackTrace();
                            closeDialog();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley's NoConnectionError is a subclass of NetworkError, so the first branch
                // leaves it out for its own message below.
                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                    // Each listed Volley error type gets a short label; any other type gets none,
                    // and all of them fall through to the message and dismiss below.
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
                // A second message shows the error's own text after the typed label.
                DriverUtils.showFailure(getActivity(), error.getMessage());
                closeDialog();
            }
        }) {

            // Volley calls this when it builds the POST body and form-encodes the map, matching
            // the content type below; the driver id is read from preferences at that moment.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // get parameters
                Map<String, String> param = new HashMap<>();
                param.put("driver_id", DriverPreferences.getDriverId(getActivity()));
                param.put("status", DriverUtils.bookingStatusUpcoming);
                return param;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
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
     * Dismiss progress dialog.
     */
    private void closeDialog() {
        // Dialog.dismiss on a dialog that is not showing does nothing, so the handlers and
        // onDestroyView may both call this.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
