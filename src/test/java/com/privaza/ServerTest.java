package com.privaza;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.privaza.driver.R;
import com.privaza.location.LocationUpdatesService;
import com.privaza.utils.AppController;
import com.privaza.utils.DriverPreferences;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.State;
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

    /**
     * Fresh server state; what a device does and Robolectric does not: NavbarActivity's bindService
     * gets the service's binder, and the manifest's Picasso provider is created.
     */
    @Before
    public void resetServer() throws Exception {
        StubServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LocationUpdatesService.class),
                Robolectric.setupService(LocationUpdatesService.class).onBind(null));
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Drops answers still on their way, so they don't reach the next test's screens, gives the
     * server back the actions that answer() replaced, and lets ButterKnife's click debouncing open
     * again.
     */
    @After
    public void cancelRequests() throws Exception {
        Field field = AppController.class.getDeclaredField("mRequestQueue");
        field.setAccessible(true);
        RequestQueue queue = (RequestQueue) field.get(AppController.getInstance());
        if (queue != null) {
            queue.cancelAll(request -> true);
        }
        if (!replacedRoutes.isEmpty()) {
            synchronized (StubServer.class) {
                routes().putAll(replacedRoutes);
                replacedRoutes.clear();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final Map<String, Object> replacedRoutes = new HashMap<>();

    /** Until the test ends, the server answers the action at this path with this body, whatever is sent. */
    public static void answer(String path, JsonObject body) throws Exception {
        synchronized (StubServer.class) {
            replacedRoutes.putIfAbsent(path, routes().put(path, (Function<Object, JsonObject>) request -> body));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> routes() throws Exception {
        Field field = StubServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        return (Map<String, Object>) field.get(StubServer.start());
    }

    /** The app's Volley queue (made if need be): stopping it holds requests back until start(). */
    public static RequestQueue requestQueue() throws Exception {
        Method method = AppController.class.getDeclaredMethod("getRequestQueue");
        method.setAccessible(true);
        return (RequestQueue) method.invoke(AppController.getInstance());
    }

    /** Stores driver 1's session (stubs/server/data.json) as signing in does. */
    public static void storeSession() {
        DriverPreferences.setBasicSession(RuntimeEnvironment.getApplication(), "1", "a1b2c3d4e5f60001", "Ravi", "Kumar",
                "driver@trucks.example", "1", "9876543210", "1", "KA01AB1234", "12.9716", "77.5946", "driver1.png");
    }

    /** Driver 1 posted a location photo just now, so the main screen asks for no update. */
    public static void postedLocationPhoto() {
        JsonObject photo = new JsonObject();
        photo.addProperty("driver_key", "a1b2c3d4e5f60001");
        photo.addProperty("created_date", State.now());
        StubServer.state().photos().add(photo);
    }

    /** Opens the main screen with driver 1 signed in and no update pending, and picks the drawer item. */
    public static NavbarActivity openDrawerItem(int itemId) {
        storeSession();
        postedLocationPhoto();
        NavbarActivity activity = Robolectric.buildActivity(NavbarActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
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
