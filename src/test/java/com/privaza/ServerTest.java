package com.privaza;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.privaza.location.LocationUpdatesService;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** Runs the app under Robolectric against the replacement server (one server for the whole run). */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /** With -Dstubs.external=true the tests use the server that `mvn test-compile exec:exec` runs. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (!Boolean.getBoolean("stubs.external")) {
            StubServer.start();
        }
    }

    /** Fresh server state, and NavbarActivity's bindService gets the service's binder as on a device. */
    @Before
    public void resetServer() throws Exception {
        StubServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LocationUpdatesService.class),
                Robolectric.setupService(LocationUpdatesService.class).onBind(null));
    }

    /** Lets the main looper run (Volley delivers there) until the condition holds, for at most 15 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 15 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
