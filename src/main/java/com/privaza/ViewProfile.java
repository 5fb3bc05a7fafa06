/*
 * Sets up a profile screen: onCreate inflates the layout, binds the widget fields through
 * ButterKnife, installs a toolbar with a custom action-bar view and a colored background, then
 * init applies two typefaces loaded from assets to the labels, inputs and buttons. The class holds
 * no data logic and only styles widgets that the layout defines. The bound fields are filled by
 * ViewProfile_ViewBinding before init reads them, so the order of steps in onCreate matters.
 */
package com.privaza;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privaza.driver.R;
import com.privaza.utils.DriverUtils;

public class ViewProfile extends AppCompatActivity {

    /**
     * Both are created once in init and kept for the activity's lifetime; the bold face is used
     * only for btnLogin, and the regular one for every other styled view.
     */
    Typeface tfKarlaRegular, tfKarlaBold;

    /**
     * Every bound field is package-private because ViewProfile_ViewBinding, in the same package,
     * assigns them directly; a private modifier would break that code. Each ID must exist in
     * activity_view_profile with a matching widget type.
     */
    @BindView(R.id.tvFirstName)
    TextView tvFirstName;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmailAddress)
    TextView tvEmailAddress;
    @BindView(R.id.tvPassword)
    TextView tvPassword;
    @BindView(R.id.tvConfirmPassword)
    TextView tvConfirmPassword;
    @BindView(R.id.tvVehicle)
    TextView tvVehicle;
    @BindView(R.id.tvUpload)
    TextView tvUpload;
    @BindView(R.id.tvDrivingLicence)
    TextView tvDrivingLicence;
    @BindView(R.id.tvPanCard)
    TextView tvPanCard;
    @BindView(R.id.tvPermit)
    TextView tvPermit;
    @BindView(R.id.tvDisplayCard)
    TextView tvDisplayCard;
    @BindView(R.id.tvPassBook)
    TextView tvPassBook;
    @BindView(R.id.tvRC)
    TextView tvRC;
    @BindView(R.id.tvFC)
    TextView tvFC;
    @BindView(R.id.tvTax)
    TextView tvTax;

    @BindView(R.id.tvEmissionTest)
    TextView tvEmissionTest;
    @BindView(R.id.tvPhotos)
    TextView tvPhotos;
    @BindView(R.id.tvDLStatus)
    TextView tvDLStatus;
    @BindView(R.id.tvPanStatus)
    TextView tvPanStatus;
    @BindView(R.id.tvPermitStatus)
    TextView tvPermitStatus;
    @BindView(R.id.tvDPStatus)
    TextView tvDPStatus;
    @BindView(R.id.tvPBStatus)
    TextView tvPBStatus;
    @BindView(R.id.tvRCStatus)
    TextView tvRCStatus;
    @BindView(R.id.tvFCStatus)
    TextView tvFCStatus;
    @BindView(R.id.tvTaxStatus)
    TextView tvTaxStatus;
    @BindView(R.id.tvETStatus)
    TextView tvETStatus;
    @BindView(R.id.tvPhotosStatus)
    TextView tvPhotosStatus;
    @BindView(R.id.etEmailAddress)
    EditText etEmailAddress;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnUploadDL)
    Button btnUploadDL;
    @BindView(R.id.btnUploadPan)
    Button btnUploadPan;
    @BindView(R.id.btnUploadPermit)
    Button btnUploadPermit;
    @BindView(R.id.btnUploadDP)
    Button btnUploadDP;
    @BindView(R.id.btnUploadPB)
    Button btnUploadPB;
    @BindView(R.id.btnUploadRC)
    Button btnUploadRC;
    @BindView(R.id.btnUploadFC)
    Button btnUploadFC;
    @BindView(R.id.btnUploadTax)
    Button btnUploadTax;
    @BindView(R.id.btnUploadET)
    Button btnUploadET;
    @BindView(R.id.btnUploadPhotos)
    Button btnUploadPhotos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        // Must follow setContentView, since binding looks the IDs up in the inflated layout;
        // calling it earlier would fail on the first required view.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setDisplayOptions replaces all display flags with only the custom-view flag, so the
        // default title and home icon are hidden and only custom_action_bar shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_action_bar_bg)));

        // Runs last because init dereferences the bound fields, which are still null before bind.
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_settings) {
            // Returning true marks the settings item as handled; any other item falls through to
            // the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        // Both typefaces come from the app's asset folder and are created once per activity
        // instance.
        tfKarlaRegular = Typeface.createFromAsset(this.getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(this.getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");

        // The DriverUtils helpers take a typeface followed by a list of views; the calls are
        // grouped by widget type rather than by screen section.
        DriverUtils.setTextViewFont(tfKarlaRegular, tvFirstName, tvLastName, tvPhone, tvEmailAddress, tvPassword, tvConfirmPassword, tvVehicle, tvUpload);
        DriverUtils.setEditTextFont(tfKarlaRegular, etEmailAddress, etPassword, etConfirmPassword);
        DriverUtils.setTextViewFont(tfKarlaRegular, tvDrivingLicence, tvPanCard, tvPermit, tvDisplayCard, tvPassBook, tvRC, tvFC, tvTax, tvEmissionTest, tvPhotos);
        DriverUtils.setTextViewFont(tfKarlaRegular, tvDLStatus, tvPanStatus, tvPermitStatus, tvDPStatus, tvPBStatus, tvRCStatus, tvFCStatus, tvTaxStatus, tvPhotosStatus, tvETStatus);
        // btnLogin alone gets the bold face; the ten upload buttons below use the regular one.
        DriverUtils.setButtonFont(tfKarlaBold, btnLogin);
        DriverUtils.setButtonFont(tfKarlaRegular, btnUploadDL, btnUploadPan, btnUploadPermit, btnUploadDP, btnUploadPB, btnUploadRC, btnUploadFC, btnUploadTax, btnUploadET, btnUploadPhotos);
    }
}
