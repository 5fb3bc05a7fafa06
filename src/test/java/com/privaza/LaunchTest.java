/*
 * Launches the app the way the launcher does under Robolectric and follows each activity it
 * starts, one after another, until one starts nothing more. It then checks that, with no stored
 * session, that last screen shows the sign-in button and the launcher activity is finishing. The
 * visible text of the final screen is printed so a run shows what the user would see first.
 */
package com.privaza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privaza.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does and prints what its first screen shows. */
public class LaunchTest extends ServerTest {

    @Test
    public void launcherWithoutSessionShowsSignIn() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = start(launch);
        Activity main = screen;
        // Each activity is fully set up before its next started intent is read, so a redirect
        // chain of any length is followed to the end.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            screen = start(next);
        }
        StringBuilder shown = new StringBuilder();
        collectText(screen.getWindow().getDecorView(), shown);
        System.out.println("First screen (" + screen.getClass().getSimpleName() + "):" + shown);
        assertTrue(screen.findViewById(R.id.btnLogin).isShown());
        assertTrue(main.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // This works only for explicit intents, because the target class name comes from the
        // intent's component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collectText(View view, StringBuilder out) {
        // Hidden views, and views with no visible area on screen, are skipped together with all
        // their children. Only text a user could see is collected.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
