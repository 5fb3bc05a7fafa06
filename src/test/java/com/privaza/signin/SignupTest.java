/*
 * Drives the driver sign-up form and a separate image upload screen under Robolectric, against the
 * stub server, then checks the server's stored state. Each image the form asks for goes through
 * crop, which answers the crop screen's request with a freshly written JPEG. The registration test
 * runs in a fixed order: profile photo, a refused submit, the documents page, nine documents and
 * five vehicle photos, two more refusals, then a submit that finishes the activity and starts the
 * GPS screen.
 */
package com.privaza.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.privaza.EnableGPS;
import com.privaza.MainActivity;
import com.privaza.ServerTest;
import com.privaza.TestActivity;
import com.privaza.driver.R;
import com.privaza.fragments.Signup;
import com.privaza.utils.DriverPreferences;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.State;
import stubs.server.StubServer;

public class SignupTest extends ServerTest {

    /**
     * Pairs each document's upload button with the status label that changes once its upload is
     * done; nine pairs plus one profile photo and five vehicle photos give the fifteen uploads
     * counted at the end.
     */
    private static final int[][] DOCS = {
            {R.id.btnUploadDL, R.id.tvDLStatus}, {R.id.btnUploadPan, R.id.tvPanStatus},
            {R.id.btnUploadPermit, R.id.tvPermitStatus}, {R.id.btnUploadDP, R.id.tvDPStatus},
            {R.id.btnUploadPB, R.id.tvPBStatus}, {R.id.btnUploadRC, R.id.tvRCStatus},
            {R.id.btnUploadFC, R.id.tvFCStatus}, {R.id.btnUploadTax, R.id.tvTaxStatus},
            {R.id.btnUploadET, R.id.tvETStatus}};

    /**
     * Set by the registration test before crop or text runs, since both helpers read main and
     * form.
     */
    private MainActivity main;
    private Signup form;
    /**
     * Counts crops within a test so each writes its own cache file, crop1.jpg, crop2.jpg and so
     * on, instead of overwriting an earlier one.
     */
    private int crops;

    /** Taps the button and answers the crop screen with a real JPEG. */
    private void crop(int buttonId) throws Exception {
        Landing.click(form, buttonId);
        // The request the tap started is kept, because receiveResult below must be given that same
        // request for the result to reach the form.
        Intent request = Landing.next(main, CropImageActivity.class);
        File jpeg = new File(main.getCacheDir(), "crop" + (++crops) + ".jpg");
        // A 64 by 48 RGB image is enough for a real, non-empty JPEG; the final loop checks that
        // every stored upload file has a length above zero.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(jpeg), null));
        // The form reads the cropped file's Uri from the crop library's result extra, so RESULT_OK
        // with that extra is what starts its upload.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
    }

