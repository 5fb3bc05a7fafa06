/*
 * Fetches the driver's notifications with one Volley POST when the screen is created and shows
 * them in a RecyclerView. getNotifications shows a progress dialog and queues the request on
 * AppController's shared queue. Each callback dismisses the dialog first, then shows the list or a
 * failure message. The dialog field must exist before getNotifications runs, which onCreate
 * ensures by creating it just before the call.
 */
package com.privaza;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.privaza.adapters.NotificationAdapter;
import com.privaza.driver.R;
import com.privaza.models.notification.Notification;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the driver's notifications from driver_notification, newest as the server orders them.
 */
public class NotificationActivity extends AppCompatActivity {

    RecyclerView rvNotification;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        rvNotification = findViewById(R.id.rvNotification);
        // Built before getNotifications, which shows it at once and relies on it being non-null.
        dialog = new ProgressDialog(NotificationActivity.this);
        getNotifications();
    }

    /**
     * Posts the driver id. On success the reply's "user" list fills the list; otherwise the
     * server's or Volley's message is shown.
     */
    public void getNotifications() {
        dialog.setMessage("Fetching...");
        dialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, DriverUtils.actionNotification,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Closed before parsing, so the dialog goes away whatever the parse
                        // outcome.
                        closeDialog();
                        try {
                            // Gson reads a JSON boolean status into the String field as "true".
                            Notification notification = new Gson().fromJson(response, Notification.class);
                            // A status other than "true" and a missing list both lead to the
                            // failure branch, which shows the server's message field.
                            if ("true".equals(notification.status) && notification.response != null) {
                                // A new adapter is set on each successful fetch and is handed the
                                // parsed list directly.
                                rvNotification.setAdapter(new NotificationAdapter(NotificationActivity.this, notification.response));
                            } else {
                                DriverUtils.showFailure(NotificationActivity.this, notification.message);
                            }
                        } catch (JsonSyntaxException e) {
                            // Malformed JSON shows Gson's exception text to the driver.
                            DriverUtils.showFailure(NotificationActivity.this, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                closeDialog();
                // VolleyLog.d only writes when Volley's debug logging is enabled.
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                DriverUtils.showFailure(NotificationActivity.this, error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The driver id is read from preferences when Volley builds the body, not when the
                // request object is created.
                params.put("driver_id", DriverPreferences.getDriverId(NotificationActivity.this));
                return params;
            }

            @Override
            public String getBodyContentType() {
                // Declares the body form-encoded, which matches how Volley encodes the getParams
                // map.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // Volley delivers both callbacks on the main thread, so they can touch the dialog and the
        // list directly.
        AppController.getInstance().addToRequestQueue(strReq);
    }

    private void closeDialog() {
        // Guards against a call before onCreate has created the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
