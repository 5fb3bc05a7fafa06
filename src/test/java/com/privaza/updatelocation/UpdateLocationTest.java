/*
 * Exercises the driver's update-my-location screen end to end in Robolectric against the stub
 * HTTPS server: each test builds a signed-in NavbarActivity, opens the screen from the navigation
 * drawer, selects a pager tab and drives it through views, touch events and main-looper time.
 * Photos come from a faked cropper result, voice notes from timed presses on the record button,
 * and results are checked in three places: toasts and dialogs, the stub server's stored photos
 * filtered to one driver key, and rows bound from the list adapter. Toasts, shown dialogs and the
 * stub server's state are shared across steps, so most steps idle the looper or poll with
 * waitUntil before asserting.
 */
package com.privaza.updatelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.privaza.NavbarActivity;
import com.privaza.ServerTest;
import com.privaza.adapters.UpdateMyLocationAdapter;
import com.privaza.driver.R;
import com.privaza.fragments.FragmentHome;
import com.privaza.fragments.UpdateLocation;
import com.privaza.fragments.UpdateMyLocation;
import com.privaza.fragments.UpdatedLocations;
import com.privaza.models.updatemylocation.UpdateLocationPhoto;
import com.privaza.utils.DriverPreferences;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import retrofit2.Retrofit;

import stubs.server.State;
import stubs.server.StubServer;

/** Update my location: upload a photo with notes and a voice note, list earlier updates. */
public class UpdateLocationTest extends ServerTest {

    /**
     * Driver key that myPhotos compares with each stored photo's driver_key, so every count and
     * lookup here covers only that driver's updates.
     */
    private static final String KEY = "a1b2c3d4e5f60001";

    /**
     * Kept so a test can drive the activity's lifecycle (pause, stop, restart) after setup.
     */
    private ActivityController<NavbarActivity> controller;
    private NavbarActivity activity;

