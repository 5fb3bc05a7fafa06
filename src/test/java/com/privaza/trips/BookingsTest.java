/*
 * Checks the driver's bookings screens against the stub server's trips: the five tabs and their
 * lists, opening a trip from a notification, accepting and rejecting pending trips, the pickup,
 * transit and drop steps with photos, multi-address orders, distance and time on finished trips,
 * and the OTP check on the current ride. Tests open the screen through the drawer or launch, pick
 * a tab with tab, which waits for that page's list to fill, open a row with openTrip and then read
 * the trip record the server holds. Accept, reject and completion start a new NavbarActivity;
 * startedNavbar finds that intent and launch opens it to see the lists after the change.
 */
package com.privaza.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.privaza.NavbarActivity;
import com.privaza.ServerTest;
import com.privaza.bookings.Cancelled;
import com.privaza.bookings.CancelledInfo;
import com.privaza.bookings.CurrentRide;
import com.privaza.bookings.History;
import com.privaza.bookings.HistoryInfo;
import com.privaza.bookings.PendingFragment;
import com.privaza.bookings.PendingInfo;
import com.privaza.bookings.ThirdPartyBookingsList;
import com.privaza.bookings.Upcoming;
import com.privaza.bookings.UpcomingInfo;
import com.privaza.driver.R;
import com.privaza.models.booking.TripsItem;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.State;
import stubs.server.StubServer;

public class BookingsTest extends ServerTest {

    /**
     * The activity under test; launch and openBookings replace it, and content, openTrip,
     * startedNavbar and takePhoto read it.
     */
    private NavbarActivity activity;