    /**
     * Reads a text view inside the form, used for the document and photo status labels.
     */
    private String text(int id) {
        return ((TextView) form.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void testScreenUploadsThePickedImageOverHttps() throws Exception {
        // The read permission is granted first so the upload tap goes straight to the image picker
        // instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        ((EditText) test.findViewById(R.id.editTextTags)).setText("licence");
        test.findViewById(R.id.buttonUploadImage).performClick();
        // The picker is never run; its start request is kept so the pick result can be sent back
        // to it.
        Intent pick = shadowOf(test).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File jpeg = new File(test.getCacheDir(), "picked.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The upload host backend.example is not served here: the upload's failure names it.
        Landing.httpsOnly(() -> {
            // The wait passes only once the failure toast appears, so it depends on the upload
            // being attempted after this result.
            shadowOf(test).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
            waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("backend.example"));
        });
    }

    @Test
    public void registrationWithDocumentsReachesTheServer() throws Exception {
        main = Landing.open();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // The sign-up page is on the second tab; its vehicle type spinner gets an adapter only
        // after the types load, hence the wait before reading item 1.
        form = Landing.page(main, Signup.class);
        Spinner types = form.getView().findViewById(R.id.snrVehicleType);
        waitUntil(() -> types.getAdapter() != null);
        assertEquals("Mini Truck", types.getAdapter().getItem(1));

        // Every personal field is filled before the profile photo, so the later refusals come only
        // from documents, the password and the email.
        Landing.type(form, R.id.etFirstName, "Meena");
        Landing.type(form, R.id.etLastName, "Rao");
        Landing.type(form, R.id.etPhoneNumber, "9123456780");
        Landing.type(form, R.id.etEmailAddress, "asha@trucks.example");
        Landing.type(form, R.id.etPassword, "pass1234");
        Landing.type(form, R.id.etConfirmPassword, "pass1234");
        crop(R.id.ivAddProfile);
        List<JsonObject> uploads = StubServer.state().uploads();
        // Waits for the profile photo upload and for its progress dialog to close before the first
        // submit.
        waitUntil(() -> uploads.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());

        // With no documents uploaded yet, submit is refused on the documents check.
        Landing.click(form, R.id.btnLogin);
        assertEquals("Upload Documents is required!!", ShadowToast.getTextOfLatestToast());
        Landing.click(form, R.id.tvUpload);
        assertEquals(View.VISIBLE, form.getView().findViewById(R.id.lay_docs).getVisibility());
        assertEquals(View.GONE, form.getView().findViewById(R.id.lay_reg).getVisibility());

        Landing.type(form, R.id.etVehicle, "KA05CD6789");
        // Position 2 in the vehicle type spinner is what the final check expects as category_id 2.
        types.setSelection(2);
        for (int[] doc : DOCS) {
            crop(doc[0]);
            // A status label leaving its placeholder text marks that document's upload as done
            // before the next one starts.
            waitUntil(() -> !text(doc[1]).equals(main.getString(R.string.app_label_select_status)));
        }
        // Five photos is the limit: each adds one to the status count, and the sixth tap is
        // refused with a toast.
        for (int i = 1; i <= 5; i++) {
            crop(R.id.btnUploadPhotos);
            String added = i + " Photos Added";
            waitUntil(() -> text(R.id.tvPhotosStatus).equals(added));
        }
        Landing.click(form, R.id.btnUploadPhotos);
        assertEquals("You can Upload Only Five Photos", ShadowToast.getTextOfLatestToast());

        // Swapping two digits in the confirmation trips the mismatch check; restoring it lets the
        // submit reach the server, which refuses the email already in use.
        Landing.type(form, R.id.etConfirmPassword, "pass1243");
        Landing.click(form, R.id.btnLogin);
        assertEquals("Password and Confirm password must be same", ShadowToast.getTextOfLatestToast());
        Landing.type(form, R.id.etConfirmPassword, "pass1234");
        Landing.click(form, R.id.btnLogin);
        waitUntil(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        // The same address in other letter case is accepted, and the stored driver is later found
        // by its lowercase spelling.
        Landing.type(form, R.id.etEmailAddress, "Meena@Trucks.example");
        Landing.click(form, R.id.btnLogin);
        // A successful registration finishes the main screen and starts the GPS screen.
        waitUntil(main::isFinishing);
        Landing.next(main, EnableGPS.class);

        JsonObject driver = StubServer.state().driverByEmail("meena@trucks.example");
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        // The saved driver id must match the one the server assigned, and each document field
        // holds the text its status label shows.
        assertEquals(State.get(driver, "driver_id"), DriverPreferences.getDriverId(main));
        assertEquals("2", State.get(driver, "category_id"));
        assertEquals(text(R.id.tvDLStatus), State.get(driver, "doc_licence"));
        assertEquals(text(R.id.tvETStatus), State.get(driver, "doc_emission"));
        // The profile photo was the first upload, so its stored name is what profile_pic holds.
        assertEquals(State.get(uploads.get(0), "name"), State.get(driver, "profile_pic"));
        assertEquals(5, driver.getAsJsonArray("doc_vehicle").size());
        assertEquals(15, uploads.size());
        // Every upload carries the same filename field, while the server stores each under its own
        // name with non-empty content.
        for (JsonObject upload : uploads) {
            assertEquals("No.png", State.get(upload, "filename"));
            assertTrue(new File(State.UPLOAD_DIR.toFile(), State.get(upload, "name")).length() > 0);
        }
    }
}
