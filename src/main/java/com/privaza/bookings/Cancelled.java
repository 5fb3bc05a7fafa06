/*
 * Fetches and lists the driver's bookings whose status is the one held in
 * DriverUtils.bookingStatusReject. onCreateView inflates the layout, locks portrait, retitles the
 * shared navbar, then runs init, which builds the font, connectivity and progress-dialog helpers
 * and calls setUp. setUp re-checks connectivity and either runs getBookings or shows a connection
 * dialog. getBookings posts a form request through the app-wide Volley queue, parses the reply
 * with Gson into listBookings and sets a TripAdapter on the list view. The progress dialog is
 * shared state, so every response path and onDestroyView dismiss it through closeDialog.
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

public class Cancelled extends Fragment {
    /**
     * Argument key under which newInstance stores its string in the fragment's arguments bundle.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    ListView lvBookings;
    private ProgressDialog dialog;

    FontTypefaces fontTypeFaces;

    Typeface tfKarlaRegular;
    Typeface tfKarlaBold;

    /**
     * The adapter is given this same list, so it is cleared at the start of each fetch and
     * refilled from the response.
     */
    List<TripsItem> listBookings = new ArrayList<>();

    TripAdapter tripAdapter;

    InternetConnection isInternetConnectionAvailable;
    /**
     * Boxed flag, refreshed in setUp just before it decides whether to fetch.
     */
    Boolean isNetworkAvail = false;

    public Cancelled() {
    }

    /**
     * Putting param1 in the arguments bundle rather than a field lets the framework keep it when
     * it recreates the fragment.
     */
    public static Cancelled newInstance(String param1) {
        Cancelled fragment = new Cancelled();
        Bundle args = new Bundle();
        args.putString(TEXT_FRAGMENT, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listing, container, false);
        ButterKnife.bind(this, view);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Requested on each view creation, so the host activity stays portrait while this screen
        // shows.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // These are static views on NavbarActivity, so they must be set up by the host before this
        // fragment's view is created.
        NavbarActivity.tvNavToolTitle.setText("Bookings");
        NavbarActivity.navSwitchOnlineOffline.setVisibility(View.GONE);

        init();


        return  view;
    }


    private void init(){
        fontTypeFaces = new FontTypefaces(getActivity());

        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        dialog = new ProgressDialog(getActivity());

        // The dialog must exist before setUp, because getBookings shows it at once.
        setUp();
    }


    private void setUp(){
        // Checked again here, so the value init read just before is overwritten.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        if (isNetworkAvail.equals(true)){
            getBookings();
        }else {
            DriverUtils.showConnectionDialog(getActivity());
        }
    }


    public void getBookings(){
        dialog.setMessage("Fetching...");
        dialog.show();

        listBookings.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, DriverUtils.actionBooking, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The message value is discarded, but getString throws JSONException if the
                    // key is absent, sending the reply to the catch branch.
                    jsonObject.getString(DriverUtils.apiResponseMessage);
                    Boolean status = jsonObject.getBoolean(DriverUtils.apiResponseStatus);

                    if (status.equals(DriverUtils.apiResponseConstTrue)) {
                        Gson gson = new Gson();
                        Booking booking = gson.fromJson(response, Booking.class);

                        // Appended to the list that getBookings emptied, so a single response
                        // replaces the earlier contents.
                        listBookings.addAll(booking.getTrips());


                        // getActivity returns null once the fragment is detached; then no adapter
                        // is set, yet the dialog is still closed below.
                        if (getActivity()!=null){
                        // A successful reply with no trips shows a failure message instead of an
                        // empty list.
                        if (listBookings.size()>0){
                            tripAdapter = new TripAdapter(getActivity(), listBookings, fontTypeFaces,
                                    getActivity().getSupportFragmentManager(), new CancelledInfo());
                            lvBookings.setAdapter(tripAdapter);
                            }else {
                                DriverUtils.showFailure(getActivity().getApplicationContext(), "No cards");
                            }}

                        closeDialog();
                    } else if (status.equals(DriverUtils.apiResponseConstFalse)) {

                        closeDialog();
                    }
                } catch (JSONException e)
                {
                    // Reached for malformed JSON or a missing message or status key.
                    DriverUtils.showFailure(getActivity(), e.getMessage());
                    e.printStackTrace();
                    closeDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // In Volley NoConnectionError extends NetworkError, so it is excluded here to
                // reach its own branch further down.
                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                    DriverUtils.showFailure(getActivity(),"Oops. NetworkError!");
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

                // Shown after any typed message above, so a known error type produces two
                // messages.
                DriverUtils.showFailure(getActivity(), error.getMessage());
                closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // Form fields sent with the POST: the stored driver id and the booking status to
                // filter on.
                params.put("driver_id", DriverPreferences.getDriverId(getActivity()));
                params.put("status", DriverUtils.bookingStatusReject);

                return params;
            }

            @Override
            public String getBodyContentType() {
                // Matches the URL-encoded body Volley builds from getParams.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // Volley delivers both listeners on the main thread, so they can touch the dialog and list
        // view directly.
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

    private void closeDialog() {
        // Guards calls made before init has created the dialog, such as onDestroyView on a view
        // that failed to build.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
