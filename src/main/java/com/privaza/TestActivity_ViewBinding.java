/*
 * Wires TestActivity's view fields to views found in the source and releases them again. The
 * constructor looks up each id, casts the view to the field's type and stores it on the target,
 * and gives btnUploadPan a click listener that calls uploadPan. unbind reverses this: it clears
 * every field, removes that listener and drops the target, so it can succeed only once per
 * binding.
 */
package com.privaza;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privaza.driver.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  /**
   * Held so unbind can clear the same activity's fields; it is set to null at the end of unbind,
   * which is how a second call is detected.
   */
  protected T target;

  /**
   * Kept apart from target.btnUploadPan so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View btnUploadPanView;

  /**
   * target is final because the click listener set up below captures it.
   */
  public TestActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the field's type; the quoted text
    // names the field in the exception raised when the view is absent or of another type, so a
    // layout lacking one of these ids fails at bind time.
    target.tvFirstName = finder.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = finder.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvEmailAddress = finder.findRequiredViewAsType(source, R.id.tvEmailAddress, "field 'tvEmailAddress'", TextView.class);
    target.tvPassword = finder.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.tvConfirmPassword = finder.findRequiredViewAsType(source, R.id.tvConfirmPassword, "field 'tvConfirmPassword'", TextView.class);
    target.tvVehicle = finder.findRequiredViewAsType(source, R.id.tvVehicle, "field 'tvVehicle'", TextView.class);
    target.tvUpload = finder.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", TextView.class);
    target.tvDrivingLicence = finder.findRequiredViewAsType(source, R.id.tvDrivingLicence, "field 'tvDrivingLicence'", TextView.class);
    target.tvPanCard = finder.findRequiredViewAsType(source, R.id.tvPanCard, "field 'tvPanCard'", TextView.class);
    target.tvPermit = finder.findRequiredViewAsType(source, R.id.tvPermit, "field 'tvPermit'", TextView.class);
    target.tvDisplayCard = finder.findRequiredViewAsType(source, R.id.tvDisplayCard, "field 'tvDisplayCard'", TextView.class);
    target.tvPassBook = finder.findRequiredViewAsType(source, R.id.tvPassBook, "field 'tvPassBook'", TextView.class);
    target.tvRC = finder.findRequiredViewAsType(source, R.id.tvRC, "field 'tvRC'", TextView.class);
    target.tvFC = finder.findRequiredViewAsType(source, R.id.tvFC, "field 'tvFC'", TextView.class);
    target.tvTax = finder.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
    target.tvEmissionTest = finder.findRequiredViewAsType(source, R.id.tvEmissionTest, "field 'tvEmissionTest'", TextView.class);
    target.tvPhotos = finder.findRequiredViewAsType(source, R.id.tvPhotos, "field 'tvPhotos'", TextView.class);
    target.tvDLStatus = finder.findRequiredViewAsType(source, R.id.tvDLStatus, "field 'tvDLStatus'", TextView.class);
    target.tvPanStatus = finder.findRequiredViewAsType(source, R.id.tvPanStatus, "field 'tvPanStatus'", TextView.class);
    target.tvPermitStatus = finder.findRequiredViewAsType(source, R.id.tvPermitStatus, "field 'tvPermitStatus'", TextView.class);
    target.tvDPStatus = finder.findRequiredViewAsType(source, R.id.tvDPStatus, "field 'tvDPStatus'", TextView.class);
    target.tvPBStatus = finder.findRequiredViewAsType(source, R.id.tvPBStatus, "field 'tvPBStatus'", TextView.class);
    target.tvRCStatus = finder.findRequiredViewAsType(source, R.id.tvRCStatus, "field 'tvRCStatus'", TextView.class);
    target.tvFCStatus = finder.findRequiredViewAsType(source, R.id.tvFCStatus, "field 'tvFCStatus'", TextView.class);
    target.tvTaxStatus = finder.findRequiredViewAsType(source, R.id.tvTaxStatus, "field 'tvTaxStatus'", TextView.class);
    target.tvETStatus = finder.findRequiredViewAsType(source, R.id.tvETStatus, "field 'tvETStatus'", TextView.class);
    target.tvPhotosStatus = finder.findRequiredViewAsType(source, R.id.tvPhotosStatus, "field 'tvPhotosStatus'", TextView.class);
    target.etFirstName = finder.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = finder.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etPhoneNumber = finder.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etEmailAddress = finder.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = finder.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.etVehicle = finder.findRequiredViewAsType(source, R.id.etVehicle, "field 'etVehicle'", EditText.class);
    target.btnLogin = finder.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnUploadDL = finder.findRequiredViewAsType(source, R.id.btnUploadDL, "field 'btnUploadDL'", Button.class);
    // btnUploadPan serves both as a field and as the trigger for a method, so it is fetched as a
    // plain View first, and the description names both uses in case it is missing.
    View view = finder.findRequiredView(source, R.id.btnUploadPan, "field 'btnUploadPan' and method 'uploadPan'");
    // The type is checked separately here, so a view that is not a Button is reported under the
    // field name alone.
    target.btnUploadPan = (Button) finder.castView(view, R.id.btnUploadPan, "field 'btnUploadPan'", Button.class);
    // Saved for unbind, which has to detach the listener set on this view.
    btnUploadPanView = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap starts the crop screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.uploadPan();
      }
    });
    target.btnUploadPermit = finder.findRequiredViewAsType(source, R.id.btnUploadPermit, "field 'btnUploadPermit'", Button.class);
    target.btnUploadDP = finder.findRequiredViewAsType(source, R.id.btnUploadDP, "field 'btnUploadDP'", Button.class);
    target.btnUploadPB = finder.findRequiredViewAsType(source, R.id.btnUploadPB, "field 'btnUploadPB'", Button.class);
    target.btnUploadRC = finder.findRequiredViewAsType(source, R.id.btnUploadRC, "field 'btnUploadRC'", Button.class);
    target.btnUploadFC = finder.findRequiredViewAsType(source, R.id.btnUploadFC, "field 'btnUploadFC'", Button.class);
    target.btnUploadTax = finder.findRequiredViewAsType(source, R.id.btnUploadTax, "field 'btnUploadTax'", Button.class);
    target.btnUploadET = finder.findRequiredViewAsType(source, R.id.btnUploadET, "field 'btnUploadET'", Button.class);
    target.btnUploadPhotos = finder.findRequiredViewAsType(source, R.id.btnUploadPhotos, "field 'btnUploadPhotos'", Button.class);
    target.cvProfilePic = finder.findRequiredViewAsType(source, R.id.cvProfilePic, "field 'cvProfilePic'", CircularImageView.class);
    // The layout ids lay_reg and lay_docs differ from the field names rlReg and rlDocs, so
    // renaming either side means updating this line.
    target.rlReg = finder.findRequiredViewAsType(source, R.id.lay_reg, "field 'rlReg'", RelativeLayout.class);
    target.rlDocs = finder.findRequiredViewAsType(source, R.id.lay_docs, "field 'rlDocs'", RelativeLayout.class);
  }

  /**
   * Nulling the fields drops the activity's references to its views; a second call throws
   * IllegalStateException because target is already null by then.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFirstName = null;
    target.tvLastName = null;
    target.tvPhone = null;
    target.tvEmailAddress = null;
    target.tvPassword = null;
    target.tvConfirmPassword = null;
    target.tvVehicle = null;
    target.tvUpload = null;
    target.tvDrivingLicence = null;
    target.tvPanCard = null;
    target.tvPermit = null;
    target.tvDisplayCard = null;
    target.tvPassBook = null;
    target.tvRC = null;
    target.tvFC = null;
    target.tvTax = null;
    target.tvEmissionTest = null;
    target.tvPhotos = null;
    target.tvDLStatus = null;
    target.tvPanStatus = null;
    target.tvPermitStatus = null;
    target.tvDPStatus = null;
    target.tvPBStatus = null;
    target.tvRCStatus = null;
    target.tvFCStatus = null;
    target.tvTaxStatus = null;
    target.tvETStatus = null;
    target.tvPhotosStatus = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etPhoneNumber = null;
    target.etEmailAddress = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.etVehicle = null;
    target.btnLogin = null;
    target.btnUploadDL = null;
    target.btnUploadPan = null;
    target.btnUploadPermit = null;
    target.btnUploadDP = null;
    target.btnUploadPB = null;
    target.btnUploadRC = null;
    target.btnUploadFC = null;
    target.btnUploadTax = null;
    target.btnUploadET = null;
    target.btnUploadPhotos = null;
    target.cvProfilePic = null;
    target.rlReg = null;
    target.rlDocs = null;

    // The listener captures target, so it is removed to stop the button reaching a released
    // activity; the saved view is used because target.btnUploadPan was nulled above.
    btnUploadPanView.setOnClickListener(null);
    btnUploadPanView = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
