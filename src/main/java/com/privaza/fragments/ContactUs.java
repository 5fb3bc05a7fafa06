/*
 * Shows a message form and sends its text to a server as a form-encoded POST. onCreateView
 * inflates the layout and lets Butter Knife fill the view fields. It then runs init, which sets
 * fonts, and setUp, which adds a watcher that keeps a remaining-characters label against a 1200
 * limit. A click on the send button, wired by ContactUs_ViewBinding, runs sendContactUsMsg, which
 * checks length and emptiness before getContactUs queues a Volley request. doContactUs builds a
 * similar request from the watcher-maintained text field with a longer timeout. Both request paths
 * show the shared progress dialog first and dismiss it through closeDialog in their listeners.
 */
package com.privaza.fragments;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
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
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUs extends Fragment {
    /**
     * Bundle key under which newInstance stores its string argument.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    /**
     * These view fields are assigned by ContactUs_ViewBinding when ButterKnife.bind runs and set
     * back to null by its unbind, so they can only be used between those two calls.
     */
    EditText etMessage;
    Button btnSendMessage;

    TextView tvCharactersLimit;

    Boolean isNetworkAvail = false;
    /**
     * One dialog is shared by both request methods; closeDialog checks it for null before
     * dismissing.
     */
    private ProgressDialog dialog;

    Typeface tfKarlaRegular;
    Typeface tfKarlaBold;

    String firstName, lastName, phoneNumber, email;
    /**
     * Holds the last non-empty contents of etMessage, copied in by the watcher in setUp;
     * doContactUs sends this value.
     */
    String text = "";

    /**
     * Passes the string through setArguments so it survives when the framework re-creates the
     * fragment, which restores the arguments but calls the no-argument constructor.
     */
    public static ContactUs newInstance(String text){
        ContactUs textFragment = new ContactUs();
        Bundle args = new Bundle();
        args.putString(TEXT_FRAGMENT, text);
        textFragment.setArguments(args);
        return textFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_contact_us,
                container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Locks the hosting activity to portrait while this screen is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before init, because init and setUp use etMessage, btnSendMessage and
        // tvCharactersLimit, which stay null until the binding fills them.
        ButterKnife.bind(this, rootView);
        // Writes the title into a static TextView held by NavbarActivity, so that view must
        // already be set when this fragment is shown.
        NavbarActivity.tvNavToolTitle.setText("Contact Us");
        // Created here, before any click can reach sendContactUsMsg, because both request methods
        // call dialog.show().
        dialog = new ProgressDialog(getActivity());
        init();

        return rootView;
    }


    /**
     * Loads both Karla faces from the app assets through the activity's base context and applies
     * them to the bound views, then calls setUp.
     */
    private void init() {
        tfKarlaRegular = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");
        DriverUtils.setEditTextFont(tfKarlaRegular, etMessage);
        DriverUtils.setButtonFont(tfKarlaBold, btnSendMessage);
        DriverUtils.setTextViewFont(tfKarlaRegular, tvCharactersLimit);
        setUp();

    }

    private void setUp() {
        etMessage.addTextChangedListener(new TextWatcher() {

            // Runs after every edit. For non-empty text the label shows 1200 minus the length:
            // 1150 characters shows "50 Characters left" and 1210 shows "-10 Characters left". The
            // watcher does not stop input; the limit is checked in sendContactUsMsg. Empty text
            // resets the label to the full 1200.
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s.toString())){
                    // Reads etMessage rather than s; both hold the same text at this point.
                    text = etMessage.getText().toString();

                    int currentLength = (s.toString().length());

                    int maxLength = 1200;

                    tvCharactersLimit.setText((maxLength - currentLength) + " Characters left");
                }else{
                    tvCharactersLimit.setText("1200 Characters left");
                }

            }

            // The other two callbacks are required by the TextWatcher interface and are left
            // empty.
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    /**
     * Called by a click on the send button. A message over 1200 characters gets a toast; the
     * length is not trimmed, so 1201 characters made mostly of spaces still counts as too big.
     * Exactly 1200 passes because the test is strict. Text that is blank after trimming, such as
     * only spaces, is rejected. Anything else goes untrimmed to getContactUs.
     */
    public void sendContactUsMsg(){
        int messageLength = etMessage.getText().toString().length();
        int maxLength = 1200;

        if(maxLength < messageLength){
            Toast.makeText(getActivity(),"Message is too big to send ",Toast.LENGTH_LONG).show();
        }else if(etMessage.getText().toString().trim().length()>0){
            getContactUs(etMessage.getText().toString());

        }else{
            Toast.makeText(getActivity(),"please enter message",Toast.LENGTH_LONG).show();
        }

    }

            /**
             * POSTs the given text to DriverUtils.actionContactUs with the driver id from
             * DriverPreferences, using Volley's default retry policy. The parameter text shadows
             * the field, so getParams below sends this argument, not the watcher's copy.
             */
            public void getContactUs(String text){
                dialog.setMessage("Sending...");
                dialog.show();

                //Creation of the volley request
                StringRequest dataRequest = new StringRequest(Request.Method.POST, DriverUtils.actionContactUs,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("response","response-=-=>> "+response);
                                JSONObject result = null;
                                try {
                                    // A reply that is not JSON, lacks either key, or has a
                                    // non-boolean status throws JSONException and lands in the
                                    // catch.
                                    result = new JSONObject(response);
                                    final String dataMessage = result.getString(DriverUtils.apiResponseMessage);
                                    final Boolean dataStatus = result.getBoolean(DriverUtils.apiResponseStatus);

                                    // The dialog is closed before the status is checked, so it
                                    // closes on either answer; a JSON error closes it in the catch.
                                    closeDialog();
                                    // On the true status the form is cleared, which also makes the
                                    // watcher reset the label to 1200.
                                    if (dataStatus.equals(DriverUtils.apiResponseConstTrue)) {
                                        DriverUtils.showSuccess(getActivity(),"Message send successfully");
                                        etMessage.setText("");
                                    } else if (dataStatus.equals(DriverUtils.apiResponseConstFalse)) {
                                        DriverUtils.showFailure(getActivity(), dataMessage);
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
                        // In Volley NoConnectionError is a subclass of NetworkError, so it is
                        // excluded here to reach its own branch below. Error types not listed get
                        // no specific message.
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

                        // These lines run for every error, after any specific message, so the user
                        // also sees a second failure carrying the raw error message.
                        VolleyLog.d("volley", "Error: " + error.getMessage());
                        error.printStackTrace();
                        DriverUtils.showFailure(getActivity(), error.getMessage());
                        closeDialog();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("driver_id", DriverPreferences.getDriverId(getActivity()));
                        params.put("text",text);
                        return params;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/x-www-form-urlencoded; charset=UTF-8";
                    }
                };
                //Adding the volley request to the request queue
                AppController.getInstance().addToRequestQueue(dataRequest);
            }


    /**
     * Follows the same flow as getContactUs, but posts to DriverUtils.myTruckBaseURL plus
     * actionContactusURL and sends the watcher's text field. On a true status it only closes the
     * dialog and clears the form, with no success message. On false it shows the server message.
     */
    public void doContactUs(){
        dialog.setMessage("Contacting us...");
        dialog.show();
        //Creation of the volley request
        StringRequest dataRequest = new StringRequest(Request.Method.POST, DriverUtils.myTruckBaseURL+ DriverUtils.actionContactusURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject result = null;
                        try {
                            result = new JSONObject(response);
                            final String dataMessage = result.getString(DriverUtils.apiResponseMessage);
                            final Boolean dataStatus = result.getBoolean(DriverUtils.apiResponseStatus);

                            if (dataStatus.equals(DriverUtils.apiResponseConstTrue)) {
                                closeDialog();
                                etMessage.setText("");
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
                // Same error mapping as in getContactUs, followed by the same log and raw-message
                // failure.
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
                Map<String, String> params = new HashMap<String, String>();
                // Read when the body is built, so this is the id stored at send time.
                params.put("driver_id", DriverPreferences.getDriverId(getContext()));
                params.put("text",text);
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        // Sets a 10000 ms initial timeout with Volley's default retry count and backoff
        // multiplier; getContactUs keeps the library defaults.
        dataRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Adding the volley request to the request queue
        AppController.getInstance().addToRequestQueue(dataRequest);
    }


    /**
     * The null check covers a call made before onCreateView has created the dialog.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
