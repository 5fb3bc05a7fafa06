/*
 * Covers sign-in from the landing screen. Valid credentials store the session and finish
 * MainActivity, which then passes through EnableGPS to NavbarActivity's home screen. A refused
 * password or invalid form input leaves no session and starts no request. A reply that arrives
 * after the form is removed only closes the progress dialog. EnableGPS first asks for fine
 * location, and finishes only once a provider is on. Each screen is built from the intent the
 * previous one started, taken with Landing.next.
 */
package com.privaza.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import com.privaza.EnableGPS;
import com.privaza.MainActivity;
import com.privaza.NavbarActivity;
import com.privaza.ServerTest;
import com.privaza.driver.R;
import com.privaza.fragments.FragmentHome;
import com.privaza.fragments.SignIn;
import com.privaza.utils.DriverPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends ServerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Fills both fields and clicks; Landing.click idles the looper, so checks that stop before any
     * request show their toast at once.
     */
    private void signIn(MainActivity main, String email, String password) {
        SignIn form = Landing.page(main, SignIn.class);
        Landing.type(form, R.id.etEmailAddress, email);
        Landing.type(form, R.id.etPassword, password);
        Landing.click(form, R.id.btnLogin);
    }

    @Test
    public void seededDriverSignsInAndLandsOnHome() {
        MainActivity main = Landing.open();
        // The email is accepted despite its mixed case.
        signIn(main, "Driver@Trucks.example", "secret123");
        waitUntil(main::isFinishing);

        assertEquals("Welcome Ravi", ShadowToast.getTextOfLatestToast());
        assertEquals("1", DriverPreferences.getDriverId(app));
        assertEquals("a1b2c3d4e5f60001", DriverPreferences.getDriverKey(app));

        // With permission granted and GPS on, EnableGPS finishes as soon as it is created and
        // forwards to NavbarActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        EnableGPS gps = Robolectric.buildActivity(EnableGPS.class, Landing.next(main, EnableGPS.class)).setup().get();
        assertTrue(gps.isFinishing());

        NavbarActivity nav = Robolectric.buildActivity(NavbarActivity.class, Landing.next(gps, NavbarActivity.class)).setup().get();
        assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentHome);
    }

    @Test
    public void signInTravelsOverHttps() {
        // Plain http cannot get through inside this block, so a successful sign-in shows the
        // request went over https.
        Landing.httpsOnly(() -> {
            MainActivity main = Landing.open();
            signIn(main, "driver@trucks.example", "secret123");
            waitUntil(main::isFinishing);
        });
        assertEquals("Welcome Ravi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndStoresNothing() {
        MainActivity main = Landing.open();
        signIn(main, "driver@trucks.example", "secret999");
        waitUntil(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("", DriverPreferences.getDriverId(app));
        assertFalse(main.isFinishing());
        // A refused sign-in starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void answerAfterTheFormIsGoneOnlyClosesTheDialog() {
        MainActivity main = Landing.open();
        SignIn form = Landing.page(main, SignIn.class);
        Landing.type(form, R.id.etEmailAddress, "driver@trucks.example");
        Landing.type(form, R.id.etPassword, "secret123");
        // A direct click without idling, so the form is removed before the reply arrives; the
        // reply then only closes the dialog and leaves MainActivity running.
        form.getView().findViewById(R.id.btnLogin).performClick();
        main.getSupportFragmentManager().beginTransaction().remove(form).commitNow();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void formChecksStopBeforeAnyRequest() {
        MainActivity main = Landing.open();
        signIn(main, "", "secret123");
        assertEquals("Email Address field is required!!", ShadowToast.getTextOfLatestToast());
        // "driver@trucks" has no dot after the @ and is refused as invalid.
        signIn(main, "driver@trucks", "secret123");
        assertEquals("Valid Email Address field is required!!", ShadowToast.getTextOfLatestToast());
        signIn(main, "driver@trucks.example", "");
        assertEquals("Password field is required!!", ShadowToast.getTextOfLatestToast());

        // None of the three refusals opened the "Signing In..." dialog or stored a driver id.
        assertFalse(Landing.shownProgress("Signing In..."));
        assertEquals("", DriverPreferences.getDriverId(app));
    }

    @Test
    public void enableGpsAsksForPermissionThenLocation() {
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Both providers are off, so once permission is granted the screen reports GPS as
        // disabled.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityController<EnableGPS> controller = Robolectric.buildActivity(EnableGPS.class).setup();
        EnableGPS gps = controller.get();
        // Before the permission is granted, the first thing the screen does is request fine
        // location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(gps).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Pausing and resuming makes the screen check the permission and the providers again.
        controller.pause().resume();
        assertEquals(gps.getString(R.string.auth_gps_disabled), ((TextView) gps.findViewById(R.id.tvGpsStatus)).getText().toString());
        gps.findViewById(R.id.btnEnableGps).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(gps).getNextStartedActivity().getAction());

        // The network provider alone is enough for EnableGPS to finish and start NavbarActivity.
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        controller.pause().resume();
        assertTrue(gps.isFinishing());
        Landing.next(gps, NavbarActivity.class);
    }
}
