/*
 * Runs the driver sign-in screen: it checks the email and password the driver typed, posts them
 * with the stored FCM token to the sign-in endpoint through Volley, and on a true status saves the
 * returned driver details as the session and opens EnableGPS. onCreateView starts the token fetch,
 * binds the views and calls init, which sets fonts and then setUp, which makes the connectivity
 * checker and the progress dialog. A click on the login button reaches signIn, which validates,
 * rechecks the network and calls doSignIn. signIn fills postUserName and postPassword, and
 * getParams reads them later when the request body is built; doSignIn shows the dialog and the
 * response and error handlers close it.
 */
package com.privaza.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.privaza.EnableGPS;
import com.privaza.RecoverPassword;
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

public class SignIn extends Fragment {

    /**
     * Key under which newInstance stores its text in the fragment's argument Bundle.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    /**
     * The view fields are set by ButterKnife.bind in onCreateView and stay null until then, so
     * code that uses them must run after binding.
     */
    TextView tvEmailAddress;
    EditText etEmailAddress;
    TextView tvPassword;
    EditText etPassword;
    TextView tvForgotPassword;
    Button btnLogin;

    /**
     * Loaded once in init from the app's assets: regular for labels and fields, bold for the login
     * button.
     */
    Typeface tfKarlaBold, tfKarlaRegular;
    InternetConnection isInternetConnectionAvailable;
    /**
     * First set in setUp, then refreshed in signIn just before each send.
     */
    Boolean isNetworkAvail = false;
    Boolean isPasswordEnabled = false;
    /**
     * Written by signIn just before doSignIn and read back in getParams when Volley builds the
     * request body.
     */
    String postUserName, postPassword;
    /**
     * Created once in setUp and reused for every request; closeDialog hides it.
     */
    private ProgressDialog dialog;

