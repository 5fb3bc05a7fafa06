/*
 * Lets a driver change their password by posting the old and new values to the server.
 * onCreateView inflates and binds the views, saves a fresh messaging token, sets the toolbar title
 * and calls init, which applies fonts and builds the progress dialog and connectivity checker. A
 * tap on the submit button reaches submit, which validates the three fields and, when online,
 * calls doUpdatePassword. That method sends a form POST whose params come from the values submit
 * captured, then reports the server's message and clears the form on success.
 */
package com.privaza.fragments;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.privaza.NavbarActivity;
import com.privaza.driver.R;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;
import com.privaza.utils.InternetConnection;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePassword extends Fragment {

    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    Typeface tfKarlaRegular, tfKarlaBold;
    InternetConnection isInternetConnectionAvailable;

    /**
     * Created in init and shown while the request runs; closeDialog dismisses it when a response
     * or error is handled.
     */
    private ProgressDialog dialog;

    TextView tvPassword;
    TextView tvNewPassword;
    TextView tvNewConfPassword;

    EditText etPassword;
    EditText etNewPassword;
    EditText etNewConfPassword;

    Button btnSubmit;

    /**
     * Snapshots of the field text taken by submit; getParams reads the first two when Volley
     * builds the request body.
     */
    String postPassword, postNewPassword, postNewConfPassword;

    Boolean isPasswordEnabled = false;

    /**
     * Starts false and is refreshed by init and again by submit.
     */
    Boolean isNetworkAvail = false;

    public UpdatePassword() {
    }

    public static UpdatePassword newInstance(String text) {
        UpdatePassword f = new UpdatePassword();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);

        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_update_password, container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        getActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The success listener is tied to the activity, so it is removed when the activity stops;
        // on success the token is stored in the driver preferences.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(getActivity(), new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String newToken = instanceIdResult.getToken();
                Log.e("newToken", "newToken=-=-=-=-=>>>>"+newToken);

                DriverPreferences.setFCMToken(getContext(), newToken);
            }
        });

        // Binding fills the view fields that init and submit read, so it must come before init.
        ButterKnife.bind(this, rootView);

        NavbarActivity.tvNavToolTitle.setText("Update Password");

        init();

        return rootView;
    }


    private void init() {

        tfKarlaRegular = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");

        // Labels and inputs get the regular face and the button gets the bold face; this needs the
        // bound views.
        DriverUtils.setTextViewFont(tfKarlaRegular, tvPassword, tvNewPassword, tvNewConfPassword);
        DriverUtils.setEditTextFont(tfKarlaRegular, etPassword, etNewPassword, etNewConfPassword);

        DriverUtils.setButtonFont(tfKarlaBold, btnSubmit);

        isInternetConnectionAvailable = new InternetConnection(getActivity());
        // Initial reading only; submit checks again before sending.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

        dialog = new ProgressDialog(getActivity());
    }

    private void closeDialog() {
        // Tolerates a dialog that was never created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem: empty old, empty new,
     * empty confirmation, then a mismatch. An empty field's error uses its label text, so with old
     * filled and new empty the message shows tvNewPassword's label.
     */
    public void submit() {

        postPassword = etPassword.getText().toString();
        postNewPassword = etNewPassword.getText().toString();
        postNewConfPassword = etNewConfPassword.getText().toString();

        if(TextUtils.isEmpty(postPassword)) {
            DriverUtils.showFormValidations(getActivity(), tvPassword.getText().toString());
        } else if(TextUtils.isEmpty(postNewPassword)) {
            DriverUtils.showFormValidations(getActivity(), tvNewPassword.getText().toString());
        } else if(TextUtils.isEmpty(postNewConfPassword)) {
            DriverUtils.showFormValidations(getActivity(), tvNewConfPassword.getText().toString());
        } else if (!postNewPassword.equals(postNewConfPassword)) {
            DriverUtils.showFailure(getActivity(), "New password and Confirm password must be same");
        } else {

            // Connectivity is read again here because the value from init may be stale by the time
            // the button is tapped.
            isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();

            if (isNetworkAvail.equals(true)) {
                doUpdatePassword();
            } else {
                DriverUtils.showConnectionDialog(getActivity());
            }
        }
    }

    /**
     * Shows the progress dialog, then enqueues a POST to the update-password action; the listeners
     * run later and close the dialog in their handled branches.
     */
    public void doUpdatePassword() {

        dialog.setMessage("Updating Password...");
        dialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST, DriverUtils.myTruckBaseURL+DriverUtils.actionUpdatePass,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            // A body that is not JSON, or that lacks the message or status key,
                            // throws JSONException and lands in the catch below.
                            JSONObject jObj = new JSONObject(response);
                            String responseMsg = jObj.getString(DriverUtils.apiResponseMessage);
                            Boolean responseStatus = jObj.getBoolean(DriverUtils.apiResponseStatus);

                            if (responseStatus.equals(DriverUtils.apiResponseConstTrue)) {

                                closeDialog();

                                // Clearing the inputs on success means a second tap fails
                                // validation instead of resending the same change.
                                etPassword.setText("");
                                etNewPassword.setText("");
                                etNewConfPassword.setText("");

                                DriverUtils.showSuccess(getActivity(), responseMsg);

                            } else if (responseStatus.equals(DriverUtils.apiResponseConstFalse)) {

                                DriverUtils.showFailure(getActivity(), responseMsg);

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

                // NoConnectionError is a subclass of NetworkError, so it is excluded here to let
                // its own branch further down produce its message.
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

                // Whichever branch matched, the raw error text is also logged and shown, and the
                // dialog is closed last.
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                DriverUtils.showFailure(getActivity(), error.getMessage());

                closeDialog();
            }

        }) {

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Only the stored user key, the old password and the new password are sent.
                params.put("user_key", DriverPreferences.getDriverKey(getActivity()));
                params.put("old_password", postPassword);
                params.put("password", postNewPassword);

                return params;
            }

        };

        int socketTimeout = 10000; //10 seconds
        // A 10000 ms first timeout with Volley's default single retry and multiplier 1 gives the
        // retry 10000 + 10000 × 1 = 20000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        strReq.setRetryPolicy(policy);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);

    }
}
