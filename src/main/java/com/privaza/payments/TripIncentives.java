/*
 * A fragment for trip incentives that reuses the shared listing layout and shows its coming-soon
 * text. onCreateView binds lvBookings and tvComingSoon, sets the title and hides the online
 * switch, then init prepares fonts, connectivity and a progress dialog before setUp. setUp only
 * checks connectivity and warns when offline; it sends no request. The public getTransactions GETs
 * the driver's incentives, turns each JSON entry into a Transactions row in listTransactions and
 * attaches transactionAdapter to the list when rows exist. Both its callbacks close the shared
 * progress dialog.
 */
package com.privaza.payments;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
import com.privaza.adapters.TransactionAdapter;
import com.privaza.driver.R;
import com.privaza.models.FontTypefaces;
import com.privaza.models.Transactions;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;
import com.privaza.utils.InternetConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TripIncentives extends Fragment {
    FontTypefaces fontTypeFaces;
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    TextView tvComingSoon;
    ListView lvBookings;

    /**
     * Rows parsed from responses; never cleared here, so each getTransactions call appends to
     * earlier results.
     */
    private List<Transactions> listTransactions = new ArrayList<Transactions>();
    private TransactionAdapter transactionAdapter;

    /**
     * Boxed Boolean, compared with equals(true) below.
     */
    Boolean isNetworkAvail = false;
    InternetConnection isInternetConnectionAvailable;
    private ProgressDialog dialog;

    /**
     * Builds the fragment with the given text stored in its arguments Bundle under TEXT_FRAGMENT.
     */
    public static TripIncentives newInstance(String text) {
        TripIncentives f = new TripIncentives();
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


        // Shares the fragment_listing layout with TripPayments; ButterKnife fills lvBookings and
        // tvComingSoon from it.
        View v = inflater.inflate(R.layout.fragment_listing, container, false);
        // Must run before init, which uses tvComingSoon at once.
        ButterKnife.bind(this, v);
        v.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        NavbarActivity.tvNavToolTitle.setText("Payments");
        NavbarActivity.navSwitchOnlineOffline.setVisibility(View.GONE);

        init();
        return v;
    }

    private void init() {
        // The coming-soon label is shown here, while TripPayments hides it on the same layout.
        tvComingSoon.setVisibility(View.VISIBLE);
        fontTypeFaces = new FontTypefaces(getActivity());
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        // One dialog per view creation; getTransactions shows it and closeDialog dismisses it.
        dialog = new ProgressDialog(getActivity());

        setUp();
    }

    private void setUp() {

        // Reads connectivity again rather than using the value from init; when offline a
        // connection dialog is shown and nothing else happens.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        if(!isNetworkAvail.equals(true)) {
            DriverUtils.showConnectionDialog(getActivity());
        }



    }
    /**
     * Shows the progress dialog, then queues a GET to the base URL plus the incentives action plus
     * "/" plus the driver id, e.g. a driver id of 42 gives a URL ending in "/42". Every path in
     * both callbacks dismisses the dialog.
     */
    public void getTransactions() {

        dialog.setMessage("Fetching...");
        dialog.show();

        StringRequest volleyRequest = new StringRequest(Request.Method.GET,
                DriverUtils.myTruckBaseURL + DriverUtils.actionIncentives + "/" + DriverPreferences.getDriverId(getActivity()),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jsonObj = new JSONObject(response);
                            // getString and getBoolean throw JSONException when the key is
                            // missing; the catch below reports it and closes the dialog.
                            String message = jsonObj.getString(DriverUtils.apiResponseMessage);
                            Boolean status = jsonObj.getBoolean(DriverUtils.apiResponseStatus);
                            // The status is compared with the DriverUtils true and false
                            // constants; the false branch only closes the dialog.
                            if (status.equals(DriverUtils.apiResponseConstTrue)) {
                                JSONArray incentives = jsonObj.getJSONArray("incentives");
                                // A missing key or non-integer value in any entry throws and stops
                                // the loop, leaving the rows added before it in the list.
                                for (int i = 0; i < incentives.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) incentives.get(i);

                                    // The pickup and drop addresses are joined into one route
                                    // string with " to " between them.
                                    Transactions bookings = new Transactions(jsonObject.getInt("trip_id"),
                                            jsonObject.getString("trip_unique_id"),
                                            jsonObject.getString("paid_date"),
                                            jsonObject.getInt("trip_type"),
                                            jsonObject.getInt("estimated_amount"),
                                            jsonObject.getInt("collected_total"),
                                            jsonObject.getInt("collected_total"),
                                            jsonObject.getString("pickup_address") + " to "+ jsonObject.getString("drop_address"),
                                            jsonObject.getString("transaction_id"),
                                            jsonObject.getString("pay_type"));
                                    listTransactions.add(bookings);
                                }
                                // With no rows at all, a failure message is shown instead of
                                // attaching the adapter.
                                if (listTransactions.size() > 0) {
                                    lvBookings.setAdapter(transactionAdapter);
                                } else {
                                    DriverUtils.showFailure(getActivity(), "No Trip history found!!");
                                }
                                closeDialog();

                            } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                                closeDialog();

                            }
                        } catch (JSONException e) {
                            // Shows the parse exception's message to the user before closing the
                            // dialog.
                            DriverUtils.showFailure(getActivity(), e.getMessage());
                            e.printStackTrace();
                            closeDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // In Volley, NoConnectionError is a subclass of NetworkError, so this
                        // first branch leaves it to its own branch below.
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
                        // After any type-specific message, the error's own message is also shown,
                        // so the user may see two messages; an unmatched error type gets only the
                        // second one.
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
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };


        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(volleyRequest);

    }

    /**
     * Guards against a dialog that was never created; dismiss works whether or not the dialog is
     * showing.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