    /**
     * Arguments passed through setArguments are restored when the system re-creates the fragment,
     * which plain constructor fields are not.
     */
    public static SignIn newInstance(String text) {
        SignIn f = new SignIn();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);
        f.setArguments(b);
        return f;
    }

    /**
     * Inflates without attaching, since the container adds the view itself, then locks the
     * activity to portrait, starts the token fetch, binds the views and runs init.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_signin, container, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The fetch finishes later on its own. A listener registered with an Activity is dropped
        // when that activity stops. getParams sends whatever token DriverPreferences holds at send
        // time, so a sign-in sent before this callback runs uses the value stored earlier.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(getActivity(), new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String newToken = instanceIdResult.getToken();
                Log.e("newToken", "newToken=-=-=-=-=>>>>" + newToken);
                DriverPreferences.setFCMToken(getContext(),newToken);
            }
        });
        // Must come before init, which styles the views this call assigns; it also wires the
        // clicks to forgotPassword and signIn.
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    private void init() {

        // Paths are relative to the assets folder.
        tfKarlaRegular = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");

        DriverUtils.setTextViewFont(tfKarlaRegular, tvEmailAddress, tvPassword, tvForgotPassword);
        DriverUtils.setEditTextFont(tfKarlaRegular, etEmailAddress, etPassword);
        DriverUtils.setButtonFont(tfKarlaBold, btnLogin);
        // Runs after the fonts are applied, so the dialog and connectivity checker exist before
        // any click can reach signIn.
        setUp();
    }

    private void setUp() {
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        // Only an initial value; signIn asks again at click time.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
        dialog = new ProgressDialog(getActivity());
    }

    /**
     * The null check covers calls made before setUp has created the dialog.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Checks run in order and stop at the first failure. The label text is reused as the message,
     * so with a label "Email" an empty field shows "Email" and "abc" shows "Valid Email". An empty
     * password is checked only after the email passes.
     */
    public void signIn() {
        postUserName = etEmailAddress.getText().toString();
        postPassword = etPassword.getText().toString();
        if (TextUtils.isEmpty(postUserName)) {
            DriverUtils.showFormValidations(getActivity(), tvEmailAddress.getText().toString());
        } else if (!DriverUtils.isItValidEmail(postUserName)) {
            DriverUtils.showFormValidations(getActivity(), "Valid " + tvEmailAddress.getText().toString());
        } else if (TextUtils.isEmpty(postPassword)) {
            DriverUtils.showFormValidations(getActivity(), tvPassword.getText().toString());
        } else {
            // Asked again here because the network may have changed since setUp.
            isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
            if (isNetworkAvail.equals(true)) {
                doSignIn();
            } else {
                DriverUtils.showConnectionDialog(getActivity());
            }
        }
    }

    /**
     * With CLEAR_TOP, an existing RecoverPassword instance in the task is brought forward and the
     * activities above it are removed; NEW_TASK lets the start run outside a task of its own.
     */
    public void forgotPassword() {
        Intent in = new Intent(getActivity(), RecoverPassword.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
    }

    /**
     * Shows the dialog, then queues a form POST. The response and error listeners run later, on
     * the main thread, and decide whether the session is saved.
     */
    public void doSignIn() {
        dialog.setMessage("Signing In...");
        dialog.show();
        // The two DriverUtils strings are joined with nothing between them.
        final String URLSignIn = DriverUtils.myTruckBaseURL + DriverUtils.actionSignInURL;
        StringRequest postReq = new StringRequest(Request.Method.POST, URLSignIn, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // getString and getBoolean throw JSONException when a key is missing or has
                    // the wrong type; the catch below handles that.
                    String apiMessage = jObj.getString(DriverUtils.apiResponseMessage);
                    Boolean apiStatus = jObj.getBoolean(DriverUtils.apiResponseStatus);
                    if (apiStatus.equals(DriverUtils.apiResponseConstTrue)) {
                        // The dialog is closed before the activity check, so it goes away even
                        // when the screen is gone.
                        closeDialog();
                        // The driver left this screen before the answer came.
                        if (getActivity() == null) {
                            return;
                        }
                        // Each of these keys must be present in driver_info. A missing one throws
                        // JSONException, so nothing is saved and the exception's message is shown.
                        JSONObject jObjLoginDetails = jObj.getJSONObject("driver_info");
                        String apiUserID = jObjLoginDetails.getString("driver_id");
                        String apiDriverKey = jObjLoginDetails.getString("driver_key");
                        String apiFirstName = jObjLoginDetails.getString("first_name");
                        String apiLastName = jObjLoginDetails.getString("last_name");
                        String apiEmailID = jObjLoginDetails.getString("email");
                        String apiEmailVerifyStatus = jObjLoginDetails.getString("is_email_verified");
                        String apiPhoneNumber = jObjLoginDetails.getString("phone");
                        String apiPhoneVerifyStatus = jObjLoginDetails.getString("is_phone_verified");
                        String apiVehicleNo = jObjLoginDetails.getString("vehicle_number");
                        String apiGeoLatitude = jObjLoginDetails.getString("geo_latitude");
                        String apiGeoLongitude = jObjLoginDetails.getString("geo_longitude");
                        String apiProfileImage = jObjLoginDetails.getString("profile_pic");
                        // A session is saved only when driver_id is non-empty; otherwise the
                        // server's message is shown as a failure and the driver stays on this
                        // screen.
                        if (!TextUtils.isEmpty(apiUserID)) {
                            DriverPreferences.setBasicSession(getActivity(), apiUserID, apiDriverKey, apiFirstName, apiLastName, apiEmailID, apiEmailVerifyStatus, apiPhoneNumber, apiPhoneVerifyStatus, apiVehicleNo, apiGeoLatitude, apiGeoLongitude, apiProfileImage);
                            DriverUtils.showSuccess(getActivity(), apiMessage);
                            // finish only schedules the end of the activity, so the fragment is
                            // still attached and the next calls still get it. EnableGPS then takes
                            // the place of the sign-in screen in the back stack.
                            getActivity().finish();
                            Intent enableGps = new Intent(getActivity(), EnableGPS.class);
                            startActivity(enableGps);
                            // The new screen slides in from the right while the old one leaves to
                            // the left.
                            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        } else {
                            DriverUtils.showFailure(getActivity(), apiMessage);
                        }
                    } else if (apiStatus.equals(DriverUtils.apiResponseConstFalse)) {
                        DriverUtils.showFailure(getActivity(), apiMessage);
                        closeDialog();
                    }

                } catch (JSONException e) {
                    DriverUtils.showFailure(getActivity(), e.getMessage());
                    e.printStackTrace();
                    closeDialog();
                }
            }
        }, new Response.ErrorListener() {
            // The order of the checks matters. Volley's NoConnectionError is a subclass of
            // NetworkError, so the first branch leaves it out to let it reach its own message.
            @Override
            public void onErrorResponse(VolleyError error) {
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
                // After the typed message, the raw error message is logged and shown as well, and
                // the dialog is closed.
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                DriverUtils.showFailure(getActivity(), error.getMessage());
                closeDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("user_name", postUserName.toLowerCase());
                param.put("password", postPassword);
                    param.put("token",DriverPreferences.getFCMToken(getContext()));
                Log.e("newToken", "username=-=-=-=-=>>>>" + param.get("user_name"));
                return param;
            }

            // Declares the same form encoding that Volley uses for the getParams body.
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        // DefaultRetryPolicy allows one retry and multiplies the timeout by a backoff of 1, so the
        // first try waits 10000 ms and the retry waits 10000 + 10000 × 1 = 20000 ms.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postReq.setRetryPolicy(policy);
        // AppController holds one shared RequestQueue, so requests from every screen go through
        // the same queue.
        AppController.getInstance().addToRequestQueue(postReq);
    }


    /**
     * Sends the same form POST as doSignIn, but without the token field and to a different path on
     * the base URL. It only shows the server's message and closes the dialog; it saves no session
     * and opens no screen.
     */
    public void doSignIn1() {

        dialog.setMessage("Signing In...");
        dialog.show();
        final String URLSignIn = DriverUtils.myTruckBaseURL + "abc";
        StringRequest postReq = new StringRequest(Request.Method.POST, URLSignIn, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    String apiMessage = jObj.getString(DriverUtils.apiResponseMessage);
                    Boolean apiStatus = jObj.getBoolean(DriverUtils.apiResponseStatus);
                    if (apiStatus.equals(DriverUtils.apiResponseConstTrue)) {
                        DriverUtils.showFailure(getActivity(), apiMessage);
                        closeDialog();
                    } else if (apiStatus.equals(DriverUtils.apiResponseConstFalse)) {
                        DriverUtils.showFailure(getActivity(), apiMessage);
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
                DriverUtils.showFailure(getActivity(), error.getMessage());
                closeDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("user_name", postUserName.toLowerCase());
                param.put("password", postPassword);

                return param;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        // With the same defaults, the first try waits 6000 ms and the single retry waits 6000 +
        // 6000 × 1 = 12000 ms.
        int socketTimeout = 6000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(postReq);
    }

}
