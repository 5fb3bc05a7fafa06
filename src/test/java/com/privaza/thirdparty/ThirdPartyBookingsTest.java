/*
 * Exercises the driver's third-party booking screen against the stub server: the pickup and drop
 * form, the pickup, drop and completed order lists, the order detail page, the trip photo page,
 * and the refusals from the form and the server. Each test opens the screen at a stored position,
 * taps views with tap so the main looper runs after every click, answers each crop screen with
 * cropPhoto, and waits for the server's order or trip records to change. The Geocoder shadow
 * returns addressAt's line for any coordinates, so expected addresses are computed the same way
 * the app gets them.
 */
package com.privaza.thirdparty;

import static com.privaza.thirdparty.ThirdPartyScreen.addressAt;
import static com.privaza.thirdparty.ThirdPartyScreen.content;
import static com.privaza.thirdparty.ThirdPartyScreen.cropPhoto;
import static com.privaza.thirdparty.ThirdPartyScreen.drawerThirdParty;
import static com.privaza.thirdparty.ThirdPartyScreen.idle;
import static com.privaza.thirdparty.ThirdPartyScreen.open;
import static com.privaza.thirdparty.ThirdPartyScreen.orderIds;
import static com.privaza.thirdparty.ThirdPartyScreen.row;
import static com.privaza.thirdparty.ThirdPartyScreen.rows;
import static com.privaza.thirdparty.ThirdPartyScreen.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.State.get;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonObject;
import com.privaza.NavbarActivity;
import com.privaza.ServerTest;
import com.privaza.bookings.ThirdPartyHistoryInfo;
import com.privaza.bookings.TpCompletedOrderBookingsList;
import com.privaza.bookings.TpDropOrderBookingsList;
import com.privaza.bookings.TpPickupOrderBookingsList;
import com.privaza.driver.R;
import com.privaza.fragments.FragmentHome;
import com.privaza.fragments.ThirdPartyBookingPickupDrop;
import com.privaza.fragments.ThirdPartyBookings;
import com.privaza.fragments.TripDrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

// Conscrypt off: with it installed, the JDK's TLS on the maps stand-in's HTTPS side fails to start.
@Config(shadows = ThirdPartyScreen.ShadowLineGeocoder.class)
public class ThirdPartyBookingsTest extends ServerTest {

    /** Taps the view and lets the main looper run (the bound clicks re-enable through a posted runnable). */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks up the stub server's order record by order number; tests read its status and pickup or
     * drop fields from it.
     */
    private static JsonObject order(String number) {
        return StubServer.state().find("orders", "order_number", number);
    }

    /** The form page with its customers loaded. */
    private static View form(NavbarActivity a) {
        // Tab 0 is the form page; its customer spinner gets an adapter only once the customers
        // arrive, so the wait keeps tests from selecting before the list exists.
        View v = tab(a, 0, ThirdPartyBookingPickupDrop.class).getView();
        Spinner customers = v.findViewById(R.id.spinnerCustomer);
        waitUntil(() -> customers.getAdapter() != null);
        return v;
    }

