/*
 * Drives the driver app's information screens (privacy policy, contact form, about page and
 * password change) under Robolectric, against a stub server that holds driver records and collects
 * every message sent to it. Each test reaches its screen through open(), which keeps the
 * NavbarActivity in a field and returns the view of whatever fragment now fills content_frame.
 * Helpers type into that view and click it, running the main looper after each click so that
 * posted work finishes before the next step. Server replies arrive asynchronously, so results are
 * awaited with waitUntil, either on a toast's text or on a progress dialog closing. Server-side
 * effects are then read back from StubServer.state().
 */
package com.privaza.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.privaza.EnableGPS;
import com.privaza.NavbarActivity;
import com.privaza.ServerTest;
import com.privaza.driver.R;
import com.privaza.fragments.SignIn;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

public class InfoTest extends ServerTest {

    /**
     * Set by each open(), so later steps can read the intents it started or swap fragments into
     * its content_frame.
     */
    private NavbarActivity activity;

    /** Signs driver 1 in, opens NavbarActivity and picks the drawer item. */
    private View open(int itemId) {
        activity = openDrawerItem(itemId);
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    /**
     * Runs every task already queued on the main looper, so callbacks posted by a click or a reply
     * have run before anything is asserted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then lets the debouncing click listeners re-enable. */
    private static void click(View v, int id) {
        v.findViewById(id).performClick();
        idle();
    }

    /**
     * setText calls any TextWatcher at once, which is why the character counter can be read
     * straight after typing with no idle.
     */
    private static void type(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Matches the newest toast exactly, so an older toast with other text never ends the wait;
     * calling equals on the expected text also copes with no toast at all, where the latest text
     * is null.
     */
    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean shownProgress(String message) {
        return progress(message) != null;
    }

    /** The last progress dialog shown with this message, or null. */
    private static Dialog progress(String message) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // String.valueOf turns a null message into "null", so such a dialog simply fails to
            // match instead of throwing.
            if (d instanceof ProgressDialog && message.equals(String.valueOf(shadowOf((ProgressDialog) d).getMessage()))) {
                found = d;
            }
        }
        return found;
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none; the bug-report dialog's input is reached this way rather than by id.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static List<JsonObject> messages() {
        return StubServer.state().messages();
    }

    /**
     * The driver id is always "1", the driver that open() signs in, so a message filed under any
     * other driver fails here.
     */
    private static void assertMessage(JsonObject m, String kind, String text) {
        assertEquals(kind, m.get("kind").getAsString());
        assertEquals("1", m.get("driver_id").getAsString());
        assertEquals(text, m.get("text").getAsString());
    }

    @Test
    public void privacyPolicyShowsTheServersPage() {
        // Seeds the CMS record the screen fetches with HTML markup; the checks below pass only if
        // the markup is rendered, leaving the words without any '<'.
        StubServer.state().find("cms", "type", "Privacy Policy").addProperty("text", "<p>We keep <b>trip</b> data for 90 days.</p>");
        View v = open(R.id.action_privacy);

        assertEquals("Privacy Policy", NavbarActivity.tvNavToolTitle.getText().toString());
        waitUntil(() -> text(v, R.id.tvPrivacyPolicy).contains("We keep trip data for 90 days."));
        assertFalse(text(v, R.id.tvPrivacyPolicy).contains("<"));
    }

    @Test
    public void replyWithoutStatusOrMessageClosesTheProgressDialog() throws Exception {
        for (String action : new String[]{"cms", "contact", "updatePass"}) {
            answer(StubServer.DRIVER + action, new JsonObject());
        }
        open(R.id.action_privacy);
        waitUntil(() -> !progress("Fetching...").isShowing());

        View v = open(R.id.action_contact);
        type(v, R.id.etMessage, "Brakes squeak");
        click(v, R.id.btnSendMessage);
        waitUntil(() -> !progress("Sending...").isShowing());

        v = open(R.id.action_update_password);
        type(v, R.id.etPassword, "secret123");
        type(v, R.id.etNewPassword, "fresh789");
        type(v, R.id.etNewConfPassword, "fresh789");
        click(v, R.id.btnSubmit);
        waitUntil(() -> !progress("Updating Password...").isShowing());
    }

    @Test
    public void contactMessageReachesTheServerAndClearsTheBox() {
        View v = open(R.id.action_contact);
        assertEquals("Contact Us", NavbarActivity.tvNavToolTitle.getText().toString());
        type(v, R.id.etMessage, "Brakes squeak");
        // The box allows 1200 characters; "Brakes squeak" is 13 of them, so 1200 − 13 = 1187
        // remain.
        assertEquals("1187 Characters left", text(v, R.id.tvCharactersLimit));

        click(v, R.id.btnSendMessage);
        waitForToast("Message send successfully");

        assertEquals(1, messages().size());
        assertMessage(messages().get(0), "contact", "Brakes squeak");
        assertEquals("", text(v, R.id.etMessage));
        // After a successful send the box is cleared, so the counter returns to the full 1200.
        assertEquals("1200 Characters left", text(v, R.id.tvCharactersLimit));
    }

