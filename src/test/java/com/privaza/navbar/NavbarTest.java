/*
 * Exercises NavbarActivity: its drawer and header, the online switch with the location fixes it
 * publishes to the Firebase tree, the update-location prompt, the notification list, push messages
 * handled by DriverMessagingService, logout, and the back button. Before each test signIn() adds a
 * just-dated location photo for the driver, clears the whole Firebase tree, grants fine location
 * and stores a session, so every test starts signed in and without the update prompt. open()
 * builds the activity and keeps it in a field that drawer(), headerSwitch(), headerText() and
 * content() all read. After each action the main looper is idled so that fragment transactions and
 * posted work have finished. The toolbar title and the content switch are read through
 * NavbarActivity's static fields, the header switch through the navigation view.
 */
package com.privaza.navbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.privaza.MainActivity;
import com.privaza.NavbarActivity;
import com.privaza.NotificationActivity;
import com.privaza.ServerTest;
import com.privaza.bookings.PendingInfo;
import com.privaza.driver.R;
import com.privaza.fragments.AboutUs;
import com.privaza.fragments.Bookings;
import com.privaza.fragments.ContactUs;
import com.privaza.fragments.FragmentHome;
import com.privaza.fragments.PrivacyPolicy;
import com.privaza.fragments.ThirdPartyBookings;
import com.privaza.fragments.UpdatePassword;
import com.privaza.fragments.UpdatedLocations;
import com.privaza.fragments.UpdateMyLocation;
import com.privaza.payments.Payments;
import com.privaza.salary.SalaryFragment;
import com.privaza.utils.DriverMessagingService;
import com.privaza.utils.DriverPreferences;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.State;
import stubs.server.StubServer;