    @Test
    public void pickupWithCustomerCurrentPositionAndPhotoReachesServerAndList() throws Exception {
        // The stored position is what the current-location tap fills in and what the server
        // records as the pickup latitude.
        NavbarActivity a = open("13.0329", "77.5273");
        assertEquals("Third Party Booking", NavbarActivity.tvNavToolTitle.getText().toString());
        View v = form(a);
        Spinner customers = v.findViewById(R.id.spinnerCustomer);
        // Five entries: index 0 shows the typed-name field, while the listed customers hide it.
        assertEquals(5, customers.getCount());
        customers.setSelection(1);
        idle();
        // A listed customer hides the typed-name field, and the server then records that
        // customer's name.
        assertEquals(View.GONE, v.findViewById(R.id.editCustomerName).getVisibility());
        ((EditText) v.findViewById(R.id.editOrderNumberPickup)).setText("ORD7001");
        // The address comes from the shadow Geocoder, so it equals addressAt for the stored
        // position.
        tap(v, R.id.tvPickupCurrentLocation);
        assertEquals(addressAt(13.0329, 77.5273), text(v, R.id.editPickupLocation));
        // Tapping the photo area starts the crop screen that cropPhoto answers.
        tap(v, R.id.clPickup);
        cropPhoto(a);
        tap(v, R.id.btnSubmit);

        // Success shows as the order existing on the server and the screen returning home, so both
        // are awaited together.
        waitUntil(() -> order("ORD7001") != null && content(a) instanceof FragmentHome);
        JsonObject o = order("ORD7001");
        // After the pickup submit the server holds status 3 for this order.
        assertEquals("3", get(o, "status"));
        assertEquals("Meena Stores", get(o, "pickup_customer_name"));
        assertEquals(addressAt(13.0329, 77.5273), get(o, "pickup_address"));
        assertEquals("13.0329", get(o, "pickup_latitude"));
        assertFalse(get(o, "pickup_photo").isEmpty());
        assertTrue(ShadowToast.showedToast("Pickup recorded for order #ORD7001"));

        // Reopening the screen from the drawer lets the drop list on tab 2 load again, now
        // including the order just picked up.
        drawerThirdParty(a);
        TpDropOrderBookingsList drops = tab(a, 2, TpDropOrderBookingsList.class);
        waitUntil(() -> !rows(drops).isEmpty());
        assertTrue(orderIds(drops).contains("#ORD7001"));
    }

    @Test
    public void otherSendsTypedNameWithPlaceFromSearch() throws Exception {
        // Position 0,0 is stored because the pickup location here comes from the place search, not
        // the current position.
        NavbarActivity a = open("0.0", "0.0");
        View v = form(a);
        Spinner customers = v.findViewById(R.id.spinnerCustomer);
        customers.setSelection(2);
        idle();
        assertEquals(View.GONE, v.findViewById(R.id.editCustomerName).getVisibility());
        // Returning to index 0 shows the typed-name field again.
        customers.setSelection(0);
        idle();
        assertEquals(View.VISIBLE, v.findViewById(R.id.editCustomerName).getVisibility());
        ((EditText) v.findViewById(R.id.editCustomerName)).setText("Ramesh Tradrs");
        // This submit, with a misspelt name and no order number, location or photo, must not
        // record anything; the final check expects the corrected name.
        tap(v, R.id.btnSubmit);
        ((EditText) v.findViewById(R.id.editCustomerName)).setText("Ramesh Traders");
        ((EditText) v.findViewById(R.id.editOrderNumberPickup)).setText("ORD5001");

        // Tapping the pickup field starts the places search activity instead of taking typed text.
        tap(v, R.id.editPickupLocation);
        ShadowActivity shadow = shadowOf(a);
        Intent search = shadow.getNextStartedActivity();
        // The search screen is built from the started intent and driven through its view tree:
        // child 0 of its root is the query field and child 1 the result list.
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, search).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("MG Road");
        ListView found = (ListView) root.getChildAt(1);
        // Clicking the first result sets the search screen's result, which receiveResult hands
        // back as if it had finished.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        shadow.receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        idle();
        // The chosen place's coordinates go through the shadow Geocoder, giving the address line
        // for them.
        assertEquals(addressAt(12.9757, 77.6055), text(v, R.id.editPickupLocation));

        tap(v, R.id.clPickup);
        cropPhoto(a);
        tap(v, R.id.btnSubmit);

