/*
 * Shows the privacy policy text fetched from the server. onCreateView binds tvPrivacyPolicy, sets
 * the navbar title and calls init, which creates the progress dialog before starting getCMS.
 * getCMS shows the dialog and queues a form-encoded POST to DriverUtils.actionCMS with type
 * "Privacy Policy". The response listener closes the dialog and either renders the returned HTML
 * into tvPrivacyPolicy or shows a failure message; the error listener reports the failure and
 * closes the dialog. setUp fills listCards with six fixed Privacy entries.
 */
package com.privaza.fragments;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.privaza.NavbarActivity;
import com.privaza.driver.R;
import com.privaza.models.FontTypefaces;
import com.privaza.models.Privacy;
import com.privaza.models.cms.CMS;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicy extends Fragment {

    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;

    List<Privacy> listCards = new ArrayList<>();


    Typeface tfKarlaBold, tfKarlaRegular;
    FontTypefaces fontTypeFaces;

    Boolean isNetworkAvail = false;

    private ProgressDialog dialog;

    /**
     * The text argument is saved under TEXT_FRAGMENT in the arguments bundle, which Android keeps
     * across fragment recreation.
     */
    public static PrivacyPolicy newInstance(String text) {
        PrivacyPolicy f = new PrivacyPolicy();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);

        f.setArguments(b);

        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        v.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must come before init(), because the request started there can answer later and
        // its listener writes into tvPrivacyPolicy.
        ButterKnife.bind(this, v);
        NavbarActivity.tvNavToolTitle.setText("Privacy Policy");
        init();
        return v;
    }

    private void init() {
        fontTypeFaces = new FontTypefaces(getActivity());
        // The dialog has to exist before getCMS(), which calls setMessage and show on it without a
        // null check.
        dialog = new ProgressDialog(getActivity());
        getCMS();
    }


    public void getCMS() {
        dialog.setMessage("Fetching...");
        dialog.show();
        // Volley runs the request off the main thread and delivers both listener callbacks on the
        // main thread, so the callbacks may update views directly.
        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                DriverUtils.actionCMS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // getString and getBoolean throw JSONException when a key is missing or has
                    // the wrong type. That jumps to the catch below, which closes the dialog.
                    String message = jObj.getString(DriverUtils.apiResponseMessage);
                    Boolean status = jObj.getBoolean(DriverUtils.apiResponseStatus);
                    // The dialog closes as soon as both keys parse, before status is checked, so
                    // it closes on either outcome.
                    closeDialog();
                    // status is compared with DriverUtils constants through equals; when it
                    // matches neither the true nor the false constant, the dialog closes and
                    // nothing else is shown.
                    if (status.equals(DriverUtils.apiResponseConstTrue)) {
                        Gson gson = new Gson();
                        // The full response is parsed a second time, now into the CMS model, to
                        // reach data.text.
                        CMS cms = gson.fromJson(response, CMS.class);
                        // Html.fromHtml with a mode flag exists from API 24 (N); older versions
                        // use the single-argument form, which Android later deprecated.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            tvPrivacyPolicy.setText(Html.fromHtml(cms.getData().getText(), Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            tvPrivacyPolicy.setText(Html.fromHtml(cms.getData().getText()));

                        }


                    } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                        DriverUtils.showFailure(getActivity(), message);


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
                // In Volley, NoConnectionError is a subclass of NetworkError, so it is excluded
                // here; without that exclusion the NoConnectionError branch below could never be
                // reached.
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

                // These lines run for every error, after any typed message above. A recognised
                // error therefore shows two failure messages: the typed one, then
                // error.getMessage().
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                DriverUtils.showFailure(getActivity(), error.getMessage());
                closeDialog();
            }
        }
        ) {

            // Volley calls getParams to build the POST body from these entries; here it holds one
            // pair, type=Privacy Policy.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters to CMS url
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", "Privacy Policy");

                return params;
            }

            // Declares the body as URL-encoded form data in UTF-8, which matches how the getParams
            // entries are sent.
            @Override
            public String getBodyContentType() {

                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }


    /**
     * Adds six fixed Privacy entries with ids 1 to 6 to listCards. Each call appends them again,
     * so two calls give twelve entries.
     */
    private void setUp() {
        Privacy privacy1 = new Privacy(1, "In publishing and graphic design, lorem ipsum is a placeholder text commonly",
                "used to demonstrate the visual form of a document or a typeface without relying on meaningful content.");
        Privacy privacy2 = new Privacy(2, "In publishing and graphic design, lorem ipsum is a placeholder text ",
                "In graphic design, Lorem ipsum, a commonly used placeholder text,");
        Privacy privacy3 = new Privacy(3, "aphic design, lorem ipsum is a placeholder tex",
                "orem ipsum, a commonly used placeholder text");
        Privacy privacy4 = new Privacy(4, "orem ipsum, a commonly used placeholder text",
                "orem ipsum, a commonly used placeholder text");
        Privacy privacy5 = new Privacy(5, "Words of the original text have been altered, added, and removed " +
                "in Lorem ipsum to make it nonsensical, improper Latin.",
                "text have been altered, added, " +
                        "and removed in Lorem ipsum to make it nonsensical, improper L");
        Privacy privacy6 = new Privacy(6, "text have been altered, added, " +
                "and removed in Lorem ipsum to make it nonsensical, improper L",
                "of the original text have been altered, added, and removed");
        listCards.add(privacy1);
        listCards.add(privacy2);
        listCards.add(privacy3);
        listCards.add(privacy4);
        listCards.add(privacy5);
        listCards.add(privacy6);

    }


    private void closeDialog() {
        // The null check covers the case where the dialog was never created.
        if (dialog != null)
            dialog.dismiss();
    }


}
