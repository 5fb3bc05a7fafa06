/*
 * Shows the driver's third-party bookings returned by the
 * DriverUtils.actionThirdPartyDropOrderBookings endpoint in a list. onCreateView inflates and
 * binds the layout, locks portrait, hides the navbar switch and calls init, which creates the
 * fonts, the connectivity checker and the progress dialog before setUp chooses whether to fetch.
 * getBookings empties listBookings, shows the dialog and queues a form-encoded POST with
 * driver_key. On response the status decides between filling the shared list from the parsed goods
 * and attaching a TripAdapter, or showing the server message, while the error listener reports
 * Volley failures. Each of these outcomes ends in closeDialog, and onDestroyView also calls it.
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

import butterknife.BindView;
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
import com.privaza.models.booking.ThirdPartyBooking;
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

public class TpDropOrderBookingsList extends Fragment {
    /**
     * Bundle key that newInstance stores its text under.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    /**
     * Made in init and shown by getBookings, so init has to run before any fetch.
     */
    private ProgressDialog dialog;
    FontTypefaces fontTypeFaces;
    TripAdapter tripAdapter;
    InternetConnection isInternetConnectionAvailable;
    /**
     * Boxed connectivity flag; setUp overwrites it with a fresh check before choosing whether to
     * fetch.
     */
    Boolean isNetworkAvail = false;
    /**
     * The adapter is built over this exact list object, so it is emptied and refilled instead of
     * being reassigned.
     */
    List<TripsItem> listBookings = new ArrayList<>();


    /**
     * Filled by ButterKnife.bind in onCreateView; the response listener sets its adapter, so
     * binding has to happen before the request goes out.
     */
    @BindView(R.id.lvBookings)
    ListView lvBookings;

    /**
     * Public no-argument constructor needed for the framework to re-create the fragment;
     * newInstance is the path callers use.
     */
    public TpDropOrderBookingsList() {}

    /**
     * Stores text in an argument Bundle under TEXT_FRAGMENT; the framework keeps setArguments data
     * across re-creation.
     */
    public static TpDropOrderBookingsList newInstance(String text) {
        TpDropOrderBookingsList f = new TpDropOrderBookingsList();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);

        f.setArguments(b);

        return f;
    }

    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts into the host activity's options menu callbacks.
        setHasOptionsMenu(true);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false since the framework attaches the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_listing, container, false);
        ButterKnife.bind(this, rootView);

        // Makes the root fill its parent regardless of the layout file's own size.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Requested on the host activity, so the portrait lock holds for the entire screen.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // The switch is a static view on NavbarActivity and is hidden while this screen is set up.
        NavbarActivity.navSwitchOnlineOffline.setVisibility(View.GONE);
        // Called after binding so that a fetch it starts can set lvBookings' adapter when the
        // response arrives.
        init();

        return rootView;
    }


    private void init() {
        fontTypeFaces = new FontTypefaces(getActivity());

        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        // Uses the activity as context, since a dialog needs a window to attach to.
        dialog = new ProgressDialog(getActivity());

        setUp();
    }

    private void setUp() {

        // Connectivity is checked again here; when offline the connection dialog is shown, nothing
        // is queued and the list stays empty.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        if (isNetworkAvail.equals(true)) {

            getBookings(DriverPreferences.getDriverKey(getActivity()));
        } else {
            DriverUtils.showConnectionDialog(getActivity());
        }
    }

    /**
     * Only queues the request and returns; the outcome is handled in Volley's listeners, which
     * Volley delivers on the main thread.
     */
    public void getBookings(final String driverKey){
        final Gson gson = new Gson();
        dialog.setMessage("Fetching...");
        dialog.show();
        // Emptied up front so a second call does not add the same bookings again.
        listBookings.clear();

        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                DriverUtils.actionThirdPartyDropOrderBookings, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A missing key or a value of the wrong type makes getString or getBoolean
                    // throw JSONException, which the catch block handles.
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString(DriverUtils.apiResponseMessage);
                    Boolean status = jsonObject.getBoolean(DriverUtils.apiResponseStatus);

                    if (status.equals(DriverUtils.apiResponseConstTrue)) {


                        // Gson parses the same body a second time into ThirdPartyBooking to reach
                        // the typed goods.
                        ThirdPartyBooking thirdPartyBooking = gson.fromJson(response, ThirdPartyBooking.class);


                        listBookings.addAll(thirdPartyBooking.getGoods());
                        //set up booking list view here

                        if (getActivity() != null){
                            // Zero bookings means no adapter is set and a "No cards" failure
                            // message appears instead.
                            if (listBookings.size() > 0) {
                                // Passes the shared list, the fonts, the activity's fragment
                                // manager and a new ThirdPartyHistoryInfo to the adapter.
                                tripAdapter = new TripAdapter(getActivity(), listBookings,
                                        fontTypeFaces, getActivity().getSupportFragmentManager(),
                                        new ThirdPartyHistoryInfo());

                                lvBookings.setAdapter(tripAdapter);

                            }else {
                                // Shown with the application context rather than the activity.
                                DriverUtils.showFailure(getActivity().getApplicationContext(), "No cards");
                            }
                        }

                        closeDialog();


                    } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                        // When the server reports failure, its message text is shown unchanged.
                        DriverUtils.showFailure(getActivity(), message);
                        closeDialog();
                    }


                } catch (JSONException e) {
                    // The parser's exception message is what the user sees.
                    DriverUtils.showFailure(getActivity(), e.getMessage());
                    e.printStackTrace();
                    closeDialog();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley's NoConnectionError extends NetworkError, so it is filtered out here to
                // reach its own message lower down.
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

                VolleyLog.d("volley", "getBookings Error: " + error.getMessage());
                error.printStackTrace();

                // Every error also shows its raw message, in addition to the typed message when a
                // branch above matched.
                DriverUtils.showFailure(getActivity(), error.getMessage());

                closeDialog();
            }
        }) {
            // Volley calls this when it builds the POST body and form-encodes the map, so the
            // driver key is read from preferences at send time.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("driver_key", DriverPreferences.getDriverKey(getActivity()));

                return params;
            }

            // States the form encoding that matches how Volley encodes getParams.
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };



        // Goes onto the shared queue held by AppController; the dialog stays up until a listener
        // or onDestroyView dismisses it.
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
     * The single dismiss step used by every outcome path and by onDestroyView; the null check
     * covers a call made before init created the dialog.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