    /** Signs driver 1 in (location photo just posted) and opens NavbarActivity from the intent. */
    private NavbarActivity launch(Intent intent) {
        // Both setup calls come before the activity is built, so it starts with a signed-in
        // session.
        storeSession();
        postedLocationPhoto();
        activity = Robolectric.buildActivity(NavbarActivity.class, intent).setup().get();
        // Idles so work the activity posted while starting has run before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The drawer's Bookings item; returns the Bookings fragment. */
    private Fragment openBookings() {
        activity = openDrawerItem(R.id.action_bookings);
        return content();
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Selects the tab and waits for its page's list to be filled. */
    private ListView tab(Fragment bookings, int position, Class<?> type) {
        // Pages sit among the bookings fragment's child fragments; the wait needs at least one
        // row, so this helper only suits tabs that have trips.
        TabLayout tabs = bookings.getView().findViewById(R.id.tabs);
        tabs.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : bookings.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                ListView list = f.getView().findViewById(R.id.lvBookings);
                waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static String ids(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Joins trip ids with commas in adapter order, for example 103,104,105,106 for the
            // upcoming tab.
            s.append(s.length() == 0 ? "" : ",").append(((TripsItem) list.getAdapter().getItem(i)).getTripId());
        }
        return s.toString();
    }

    /** Taps the row of the trip and returns the detail screen it opens. */
    private Fragment openTrip(ListView list, String tripId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((TripsItem) list.getAdapter().getItem(i)).getTripId().equals(tripId)) {
                // A fresh row view is built for the matching position and its booking item
                // clicked; the screen that opens is then read from the content frame.
                list.getAdapter().getView(i, null, list).findViewById(R.id.bookingItem).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return content();
            }
        }
        throw new AssertionError("no trip " + tripId + " in " + ids(list));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks up the server's trip record by trip_id; status and photo fields are read from it as
     * strings.
     */
    private static JsonObject trip(String id) {
        return StubServer.state().find("trips", "trip_id", id);
    }

    private static String tripStatus(String id) {
        return State.get(trip(id), "status");
    }

    private static String addressStatus(String tripId, int index) {
        // Each trip's letlong array holds one object per address, with its own status apart from
        // the trip's.
        return State.get(trip(tripId).getAsJsonArray("letlong").get(index).getAsJsonObject(), "status");
    }

    /** Waits for the screen to start NavbarActivity (after accept, reject or complete); returns that intent. */
    private Intent startedNavbar() {
        // A one-element array lets the lambda record the match; every started activity is drained
        // on each poll and the last NavbarActivity one kept.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(NavbarActivity.class.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View addressRow(View screen, int position) {
        RecyclerView rv = screen.findViewById(R.id.rvMultiAddress);
        // Idles first so the recycler has bound its rows; findViewHolderForAdapterPosition gives
        // null for a row not laid out, which the assertion reports.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no address row " + position, holder);
        return holder.itemView;
    }

    /** Taps the dialog's photo, answers the crop screen with a real JPEG and submits. */
    private void takePhoto(int photoId) throws Exception {
        // The latest dialog is the photo dialog opened by the button the caller just clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(photoId).performClick();
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The file name follows the view id, so pickup and drop photos get separate files.
        File jpeg = new File(activity.getCacheDir(), "photo" + photoId + ".jpg");
        // The image is filled so the JPEG has content; the tests then check only that the trip's
        // photo field is non-empty.
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 64, 48);
        ImageIO.write(img, "jpg", jpeg);
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(jpeg), null));
        // The crop result must arrive before submit, or the dialog refuses with the missing-image
        // toast that pickupPhotoIsRequiredBeforeSubmit expects.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /** Cancels what the screens still have in flight, so no answer reaches the next test. */
    @Test
    public void eachTabListsTheServersTripsOfItsStatus() {
        Fragment bookings = openBookings();
        assertEquals("Bookings", NavbarActivity.tvNavToolTitle.getText().toString());
        // Tab order is 0 upcoming, 1 pending, 2 history, 3 cancelled and 4 third party.
        assertEquals(5, ((TabLayout) bookings.getView().findViewById(R.id.tabs)).getTabCount());

        assertEquals("103,104,105,106", ids(tab(bookings, 0, Upcoming.class)));
        assertEquals("102,101", ids(tab(bookings, 1, PendingFragment.class)));
        assertEquals("107,108", ids(tab(bookings, 2, History.class)));
        ListView cancelled = tab(bookings, 3, Cancelled.class);
        assertEquals("109,110", ids(cancelled));
        View row = cancelled.getAdapter().getView(0, null, cancelled);
        // Cancelled rows show the pickup and drop addresses from the trip's record.
        assertEquals("MG Road, Bengaluru", text(row, R.id.tvPickUpLocation));
        assertEquals("Electronic City Phase 1, Bengaluru", text(row, R.id.tvDropLocation));

        ListView thirdParty = tab(bookings, 4, ThirdPartyBookingsList.class);
        // The third-party tab lists orders as trips, each row showing the order number and
        // customer name.
        assertEquals("201,202,204", ids(thirdParty));
        row = thirdParty.getAdapter().getView(0, null, thirdParty);
        assertEquals("#ORD5001", text(row, R.id.tvOrderId));
        assertEquals("Meena Stores", text(row, R.id.tvUserName));
    }

    @Test
    public void bookingNotificationOpensTheFirstPendingTrip() {
        // putBookingPosition 1 with a Booking status selects the pending tab, and the screen then
        // opens the first pending trip, 102.
        launch(new Intent(RuntimeEnvironment.getApplication(), NavbarActivity.class)
                .putExtra("putBookingPosition", 1).putExtra("putNotificationStatus", "Booking"));
        waitUntil(() -> content() instanceof PendingInfo);
        assertEquals("Trip Id: TRK102", NavbarActivity.tvNavToolTitle.getText().toString());
    }

    @Test
    public void bookingNotificationAnsweredInTheBackgroundOpensTheTripOnReturn() throws Exception {
        storeSession();
        postedLocationPhoto();
        requestQueue().stop(); // the answers come once the app is in the background
        ActivityController<NavbarActivity> c = Robolectric.buildActivity(NavbarActivity.class, new Intent(RuntimeEnvironment.getApplication(), NavbarActivity.class)
                .putExtra("putBookingPosition", 1).putExtra("putNotificationStatus", "Booking")).setup().pause().stop();
        // Restarting the queue lets the held answers arrive while the activity is stopped; the
        // trip page must still open, with its title shown after restart and resume.
        requestQueue().start();
        activity = c.get();
        waitUntil(() -> content() instanceof PendingInfo);
        c.restart().resume();
        assertEquals("Trip Id: TRK102", NavbarActivity.tvNavToolTitle.getText().toString());
    }

    @Test
    public void acceptMovesThePendingTripToUpcoming() {
        Fragment info = openTrip(tab(openBookings(), 1, PendingFragment.class), "101");
        View v = info.getView();
        assertEquals("Karthik Shetty", text(v, R.id.tvUserName));
        // The expected time comes from a later request, so it is awaited rather than read at once.
        waitUntil(() -> text(v, R.id.tvExpectedTime).equals("Expected time to pick Customer: 21 mins"));

        // Accept sets the trip's status to 1 and starts a NavbarActivity aimed at position 0, the
        // upcoming tab.
        v.findViewById(R.id.btnAccept).performClick();
        waitUntil(() -> tripStatus("101").equals("1"));
        Intent next = startedNavbar();
        assertEquals(0, next.getIntExtra("putBookingPosition", -1));
        assertEquals("Trip accepted", ShadowToast.getTextOfLatestToast());

        // Launching the new intent shows the lists after the change: the trip has moved from
        // pending to upcoming.
        launch(next);
        assertTrue(content() != null && ids(tab(content(), 0, Upcoming.class)).contains("101"));
        assertFalse(ids(tab(content(), 1, PendingFragment.class)).contains("101"));
    }

    @Test
    public void acceptOfATripNoLongerPendingShowsTheServersAnswer() {
        View v = openTrip(tab(openBookings(), 1, PendingFragment.class), "101").getView();
        // Changing the record before the tap makes the server refuse; the app must stay on the
        // pending page and leave the status as the server has it.
        trip("101").addProperty("status", "-2");
        v.findViewById(R.id.btnAccept).performClick();
        waitUntil(() -> "This trip is no longer pending".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(content() instanceof PendingInfo);
        assertEquals("-2", tripStatus("101"));
    }

    @Test
    public void rejectMovesThePendingTripToCancelled() {
        Fragment info = openTrip(tab(openBookings(), 1, PendingFragment.class), "101");
        info.getView().findViewById(R.id.btnReject).performClick();
        // Reject leaves status -3, and the next screen opens on the cancelled tab, position 3,
        // where this trip now comes first.
        waitUntil(() -> tripStatus("101").equals("-3"));
        Intent next = startedNavbar();
        assertEquals("Trip rejected", ShadowToast.getTextOfLatestToast());

        launch(next);
        Fragment bookings = content();
        assertEquals(3, ((ViewPager) bookings.getView().findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("101,109,110", ids(tab(bookings, 3, Cancelled.class)));
    }

    @Test
    public void pickupPhotoTransitAndDropPhotoCompleteTheTrip() throws Exception {
        Fragment info = openTrip(tab(openBookings(), 0, Upcoming.class), "103");
        assertTrue(info instanceof UpcomingInfo);
        View v = info.getView();
        assertEquals("Trip Type: Round Trip", text(v, R.id.tvTripType));

        // Picked opens the photo dialog; the upload moves the trip to 3, shows the drop location
        // button and disables picked.
        v.findViewById(R.id.btn_picked).performClick();
        takePhoto(R.id.ivPhotoPickup);
        waitUntil(() -> tripStatus("103").equals("3"));
        assertFalse(State.get(trip("103"), "pickup_photo").isEmpty());
        waitUntil(() -> v.findViewById(R.id.btnDropLocation).getVisibility() == View.VISIBLE);
        assertFalse(v.findViewById(R.id.btn_picked).isEnabled());

        // Transit needs no photo; it moves the trip to 4 and then disables its own button.
        v.findViewById(R.id.btn_trasit).performClick();
        waitUntil(() -> tripStatus("103").equals("4"));
        waitUntil(() -> !v.findViewById(R.id.btn_trasit).isEnabled());

        // Complete asks for the drop photo; status 5 finishes the trip and starts NavbarActivity.
        v.findViewById(R.id.btnComplete).performClick();
        takePhoto(R.id.ivPhotoDrop);
        waitUntil(() -> tripStatus("103").equals("5"));
        assertFalse(State.get(trip("103"), "drop_photo").isEmpty());
        startedNavbar();
        assertEquals("Trip completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickupPhotoIsRequiredBeforeSubmit() {
        Fragment info = openTrip(tab(openBookings(), 0, Upcoming.class), "103");
        info.getView().findViewById(R.id.btn_picked).performClick();
        // Submitting with no photo is refused with a toast, and the status stays 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertEquals("Upload Pickup Image", ShadowToast.getTextOfLatestToast());
        assertEquals("1", tripStatus("103"));
    }

    @Test
    public void pickupPhotoTheServerCannotStoreShowsAFailure() throws Exception {
        View v = openTrip(tab(openBookings(), 0, Upcoming.class), "103").getView();
        v.findViewById(R.id.btn_picked).performClick();
        Path away = Files.move(State.UPLOAD_DIR, Paths.get(State.UPLOAD_DIR + "-away")); // the upload answers HTTP 500
        try {
            takePhoto(R.id.ivPhotoPickup);
            waitUntil(() -> "Something went wrong, please try again later!!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Moved back even if the wait fails, so later tests can store uploads again.
            Files.move(away, State.UPLOAD_DIR);
        }
        // After the failure the dialog is closed and the trip keeps status 1.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", tripStatus("103"));
    }

    @Test
    public void multiAddressOrderIsAcceptedAndCompletedAddressByAddress() {
        // Trip 102 has several addresses, each with its own accept and reject buttons in the
        // recycler rows.
        View v = openTrip(tab(openBookings(), 1, PendingFragment.class), "102").getView();
        assertEquals("Yeshwanthpur Industrial Area, Bengaluru", text(addressRow(v, 1), R.id.tvDropLocation));

        // Answering an address changes only that address's status; the trip stays 0 after the
        // first two and becomes 1 only once the third is accepted.
        addressRow(v, 0).findViewById(R.id.btnAccept).performClick();
        waitUntil(() -> addressStatus("102", 0).equals("1"));
        waitUntil(() -> addressRow(v, 0).findViewById(R.id.llAcceptReject).getVisibility() == View.GONE);
        addressRow(v, 1).findViewById(R.id.btnReject).performClick();
        waitUntil(() -> addressStatus("102", 1).equals("-3"));
        waitUntil(() -> addressRow(v, 1).findViewById(R.id.tvReject).getVisibility() == View.VISIBLE);
        assertEquals("0", tripStatus("102"));
        addressRow(v, 2).findViewById(R.id.btnAccept).performClick();
        waitUntil(() -> tripStatus("102").equals("1"));

        launch(startedNavbar());
        View u = openTrip(tab(content(), 0, Upcoming.class), "102").getView();
        // The rejected address has no complete button on the upcoming page.
        assertEquals(View.GONE, addressRow(u, 1).findViewById(R.id.btnComplete).getVisibility());
        assertEquals("Mobile No : 9000000003", text(addressRow(u, 2), R.id.tvMobileNo));
        // Completing an address sets it to 3 and hides its button while the trip stays 1;
        // completing the last accepted address sets the trip to 5.
        addressRow(u, 0).findViewById(R.id.btnComplete).performClick();
        waitUntil(() -> addressStatus("102", 0).equals("3"));
        waitUntil(() -> addressRow(u, 0).findViewById(R.id.btnComplete).getVisibility() == View.GONE);
        assertEquals("1", tripStatus("102"));
        addressRow(u, 2).findViewById(R.id.btnComplete).performClick();
        waitUntil(() -> tripStatus("102").equals("5"));
        startedNavbar();
    }

    @Test
    public void completedAndCancelledDetailsShowTheComputedDistance() {
        Fragment bookings = openBookings();
        Fragment info = openTrip(tab(bookings, 2, History.class), "107");
        assertTrue(info instanceof HistoryInfo);
        View v = info.getView();
        // Distance and run time arrive from the distance lookup, so the text is awaited; trip 107
        // shows 3 Kms and 5 mins.
        waitUntil(() -> text(v, R.id.tvDistance).equals("3 Kms"));
        assertEquals("5 mins", text(v, R.id.tvRunHrs));

        // Pops the history detail to return to the bookings screen before opening the cancelled
        // tab.
        activity.getSupportFragmentManager().popBackStackImmediate();
        View c = openTrip(tab(content(), 3, Cancelled.class), "109").getView();
        assertTrue(content() instanceof CancelledInfo);
        waitUntil(() -> text(c, R.id.tvDistance).equals("15 Kms"));
        assertEquals("23 mins", text(c, R.id.tvRunHrs));
        // Cancelled details hide the navigate button.
        assertEquals(View.GONE, c.findViewById(R.id.btnNavigate).getVisibility());
    }

    /** Back (closes the progress dialog), back again, while the server holds the distance; then it answers. */
    private void leaveBeforeTheDistance(ListView list, String tripId) throws Exception {
        // The finished-request listener flags the distance request, so the wait below ends only
        // once that answer has reached the app.
        boolean[] answered = {false};
        requestQueue().addRequestFinishedListener(
                r -> answered[0] |= r.getUrl().contains("distancematrix"));
        // Opening the trip, cancelling its dialog and popping the page all happen inside this
        // block, before the distance answer the block holds back.
        synchronized (StubServer.class) {
            openTrip(list, tripId);
            ShadowDialog.getLatestDialog().cancel();
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
        waitUntil(() -> answered[0]);
    }

    @Test
    public void leavingTripDetailsBeforeTheDistanceArrivesKeepsTheBookings() throws Exception {
        // Leaving both a history and a cancelled trip before their distance arrives must keep the
        // Bookings title in place.
        leaveBeforeTheDistance(tab(openBookings(), 2, History.class), "107");
        leaveBeforeTheDistance(tab(content(), 3, Cancelled.class), "109");
        assertEquals("Bookings", NavbarActivity.tvNavToolTitle.getText().toString());
    }

    @Test
    public void currentRideAcceptsTheRightOtpAndRefusesAWrongOne() {
        // Rating and count are set on the record before the ride page loads; the page then shows
        // 4.5 for them.
        UpcomingInfo info = (UpcomingInfo) openTrip(tab(openBookings(), 0, Upcoming.class), "103");
        trip("103").addProperty("rating", "9");
        trip("103").addProperty("rate_count", "2");
        // The button that calls gotoNavigation is hidden by the code, so the test calls it.
        info.gotoNavigation();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content() instanceof CurrentRide);
        View v = content().getView();
        // The arrival time comes from a separate request, so it is awaited.
        waitUntil(() -> text(v, R.id.tvDiArrivalTime).equals("Arrival Time - 17 mins"));
        assertEquals("Priya Nair", text(v, R.id.tvDiDriverName));
        assertEquals("4.5", text(v, R.id.tvDiRating));
        assertEquals("Trip Id: TRK103", NavbarActivity.tvNavToolTitle.getText().toString());
        View otpPanel = v.findViewById(R.id.lay_submit);
        assertEquals(View.VISIBLE, otpPanel.getVisibility());

        ((EditText) v.findViewById(R.id.etOTP)).setText("1111");
        // A wrong OTP is refused and the panel stays; the right one hides the panel and the server
        // marks otp_verified as 1.
        v.findViewById(R.id.tvVerifyRide).performClick();
        waitUntil(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, otpPanel.getVisibility());

        ((EditText) v.findViewById(R.id.etOTP)).setText("5678");
        v.findViewById(R.id.tvVerifyRide).performClick();
        waitUntil(() -> otpPanel.getVisibility() == View.GONE);
        assertEquals("1", State.get(trip("103"), "otp_verified"));
    }

}