        // ORD5001 already exists on the server, so only its status change is awaited.
        waitUntil(() -> get(order("ORD5001"), "status").equals("3"));
        assertEquals("Ramesh Traders", get(order("ORD5001"), "pickup_customer_name"));
        assertEquals("12.9757", get(order("ORD5001"), "pickup_latitude"));
    }

    @Test
    public void dropFromListedOrderCompletesIt() throws Exception {
        // The stored position becomes the drop address and coordinates when the current-location
        // tap is used.
        NavbarActivity a = open("12.9719", "77.6412");
        TpDropOrderBookingsList drops = tab(a, 2, TpDropOrderBookingsList.class);
        waitUntil(() -> !rows(drops).isEmpty());
        // Opens the order's detail page by tapping its row's booking item.
        tap(row(drops, "#ORD5002"), R.id.bookingItem);
        View v = content(a).getView();
        assertTrue(content(a) instanceof ThirdPartyHistoryInfo);
        assertEquals("Trip Id: TP202", NavbarActivity.tvNavToolTitle.getText().toString());
        assertEquals("Lakshmi Textiles", text(v, R.id.tvUserName));
        // The stored "9.8 km" gives way to the distance matrix's answer.
        waitUntil(() -> text(v, R.id.tvDistance).endsWith(" Kms"));

        // The drop button shows the drop panel, prefilled with the order's customer name.
        tap(v, R.id.btnDrop);
        assertEquals(View.VISIBLE, v.findViewById(R.id.llDrop).getVisibility());
        assertEquals("Lakshmi Textiles", text(v, R.id.editDropCustomerName));
        // Submitting before a location and photo are set must change nothing; the later checks see
        // only the edited name.
        tap(v, R.id.btnSubmitDrop);
        ((EditText) v.findViewById(R.id.editDropCustomerName)).setText("Lakshmi Textiles Ltd");
        tap(v, R.id.tvDropCurrentLocation);
        tap(v, R.id.clDrop);
        cropPhoto(a);
        tap(v, R.id.btnSubmitDrop);

        // Status 5 marks a completed order; a drop started from the list returns to the booking
        // screen rather than home.
        waitUntil(() -> get(order("ORD5002"), "status").equals("5") && content(a) instanceof ThirdPartyBookings);
        JsonObject o = order("ORD5002");
        assertEquals("Lakshmi Textiles Ltd", get(o, "drop_customer_name"));
        assertEquals(addressAt(12.9719, 77.6412), get(o, "drop_address"));
        assertFalse(get(o, "drop_photo").isEmpty());

        TpCompletedOrderBookingsList done = tab(a, 3, TpCompletedOrderBookingsList.class);
        waitUntil(() -> !rows(done).isEmpty());
        // The completed tab now lists the dropped order ahead of the one completed before.
        assertEquals(Arrays.asList("#ORD5002", "#ORD5003"), orderIds(done));
    }

    @Test
    public void dropFromFormCompletesTypedOrderUnderDriverKey() throws Exception {
        NavbarActivity a = open("12.9698", "77.7500");
        View v = form(a);
        // The form's drop button shows its drop panel; choosing customer 4 in its spinner supplies
        // the drop customer name the server stores.
        tap(v, R.id.btnDrop);
        assertEquals(View.VISIBLE, v.findViewById(R.id.llDrop).getVisibility());
        ((Spinner) v.findViewById(R.id.spinnerCustomerDrop)).setSelection(4);
        idle();
        ((EditText) v.findViewById(R.id.editOrderNumberDrop)).setText("ORD5004");
        tap(v, R.id.tvDropCurrentLocation);
        tap(v, R.id.clDrop);
        cropPhoto(a);
        tap(v, R.id.btnSubmitDrop);

        // Dropping from the form, unlike from the list, returns to the home screen.
        waitUntil(() -> get(order("ORD5004"), "status").equals("5") && content(a) instanceof FragmentHome);
        assertEquals("Anil Menon", get(order("ORD5004"), "drop_customer_name"));
        assertEquals("12.9698", get(order("ORD5004"), "drop_latitude"));
        assertEquals(addressAt(12.9698, 77.7500), get(order("ORD5004"), "drop_address"));
    }

    @Test
    public void tripPhotoPageAttachesThePhotoToItsTrip() throws Exception {
        NavbarActivity a = open("0.0", "0.0");
        // The page is built with an empty argument and then given the trip key directly; the photo
        // is then stored on the trip with that key.
        TripDrop page = TripDrop.newInstance("");
        page.getArguments().putString("trip_key", "trip104key");
        // commitNow attaches the page at once, so its view exists for the taps below.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, page).commitNow();
        tap(page.getView(), R.id.clPickup);
        cropPhoto(a);
        tap(page.getView(), R.id.btnSubmit);
        waitUntil(() -> ShadowToast.showedToast("Pickup photo uploaded"));
        assertFalse(get(StubServer.state().find("trips", "trip_key", "trip104key"), "pickup_photo").isEmpty());
    }

    @Test
    public void eachListShowsServersOrdersAndCompletedOpensWithoutDrop() {
        NavbarActivity a = open("0.0", "0.0");
        // Tab 1 is the pickup list; each list shows only the orders whose server status matches
        // it.
        assertEquals("Pickup Orders", ThirdPartyScreen.tabTitle(a, 1));
        TpPickupOrderBookingsList pickups = tab(a, 1, TpPickupOrderBookingsList.class);
        waitUntil(() -> !rows(pickups).isEmpty());
        assertEquals(Arrays.asList("#ORD5001"), orderIds(pickups));
        TpDropOrderBookingsList drops = tab(a, 2, TpDropOrderBookingsList.class);
        waitUntil(() -> !rows(drops).isEmpty());
        assertEquals(Arrays.asList("#ORD5002", "#ORD5004"), orderIds(drops));
        TpCompletedOrderBookingsList done = tab(a, 3, TpCompletedOrderBookingsList.class);
        waitUntil(() -> !rows(done).isEmpty());
        assertEquals(Arrays.asList("#ORD5003"), orderIds(done));

        // A completed order's detail page shows the Completed status and hides the drop button.
        tap(row(done, "#ORD5003"), R.id.bookingItem);
        View v = content(a).getView();
        assertEquals("Completed", text(v, R.id.tvStatus));
        assertEquals(View.GONE, v.findViewById(R.id.btnDrop).getVisibility());
    }

    @Test
    public void listsRotatedAwayWhileFetchingCloseTheirDialogs() throws Exception {
        NavbarActivity a = open("0.0", "0.0");
        requestQueue().stop(); // no answer until the screen is gone
        // Dialogs shown before this point are left out, so only the completed tab's fetch dialogs
        // are checked.
        int before = ShadowDialog.getShownDialogs().size();
        tab(a, 3, TpCompletedOrderBookingsList.class);
        // Copied because a subList view fails once its backing list changes, as it can when the
        // recreated activity shows dialogs.
        List<Dialog> fetching = new ArrayList<>(ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size()));
        assertFalse(fetching.isEmpty());
        // Recreating the activity while its requests stay unanswered must dismiss every fetch
        // dialog rather than leave it showing.
        a.recreate();
        idle();
        for (Dialog d : fetching) {
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void formRefusesMissingPhotoOrOrderNumberAndShowsServerRefusal() throws Exception {
        NavbarActivity a = open("12.9716", "77.5946");
        View v = form(a);
        // Upload count before the refused submits; it must be unchanged after them, showing
        // neither refusal sent a photo.
        int uploads = StubServer.state().uploads().size();
        ((EditText) v.findViewById(R.id.editCustomerName)).setText("Ramesh Traders");
        ((EditText) v.findViewById(R.id.editOrderNumberPickup)).setText("ORD5005");
        tap(v, R.id.tvPickupCurrentLocation);
        // No photo yet, so the pickup is refused with a toast.
        tap(v, R.id.btnSubmit);
        assertEquals("Upload Pickup Image", ShadowToast.getTextOfLatestToast());

        tap(v, R.id.btnDrop);
        tap(v, R.id.tvDropCurrentLocation);
        // The drop side gets a location and a photo but no order number, so it is refused for the
        // missing order id.
        tap(v, R.id.clDrop);
        cropPhoto(a);
        ((EditText) v.findViewById(R.id.editDropCustomerName)).setText("Ramesh Traders");
        tap(v, R.id.btnSubmitDrop);
        assertEquals("please enter order id", ShadowToast.getTextOfLatestToast());
        // Runs pending main-thread work before counting, so an upload posted by the refused submit
        // would be counted.
        idle();
        assertEquals(uploads, StubServer.state().uploads().size());

        // Another driver's order: the server refuses and the form stays.
        tap(v, R.id.clPickup);
        cropPhoto(a);
        tap(v, R.id.btnSubmit);
        waitUntil(() -> "Order ORD5005 belongs to another driver".equals(ShadowToast.getTextOfLatestToast()));
        // The refused order keeps status 1, and the screen stays on the booking screen instead of
        // going home.
        assertEquals("1", get(order("ORD5005"), "status"));
        assertTrue(content(a) instanceof ThirdPartyBookings);
    }
}
