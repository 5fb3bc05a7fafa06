package com.privaza.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.privaza.MainActivity;
import com.privaza.NavbarActivity;
import com.privaza.ServerTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers: the landing screen as the launcher opens it for a driver with no session. */
final class Landing {

    private Landing() {
    }

    /** Launches NavbarActivity with no session and follows it to MainActivity. */
    static MainActivity open() {
        NavbarActivity nav = Robolectric.buildActivity(NavbarActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, next(nav, MainActivity.class)).setup().get();
    }

    /** The next activity the given one started, checked to be of the expected class. */
    static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The attached fragment of that class, once the activity has laid it out. */
    static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        Object[] found = new Object[1];
        ServerTest.waitUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    /** Clicks and lets the main looper run, which also re-arms ButterKnife's one-click-per-frame guard. */
    static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the steps where plain http can't get through (its proxy doesn't resolve), as https still does. */
    static void httpsOnly(Runnable steps) {
        System.setProperty("http.proxyHost", "no-proxy.invalid");
        try {
            steps.run();
        } finally {
            System.clearProperty("http.proxyHost");
        }
    }

    /** Whether a progress dialog with this message has been shown. */
    static boolean shownProgress(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && message.equals(String.valueOf(shadowOf((ProgressDialog) d).getMessage()))) {
                return true;
            }
        }
        return false;
    }
}