    /**
     * Session and geo info are stored before the activity is built so they are already in place
     * when it starts; granting RECORD_AUDIO on the shadow application makes recording permission
     * checks pass; setup() takes the activity through create, start and resume.
     */
    @Before
    public void openSignedIn() throws Exception {
        storeSession();
        DriverPreferences.setGeoInfo(RuntimeEnvironment.getApplication(), "12.9716", "77.5946");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(NavbarActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void uploadWithPhotoNoteAndVoiceNoteIsListedAmongEarlierUpdates() throws Exception {
        // Counted first because the stub server may already hold updates for this driver; the
        // checks below compare against this count plus one.
        int before = myPhotos().size();
        UpdateLocation page = page(openFromDrawer(), 1, UpdateLocation.class);
        Dialog upload = cropPhoto(page);

        View button = upload.findViewById(R.id.record_button);
        touch(button, MotionEvent.ACTION_DOWN);
        // Advancing the main looper clock by 1.5 s makes the press long enough to be kept, unlike
        // the instant press in the empty-note test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        touch(button, MotionEvent.ACTION_UP);
        assertEquals("Voice Recorded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.ivMusicPlay).getVisibility());
        // Robolectric's MediaRecorder writes no sound: put some bytes where the recording goes.
        Field recordFile = UpdateLocation.class.getDeclaredField("recordFile");
        recordFile.setAccessible(true);
        // The recording path is private, so it is read by reflection; it must lie in the app's
        // external music directory.
        File voice = (File) recordFile.get(page);
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), voice.getParentFile());
        // These bytes are what the voice-note URL must return at the end of the test, proving the
        // uploaded file is the recorded one.
        Files.write(voice.toPath(), "recorded voice".getBytes());

        ((EditText) upload.findViewById(R.id.editNotes)).setText("Unloading at the depot");
        upload.findViewById(R.id.btnSubmit).performClick();
        // The content frame switching to FragmentHome is the sign the upload's answer arrived and
        // was handled.
        waitUntil(() -> contentFrame() instanceof FragmentHome);
        assertEquals("Location updated successfully", ShadowToast.getTextOfLatestToast());

        List<JsonObject> mine = myPhotos();
        assertEquals(before + 1, mine.size());
        // Takes the last stored photo as the new one, which relies on the stub server keeping
        // photos in insertion order.
        JsonObject saved = mine.get(mine.size() - 1);
        assertEquals("Unloading at the depot", State.get(saved, "text_note"));
        assertEquals("12.9716", State.get(saved, "latitude"));
        assertEquals("77.5946", State.get(saved, "longitude"));
        assertNotEquals("", State.get(saved, "every_hours_pic"));
        assertTrue(State.get(saved, "voice_note").endsWith(".aac"));

        // Page 0 lists the driver's updates, newest first.
        RecyclerView list = page(openFromDrawer(), 0, UpdatedLocations.class).getView().findViewById(R.id.rvPhotos);
        waitUntil(() -> list.getAdapter().getItemCount() == before + 1);
        // A holder is created and bound directly, so position 0, the newest update, is checked
        // whether or not the list laid it out.
        View row = bind(list, 0);
        assertEquals("Unloading at the depot", ((TextView) row.findViewById(R.id.tvNotes)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvTitle)).getText().toString().startsWith("At "));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivPlay).getVisibility());
        // The photo and the voice note come as absolute URLs that load.
        UpdateLocationPhoto shown = ((UpdateMyLocationAdapter) list.getAdapter()).mList.get(0);
        // Both URLs are fetched over the network from the stub server; the photo only needs to be
        // non-empty, while the voice note must match the bytes written above.
        assertTrue(new URL(shown.getEvery_hours_pic()).openStream().readAllBytes().length > 0);
        assertEquals("recorded voice", new String(new URL(shown.getVoice_note()).openStream().readAllBytes()));
    }

    @Test
    public void listRowsShowTheirOwnPhotoAndVoiceNoteState() {
        // With this update the driver has three, as the wait for three rows below expects.
        postedLocationPhoto(); // the newest update, with no photo
        for (JsonObject p : myPhotos()) {
            // Every update gets a voice note named after its id, and ShadowMediaPlayer is told the
            // URL the app will load (upload URL plus that name) has a 60000 ms duration and no
            // preparation delay, so playing it succeeds without real media.
            p.addProperty("voice_note", State.get(p, "id") + ".aac");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.UPLOAD_URL + State.get(p, "voice_note")), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        RecyclerView list = page(openFromDrawer(), 0, UpdatedLocations.class).getView().findViewById(R.id.rvPhotos);
        waitUntil(() -> list.getChildCount() == 3);

        // A second note started while the first plays: the first row shows play again, and its
        // button then plays its own note.
        play(list, 0);
        // Starting row 1 while row 0 plays must turn row 0's icon back to play.
        play(list, 1);
        assertEquals(R.drawable.ic_play_arrow_24, playIcon(list, 0));
        assertEquals(R.drawable.ic_baseline_pause_24, playIcon(list, 1));
        // Pressing row 0 again must start its own note and reset row 1, not resume row 1's.
        play(list, 0);
        assertEquals(R.drawable.ic_baseline_pause_24, playIcon(list, 0));
        assertEquals(R.drawable.ic_play_arrow_24, playIcon(list, 1));

        // A row that showed a photo and is reused for the update without one shows no photo.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A spare holder of view type 0 is bound first to position 1, which has a photo, and
        // waited on until the image loads; rebinding it to position 0, which has none, must clear
        // the drawable rather than keep the old photo.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        ImageView photo = row.itemView.findViewById(R.id.ivPhoto);
        adapter.bindViewHolder(row, 1);
        waitUntil(() -> photo.getDrawable() != null);
        adapter.bindViewHolder(row, 0);
        assertNull(photo.getDrawable());
    }

    @Test
    public void emptyNoteSendsNothingAndANoteWithoutVoiceIsSent() throws Exception {
        // Counted first so the check below can show that only one update was sent.
        int before = myPhotos().size();
        Dialog upload = cropPhoto(page(openFromDrawer(), 1, UpdateLocation.class));
        EditText notes = upload.findViewById(R.id.editNotes);

        // A note of only spaces counts as empty: a toast asks for notes and the dialog stays open.
        notes.setText("   ");
        upload.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("please enter notes", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isShowing());

        // A recording shorter than a second is discarded and leaves no voice note behind.
        touch(upload.findViewById(R.id.record_button), MotionEvent.ACTION_DOWN);
        touch(upload.findViewById(R.id.record_button), MotionEvent.ACTION_UP);
        notes.setText("Waiting at the gate");
        upload.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> contentFrame() instanceof FragmentHome);
        // Only the second press reached the server, and it carried no voice note.
        List<JsonObject> mine = myPhotos();
        assertEquals(before + 1, mine.size());
        assertEquals("Waiting at the gate", State.get(mine.get(mine.size() - 1), "text_note"));
        // An empty voice_note shows the discarded recording left nothing to upload.
        assertEquals("", State.get(mine.get(mine.size() - 1), "voice_note"));
    }

    @Test
    public void playsTheNewestVoiceNoteAlsoAfterTheScreenCameBack() throws Exception {
        // Every data source is given a 60 s duration, so any recorded file path can be prepared
        // and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        UpdateLocation page = page(openFromDrawer(), 1, UpdateLocation.class);
        Dialog upload = cropPhoto(page);
        View play = upload.findViewById(R.id.ivMusicPlay);
        // First recording is played, then the second click on the same icon stops it before a
        // second recording is made.
        record(page, upload);
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        play.performClick();
        File second = record(page, upload);
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read by reflection; the player's data source must be the second file, so playback
        // follows the newest recording.
        MediaPlayer player = (MediaPlayer) field(page, "mediaPlayer");
        assertEquals(DataSource.toDataSource(second.getPath()), shadowOf(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // Full lifecycle round trip; afterwards a click must still reach a started player, and the
        // field is read again because the instance there after the round trip is the one checked.
        controller.pause().stop().restart().start().resume();
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) field(page, "mediaPlayer")).getState());
    }

    @Test
    public void serverErrorClosesTheProgressAndSaysSo() throws Exception {
        Dialog upload = cropPhoto(page(openFromDrawer(), 1, UpdateLocation.class));
        ((EditText) upload.findViewById(R.id.editNotes)).setText("Unloading at the depot");
        // The stub server is replaced by one on the same host and port 443, reusing its private
        // SSL context through reflection, so the app connects exactly as before but gets an error.
        StubServer.stop();
        HttpsServer failing = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(StubServer.HOST), 443), 0);
        Method ssl = StubServer.class.getDeclaredMethod("sslContext");
        ssl.setAccessible(true);
        failing.setHttpsConfigurator(new HttpsConfigurator((SSLContext) ssl.invoke(null)));
        // Every path answers 500; a response length of -1 sends no body.
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            upload.findViewById(R.id.btnSubmit).performClick();
            // Polled until the error toast has been shown and no progress dialog is still up, so a
            // progress dialog left open would make the wait fail.
            waitUntil(() -> ShadowToast.showedToast("Something went wrong, please try again later!!") && !waiting());
            // Cleared so the second wait sees only the toast from the list page's own failed load.
            ShadowToast.reset();
            page(openFromDrawer(), 0, UpdatedLocations.class);
            waitUntil(() -> ShadowToast.showedToast("Something went wrong, please try again later!!") && !waiting());
        } finally {
            failing.stop(0);
            StubServer.start();
        }
    }

    @Test
    public void promptsUpdateLandsOnTheUploadPage() {
        // Driver 1's last update is hours old, so the prompt comes up on start.
        waitUntil(() -> prompt() != null);
        // Taking the prompt's positive button must open the update screen on its upload tab.
        prompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        UpdateMyLocation screen = (UpdateMyLocation) contentFrame();
        // Both the pager and the tab strip must be on position 1, and the upload page's button
        // must be visible.
        assertEquals(1, ((ViewPager) screen.getView().findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(1, ((TabLayout) screen.getView().findViewById(R.id.tabs)).getSelectedTabPosition());
        assertTrue(page(screen, 1, UpdateLocation.class).getView().findViewById(R.id.btnSubmit).isShown());
    }

    /**
     * Retrofit answers on the main thread only on Dalvik; on this JVM give the app's Retrofit the
     * main-thread executor it has on a device.
     */
    private UpdateMyLocation openFromDrawer() {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.action_update_my_location, 0);
        // Invokes the drawer item's action as if tapped; idling runs the fragment transaction that
        // fills the content frame.
        shadowOf(Looper.getMainLooper()).idle();
        // The list page loads at once and toasts its answer: let that come before the test acts.
        waitUntil(() -> !waiting());
        // The caller relies on the content frame now holding the update-my-location screen; the
        // cast fails otherwise.
        return (UpdateMyLocation) contentFrame();
    }

    /** Selects the tab and returns the pager's page there. */
    private <T extends Fragment> T page(UpdateMyLocation screen, int position, Class<T> type) {
        ((TabLayout) screen.getView().findViewById(R.id.tabs)).getTabAt(position).select();
        // Idling lets the pager create the page at that position before the child fragments are
        // searched; get() throws if no child fragment of the type exists.
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(screen.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    /** Taps the main-screen button, checks the cropper opens and answers it with a real JPEG. */
    private Dialog cropPhoto(UpdateLocation page) throws Exception {
        // On the upload page this button must start the cropper for a result rather than submit.
        page.getView().findViewById(R.id.btnSubmit).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        File jpeg = new File(activity.getCacheDir(), "cropped.jpg");
        // A real 120 by 90 JPEG is written with ImageIO so the app decodes an actual image.
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // Delivers RESULT_OK with a crop result pointing at that file; after idling, the latest
        // dialog is taken as the upload dialog and must be showing.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent()
                .putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(jpeg), null)));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog upload = ShadowDialog.getLatestDialog();
        assertTrue(upload.isShowing());
        return upload;
    }

    /** Holds the record button for 1.5 s and returns the file the recording went to. */
    private static File record(UpdateLocation page, Dialog upload) throws Exception {
        View button = upload.findViewById(R.id.record_button);
        touch(button, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        touch(button, MotionEvent.ACTION_UP);
        // Read after release, so it is the file of the recording just made.
        return (File) field(page, "recordFile");
    }

    /**
     * Reflective read of a private field of the page.
     */
    private static Object field(UpdateLocation page, String name) throws Exception {
        Field field = UpdateLocation.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(page);
    }

    private static boolean waiting() {
        // True while any shown progress dialog is still showing.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    private static AlertDialog prompt() {
        // Returns the first showing AlertDialog, or null when none is up, which waitUntil polls
        // for.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && d.isShowing()).findFirst().orElse(null);
    }

    private Fragment contentFrame() {
        // The fragment currently in the activity's main content container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static List<JsonObject> myPhotos() {
        // Stored photos whose driver_key equals KEY, in the server's stored order.
        return StubServer.state().photos().stream()
                .filter(p -> KEY.equals(State.get(p, "driver_key"))).collect(Collectors.toList());
    }

    private static void play(RecyclerView list, int position) {
        // Idling after the click runs the player callbacks and icon updates before the caller
        // checks icons.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int playIcon(RecyclerView list, int position) {
        ImageView icon = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivPlay);
        // Robolectric records which resource a drawable was created from; callers compare it with
        // R.drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // One event at point (10, 10) with down time and event time both the current uptime and no
        // meta state; uptime advances with looper idleFor, so a later call carries a later time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The holder is made with the position's own view type and bound directly, independent of
        // layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
