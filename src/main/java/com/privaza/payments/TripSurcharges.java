/*
 * Shows a portrait list screen titled Payments, checks connectivity when its view is created, and
 * through getTransactions loads surcharge records for the stored driver id from the server.
 * onCreateView binds the list and label views, then init builds the helpers and the progress
 * dialog that getTransactions and closeDialog rely on, so getTransactions has to run after the
 * view exists. Parsed records pile up in listTransactions, which is then attached to the list
 * through the adapter field. Each listener path that finishes its work ends by dismissing the
 * dialog.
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

public class TripSurcharges extends Fragment {
    /**
     * Bundle key under which newInstance stores its text argument; no code shown here reads it
     * back.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private ProgressDialog dialog;
    ListView lvBookings;
    TextView tvComingSoon;
    FontTypefaces fontTypeFaces;
    InternetConnection isInternetConnectionAvailable;
    /**
     * Rows are only ever added, so a second getTransactions call appends its rows after those of
     * the first.
     */
    private List<Transactions> listTransactions = new ArrayList<Transactions>();
    private TransactionAdapter transactionAdapter;
    /**
     * Starts false and is refreshed from the live connection state by both init and setUp.
     */
    Boolean isNetworkAvail = false;

    /**
     * Factory that packs the text into the argument bundle, which Android keeps when it recreates
     * the fragment.
     */
    public static TripSurcharges newInstance(String text) {

        TripSurcharges f = new TripSurcharges();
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
        // Fills lvBookings and tvComingSoon from the inflated view; init uses tvComingSoon right
        // after, so binding has to come first.
        ButterKnife.bind(this, view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The orientation request applies to the whole host activity, not only to this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Writes the static toolbar title held by NavbarActivity, so that view must already be set
        // when this fragment is shown.
        NavbarActivity.tvNavToolTitle.setText("Payments");
        init();
        return view;
    }

    private void init() {

        // The label is shown every time, whatever the connectivity check below finds.
        tvComingSoon.setVisibility(View.VISIBLE);
        fontTypeFaces = new FontTypefaces(getActivity());
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        // The dialog is created only here, so getTransactions depends on onCreateView having run
        // first.
        dialog = new ProgressDialog(getActivity());
        setUp();
    }

    /**
     * Re-reads connectivity and, when offline, shows the connection dialog; nothing else is loaded
     * here.
     */
    private void setUp() {
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        // equals(true) compares the boxed Boolean with an autoboxed true, so only an online result
        // skips the dialog.
        if (!isNetworkAvail.equals(true)) {
            DriverUtils.showConnectionDialog(getActivity());
        }
    }

    /**
     * Shows the progress dialog, then queues a GET on the shared Volley queue; its listeners run
     * later on the main thread. The URL is base, surcharges action, a slash and the driver id, so
     * a driver id of 42 ends the path in "/42".
     */
    public void getTransactions() {
        dialog.setMessage("Fetching...");
        dialog.show();
        StringRequest volleyRequest = new StringRequest(Request.Method.GET, DriverUtils.myTruckBaseURL + DriverUtils.actionSurcharges+"/"+DriverPreferences.getDriverId(getActivity()),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // The value is discarded, but getString throws JSONException when the
                            // key is absent, which sends control to the catch block.
                            jObj.getString(DriverUtils.apiResponseMessage);
                            Boolean status = jObj.getBoolean(DriverUtils.apiResponseStatus);
                            // If status matches neither shared constant, no branch runs and the
                            // dialog stays up.
                            if (status.equals(DriverUtils.apiResponseConstTrue)) {
                                JSONArray nFields = jObj.getJSONArray("surcharges");

                                // Every element must be an object holding each key read below; a
                                // missing key or wrong type throws, ends the loop, and rows
                                // already added stay in the list.
                                for (int i = 0; i < nFields.length(); i++) {
                                    JSONObject nField = (JSONObject) nFields.get(i);
                                    // The route text joins pickup and drop, so "A" and "B" become
                                    // "A to B"; collected_total feeds two constructor arguments.
                                    Transactions transactions = new Transactions(nField.getInt("trip_id"),nField.getString("trip_unique_id")
                                            ,nField.getString("paid_date"),nField.getInt("trip_type"),nField.getInt("estimated_amount"),
                                            nField.getInt("collected_total"),nField.getInt("collected_total"),
                                            nField.getString("pickup_address")+" to "+nField.getString("drop_address"),nField.getString("transaction_id"),
                                            nField.getString("pay_type"));
                                    listTransactions.add(transactions);
                                }
                                // Tests the whole accumulated list, so rows from an earlier call
                                // also count as found.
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
                            // Shows the parser's message to the user, then logs the trace and
                            // closes the dialog.
                            DriverUtils.showFailure(getActivity(), e.getMessage());
                            e.printStackTrace();
                            closeDialog();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // NoConnectionError is a subclass of NetworkError in Volley, so it is excluded
                // here to reach its own branch below.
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
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                // Runs for every error after any specific message, so the user can see two failure
                // messages, this one with Volley's raw text, which may be null.
                DriverUtils.showFailure(getActivity(),error.getMessage());
                closeDialog();
            }
        }) {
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

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(volleyRequest);

    }

    /**
     * The null check covers calls made before init has created the dialog.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
