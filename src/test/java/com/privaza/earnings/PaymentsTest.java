/*
 * Checks the payments screen opened from the drawer against the stub server's trips for driver 1.
 * Each test opens the screen, waits on the main looper until the server's total fills the header,
 * and then reads list rows built straight from the adapter. Expected dates come from day(),
 * relative to the day the test runs. So figures such as Rs.1700 for today and Rs.430 for yesterday
 * follow the calendar rather than fixed dates.
 */
package com.privaza.earnings;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.privaza.NavbarActivity;
import com.privaza.ServerTest;
import com.privaza.driver.R;
import com.privaza.payments.TripIncentives;
import com.privaza.payments.TripPayments;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PaymentsTest extends ServerTest {

    /** Signs driver 1 in, opens NavbarActivity and picks the drawer item; returns the fragment shown. */
    static Fragment openFromDrawer(int itemId) {
        // SalaryTest reuses this helper. Whatever fragment sits in content_frame after the drawer
        // action and the looper idle is returned.
        return openDrawerItem(itemId).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static Fragment page(Fragment payments, Class<?> type) {
        // The payments screen keeps its tab pages as child fragments. The first child of the
        // requested class is returned, and a missing page fails the test instead of returning
        // null.
        for (Fragment f : payments.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, offset);
        // Produces the same format as the tvDate header. day(-1) is yesterday, and Calendar.add
        // carries the change across month and year ends.
        return new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime());
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds a fresh row view from the adapter rather than reading the on-screen ListView, so
        // rows can be checked even though the list was never measured or laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void todayShowsTheDaysTripsAndServerTotal() {
        Fragment payments = openFromDrawer(R.id.action_payments);
        View v = payments.getView();
        TextView total = v.findViewById(R.id.tvRupees);
        // The total arrives later through Volley, so the test waits for the server figure before
        // reading the date and the list.
        waitUntil(() -> total.getText().toString().equals("Rs.1700"));

        assertEquals(day(0), ((TextView) v.findViewById(R.id.tvDate)).getText().toString());
        ListView list = page(payments, TripPayments.class).getView().findViewById(R.id.lvBookings);
        // Today has two trips. The first is paid in cash and the second, a round trip, by card.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Trip Id: TRK90", rowText(list, 0, R.id.tvTripId));
        assertEquals("Total Fare: Rs.700.0", rowText(list, 0, R.id.tvTotalFare));
        assertEquals("Trip Earning: Rs.600", rowText(list, 0, R.id.tvTripEarning));
        assertEquals("Cash Collected", rowText(list, 0, R.id.tvCashCollected));
        assertEquals("Trip Type: Round Trip", rowText(list, 1, R.id.tvTripTypeHead));
        assertEquals("Card Collected", rowText(list, 1, R.id.tvCashCollected));
        assertEquals("Electronic City Phase 1, Bengaluru to ITPL Main Road, Whitefield, Bengaluru",
                rowText(list, 1, R.id.tvOfferDetails));

        // Four tabs in icon order; the incentives page only shows its coming-soon text.
        TabLayout tabs = v.findViewById(R.id.tabs);
        // Four tabs; only the first and last titles are checked here.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Payments", tabs.getTabAt(0).getText().toString());
        assertEquals("Surcharges", tabs.getTabAt(3).getText().toString());
        View comingSoon = page(payments, TripIncentives.class).getView().findViewById(R.id.tvComingSoon);
        assertEquals(View.VISIBLE, comingSoon.getVisibility());
    }

    @Test
    public void previousAndNextChangeTheDaySentAndStopAtToday() {
        Fragment payments = openFromDrawer(R.id.action_payments);
        View v = payments.getView();
        TextView total = v.findViewById(R.id.tvRupees);
        TextView date = v.findViewById(R.id.tvDate);
        View previous = v.findViewById(R.id.llPaymentPrevious);
        View next = v.findViewById(R.id.llPaymentNext);
        ListView list = page(payments, TripPayments.class).getView().findViewById(R.id.lvBookings);
        waitUntil(() -> total.getText().toString().equals("Rs.1700"));

        // Each click moves the date back one day at once and sends a new request. The date is
        // asserted immediately, while the total has to wait for the reply.
        previous.performClick();
        assertEquals(day(-1), date.getText().toString());
        waitUntil(() -> total.getText().toString().equals("Rs.430"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Trip Id: TRK92", rowText(list, 0, R.id.tvTripId));

        previous.performClick();
        // Two days back the total is Rs.800; the click after it reaches day -3, which has no
        // trips.
        waitUntil(() -> total.getText().toString().equals("Rs.800"));
        previous.performClick();
        // A day without trips: empty list, "Rs.00" and the toast.
        waitUntil(() -> "No Trip history found!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(day(-3), date.getText().toString());
        assertEquals("Rs.00", total.getText().toString());
        assertEquals(0, list.getAdapter().getCount());

        // Three next clicks undo the three previous ones and bring the screen back to today with
        // its two trips.
        next.performClick();
        next.performClick();
        next.performClick();
        assertEquals(day(0), date.getText().toString());
        waitUntil(() -> total.getText().toString().equals("Rs.1700") && list.getAdapter().getCount() == 2);
        // A further next click from today leaves the date unchanged, so the screen never moves
        // into the future.
        next.performClick();
        assertEquals(day(0), date.getText().toString());
    }
}
