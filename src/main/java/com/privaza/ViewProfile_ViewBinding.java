/*
 * Wires ViewProfile's widget fields to views found in a source object and later releases them. The
 * constructor keeps the target and assigns each of its 42 view fields by looking up the matching
 * resource ID through the Finder; unbind nulls those same fields and then drops the target, so a
 * second unbind throws. The fields set in the constructor and cleared in unbind must stay in step
 * whenever the layout or the activity's fields change.
 */
package com.privaza;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privaza.driver.R;

/**
 * T may be ViewProfile or a subclass, so the same binding serves subclasses that inherit these
 * fields; target stays non-null from construction until unbind runs.
 */
public class ViewProfile_ViewBinding<T extends ViewProfile> implements Unbinder {
  protected T target;

  public ViewProfile_ViewBinding(T target, Finder finder, Object source) {
    // Kept so unbind can later clear the fields of this same object.
    this.target = target;

    // findRequiredViewAsType looks up the ID in source and casts it to the given class; if the
    // view is absent or of another type it throws, and the quoted field name goes into that error
    // message, so a layout missing any of these IDs fails during binding rather than later.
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
    // The three inputs are bound as EditText, so the layout views with these IDs must be EditText
    // or a subclass for the cast to succeed.
    target.etEmailAddress = finder.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = finder.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    // The buttons, btnLogin and the ten upload buttons, are bound last; the order only decides
    // which missing view is reported first.
    target.btnLogin = finder.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnUploadDL = finder.findRequiredViewAsType(source, R.id.btnUploadDL, "field 'btnUploadDL'", Button.class);
    target.btnUploadPan = finder.findRequiredViewAsType(source, R.id.btnUploadPan, "field 'btnUploadPan'", Button.class);
    target.btnUploadPermit = finder.findRequiredViewAsType(source, R.id.btnUploadPermit, "field 'btnUploadPermit'", Button.class);
    target.btnUploadDP = finder.findRequiredViewAsType(source, R.id.btnUploadDP, "field 'btnUploadDP'", Button.class);
    target.btnUploadPB = finder.findRequiredViewAsType(source, R.id.btnUploadPB, "field 'btnUploadPB'", Button.class);
    target.btnUploadRC = finder.findRequiredViewAsType(source, R.id.btnUploadRC, "field 'btnUploadRC'", Button.class);
    target.btnUploadFC = finder.findRequiredViewAsType(source, R.id.btnUploadFC, "field 'btnUploadFC'", Button.class);
    target.btnUploadTax = finder.findRequiredViewAsType(source, R.id.btnUploadTax, "field 'btnUploadTax'", Button.class);
    target.btnUploadET = finder.findRequiredViewAsType(source, R.id.btnUploadET, "field 'btnUploadET'", Button.class);
    target.btnUploadPhotos = finder.findRequiredViewAsType(source, R.id.btnUploadPhotos, "field 'btnUploadPhotos'", Button.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and all the assignments below act on one snapshot of the
    // field.
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views, and through them the layout, be released even while the
    // activity object is still referenced; any later use of these fields in ViewProfile would then
    // hit null.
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
    target.etEmailAddress = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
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

    // Cleared last so the binding no longer holds the activity, and so the guard above trips on a
    // repeat call.
    this.target = null;
  }
}