    @Test
    public void blankOrOverlongMessageIsRefusedWithoutARequest() {
        View v = open(R.id.action_contact);
        // Three spaces are refused just like an empty box.
        type(v, R.id.etMessage, "   ");
        click(v, R.id.btnSendMessage);
        assertEquals("please enter message", ShadowToast.getTextOfLatestToast());

        // 1201 characters is one over the limit, so the counter reads 1200 − 1201 = −1 and sending
        // is refused. The expected toast ends with a space and is matched exactly.
        char[] big = new char[1201];
        Arrays.fill(big, 'a');
        type(v, R.id.etMessage, new String(big));
        assertEquals("-1 Characters left", text(v, R.id.tvCharactersLimit));
        click(v, R.id.btnSendMessage);
        assertEquals("Message is too big to send ", ShadowToast.getTextOfLatestToast());

        // Neither refusal opened the sending dialog or reached the server.
        assertFalse(shownProgress("Sending..."));
        assertTrue(messages().isEmpty());
    }

    @Test
    public void aboutUsShowsTheVersionOpensTheStoreAndSendsABugReport() {
        View v = open(R.id.action_about_us);
        assertEquals("About Us", NavbarActivity.tvNavToolTitle.getText().toString());
        assertEquals("Version 1.0", text(v, R.id.tvVersionNo));

        click(v, R.id.llAboutUsRate);
        // getNextStartedActivity takes the started intents in order, so each click's intent is
        // read just after that click.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.privaza.driver", rate.getDataString());

        click(v, R.id.llAboutUsInvite);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.privaza.driver"));

        click(v, R.id.llAboutUsBugReport);
        AlertDialog bug = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(bug.getWindow().getDecorView()).setText("Map freezes on trip start");
        // The positive button sends the typed report, which the stub files under the kind
        // "BugReport".
        bug.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Bug report sent");

        assertEquals(1, messages().size());
        assertMessage(messages().get(0), "BugReport", "Map freezes on trip start");
    }

    @Test
    public void newPasswordSignsInAndTheOldOneNoLonger() {
        View v = open(R.id.action_update_password);
        type(v, R.id.etPassword, "secret123");
        type(v, R.id.etNewPassword, "fresh789");
        type(v, R.id.etNewConfPassword, "fresh789");
        click(v, R.id.btnSubmit);
        waitForToast("Password updated");
        assertEquals("", text(v, R.id.etPassword));
        assertEquals("", text(v, R.id.etNewPassword));
        assertEquals("", text(v, R.id.etNewConfPassword));

        // The sign-in form in content_frame, as the drawer's fallback puts it there.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new SignIn()).commitNow();
        // commitNow has already attached the fragment, so its view exists without idling the
        // looper.
        View form = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        type(form, R.id.etEmailAddress, "driver@trucks.example");
        type(form, R.id.etPassword, "secret123");
        click(form, R.id.btnLogin);
        waitForToast("Wrong password");

        type(form, R.id.etPassword, "fresh789");
        click(form, R.id.btnLogin);
        waitUntil(activity::isFinishing);
        assertEquals(EnableGPS.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongOldPasswordIsRefusedAndKept() {
        // With a wrong old password the typed field is kept and the stored password stays
        // "secret123".
        View v = open(R.id.action_update_password);
        type(v, R.id.etPassword, "secret000");
        type(v, R.id.etNewPassword, "fresh789");
        type(v, R.id.etNewConfPassword, "fresh789");
        click(v, R.id.btnSubmit);
        waitForToast("The old password is wrong");

        assertEquals("secret000", text(v, R.id.etPassword));
        assertEquals("secret123", StubServer.state().driverById("1").get("password").getAsString());
    }

    @Test
    public void emptyFieldOrMismatchStopsBeforeAnyRequest() {
        View v = open(R.id.action_update_password);
        type(v, R.id.etNewPassword, "fresh789");
        type(v, R.id.etNewConfPassword, "fresh789");
        click(v, R.id.btnSubmit);
        assertEquals("Old Password field is required!!", ShadowToast.getTextOfLatestToast());

        type(v, R.id.etPassword, "secret123");
        type(v, R.id.etNewConfPassword, "fresh780");
        click(v, R.id.btnSubmit);
        // Only the start of the toast is compared, so any text after this sentence is ignored.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("New password and Confirm password must be same"));

        // No progress dialog means neither check let a request start.
        assertFalse(shownProgress("Updating Password..."));
    }
}
