/*
 * Walks password recovery from the landing screen. The "forgot password" link opens
 * RecoverPassword with CLEAR_TOP. Its form refuses an empty email and, for a known email, confirms
 * and files one message for driver 1. For an unknown email it names the address and files nothing.
 * An empty server reply only closes the dialog, and the form's own link leads back to
 * MainActivity.
 */
package com.privaza.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.privaza.MainActivity;
import com.privaza.RecoverPassword;
import com.privaza.ServerTest;
import com.privaza.driver.R;
import com.privaza.fragments.ForgotPassword;
import com.privaza.fragments.SignIn;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.State;
import stubs.server.StubServer;

public class RecoverPasswordTest extends ServerTest {

    @Test
    public void recoveryAnswersForKnownAndUnknownEmail() throws Exception {
        MainActivity main = Landing.open();
        Landing.click(Landing.page(main, SignIn.class), R.id.tvForgotPassword);
        Intent open = Landing.next(main, RecoverPassword.class);
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        RecoverPassword recover = Robolectric.buildActivity(RecoverPassword.class, open).setup().get();
        ForgotPassword form = Landing.page(recover, ForgotPassword.class);

        Landing.click(form, R.id.btnLogin);
        assertEquals("Email Address field is required!!", ShadowToast.getTextOfLatestToast());

        // Typed in mixed case; the confirmation names the address in lower case.
        Landing.type(form, R.id.etEmailAddress, "Driver@trucks.example");
        Landing.click(form, R.id.btnLogin);
        waitUntil(() -> "Password reset instructions have been sent to driver@trucks.example".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> mails = StubServer.state().messages();
        assertEquals(1, mails.size());
        assertEquals("1", State.get(mails.get(0), "driver_id"));

        Landing.type(form, R.id.etEmailAddress, "nobody@trucks.example");
        Landing.click(form, R.id.btnLogin);
        waitUntil(() -> "No driver is registered with nobody@trucks.example".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown email adds nothing to the messages on the server.
        assertEquals(1, mails.size());

        // With an empty reply from the stub, which has no status and no message, the form only
        // closes its progress dialog.
        answer(StubServer.DRIVER + "forgotPwd", new JsonObject());
        Landing.click(form, R.id.btnLogin);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        Landing.click(form, R.id.tvForgotPassword);
        // The same link id on the recovery form starts MainActivity again.
        Landing.next(recover, MainActivity.class);
    }
}
