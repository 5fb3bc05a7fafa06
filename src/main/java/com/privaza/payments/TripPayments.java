/*
 * A page fragment that lists a driver's payments for one day and writes the date and total into
 * the static views of Payments. onCreateView binds the list, then init and setUp attach a
 * TransactionAdapter over listTransactions, load today and wire the shared arrows to move the day
 * offset minusPlus. setDate turns the offset into a dd-MM-yyyy string, shows it and, when online,
 * calls getTransactions. That POSTs the driver id and the converted date, refills listTransactions
 * from the Gson-parsed DriverPayment and shows the total. Payments must have created its view
 * first, since setUp, setDate and the callbacks write into its static fields.
 */
package com.privaza.payments;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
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
import com.privaza.models.payment.DriverPayment;
import com.privaza.models.payment.PaymentInfo;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;
import com.privaza.utils.InternetConnection;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TripPayments extends Fragment {
    FontTypefaces fontTypeFaces;
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    TextView tvComingSoon;
    ListView lvBookings;

    /**
     * The adapter holds this same list, so responses clear and refill it in place and then notify
     * the adapter instead of replacing it.
     */
    private List<PaymentInfo> listTransactions = new ArrayList<PaymentInfo>();
    private TransactionAdapter transactionAdapter;

    Boolean isNetworkAvail = false;
    InternetConnection isInternetConnectionAvailable;
    private ProgressDialog dialog;

    public static TripPayments newInstance(String text) {
        TripPayments f = new TripPayments();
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


        // Same listing layout as TripIncentives; ButterKnife fills lvBookings and tvComingSoon
        // from it.
        View v = inflater.inflate(R.layout.fragment_listing, container, false);
        ButterKnife.bind(this, v);
        v.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        NavbarActivity.tvNavToolTitle.setText("Payments");

        init();
        return v;
    }

    private void init() {
        // Hidden here because this page lists real data in lvBookings.
        tvComingSoon.setVisibility(View.GONE);
        fontTypeFaces = new FontTypefaces(getActivity());
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        dialog = new ProgressDialog(getActivity());

        setUp();
    }

    private void setUp() {
        // Created before setDate, because the response callback calls notifyDataSetChanged on it.
        transactionAdapter = new TransactionAdapter(getActivity(), listTransactions, fontTypeFaces);

        lvBookings.setAdapter(transactionAdapter);
        setDate();

        // Replaces any listener set earlier on the shared static arrow, so the latest created
        // TripPayments page handles the clicks. Previous has no lower bound: each click goes back
        // one more day and reloads.
        Payments.llPaymentPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    minusPlus = minusPlus - 1;
                setDate();
            }
        });
        Payments.llPaymentNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next works only while the offset is negative, so the date never goes past today:
                // at -2 a click gives -1 (yesterday), and at 0 the click is ignored.
                if(minusPlus < 0) {
                    minusPlus = minusPlus + 1;
                    setDate();
                }
            }
        });
    }
    /**
     * Day offset from today: 0 is today and -1 is yesterday. Only the arrow listeners change it,
     * and it is kept while the fragment instance lives.
     */
    int minusPlus = 0;
    String todayDate = null;
    private void setDate() {

        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, e.g. an offset of -1 on the first of
        // a month gives the last day of the month before.
        cal.add(Calendar.DATE, minusPlus);

        Date currentTime = cal.getTime();
        System.out.println("Current time => " + currentTime);

        // Formats the day as dd-MM-yyyy in the default time zone; this string is shown and also
        // passed to getTransactions.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        todayDate = simpleDateFormat.format(currentTime);
        Payments.tvDate.setText(todayDate);

        // When offline, the date label has already moved but the list and total keep the previous
        // day's values.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        if(isNetworkAvail.equals(true)) {
            getTransactions(todayDate);
        }else {
            DriverUtils.showConnectionDialog(getActivity());
        }

    }
    /**
     * date is final so that the anonymous getParams below can read it when Volley builds the body.
     */
    public void getTransactions(final String date) {

        dialog.setMessage("Fetching...");
        dialog.show();

        // DriverUtils.actionDriverPayments is used directly as the URL, with no base URL in front
        // as TripIncentives adds.
        StringRequest volleyRequest = new StringRequest(Request.Method.POST,
                DriverUtils.actionDriverPayments,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared before parsing, so a false status or a parse failure ends with
                        // an empty list once the adapter is notified.
                        listTransactions.clear();
                        try {

                            JSONObject jsonObj = new JSONObject(response);

                            String message = jsonObj.getString(DriverUtils.apiResponseMessage);
                            Boolean status = jsonObj.getBoolean(DriverUtils.apiResponseStatus);
                            if (status.equals(DriverUtils.apiResponseConstTrue)) {
                                // The same response is parsed a second time with Gson to get the
                                // typed payment rows and the total.
                                DriverPayment driverPayment = new Gson().fromJson(response, DriverPayment.class);
                                listTransactions.addAll(driverPayment.getInfo());

                                if (listTransactions.size() > 0) {
                                    // The total is shown with an "Rs." prefix, e.g. a total of 250
                                    // shows "Rs.250"; an empty day shows "Rs.00".
                                    Payments.tvRupees.setText("Rs."+driverPayment.getTotal());
                                } else {
                                    Payments.tvRupees.setText("Rs.00");
                                    DriverUtils.showFailure(getActivity(), "No Trip history found!!");
                                }
                                closeDialog();

                            } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                                // When the status is false, the server's message is shown and the
                                // total is reset.
                                DriverUtils.showFailure(getActivity(),message);
                                Payments.tvRupees.setText("Rs.00");
                                closeDialog();

                            }
                        } catch (JSONException e) {
                            DriverUtils.showFailure(getActivity(), e.getMessage());
                            e.printStackTrace();
                            closeDialog();
                        }
                        // Runs after every response path, including a parse failure, so the list
                        // always matches the cleared or refilled data. A transport error below
                        // skips this and leaves the previous rows on screen.
                        transactionAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // NoConnectionError is excluded here so that its own branch below reports
                        // it.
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
                        // The error's own message is shown after any type-specific one.
                        DriverUtils.showFailure(getActivity(), error.getMessage());
                        closeDialog();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Sends the stored driver id and the dd-MM-yyyy date converted by
                // DriverUtils.convertYearToDate, and logs the map.
                params.put("driver_id", DriverPreferences.getDriverId(getActivity()));
                params.put("date", DriverUtils.convertYearToDate(date));
                Log.d("param", "jsonMain-=-=-=->>>>>" + params.toString());
                return params;
            }

            @Override
            public String getBodyContentType() {
                // Declares a URL-encoded form body in UTF-8, matching the form fields from
                // getParams.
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
