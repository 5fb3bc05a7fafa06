/*
 * Screen that asks for an email address and posts it to the server's password-recovery endpoint.
 * onCreateView binds views through ForgotPassword_ViewBinding; init then sets fonts, takes a
 * connection reading and creates the progress dialog. A click on btnLogin runs submit, which
 * validates the email, re-checks connectivity and calls recoverPassword. recoverPassword's request
 * reads postUserName, set by submit, when Volley builds the body. A click on tvForgotPassword
 * starts MainActivity instead. The response and error listeners report through DriverUtils and
 * dismiss the dialog with closeDialog.
 */
package com.privaza.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.privaza.MainActivity;
import com.privaza.driver.R;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverUtils;
import com.privaza.utils.InternetConnection;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends Fragment {
    /**
     * Bundle key under which newInstance stores its string argument.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    /**
     * Filled by the binding; in submit, the label text of tvEmailAddress doubles as the validation
     * message.
     */
    TextView tvEmailAddress;
    EditText etEmailAddress;
    TextView tvPassword;
    TextView tvForgotPassword;
    Button btnLogin;

    Boolean isNetworkAvail = false;
    Boolean isPasswordEnabled = false;
    private ProgressDialog dialog;

    Typeface tfKarlaRegular;
    Typeface tfKarlaBold;

    /**
     * Created in init and reused by submit for each connection check.
     */
    InternetConnection isInternetConnectionAvailable;
    String firstName, lastName, phoneNumber, email;
    /**
     * postUserName carries the typed email from submit to the request's getParams.
     */
    String postUserName, postPassword;

    /**
     * Passes the string through setArguments so it survives re-creation of the fragment by the
     * framework.
     */
    public static ForgotPassword newInstance(String text){
        ForgotPassword textFragment = new ForgotPassword();
        Bundle args = new Bundle();
        args.putString(TEXT_FRAGMENT, text);
        textFragment.setArguments(args);
        return textFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.forgot_password,
                container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before init, which uses the bound text views, field and button.
        ButterKnife.bind(this, rootView);

        init();
        return rootView;
    }

    /**
     * Loads both Karla faces from the app assets, applies them to the bound views, then prepares
     * the connection checker and the dialog used by recoverPassword.
     */
    private void init() {
        tfKarlaRegular = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");
        DriverUtils.setTextViewFont(tfKarlaRegular,tvEmailAddress,tvPassword,tvForgotPassword);

        DriverUtils.setEditTextFont(tfKarlaRegular,etEmailAddress);
        DriverUtils.setButtonFont(tfKarlaBold,btnLogin);
        isInternetConnectionAvailable = new InternetConnection(getActivity());
        // This is only a first reading; submit checks the connection again before sending.
        isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();


        dialog = new ProgressDialog(getActivity());
    }

    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Called by a click on tvForgotPassword. It starts MainActivity with CLEAR_TOP, so if
     * MainActivity is already in the task the activities above it are finished, and with NEW_TASK.
     */
    public void forgotPassword(){
        Intent iLogin = new Intent(getActivity(), MainActivity.class);
        iLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        iLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(iLogin);
    }

    /**
     * Called by a click on btnLogin. Empty input shows the email label as the validation text. A
     * non-empty value that fails DriverUtils.isItValidEmail shows the label prefixed with "Valid
     * ". Only then is connectivity read again: true sends, anything else shows the connection
     * dialog. The input is not trimmed here.
     */
    public void submit(){
        postUserName = etEmailAddress.getText().toString();
        if (TextUtils.isEmpty(postUserName)) {
            DriverUtils.showFormValidations(getActivity(),tvEmailAddress.getText().toString());
        } else if (!DriverUtils.isItValidEmail(postUserName)) {
            DriverUtils.showFormValidations(getActivity(),"Valid "+tvEmailAddress.getText().toString());
        }else {
            isNetworkAvail = isInternetConnectionAvailable.isConnectingToInternet();
            if(isNetworkAvail.equals(true)){
                recoverPassword();
            }else{
                DriverUtils.showConnectionDialog(getActivity());
            }
        }
    }

    /**
     * Shows the dialog, then queues a POST to DriverUtils.myTruckBaseURL plus
     * actionRecoverPassword with Volley's default retry settings.
     */
    public void recoverPassword(){
        dialog.setMessage("Sending...");
        dialog.show();
        StringRequest dataRequest = new StringRequest(Request.Method.POST, DriverUtils.myTruckBaseURL+ DriverUtils.actionRecoverPassword,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject result = null;
                        try {
                            // A reply that is not JSON, lacks either key, or has a non-boolean
                            // status throws JSONException and lands in the catch.
                            result = new JSONObject(response);
                            final String dataMessage = result.getString(DriverUtils.apiResponseMessage);
                            final Boolean dataStatus = result.getBoolean(DriverUtils.apiResponseStatus);

                            // The server's message is shown as success on true and as failure on
                            // false, and the dialog is closed in each branch.
                            if (dataStatus.equals(DriverUtils.apiResponseConstTrue)) {
                                closeDialog();
                                DriverUtils.showSuccess(getActivity(), dataMessage);
                            } else if (dataStatus.equals(DriverUtils.apiResponseConstFalse)) {
                                DriverUtils.showFailure(getActivity(), dataMessage);
                                closeDialog();
                            }
                        } catch (JSONException err) {
                            closeDialog();
                            DriverUtils.showFailure(getActivity(), err.getMessage());
                            err.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // NoConnectionError extends NetworkError in Volley, so it is excluded here to
                // reach its own branch below.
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

                // Runs for every error, after any specific message, adding a failure with the raw
                // error message.
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                DriverUtils.showFailure(getActivity(), error.getMessage());
                closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The email is read from the field set in submit and lowercased when Volley
                // builds the body.
                params.put("email", postUserName.toLowerCase());
                return params;
            }

            @Override
            public String getBodyContentType() {
                // Declares the body as URL-encoded form data, matching how Volley encodes the
                // getParams map.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        //Adding the volley request to the request queue
        AppController.getInstance().addToRequestQueue(dataRequest);
    }
}
