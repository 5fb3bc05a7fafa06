/*
 * Helpers shared by the third-party booking tests: they sign a driver in at a stored position,
 * open the drawer's third-party screen, switch its tabs, read the rows of its order lists and
 * answer crop requests with real JPEGs. Helpers that tap something run the main looper afterwards,
 * so tests see the screen after posted work has run. The Geocoder shadow and addressAt share one
 * format, letting tests compute the exact address the app shows for any coordinates.
 */
package com.privaza.thirdparty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.privaza.NavbarActivity;
import com.privaza.ServerTest;
import com.privaza.driver.R;
import com.privaza.utils.DriverPreferences;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;


/** Test helpers: the driver's third-party screen opened from the drawer, and what the driver taps there. */
public final class ThirdPartyScreen {

    /** Reverse geocoding for the tests: one address line naming the coordinates. */
    @Implements(Geocoder.class)
    public static class ShadowLineGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Returning true lets code that checks Geocoder.isPresent go on to call
            // getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // One address line whatever maxResults asks for; for 13.0329, 77.5273 it reads Street
            // at 13.0329,77.5273.
            Address a = new Address(Locale.getDefault());
            a.setAddressLine(0, addressAt(latitude, longitude));
            return Collections.singletonList(a);
        }
    }

    /**
     * Uses Java's double to string form, so 0.0 prints as 0.0; tests pass doubles here, not the
     * strings given to open.
     */
    static String addressAt(double latitude, double longitude) {
        return "Street at " + latitude + "," + longitude;
    }

    private ThirdPartyScreen() {
    }

    /** Signs driver 1 in, stores the current position and opens the drawer's third-party item. */
    static NavbarActivity open(String lat, String lng) {
        // Stored before the screen opens so the current-location taps read it; the strings are
        // kept as given, which is how the server later records the latitude.
        DriverPreferences.setGeoInfo(RuntimeEnvironment.getApplication(), lat, lng);
        return ServerTest.openDrawerItem(R.id.action_3rd_party_booking);
    }

    static void drawerThirdParty(NavbarActivity activity) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Triggers the menu item as a tap would, then runs the looper so the screen's fragment is
        // in place.
        nav.getMenu().performIdentifierAction(R.id.action_3rd_party_booking, 0);
        idle();
    }

    static void idle() {
        // Runs every task posted to the main looper, including the runnables that re-enable bound
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment content(NavbarActivity activity) {
        // The fragment in the activity's content frame; tests check its type to tell which screen
        // is showing.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Taps the tab and returns its page. */
    static <T extends Fragment> T tab(NavbarActivity activity, int index, Class<T> type) {
        // Selecting the tab and idling creates its page in the content fragment's child fragment
        // manager, where the first fragment of the given type is returned.
        Fragment host = content(activity);
        TabLayout tabs = host.getView().findViewById(R.id.tabs);
        tabs.getTabAt(index).select();
        idle();
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static String tabTitle(NavbarActivity activity, int index) {
        TabLayout tabs = content(activity).getView().findViewById(R.id.tabs);
        return String.valueOf(tabs.getTabAt(index).getText());
    }

    /** The rows of a loaded order list, as the driver sees them. */
    static List<View> rows(Fragment page) {
        // Builds a fresh view for each adapter position, so rows exist even if the list is not
        // laid out; the result is empty while no adapter is set, which callers use to keep
        // waiting.
        ListView list = page.getView().findViewById(R.id.lvBookings);
        List<View> rows = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                rows.add(list.getAdapter().getView(i, null, list));
            }
        }
        return rows;
    }

    static List<String> orderIds(Fragment page) {
        List<String> ids = new ArrayList<>();
        for (View row : rows(page)) {
            // Reads each row's order number label, in list order, including the leading #.
            ids.add(((TextView) row.findViewById(R.id.tvOrderId)).getText().toString());
        }
        return ids;
    }

    static View row(Fragment page, String orderId) {
        for (View row : rows(page)) {
            // The first row whose order label matches exactly is returned.
            if (((TextView) row.findViewById(R.id.tvOrderId)).getText().toString().equals(orderId)) {
                return row;
            }
        }
        throw new AssertionError("no row " + orderId);
    }

    /** Answers the crop screen the tap started with a real JPEG from the app's cache dir. */
    static void cropPhoto(NavbarActivity activity) throws IOException {
        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.getNextStartedActivity();
        // Fails at once when the tap did not start the crop screen, naming what was started
        // instead.
        if (started == null || !started.getComponent().getClassName().endsWith("CropImageActivity")) {
            throw new AssertionError("crop screen not started: " + started);
        }
        // nanoTime keeps each file name distinct across calls.
        File file = new File(activity.getCacheDir(), "cropped" + System.nanoTime() + ".jpg");
        // A 64 by 48 solid-colour bitmap compressed at quality 90 gives a real, non-empty JPEG.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(file), null));
        // The result goes to the exact intent that was started, with the crop library's result
        // extra holding the file's Uri.
        shadow.receiveResult(started, Activity.RESULT_OK, data);
        idle();
    }
}
