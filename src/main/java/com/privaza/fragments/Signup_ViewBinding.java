/*
 * Binds the Signup screen's views and click handlers onto a Signup target, ButterKnife style. The
 * constructor asks the Finder for each required view in source, checks its type, and stores it in
 * a field of the target. Fifteen of those views also get a debounced click listener that calls one
 * target method. unbind reverses this: it clears the target's view fields, removes every listener,
 * and drops the target. It must be called exactly once after the constructor, because a second
 * call throws.
 */
package com.privaza.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privaza.driver.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * The type parameter accepts Signup or any subclass, so subclasses reuse these bindings and still
 * get their own fields set.
 */
public class Signup_ViewBinding<T extends Signup> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which nulls it last. A null target therefore
   * marks bindings that were already cleared.
   */
  protected T target;

  /**
   * Each Clickable field holds the exact View that a listener was attached to. unbind uses these
   * to detach listeners after the target's fields are already null. There are fifteen of them, one
   * per click binding below.
   */
  private View tvUploadClickable;

  private View btnLoginClickable;

  private View btnUploadDLClickable;

  private View btnUploadPanClickable;

  private View btnUploadPermitClickable;

  private View btnUploadDPClickable;

  private View btnUploadPBClickable;

  private View btnUploadRCClickable;

  private View btnUploadFCClickable;

  private View btnUploadTaxClickable;

  private View btnUploadETClickable;

  private View btnUploadPhotosClickable;

  private View cvProfilePicClickable;

  private View ivAddProfileClickable;

  private View tvBackClickable;

  /**
   * source is the root that the Finder searches. Any required id that is absent or of the wrong
   * class makes the lookup throw, so construction either binds everything or fails.
   */
  public Signup_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused as scratch for each view that needs both a field and a listener. The same instance is
    // cast for the field and kept for unbinding.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView. The
    // quoted text only labels the field in that error message.
    target.tvFirstName = finder.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = finder.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvEmailAddress = finder.findRequiredViewAsType(source, R.id.tvEmailAddress, "field 'tvEmailAddress'", TextView.class);
    target.tvPassword = finder.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.tvConfirmPassword = finder.findRequiredViewAsType(source, R.id.tvConfirmPassword, "field 'tvConfirmPassword'", TextView.class);
    target.tvVehicle = finder.findRequiredViewAsType(source, R.id.tvVehicle, "field 'tvVehicle'", TextView.class);
    target.tvVehicleType = finder.findRequiredViewAsType(source, R.id.tvVehicleType, "field 'tvVehicleType'", TextView.class);
    // Click-bound views are looked up untyped first and cast afterwards, so one lookup serves both
    // the field and the listener. The description names both, because a missing view breaks both.
    view = finder.findRequiredView(source, R.id.tvUpload, "field 'tvUpload' and method 'uploadDocs'");
    target.tvUpload = finder.castView(view, R.id.tvUpload, "field 'tvUpload'", TextView.class);
    // Kept so that unbind can remove this listener even though target.tvUpload is nulled first.
    tvUploadClickable = view;
    // DebouncingOnClickListener drops extra clicks that arrive before its re-enable has run. A
    // rapid double tap therefore calls uploadDocs once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by the listener. The call runs on the
        // UI click, long after the constructor returns, and stops once unbind removes the
        // listener.
        target.uploadDocs();
      }
    });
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
    // Each Status view sits beside a document label bound above it, for example tvDLStatus with
    // tvDrivingLicence. None of them gets a listener.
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
    // The text inputs use the EditText type. A layout that swaps one for a plain TextView fails
    // the type check here.
    target.etFirstName = finder.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = finder.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etPhoneNumber = finder.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etEmailAddress = finder.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = finder.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.etVehicle = finder.findRequiredViewAsType(source, R.id.etVehicle, "field 'etVehicle'", EditText.class);
    // The handler name signUp must match the method declared in Signup exactly. Renaming it there
    // without changing this call breaks the build.
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'signUp'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    // Same find, cast, keep and listen sequence as tvUpload. Each upload button maps one to one
    // onto a target method.
    view = finder.findRequiredView(source, R.id.btnUploadDL, "field 'btnUploadDL' and method 'uploadDL'");
    target.btnUploadDL = finder.castView(view, R.id.btnUploadDL, "field 'btnUploadDL'", Button.class);
    btnUploadDLClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadDL();
      }
    });
    view = finder.findRequiredView(source, R.id.btnUploadPan, "field 'btnUploadPan' and method 'uploadPan'");
    target.btnUploadPan = finder.castView(view, R.id.btnUploadPan, "field 'btnUploadPan'", Button.class);
    btnUploadPanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadPan();
      }
    });
    view = finder.findRequiredView(source, R.id.btnUploadPermit, "field 'btnUploadPermit' and method 'uploadPermit'");
    target.btnUploadPermit = finder.castView(view, R.id.btnUploadPermit, "field 'btnUploadPermit'", Button.class);
    btnUploadPermitClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadPermit();
      }
    });
    view = finder.findRequiredView(source, R.id.btnUploadDP, "field 'btnUploadDP' and method 'uploadDP'");
    target.btnUploadDP = finder.castView(view, R.id.btnUploadDP, "field 'btnUploadDP'", Button.class);
    btnUploadDPClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadDP();
      }
    });
    view = finder.findRequiredView(source, R.id.btnUploadPB, "field 'btnUploadPB' and method 'uploadPB'");
    target.btnUploadPB = finder.castView(view, R.id.btnUploadPB, "field 'btnUploadPB'", Button.class);
    btnUploadPBClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadPB();
      }
    });
    view = finder.findRequiredView(source, R.id.btnUploadRC, "field 'btnUploadRC' and method 'uploadRC'");
    target.btnUploadRC = finder.castView(view, R.id.btnUploadRC, "field 'btnUploadRC'", Button.class);
    btnUploadRCClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadRC();
      }
    });
    view = finder.findRequiredView(source, R.id.btnUploadFC, "field 'btnUploadFC' and method 'uploadFC'");
    target.btnUploadFC = finder.castView(view, R.id.btnUploadFC, "field 'btnUploadFC'", Button.class);
    btnUploadFCClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadFC();
      }
    });
    view = finder.findRequiredView(source, R.id.btnUploadTax, "field 'btnUploadTax' and method 'uploadTax'");
    target.btnUploadTax = finder.castView(view, R.id.btnUploadTax, "field 'btnUploadTax'", Button.class);
    btnUploadTaxClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadTax();
      }
    });
    view = finder.findRequiredView(source, R.id.btnUploadET, "field 'btnUploadET' and method 'uploadET'");
    target.btnUploadET = finder.castView(view, R.id.btnUploadET, "field 'btnUploadET'", Button.class);
    btnUploadETClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadET();
      }
    });
    view = finder.findRequiredView(source, R.id.btnUploadPhotos, "field 'btnUploadPhotos' and method 'uploadPhotos'");
    target.btnUploadPhotos = finder.castView(view, R.id.btnUploadPhotos, "field 'btnUploadPhotos'", Button.class);
    btnUploadPhotosClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadPhotos();
      }
    });
    // The profile picture must be a CircularImageView from the circularimageview library. castView
    // throws if the layout uses any other image class.
    view = finder.findRequiredView(source, R.id.cvProfilePic, "field 'cvProfilePic' and method 'uploadProfilePic'");
    target.cvProfilePic = finder.castView(view, R.id.cvProfilePic, "field 'cvProfilePic'", CircularImageView.class);
    cvProfilePicClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadProfilePic();
      }
    });
    // ivAddProfile and cvProfilePic are both clickable but call different methods: addProfilePic
    // and uploadProfilePic.
    view = finder.findRequiredView(source, R.id.ivAddProfile, "field 'ivAddProfile' and method 'addProfilePic'");
    target.ivAddProfile = finder.castView(view, R.id.ivAddProfile, "field 'ivAddProfile'", AppCompatImageView.class);
    ivAddProfileClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProfilePic();
      }
    });
    // The field names differ from the ids here: rlReg maps to lay_reg and rlDocs to lay_docs.
    // Renaming either layout id requires changing it here.
    target.rlReg = finder.findRequiredViewAsType(source, R.id.lay_reg, "field 'rlReg'", RelativeLayout.class);
    target.rlDocs = finder.findRequiredViewAsType(source, R.id.lay_docs, "field 'rlDocs'", RelativeLayout.class);
    target.layUpload = finder.findRequiredViewAsType(source, R.id.layUpload, "field 'layUpload'", RelativeLayout.class);
    target.layBack = finder.findRequiredViewAsType(source, R.id.layBack, "field 'layBack'", RelativeLayout.class);
    // tvBack is the last clickable bound, and its handler is named backLoads.
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'backLoads'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backLoads();
      }
    });
    // The spinner and scroll view are plain field bindings with no listener, so they have no
    // Clickable field.
    target.snrVehicleType = finder.findRequiredViewAsType(source, R.id.snrVehicleType, "field 'snrVehicleType'", Spinner.class);
    target.svSignup = finder.findRequiredViewAsType(source, R.id.svSignup, "field 'svSignup'", ScrollView.class);
  }

  /**
   * Releases every view reference and listener that the constructor created. Call it once the
   * target's views go away, and never more than once.
   */
  @Override
  public void unbind() {
    // Read into a local so the fields below are cleared on the target bound at construction, while
    // this.target is only nulled at the end.
    T target = this.target;
    // A second unbind finds target null and fails here, before touching any field or listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the views be collected while the Signup object itself lives
    // on.
    target.tvFirstName = null;
    target.tvLastName = null;
    target.tvPhone = null;
    target.tvEmailAddress = null;
    target.tvPassword = null;
    target.tvConfirmPassword = null;
    target.tvVehicle = null;
    target.tvVehicleType = null;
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
    target.ivAddProfile = null;
    target.rlReg = null;
    target.rlDocs = null;
    target.layUpload = null;
    target.layBack = null;
    target.tvBack = null;
    target.snrVehicleType = null;
    target.svSignup = null;

    // Each anonymous listener holds the target. Setting the listener to null breaks the
    // view-to-target reference, and the Clickable field is then dropped too.
    tvUploadClickable.setOnClickListener(null);
    tvUploadClickable = null;
    btnLoginClickable.setOnClickListener(null);
    btnLoginClickable = null;
    btnUploadDLClickable.setOnClickListener(null);
    btnUploadDLClickable = null;
    btnUploadPanClickable.setOnClickListener(null);
    btnUploadPanClickable = null;
    btnUploadPermitClickable.setOnClickListener(null);
    btnUploadPermitClickable = null;
    btnUploadDPClickable.setOnClickListener(null);
    btnUploadDPClickable = null;
    btnUploadPBClickable.setOnClickListener(null);
    btnUploadPBClickable = null;
    btnUploadRCClickable.setOnClickListener(null);
    btnUploadRCClickable = null;
    btnUploadFCClickable.setOnClickListener(null);
    btnUploadFCClickable = null;
    btnUploadTaxClickable.setOnClickListener(null);
    btnUploadTaxClickable = null;
    btnUploadETClickable.setOnClickListener(null);
    btnUploadETClickable = null;
    btnUploadPhotosClickable.setOnClickListener(null);
    btnUploadPhotosClickable = null;
    cvProfilePicClickable.setOnClickListener(null);
    cvProfilePicClickable = null;
    ivAddProfileClickable.setOnClickListener(null);
    ivAddProfileClickable = null;
    tvBackClickable.setOnClickListener(null);
    tvBackClickable = null;

    // Done last so that the null check at the top only trips after a complete unbind.
    this.target = null;
  }
}
