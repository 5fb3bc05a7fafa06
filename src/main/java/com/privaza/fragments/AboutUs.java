/*
 * Builds the about screen in portrait, sets its fonts and version label, and offers three actions:
 * open the store page, share an invitation, and post a bug report. A bug report goes from the
 * input dialog to sendBugReport, which queues a Volley request on AppController's shared queue. A
 * single ProgressDialog is shown before sending and dismissed from the callbacks. init sets
 * fontTypeFaces and aboutUsBugReport reuses it, so init must run before that action.
 */
package com.privaza.fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.privaza.driver.R;
import com.privaza.models.FontTypefaces;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the app version and three rows: rate the app in the store, invite friends, and report a
 * bug. The views are filled in by AboutUs_ViewBinding.
 */
public class AboutUs extends Fragment {

    TextView tvVersionNo;
    TextView tvVersionInfo;
    TextView tvRateUsInStore;
    TextView tvInviteFriends;
    TextView tvReportBug;

    LinearLayout llAboutUsRate;
    LinearLayout llAboutUsInvite;
    LinearLayout llAboutUsBugReport;

    FontTypefaces fontTypeFaces;

    private ProgressDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about_us, container, false);
        v.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Locks the whole host activity to portrait, and the lock stays after this fragment is
        // replaced.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must happen before init(), which sets fonts and the version on the bound views.
        ButterKnife.bind(this, v);
        // tvNavToolTitle is a static field on NavbarActivity, so it must already be set by that
        // activity or this line throws.
        NavbarActivity.tvNavToolTitle.setText("About Us");
        // Created once per view creation, reused by sendBugReport and dismissed through
        // closeDialog.
        dialog = new ProgressDialog(getActivity());
        init();
        return v;
    }

    private void init() {
        fontTypeFaces = new FontTypefaces(getActivity());
        // The version label gets the bold face and the other four labels the regular face.
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(), tvVersionNo);
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaRegular(), tvVersionInfo, tvRateUsInStore, tvInviteFriends, tvReportBug);

        // Reads versionName from the app's own package info; on NameNotFoundException the label
        // keeps its layout text.
        try {
            String versionName = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
            tvVersionNo.setText("Version " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the app's page in the store app, or in the browser when no store app is installed.
     */
    public void aboutUsRatePlayStore() {
        String packageName = getActivity().getPackageName();
        try {
            // The market scheme throws ActivityNotFoundException when no app handles it, and the
            // catch then opens the https store page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Shares an invitation with the app's store link through the app the driver picks.
     */
    public void aboutUsInviteFriends() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "Join me on " + getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        // createChooser shows the picker every time, even if the driver set a default share app.
        startActivity(Intent.createChooser(share, "Invite friends via"));
    }

    /**
     * Asks for a description of the bug and sends it on "Send".
     */
    public void aboutUsBugReport() {
        // Built in code and passed to the dialog as its view; it is final so the Send listener can
        // read it later.
        final EditText etBug = new EditText(getActivity());
        etBug.setHint("Describe the bug");
        etBug.setMinLines(3);
        DriverUtils.setEditTextFont(fontTypeFaces.getKarlaRegular(), etBug);

        new AlertDialog.Builder(getActivity())
                .setTitle("Report a bug")
                .setView(etBug)
                .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The text is sent as typed, so an empty description still posts.
                        sendBugReport(etBug.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Posts the driver id and the bug text as a form body, as ContactUs does for messages.
     */
    private void sendBugReport(final String text) {
        // Shown before queuing; both response paths call closeDialog.
        dialog.setMessage("Sending...");
        dialog.show();

        StringRequest dataRequest = new StringRequest(Request.Method.POST, DriverUtils.actionBugReport,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // getString and getBoolean throw JSONException when a key is missing
                            // or status cannot be read as a boolean; the catch shows that message.
                            // getBoolean also accepts the strings "true" and "false".
                            JSONObject result = new JSONObject(response);
                            final String dataMessage = result.getString(DriverUtils.apiResponseMessage);
                            final Boolean dataStatus = result.getBoolean(DriverUtils.apiResponseStatus);

                            closeDialog();
                            // The boxed Boolean is compared with equals against the DriverUtils
                            // constants; a value matching neither shows no message.
                            if (dataStatus.equals(DriverUtils.apiResponseConstTrue)) {
                                DriverUtils.showSuccess(getActivity(), dataMessage);
                            } else if (dataStatus.equals(DriverUtils.apiResponseConstFalse)) {
                                DriverUtils.showFailure(getActivity(), dataMessage);
                            }
                        } catch (JSONException err) {
                            DriverUtils.showFailure(getActivity(), err.getMessage());
                            err.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The first matching Volley error subclass picks the label; the raw error message
                // is then shown as well.
                if (error instanceof NetworkError) {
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
                // Dismissed last, after the messages are shown.
                closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley encodes these two fields as the request body, using the content type
                // below.
                Map<String, String> params = new HashMap<String, String>();
                params.put("driver_id", DriverPreferences.getDriverId(getActivity()));
                params.put("text", text);
                return params;
            }

            // Matches how Volley's default body encodes the getParams map: URL-encoded, UTF-8.
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        // Volley delivers both callbacks on the main thread, so they can show messages and dismiss
        // the dialog directly.
        AppController.getInstance().addToRequestQueue(dataRequest);
    }

    private void closeDialog() {
        // Only dismisses once onCreateView has created the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
