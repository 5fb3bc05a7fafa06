/*
 * Shows a driver's paid and total salary and the driver's salary requests, and lets the driver
 * file a new request. When the view is created, the fragment sets up the list and one shared
 * progress dialog. It then posts two form requests through the app's Volley queue: one for the
 * salary totals and one for the request list. Submitting the request dialog posts a third call
 * and, on success, reloads the list. All three calls use pDialog and mContext, so both must be set
 * before any request runs.
 */
package com.privaza.salary;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.privaza.driver.R;
import com.privaza.models.salary.SalaryDetails;
import com.privaza.models.salary.SalaryRequest;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SalaryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class SalaryFragment extends Fragment {

    /**
     * Taken from the container in onCreateView; every dialog, request and failure message uses it,
     * so it must be set before initProgressDialog and the two requests.
     */
    Context mContext;

    /**
     * Filled from getSalary's reply: the paid amount, and the total, which shows "0" when the
     * server sends none.
     */
    public TextView total_paid_salary,txt_salary;

    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    public RecyclerView recyclerView;

    private Button btn_request;

    /**
     * Null until the first successful list reply; each later success replaces it with a new
     * adapter over the same requestList.
     */
    SalaryRequestAdapter salaryRequestAdapter;

    /**
     * One list for the fragment's life. The adapter holds it by reference, so clearing or filling
     * it changes what the adapter shows once it is notified.
     */
    private List<SalaryRequest.Info> requestList =  new ArrayList<>();

    /**
     * Returns a new fragment; the two arguments are neither stored nor put in an arguments bundle.
     */
    public static SalaryFragment newInstance(String param1, String param2) {
        return new SalaryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_salary, container, false);

        ButterKnife.bind(this, view);

        // Fills the parent in both directions, replacing the layout params the inflater derived
        // from container.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        view.setLayoutParams(params);

        // The requested orientation applies to the whole host activity, so it stays in force after
        // this fragment is gone unless something else changes it.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Relies on NavbarActivity having assigned these static views before this fragment's view
        // is created.
        NavbarActivity.tvNavToolTitle.setText("Salary");

        NavbarActivity.navSwitchOnlineOffline.setVisibility(View.GONE);

        getChildFragmentManager();

        // Requires a non-null container; a fragment created without a parent view would fail here.
        mContext = container.getContext();

        txt_salary = view.findViewById(R.id.txt_salary);
        total_paid_salary = view.findViewById(R.id.total_paid_salary);


        recyclerView = view.findViewById(R.id.recycle_salary);

        btn_request = view.findViewById(R.id.btn_request);


        // Each tap inflates and shows a new request dialog.
        btn_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showAlertDialogCode(R.layout.dialog_request_salary_layout);

            }
        });


        // Reverse layout combined with stack-from-end puts the last list element at the top: rows
        // A, B, C in requestList show as C, B, A from top to bottom.
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        linearLayout.setReverseLayout(true);
        linearLayout.setStackFromEnd(true);

        recyclerView.setLayoutManager(linearLayout);

        // Must run after mContext is set, because the dialog is built from it, and before the
        // requests, because showProgressDialog skips a null dialog.
        initProgressDialog();

        // Both requests go out together. The second showProgressDialog call does nothing because
        // the dialog is already showing, and the first reply to arrive dismisses it.
        getSalary();
        getSalaryRequest();

        return view;
    }

    /**
     * One dialog is shared by every request in this fragment, and the isShowing guards keep
     * repeated show or dismiss calls from stacking.
     */
    public ProgressDialog pDialog;

    /**
     * Posts the driver key to the payment action and fills the two salary labels from the reply.
     */
    public void getSalary(){
        showProgressDialog();

        StringRequest salaryDetails = new StringRequest(Request.Method.POST, DriverUtils.actionPayment,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed first, so the spinner closes even when the parsing below
                        // fails.
                        dismissProgressDialog();
                        try {
                            // The reply is parsed twice: as a JSONObject to read the status, then
                            // whole by Gson into SalaryDetails. A missing message or status field
                            // raises JSONException, which is caught below and shown as its
                            // message.
                            JSONObject responseObject = new JSONObject(response);
                            String apiMessage = responseObject.getString(DriverUtils.apiResponseMessage);
                            Boolean apiStatus = responseObject.getBoolean(DriverUtils.apiResponseStatus);
                            // Compared with the two DriverUtils constants; a status that matches
                            // neither leaves the labels unchanged and shows no message.
                            if (apiStatus.equals(DriverUtils.apiResponseConstTrue)) {
                                Gson gson = new Gson();
                                SalaryDetails details = gson.fromJson(response, SalaryDetails.class);


                                total_paid_salary.setText(details.getInfo().getPaidSalary());

                                details.getInfo().getTotalSalary();

                                // A reply without a total gives null here. The label then shows
                                // "0" instead of the empty text a null would produce.
                                if (details.getInfo().getTotalSalary() == null){


                                    txt_salary.setText("0");

                                }else
                                {

                                    txt_salary.setText(details.getInfo().getTotalSalary());
                                }



                            } else if (apiStatus.equals(DriverUtils.apiResponseConstFalse)) {
                                DriverUtils.showFailure(mContext, "No Data found");
                            }
                        } catch (JSONException e) {
                            DriverUtils.showFailure(mContext, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // In Volley, NoConnectionError is a subclass of NetworkError. It is excluded here
                // so that it reaches its own branch below; without this check, every no-connection
                // failure would read as NetworkError.
                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                    DriverUtils.showFailure(mContext, "Oops. NetworkError!");
                } else if (error instanceof ServerError) {
                    DriverUtils.showFailure(mContext, "Oops. ServerError!");
                } else if (error instanceof AuthFailureError) {
                    DriverUtils.showFailure(mContext, "Oops. AuthFailureError!");
                } else if (error instanceof ParseError) {
                    DriverUtils.showFailure(mContext, "Oops. ParseError!");
                } else if (error instanceof NoConnectionError) {
                    DriverUtils.showFailure(mContext, "Oops. NoConnectionError!");
                } else if (error instanceof TimeoutError) {
                    DriverUtils.showFailure(mContext, "Oops. TimeoutError!");
                }
                // After the typed message, the raw error message is shown as well, and the spinner
                // is dismissed last.
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                DriverUtils.showFailure(mContext, error.getMessage());
                dismissProgressDialog();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams()throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", DriverPreferences.getDriverKey(mContext));
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        AppController.getInstance().addToRequestQueue(salaryDetails);
    }


    /**
     * Not cancelable, so back or an outside tap cannot close the spinner; only
     * dismissProgressDialog closes it.
     */
    public void initProgressDialog() {
        pDialog = new ProgressDialog(mContext, 0);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
    }

    /**
     * Exceptions are logged and swallowed, for example when the window is no longer attached
     * because the user left before a reply came.
     */
    public void showProgressDialog() {
        try {
            if(pDialog != null && !pDialog.isShowing()) {
                pDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the same guard as show: a dialog that is already closed or was never built is skipped.
     */
    public void dismissProgressDialog() {
        try {
            if(pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //salary_request...............

    private void showAlertDialogCode(int layoutID) {
        // Builds the request form from the given layout, which must contain etAmount, etRequest
        // and btn_request. Its btn_request is a separate view from the fragment field of the same
        // name.
        AlertDialog.Builder builderAlert = new AlertDialog.Builder(mContext);
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the root layout params take effect only once setView
        // places the view in the dialog.
        final View dialogLayout = mInflater.inflate(layoutID, null);

        final EditText etAmount = dialogLayout.findViewById(R.id.etAmount);
        final EditText etRequest = dialogLayout.findViewById(R.id.etRequest);
        final Button btn_request = dialogLayout.findViewById(R.id.btn_request);

        builderAlert.setView(dialogLayout);

        final AlertDialog alertDialog = builderAlert.create();
        alertDialog.setCancelable(true);

        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        // The fields are read at tap time, so the request uses whatever is typed when the button
        // is pressed.
        btn_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String requestType = etRequest.getText().toString();
                String Amount = etAmount.getText().toString();

                // Request type is checked before amount, so with both fields empty only "Enter
                // Request Type" appears. The amount is sent as the raw string and is never parsed
                // as a number.
                if (TextUtils.isEmpty(requestType)) {
                    DriverUtils.showFailure(mContext, "Enter Request Type");
                } else if (TextUtils.isEmpty(Amount)) {
                    DriverUtils.showFailure(mContext, "Enter Request Amount");
                } else {

                    showProgressDialog();
                    StringRequest reqAlertApi = new StringRequest(Request.Method.POST, DriverUtils.actionPaymentRequest,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    dismissProgressDialog();

                                    try {
                                        JSONObject responseObject = new JSONObject(response);
                                        String apiMessage = responseObject.getString(DriverUtils.apiResponseMessage);
                                        Boolean apiStatus = responseObject.getBoolean(DriverUtils.apiResponseStatus);
                                        // On success the dialog closes and the list reloads. A
                                        // false status keeps the dialog open with its text, so the
                                        // driver can submit again.
                                        if (apiStatus.equals(DriverUtils.apiResponseConstTrue)) {
                                            Gson gson = new Gson();


                                            alertDialog.dismiss();
                                            getSalaryRequest();


                                        } else if (apiStatus.equals(DriverUtils.apiResponseConstFalse)) {
                                            DriverUtils.showFailure(mContext, "No Data found");
                                        }
                                    } catch (JSONException e) {
                                        DriverUtils.showFailure(mContext, e.getMessage());
                                        e.printStackTrace();
                                    }

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                                DriverUtils.showFailure(mContext, "Oops. NetworkError!");
                            } else if (error instanceof ServerError) {
                                DriverUtils.showFailure(mContext, "Oops. ServerError!");
                            } else if (error instanceof AuthFailureError) {
                                DriverUtils.showFailure(mContext, "Oops. AuthFailureError!");
                            } else if (error instanceof ParseError) {
                                DriverUtils.showFailure(mContext, "Oops. ParseError!");
                            } else if (error instanceof NoConnectionError) {
                                DriverUtils.showFailure(mContext, "Oops. NoConnectionError!");
                            } else if (error instanceof TimeoutError) {
                                DriverUtils.showFailure(mContext, "Oops. TimeoutError!");
                            }
                            VolleyLog.d("volley", "Error: " + error.getMessage());
                            error.printStackTrace();
                            DriverUtils.showFailure(mContext, error.getMessage());
                            dismissProgressDialog();
                        }
                    }
                    ) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            // driver_id comes from preferences; request_type and amount are the
                            // strings read at the tap.
                            params.put("driver_id", DriverPreferences.getDriverId(mContext));
                            params.put("request_type", requestType);
                            params.put("amount", Amount);


                            return params;
                        }

                        @Override
                        public String getBodyContentType() {
                            return "application/x-www-form-urlencoded; charset=UTF-8";
                        }
                    };
                    AppController.getInstance().addToRequestQueue(reqAlertApi);
                }
            }
        });

    }



    /**
     * Posts driver_id to the request-list action and rebuilds the shown list from the reply.
     */
    public void getSalaryRequest(){

        showProgressDialog();

        // Cleared before each call, so a reload replaces rows instead of appending them. The shown
        // adapter wraps this list, so it is told at once.
        requestList.clear();
        if (salaryRequestAdapter != null) salaryRequestAdapter.notifyDataSetChanged();

        StringRequest salaryDetails = new StringRequest(Request.Method.POST, DriverUtils.actionPaymentRequestList,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissProgressDialog();
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            String apiMessage = responseObject.getString(DriverUtils.apiResponseMessage);
                            Boolean apiStatus = responseObject.getBoolean(DriverUtils.apiResponseStatus);
                            if (apiStatus.equals(DriverUtils.apiResponseConstTrue)) {
                                Gson gson = new Gson();
                                SalaryRequest salaryRequest = gson.fromJson(response, SalaryRequest.class);


                                // Appended to the list that was emptied when this call started, so
                                // the rows show only this reply's entries.
                                requestList.addAll(salaryRequest.getInfo());

                                // A new adapter over the same list is set on each success, so the
                                // RecyclerView rebinds every row.
                                salaryRequestAdapter = new SalaryRequestAdapter(mContext,requestList);
                                recyclerView.setAdapter(salaryRequestAdapter);
                                salaryRequestAdapter.notifyDataSetChanged();

                            } else if (apiStatus.equals(DriverUtils.apiResponseConstFalse)) {
                                // The list stays empty here, because it was cleared before the
                                // request went out.
                                DriverUtils.showFailure(mContext, "No Data found");
                            }
                        } catch (JSONException e) {
                            DriverUtils.showFailure(mContext, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                    DriverUtils.showFailure(mContext, "Oops. NetworkError!");
                } else if (error instanceof ServerError) {
                    DriverUtils.showFailure(mContext, "Oops. ServerError!");
                } else if (error instanceof AuthFailureError) {
                    DriverUtils.showFailure(mContext, "Oops. AuthFailureError!");
                } else if (error instanceof ParseError) {
                    DriverUtils.showFailure(mContext, "Oops. ParseError!");
                } else if (error instanceof NoConnectionError) {
                    DriverUtils.showFailure(mContext, "Oops. NoConnectionError!");
                } else if (error instanceof TimeoutError) {
                    DriverUtils.showFailure(mContext, "Oops. TimeoutError!");
                }
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                DriverUtils.showFailure(mContext, error.getMessage());
                dismissProgressDialog();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("driver_id", DriverPreferences.getDriverId(mContext));

                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        AppController.getInstance().addToRequestQueue(salaryDetails);

    }
}