public class NavbarTest extends ServerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private NavbarActivity activity;
    /**
     * Kept as a field so that a test can remove this very object from the photo list and make the
     * server ask for a location update.
     */
    private final JsonObject freshPhoto = new JsonObject();

    /** Driver 1 signed in, with a location photo just posted (so no update prompt unless a test asks). */
    @Before
    public void signIn() {
        freshPhoto.addProperty("driver_key", "a1b2c3d4e5f60001");
        // Dated now, so the photo counts as recent and the home screen does not prompt.
        freshPhoto.addProperty("created_date", State.now());
        StubServer.state().photos().add(freshPhoto);
        // Clears the whole tree so entries published by an earlier test cannot satisfy checks on
        // drivers/<id>.
        FirebaseDatabase.getInstance().getReference().removeValue();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        storeSession();
    }

    private NavbarActivity open(Intent intent) {
        // setup() carries the activity through create, start and resume; idling afterwards runs
        // anything those steps posted.
        activity = Robolectric.buildActivity(NavbarActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private NavbarActivity openOffline() {
        // Marks driver 1 offline on the server before the screen loads, then waits for the switch,
        // because the status arrives in an asynchronous reply.
        StubServer.state().driverById("1").addProperty("online", "0");
        open(new Intent(app, NavbarActivity.class));
        waitUntil(() -> !NavbarActivity.navSwitchOnlineOffline.isChecked());
        return activity;
    }

    /**
     * The header's switch is a separate view from the static navSwitchOnlineOffline; tests check
     * that both follow the same status.
     */
    private Switch headerSwitch() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        return nav.getHeaderView(0).findViewById(R.id.navSwitchOnlineOffline);
    }

    private String headerText(int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        return ((TextView) nav.getHeaderView(0).findViewById(id)).getText().toString();
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void drawer(int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's own dialog (not the progress dialog) shown last, or null. */
    private static AlertDialog appDialog() {
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }

    /**
     * Delivers a GPS fix, stamped with the current time, to listeners registered with the
     * LocationManager, then runs whatever they posted.
     */
    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads what is stored at drivers/<id>; null means nothing is published for that driver.
     */
    private static Object firebaseDriver(String id) {
        return FirebaseDatabase.getInstance().getReference().child("drivers").child(id).getStoredValue();
    }

    private static String online(String id) {
        return State.get(StubServer.state().driverById(id), "online");
    }

    @Test
    public void homeOpensWithSessionNameAndServerStatusOnBothSwitches() {
        // The fix is simulated before the screen opens, so it is already the last known position
        // when the screen is created.
        fix(11.5, 76.5);
        openOffline();
        // GPSTracker stored the last known position when the screen was created.
        assertEquals("11.5", DriverPreferences.getLiLatitude(app));
        assertTrue(content() instanceof FragmentHome);
        assertEquals("Home", NavbarActivity.tvNavToolTitle.getText().toString());
        assertEquals("Ravi Kumar", headerText(R.id.navBarName));
        assertEquals("9876543210", headerText(R.id.navBarPhone));
        assertFalse(headerSwitch().isChecked());
        assertEquals("Offline", headerSwitch().getText().toString());
        assertEquals("Offline", NavbarActivity.navSwitchOnlineOffline.getText().toString());
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        open(new Intent(app, NavbarActivity.class));
        // Each pair is a menu id and the fragment class it must put in content_frame; home comes
        // last, so the walk also confirms a way back from another screen.
        Object[][] items = {
                {R.id.action_bookings, Bookings.class}, {R.id.action_3rd_party_booking, ThirdPartyBookings.class},
                {R.id.action_update_my_location, UpdateMyLocation.class}, {R.id.action_updated_locations, UpdatedLocations.class},
                {R.id.action_payments, Payments.class}, {R.id.action_Salary, SalaryFragment.class},
                {R.id.action_update_password, UpdatePassword.class}, {R.id.action_privacy, PrivacyPolicy.class},
                {R.id.action_contact, ContactUs.class}, {R.id.action_about_us, AboutUs.class},
                {R.id.action_home, FragmentHome.class}};
        for (Object[] item : items) {
            drawer((Integer) item[0]);
            assertEquals(item[1], content().getClass());
        }
    }

    @Test
    public void switchesGoOnlineWithLocationFixesAndOfflineStopsThem() {
        openOffline();
        // Turning the content switch on sets "online" to "1" on the server, and the header switch
        // follows.
        NavbarActivity.navSwitchOnlineOffline.performClick();
        waitUntil(() -> online("1").equals("1"));
        assertTrue(headerSwitch().isChecked());
        fix(12.5, 77.25);
        assertEquals("12.5", DriverPreferences.getLiLatitude(app));
        assertEquals("77.25", DriverPreferences.getLiLongitude(app));
        // While online, each fix is saved to preferences and published at drivers/1 with lat and
        // lng as doubles, driverId as a string, and the driver's name.
        Map<?, ?> published = (Map<?, ?>) firebaseDriver("1");
        assertEquals(12.5, published.get("lat"));
        assertEquals(77.25, published.get("lng"));
        assertEquals("1", published.get("driverId"));
        assertEquals("Ravi Kumar", published.get("name"));

        // Going offline through the header switch removes the published entry. A later fix at 13.0
        // leaves the stored latitude at 12.5 and publishes nothing, so updates have stopped.
        headerSwitch().performClick();
        waitUntil(() -> online("1").equals("0"));
        assertFalse(NavbarActivity.navSwitchOnlineOffline.isChecked());
        assertNull(firebaseDriver("1"));
        fix(13.0, 78.0);
        assertEquals("12.5", DriverPreferences.getLiLatitude(app));
        assertNull(firebaseDriver("1"));
    }

    @Test
    public void updateLocationPromptShowsOnlyWhenServerAsks() {
        open(new Intent(app, NavbarActivity.class));
        // The test waits for exactly one entry under this tag before checking that no prompt
        // appeared.
        waitUntil(() -> ShadowLog.getLogsForTag("LOACTIONLISTTT").size() == 1);
        assertNull(appDialog());

        // Removing the seeded photo leaves the driver with no recent photo, so reopening home
        // brings the prompt.
        StubServer.state().photos().remove(freshPhoto);
        drawer(R.id.action_home);
        waitUntil(() -> appDialog() != null);
        AlertDialog prompt = appDialog();
        assertEquals("Please, Update Your Location to Continue With App",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens UpdateMyLocation with putBookingPosition set to 1.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content() instanceof UpdateMyLocation);
        assertEquals(1, content().getArguments().getInt("putBookingPosition"));
    }

    @Test
    public void notificationListShowsServerItems() {
        open(new Intent(app, NavbarActivity.class));
        // The bell starts NotificationActivity, which is then built from that very intent so it
        // gets the same extras.
        activity.findViewById(R.id.rlNotification).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvNotification);
        // Waits for the adapter and all three rows the stub holds for driver 1; the second line of
        // the first row is that item's creation time, given in hours.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals("New booking TRK101 from Koramangala to Whitefield",
                ((TextView) list.getChildAt(0).findViewById(R.id.tvNotification)).getText().toString());
        assertEquals("1 hours ago", ((TextView) list.getChildAt(0).findViewById(R.id.tvCreated)).getText().toString());
        assertEquals("Please keep your documents up to date",
                ((TextView) list.getChildAt(2).findViewById(R.id.tvNotification)).getText().toString());
    }

    @Test
    public void notificationListFailureShowsServerMessage() {
        // A session for driver "99", whom the stub does not know, so the list request fails; the
        // failure shows the server's message as a toast, and no adapter is ever set.
        DriverPreferences.setBasicSession(app, "99", "", "", "", "", "", "", "", "", "", "", "");
        RecyclerView list = Robolectric.buildActivity(NotificationActivity.class).setup().get()
                .findViewById(R.id.rvNotification);
        waitUntil(() -> "Unknown driver".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(list.getAdapter());
    }

    @Test
    public void assignMessageShowsDialogAndNewTokenIsStored() {
        // A main screen that was created and then destroyed before the live one opens; the check
        // below proves the assignment dialog is not raised on it.
        NavbarActivity closed = Robolectric.buildActivity(NavbarActivity.class).setup().destroy().get();
        open(new Intent(app, NavbarActivity.class));
        DriverMessagingService service = Robolectric.setupService(DriverMessagingService.class);
        // A new messaging token is stored straight into preferences.
        service.onNewToken("token-42");
        assertEquals("token-42", DriverPreferences.getFCMToken(app));
        // An "Assign" message raises a dialog with a cv_done view, and tapping that view dismisses
        // it.
        service.onMessageReceived(new RemoteMessage.Builder("server@fcm.example")
                .addData("type", "Assign").addData("message", "Trip assigned").build());
        shadowOf(Looper.getMainLooper()).idle();
        // No assignment dialog on the closed main screen (the builder and the dialog each wrap it).
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.cv_done) != null
                && ((ContextWrapper) ((ContextWrapper) d.getContext()).getBaseContext()).getBaseContext() == closed));
        AlertDialog dialog = appDialog();
        assertNotNull(dialog);
        View done = dialog.findViewById(R.id.cv_done);
        assertNotNull(done);
        done.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bookingMessageNotificationOpensThePendingTrip() {
        DriverMessagingService service = Robolectric.setupService(DriverMessagingService.class);
        // A "Booking" message posts one system notification whose text is the message. Tapping it
        // opens NavbarActivity, which shows PendingInfo titled with the trip id.
        service.onMessageReceived(new RemoteMessage.Builder("server@fcm.example")
                .addData("type", "Booking").addData("message", "New booking TRK102").build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        android.app.Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New booking TRK102", shadowOf(shown).getContentText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NavbarActivity.class.getName(), tap.getComponent().getClassName());
        open(tap);
        waitUntil(() -> content() instanceof PendingInfo);
        assertEquals("Trip Id: TRK102", NavbarActivity.tvNavToolTitle.getText().toString());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLanding() {
        open(new Intent(app, NavbarActivity.class));
        // Logout clears the stored driver id and finishes the activity; idling 200 ms also runs
        // work posted with a short delay.
        drawer(R.id.action_logout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("", DriverPreferences.getDriverId(app));
        assertTrue(activity.isFinishing());
        Intent next;
        // Other activities may be started before MainActivity, so started intents are taken one by
        // one until MainActivity turns up or none are left.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }

    @Test
    public void backClosesDrawerThenAsksBeforeExit() {
        open(new Intent(app, NavbarActivity.class));
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only starts closing it (the slide never ends under Robolectric).
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(appDialog());
        assertFalse(activity.isFinishing());
        // Closed without animation, so the next back press is not taken by the drawer and asks
        // before exiting; its positive button finishes the activity.
        drawerLayout.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        AlertDialog exit = appDialog();
        assertEquals("Are you sure you want to exit app?",
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
