/*
 * Hosts the driver's main screen: a navigation drawer whose items swap fragments into the content
 * frame, a pair of online/offline switches (one in the toolbar, one in the drawer header), and a
 * binding to the location-updates service. onCreate builds the views and calls init. init syncs
 * the switches from stored preferences and wires their listeners, then either redirects to
 * MainActivity when no driver id is stored or shows the home fragment and fetches the server's
 * online status. Toggling either switch posts the new status, mirrors it to the other switch,
 * stores it, and starts or stops location updates when the service is bound. onStart binds and
 * onStop unbinds the service, while onResume and every drawer selection ask the server whether the
 * driver must update their location.
 */
package com.privaza;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.privaza.driver.R;
import com.privaza.fragments.AboutUs;
import com.privaza.fragments.Bookings;
import com.privaza.fragments.ContactUs;
import com.privaza.fragments.FragmentHome;
import com.privaza.fragments.PrivacyPolicy;
import com.privaza.fragments.SignIn;
import com.privaza.fragments.ThirdPartyBookings;
import com.privaza.fragments.UpdateLocation;
import com.privaza.fragments.UpdateMyLocation;
import com.privaza.fragments.UpdatePassword;
import com.privaza.fragments.UpdatedLocations;
import com.privaza.location.LocationUpdatesService;
import com.privaza.location.PreferenceManager;
import com.privaza.mapUtils.GPSTracker;
import com.privaza.payments.Payments;
import com.privaza.salary.SalaryFragment;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.privaza.utils.DriverUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NavbarActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    // A reference to the service used to get location updates.
    private LocationUpdatesService mService = null;

    // Tracks the bound state of the service.
    private boolean mBound = false;
    /**
     * Public and static so other classes can set the toolbar title without a reference to this
     * activity; each onCreate overwrites it with the newest instance's view.
     */
    public static TextView tvNavToolTitle;
    private Context mCtx;
    /**
     * Toolbar copy of the online switch, also static; init keeps it in step with
     * switchOnlineOffline, the drawer-header copy, in both directions.
     */
    public static Switch navSwitchOnlineOffline;
    RelativeLayout rlNotification;
    Typeface tfKarlaBold, tfKarlaRegular;
    /**
     * One progress dialog is shared by both status requests and by checkForUpdateLocation's false
     * branch; closeDialog dismisses it, so whichever request finishes first hides it.
     */
    private ProgressDialog dialog;
    GPSTracker gps;
    NavigationView navigationView;
    /**
     * Drawer-header switch, found in the header layout under the same id as the toolbar switch, so
     * each copy is looked up inside its own parent.
     */
    Switch switchOnlineOffline;
    TextView navBarName, navBarPhone;
    /**
     * Drawer menu, kept for the font pass in init and for goToHome's lookup of the home item.
     */
    Menu menu;
    CircularImageView cvProfilePic;
    // Monitors the state of the connection to the service.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to LocationUpdatesService.LocalBinder to reach the service object
            // directly, which works for a service running in this process.
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            mService = binder.getService();
            // From here on the switch listeners call mService; until then they skip both the
            // service call and the onlineStatus write.
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service is lost unexpectedly, so the listeners stop using the stale
            // reference.
            mService = null;
            mBound = false;
        }
    };

    @Override
    public void onStop() {
        // Unbind also when not yet connected, since onStart binds again on every start. mBound is
        // reset here because unbinding does not trigger onServiceDisconnected.
        // Unbind from the service.
        unbindService(mServiceConnection);
        mBound = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregister the local broadcast receiver registered in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates the service if needed; the connection arrives asynchronously,
        // so switch toggles made before onServiceConnected still see mBound as false.
        bindService(new Intent(mCtx, LocationUpdatesService.class), mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navbar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // mCtx must be set here because onStart, which runs after onCreate, uses it to build the
        // bind intent.
        mCtx = NavbarActivity.this;
        tvNavToolTitle = toolbar.findViewById(R.id.tvNavToolTitle);
        // Searched within the toolbar because the drawer header holds another view with the same
        // id.
        navSwitchOnlineOffline = toolbar.findViewById(R.id.navSwitchOnlineOffline);
        rlNotification = toolbar.findViewById(R.id.rlNotification);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_action_bar_txt));
        gps = new GPSTracker(NavbarActivity.this);

        rlNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
                startActivity(intent);
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // The receiver registered below stays registered until onDestroy, so new-assignment
        // broadcasts sent with the "filter_string" action are delivered even while the activity is
        // stopped.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Register for local broadcasts
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("filter_string"));


        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);


        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.app_nav_bar_menu_icon));
        drawer.addDrawerListener(toggle);

        // syncState makes the drawer icon match the drawer's current open or closed state, which
        // matters after a restore where the drawer may already be open.
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // init must follow the navigationView assignment because it reads the header and menu from
        // it.
        init();



        // A notification launch carries both extras; this Bookings transaction is committed after
        // the home one from init, so its replace wins. Example: putBookingPosition 2 opens
        // Bookings at position 2, and the 0 default applies only if the extra is not an int.
        if (getIntent().hasExtra("putBookingPosition") && getIntent().hasExtra("putNotificationStatus")) {
            FragmentManager fm1 = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm1.beginTransaction();
            Fragment fragment1 = new Bookings();
            Bundle bundle = new Bundle();
            bundle.putInt("putBookingPosition", getIntent().getIntExtra("putBookingPosition", 0));
            bundle.putString("putNotificationStatus", getIntent().getStringExtra("putNotificationStatus"));
            fragment1.setArguments(bundle);
            fragmentTransaction.replace(R.id.content_frame, fragment1);
            fragmentTransaction.commit();
        }
    }


    /**
     * Reacts only when the "key" extra equals DriverUtils.strNewAssign, ignoring case; any other
     * key does nothing.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && intent.getStringExtra("key").equalsIgnoreCase(DriverUtils.strNewAssign)) {
                showAlertDialogDelivery(R.layout.dialog_pick_success_layout);
            }
        }
    };

    /**
     * Shows the given layout as a non-cancelable dialog, so back presses and outside taps leave it
     * open. Only the cv_done card dismisses it, so the layout must contain a view with that id.
     */
    private void showAlertDialogDelivery(int layout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(NavbarActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(layout, null);
        CardView cv_done = dialogLayout.findViewById(R.id.cv_done);
        builder.setView(dialogLayout);
        final AlertDialog ad = builder.create();
        ad.setCancelable(false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ad.show();
        cv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }


    /**
     * Sets up fonts, the header views and both switches, then either leaves for MainActivity or
     * shows the home fragment and fetches the status. Needs navigationView to be assigned first.
     */
    private void init() {
        dialog = new ProgressDialog(NavbarActivity.this);
        tfKarlaRegular = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");
        View headerLayout = navigationView.getHeaderView(0);
        menu = navigationView.getMenu();
        // Menu item views exist only after layout, so the bold font is applied in the first global
        // layout pass; the listener removes itself first so the pass runs once.
        navigationView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ArrayList<View> outViews = new ArrayList<View>();
                navigationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem menuItem = menu.getItem(i);
                    // Collects every view whose text matches an item title; outViews accumulates
                    // across items, so a title shown twice yields both views.
                    navigationView.findViewsWithText(outViews, menuItem.getTitle(), View.FIND_VIEWS_WITH_TEXT);
                }
                for (View v : outViews) {
                    DriverUtils.setTextViewFont(tfKarlaBold, (TextView) v);
                }
            }
        });
        switchOnlineOffline = headerLayout.findViewById(R.id.navSwitchOnlineOffline);
        cvProfilePic = headerLayout.findViewById(R.id.cvProfilePic);
        navBarName = headerLayout.findViewById(R.id.navBarName);
        navBarPhone = headerLayout.findViewById(R.id.navBarPhone);

        DriverUtils.setTextViewFont(tfKarlaRegular, navBarPhone);
        DriverUtils.setTextViewFont(tfKarlaRegular, navBarName);

        DriverUtils.setTextViewFont(tfKarlaBold, switchOnlineOffline);

        // Syncing here, before the listeners below are attached, sets the switches from the stored
        // value without sending a status request.
        setDriverOnlineOfflineData();


        switchOnlineOffline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Posts the new value, then mirrors it to the toolbar switch. setChecked fires
                // that switch's listener only when its state actually changes, so the mirroring
                // stops after one hop, although that listener also posts the same status.
                setDriverOnlineOffline(isChecked);
                navSwitchOnlineOffline.setChecked(isChecked);

                // The branch below reads the flag back from DriverPreferences rather than using
                // isChecked directly.
                DriverPreferences.setOnlineOffline(getApplicationContext(), isChecked);
                if (DriverPreferences.getOnlineOffline(getApplicationContext())) {
                    switchOnlineOffline.setText("Online");
                    navSwitchOnlineOffline.setText("Online");
                    // Without a bound service, neither the onlineStatus value nor the service is
                    // touched, so a toggle before onServiceConnected changes only the switches,
                    // the preference and the server.
                    if (mBound) {
                        PreferenceManager.saveInt(getApplicationContext(), "onlineStatus", 1);
                        mService.requestLocationUpdates();
                    }
                } else {
                    switchOnlineOffline.setText("Offline");
                    navSwitchOnlineOffline.setText("Offline");
                    if (mBound) {
                        PreferenceManager.saveInt(getApplicationContext(), "onlineStatus", 0);
                        mService.removeLocationUpdates();
                    }
                }
            }
        });

        // Same steps as the header listener with the roles swapped, so a change from either switch
        // reaches the other.
        navSwitchOnlineOffline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setDriverOnlineOffline(isChecked);

                switchOnlineOffline.setChecked(isChecked);

                DriverPreferences.setOnlineOffline(getApplicationContext(), isChecked);
                if (DriverPreferences.getOnlineOffline(getApplicationContext())) {
                    switchOnlineOffline.setText("Online");
                    navSwitchOnlineOffline.setText("Online");
                    if (mBound) {
                        PreferenceManager.saveInt(getApplicationContext(), "onlineStatus", 1);
                        mService.requestLocationUpdates();
                    }
                } else {
                    switchOnlineOffline.setText("Offline");
                    navSwitchOnlineOffline.setText("Offline");
                    if (mBound) {
                        PreferenceManager.saveInt(getApplicationContext(), "onlineStatus", 0);
                        mService.removeLocationUpdates();
                    }
                }
            }
        });

        // The name is trimmed only for the emptiness test and the untrimmed value is displayed; a
        // name made only of spaces keeps the layout's default text.
        if (!TextUtils.isEmpty(DriverPreferences.getUserName(this).trim())) {
            navBarName.setText(DriverPreferences.getUserName(this));
        }

        // Unlike the name, the phone is not trimmed before the emptiness test, so a phone value of
        // spaces is displayed.
        if (!TextUtils.isEmpty(DriverPreferences.getUserPhone(this))) {
            navBarPhone.setText(DriverPreferences.getUserPhone(this));
        }


        // With no stored driver id, MainActivity is started with CLEAR_TOP and NEW_TASK, and this
        // activity finishes before the status fetch below (so onResume's check does not run either).
        if (TextUtils.isEmpty(DriverPreferences.getDriverId(this))) {
            Intent i = new Intent(this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            finish();
            return;
        } else {
            // Home is the starting screen whenever a driver id is stored.
            FragmentHome fragment1 = new FragmentHome();
            FragmentManager fm1 = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm1.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, fragment1);
            fragmentTransaction.commit();
        }

        // Reached only with a stored driver id. The listeners are attached by now, so a server
        // value that differs from the switches fires them, and they post the status back.
        getDriverOnlineOffline();
    }

    /**
     * Checks the home item and runs the same path as a drawer tap, including the update-location
     * check and closing the drawer. Exceptions, such as menu still being null before init, are
     * printed and ignored.
     */
    public void goToHome() {
        try {
            MenuItem menuItem = menu.findItem(R.id.action_home);
            menuItem.setChecked(true);
            onNavigationItemSelected(menuItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the stored flag into both switches and their labels; init calls it before the
     * listeners exist, and the status fetch calls it again after they do.
     */
    private void setDriverOnlineOfflineData() {
        if (DriverPreferences.getOnlineOffline(getApplicationContext())) {
            switchOnlineOffline.setChecked(true);
            navSwitchOnlineOffline.setChecked(true);
            switchOnlineOffline.setText("Online");
            navSwitchOnlineOffline.setText("Online");
        } else {
            switchOnlineOffline.setChecked(false);
            navSwitchOnlineOffline.setChecked(false);
            switchOnlineOffline.setText("Offline");
            navSwitchOnlineOffline.setText("Offline");
        }
    }

    /***
     * get Driver Online Offline status.
     */
    public void getDriverOnlineOffline() {
        // Showing progress dialog before making http request
        dialog.setMessage("Fetching...");
        // Shown before queueing; closeDialog dismisses it on every response and error path below.
        dialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                DriverUtils.actionDriverOnlineOffline, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // Message and status are both read before branching, so a reply missing either
                    // key takes the JSONException path.
                    String responseMsg = jObj.getString(DriverUtils.apiResponseMessage);
                    boolean status = jObj.getBoolean(DriverUtils.apiResponseStatus);
                    Log.e("----", "--actionDriverOnlineOffline--" + new Gson().toJson(jObj));
                    // Check for error node in json
                    if (status) {
                        // info_status is compared as the string "1"; any other value, such as "0"
                        // or "2", stores offline.
                        String info_status = jObj.getString("info_status");
                        if (info_status.equals("1")) {
                            DriverPreferences.setOnlineOffline(getApplicationContext(), true);
                        } else {
                            DriverPreferences.setOnlineOffline(getApplicationContext(), false);
                        }
                        setDriverOnlineOfflineData();

                    } else {
                        // Get the error message
                        DriverUtils.showFailure(getApplicationContext(), responseMsg);
                    }
                } catch (JSONException e) {
                    // JSON error
                    DriverUtils.showFailure(getApplicationContext(), e.getMessage());
                    e.printStackTrace();
                }
                // Runs after both success and JSON failure, since the catch block does not return.
                closeDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // In Volley, NoConnectionError extends NetworkError, so it is excluded here to
                // reach its own branch below.
                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                    DriverUtils.showFailure(getApplicationContext(), "Oops. NetworkError!");
                } else if (error instanceof ServerError) {
                    DriverUtils.showFailure(getApplicationContext(), "Oops. ServerError!");
                } else if (error instanceof AuthFailureError) {
                    DriverUtils.showFailure(getApplicationContext(), "Oops. AuthFailureError!");
                } else if (error instanceof ParseError) {
                    DriverUtils.showFailure(getApplicationContext(), "Oops. ParseError!");
                } else if (error instanceof NoConnectionError) {
                    DriverUtils.showFailure(getApplicationContext(), "Oops. NoConnectionError!");
                } else if (error instanceof TimeoutError) {
                    DriverUtils.showFailure(getApplicationContext(), "Oops. TimeoutError!");
                }
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                // Shown after the typed message in every case, so the user can see two failure
                // notices; errors of other types get only this one.
                DriverUtils.showFailure(getApplicationContext(), error.getMessage());
                closeDialog();
            }
        }) {

            /**
             * Passing request parameters
             * */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Form-encoded body holding only the driver id, matching the content type declared
                // below.
                params.put("driver_id", DriverPreferences.getDriverId(getApplicationContext()));
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /***
     * Set Driver Online Offline status.
     */
    public void setDriverOnlineOffline(final boolean status) {
        // One Gson instance is shared by the response logger and the parameter logger.
        final Gson gson = new Gson();
        dialog.setMessage("Fetching...");
        dialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                DriverUtils.actionSetDriverOnlineOffline, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    String responseMsg = jObj.getString(DriverUtils.apiResponseMessage);
                    // This local status shadows the method parameter inside onResponse; the
                    // parameter is used only in getParams.
                    boolean status = jObj.getBoolean(DriverUtils.apiResponseStatus);
                    Log.e("----", "-set-actionDriverOnlineOffline--" + gson.toJson(jObj));
                    // Check for error node in json
                    if (status) {
                        // Only a message is shown. The caller has already changed the switches and
                        // the stored flag, and nothing here changes them back on failure.
                        DriverUtils.showSuccess(getApplicationContext(), responseMsg);
                    } else {
                        // Get the error message
                        DriverUtils.showFailure(getApplicationContext(), responseMsg);
                    }
                } catch (JSONException e) {
                    // JSON error
                    DriverUtils.showFailure(getApplicationContext(), e.getMessage());
                    e.printStackTrace();
                }
                closeDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                    DriverUtils.showFailure(getApplicationContext(), "Oops. NetworkError!");
                } else if (error instanceof ServerError) {
                    DriverUtils.showFailure(getApplicationContext(), "Oops. ServerError!");
                } else if (error instanceof AuthFailureError) {
                    DriverUtils.showFailure(getApplicationContext(), "Oops. AuthFailureError!");
                } else if (error instanceof ParseError) {
                    DriverUtils.showFailure(getApplicationContext(), "Oops. ParseError!");
                } else if (error instanceof NoConnectionError) {
                    DriverUtils.showFailure(getApplicationContext(), "Oops. NoConnectionError!");
                } else if (error instanceof TimeoutError) {
                    DriverUtils.showFailure(getApplicationContext(), "Oops. TimeoutError!");
                }
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                DriverUtils.showFailure(getApplicationContext(), error.getMessage());
                closeDialog();
            }
        }) {

            /**
             * Passing request parameters
             * */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("driver_id", DriverPreferences.getDriverId(getApplicationContext()));
                // true sends status "1" and false sends "0", the same encoding
                // getDriverOnlineOffline reads from info_status.
                if (status) {
                    params.put("status", "1");
                } else {
                    params.put("status", "0");
                }
                Log.e("----", "-set-actionDriverOnlineOffline-jsonMain-" + gson.toJson(params));
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    // Close progress dialog
    private void closeDialog() {
        // Dismissing a dialog that is not showing has no effect, so each finished request can call
        // this even if another request already closed it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        // Order matters: an open drawer closes first, then a back-stack entry is popped, and only
        // when neither applies does the exit prompt appear. The replaces in this class add no
        // back-stack entries.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            showBackAlertDialog();
        }
    }

    /***
     * Alert Dialog asking the driver to update location.
     */
    private void showUpdateLocationAlertDialog() {
        // Non-cancelable, so the driver must choose Update or Exit.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Update Your Location");
        builder1.setMessage("Please, Update Your Location to Continue With App");
        builder1.setCancelable(false);



        builder1.setPositiveButton(
                "Update",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Fragment fragment1 = new UpdateMyLocation();
                        FragmentManager fm1 = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fm1.beginTransaction();
                        Bundle bundle = new Bundle();
                        // This route passes putBookingPosition 1 to UpdateMyLocation, while the
                        // drawer route creates it with no arguments.
                        bundle.putInt("putBookingPosition", 1);
                        fragment1.setArguments(bundle);
                        fragmentTransaction.replace(R.id.content_frame, fragment1);
                        fragmentTransaction.commit();
                    }
                });
        builder1.setNegativeButton(
                "Exit",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Exit finishes only this activity.
                        finish();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /***
     * Alert Dialog on Press Back button.
     */
    private void showBackAlertDialog() {
        // Unlike the location prompt, this dialog stays cancelable, so a back press or an outside
        // tap closes it the same way Cancel does.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Exit App");
        builder1.setMessage("Are you sure you want to exit app?");
        builder1.setPositiveButton(
                "Exit",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });
        builder1.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Check whether the driver has to update location.
     * If so, an alert asks the driver to update it.
     */
    public void checkForUpdateLocation() {
        // Shows no progress dialog, since it fires on every resume and every drawer tap.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                DriverUtils.myTruckBaseURL + DriverUtils.checkDriverHaveUpdateLocation, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    Log.d("LOACTIONLISTTT", "" + response);
                    String responseMsg = jObj.getString(DriverUtils.apiResponseMessage);
                    Boolean status = jObj.getBoolean(DriverUtils.apiResponseStatus);
                    // Here info_status is read as a JSON boolean, while the status fetch reads a
                    // field of the same name as a string.
                    Boolean info_status = jObj.getBoolean("info_status");
                    if (status.equals(DriverUtils.apiResponseConstTrue)) {
                        // Display Alert Dialog for Driver to update location
                        if (info_status) {
                            Fragment myFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                            Log.d("LOACTIONLISTTT f", "" + myFragment);
                            // The prompt is skipped while either location screen already fills the
                            // content frame, so the driver is not asked again during an update.
                            if (!(myFragment instanceof UpdateMyLocation) && !(myFragment instanceof UpdateLocation)) {
                                showUpdateLocationAlertDialog();
                            }
                        }
                    } else if (status.equals(DriverUtils.apiResponseConstFalse)) {
                        // A false status dismisses the shared progress dialog, which may belong to
                        // a status request still in flight.
                        closeDialog();
                    }
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                    // Failures here use the activity context, while the status requests use the
                    // application context.
                    DriverUtils.showFailure(NavbarActivity.this, "Oops. NetworkError!");
                } else if (error instanceof ServerError) {
                    DriverUtils.showFailure(NavbarActivity.this, "Oops. ServerError!");
                } else if (error instanceof AuthFailureError) {
                    DriverUtils.showFailure(NavbarActivity.this, "Oops. AuthFailureError!");
                } else if (error instanceof ParseError) {
                    DriverUtils.showFailure(NavbarActivity.this, "Oops. ParseError!");
                } else if (error instanceof NoConnectionError) {
                    DriverUtils.showFailure(NavbarActivity.this, "Oops. NoConnectionError!");
                } else if (error instanceof TimeoutError) {
                    DriverUtils.showFailure(NavbarActivity.this, "Oops. TimeoutError!");
                }
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Sends the driver key, not the driver id used by the status requests, under the
                // same driver_id name.
                params.put("driver_id", DriverPreferences.getDriverKey(NavbarActivity.this));
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // The first attempt gets 10,000 ms. With Volley's default of one retry and a backoff
        // multiplier of 1, the retry timeout grows by 10,000 × 1 to 20,000 ms, so an unresponsive
        // server yields TimeoutError after about 30 s.
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }


    /**
     * Starts as SignIn so an id not matched below still shows a fragment; logout sets it to null
     * so nothing replaces the content while the delayed logout runs.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        Fragment fragment1 = new SignIn();


        // Every drawer tap re-checks whether a location update is required, independent of which
        // item was chosen.
        checkForUpdateLocation();
        int itemId = item.getItemId();
        if (itemId == R.id.action_home) {
            fragment1 = new FragmentHome();
        } else if (itemId == R.id.action_update_my_location) {
            fragment1 = new UpdateMyLocation();
        } else if (itemId == R.id.action_updated_locations) {
            fragment1 = new UpdatedLocations();
        } else if (itemId == R.id.action_3rd_party_booking) {
            fragment1 = new ThirdPartyBookings();
        } else if (itemId == R.id.action_payments) {
            fragment1 = new Payments();
        } else if (itemId == R.id.action_Salary) {
            fragment1 = new SalaryFragment();
        } else if (itemId == R.id.action_bookings) {
            // The drawer route to Bookings always starts at position 0, unlike the notification
            // route in onCreate.
            fragment1 = new Bookings();
            Bundle bundle = new Bundle();
            bundle.putInt("putBookingPosition", 0);
            fragment1.setArguments(bundle);
        } else if (itemId == R.id.action_about_us) {
            fragment1 = new AboutUs();
        } else if (itemId == R.id.action_update_password) {
            fragment1 = new UpdatePassword();
        } else if (itemId == R.id.action_privacy) {
            fragment1 = new PrivacyPolicy();
        } else if (itemId == R.id.action_contact) {
            fragment1 = new ContactUs();
        } else if (itemId == R.id.action_logout) {
            logout();
            fragment1 = null;
        }

        if (fragment1 != null) {
            FragmentManager fm1 = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm1.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, fragment1);
            fragmentTransaction.commit();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer closes for every item, including logout.
        drawer.closeDrawer(GravityCompat.START);

        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, so the location prompt can reappear after the
        // driver leaves and comes back.
        checkForUpdateLocation();
    }

    /*
     * on Logout initialized
     * */
    private void logout() {
        // The Handler posts to the main looper and waits 200 ms; by then onNavigationItemSelected
        // has already asked the drawer to close.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing preferences removes the driver id, so any later start of this activity
                // redirects to MainActivity from init.
                DriverPreferences.clearPreferences(NavbarActivity.this);
                gotoLandingScreen();
            }
        }, 200);
    }

    /*
     * on navigated landing screen screen*/
    private void gotoLandingScreen() {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity before MainActivity starts.
        finishAffinity();
        startActivity(new Intent(NavbarActivity.this, MainActivity.class));
    }

}
