/*
 * Gathers static helpers and constants used across the driver app: typeface setters for groups of
 * widgets, Toasty message popups, a no-network dialog that can't be dismissed, email and phone
 * checks, date reformatting, and server addresses and action names. None of the methods keeps
 * state between calls. The shared state is the static string fields: some are complete addresses
 * built from the base addresses when the class loads, and others are bare names. Coordinates are
 * read from "fa_pref", a preferences file separate from the one DriverPreferences uses.
 */
package com.privaza.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.privaza.driver.R;

import es.dmoral.toasty.Toasty;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * This class provides the repository for maintaining all the app-wide data. 
 * 
 */
public class DriverUtils {
    /**
     * Applies one typeface to any number of views; calling with no views does nothing. The four
     * setters that follow do the same for their widget types.
     */
    public static void setTextViewFont(Typeface appType, TextView... views) {
        for (TextView view : views) {
            view.setTypeface(appType);
        }
    }

    public static void setEditTextFont(Typeface appType, EditText... views) {
        for (EditText view : views) {
            view.setTypeface(appType);
        }
    }

    public static void setButtonFont(Typeface appType, Button... views) {
        for (Button view : views) {
            view.setTypeface(appType);
        }
    }

    public static void setCheckBoxFont(Typeface appType, CheckBox... views) {
        for (CheckBox view : views) {
            view.setTypeface(appType);
        }
    }

    public static void setRadioFont(Typeface appType, RadioButton... views) {
        for (RadioButton view : views) {
            view.setTypeface(appType);
        }
    }

    public static final String putTripDetail = "putTripDetail";
    public static final String putBookingPosition = "putBookingPosition";
    /**
     * These base addresses are not final, but the fields below copy their value once when the
     * class initialises. Reassigning a base later therefore does not change actionAccept or the
     * other prebuilt addresses.
     */
    public static String myTruckBaseURL = "https://trucks.example/truck_v1/DriverServices/";
    public static String myTruckBaseBookingURL = "https://trucks.example/truck_v1/BookingServices/";
    public static String myTruckImageURL = "https://trucks.example/truck_admin/uploads/";
    public static final String myTruckUploadURL = "https://trucks.example/truck_v1/DriverServices/driverDocs";

    /**
     * Fields like this one hold only a name with no base address. Only fields concatenated with
     * myTruckBaseURL or myTruckBaseBookingURL are full addresses.
     */
    public static String updateGeoLocation = "updateGeo";
    public static String actionDriverOnlineOffline = myTruckBaseURL + "driver_status";
    public static String actionSetDriverOnlineOffline = myTruckBaseURL + "driver_offline_online";
    public static String trip_pikup_photoURL = "trip_pikup_photo";
    public static String trip_drop_photo = "trip_drop_photo";
    public static String driver_photoURL = "driver_photo";
    public static String get_every_photoURL = "get_every_photo";
    public static String checkDriverHaveUpdateLocation = "driver_have_update_location";
    public static final String putNotificationStatus = "putNotificationStatus";



    public static String actionUpcomingTrips = "upcomingTrips";
    public static String actionPendingTrips = "pendingTrips";
    public static String actionHistoryTrips = "historyTrips";
    public static String actionCancelledTrips = "cancelledTrips";

    public static String actionTripInfo = "tripInfo";

    public static String actionPayments = "payments";
    public static String actionDriverPayments = myTruckBaseURL + "driver_payment";
    public static String actionIncentives = "incentives";
    public static String actionPenalties = "penalties";
    public static String actionSurcharges = "surcharges";

    public static String actionAccept = myTruckBaseURL + "acceptTrip";
    public static String actionAcceptMultiAddress = myTruckBaseURL + "Accept_by_address";
    public static String actionReject = myTruckBaseURL + "Reject_trip";
    public static String actionRejectMultiAddress = myTruckBaseURL + "Reject_by_address";
    public static String actionComplete = myTruckBaseURL + "Complete_trip";
    public static String actionUpdate_trip = myTruckBaseURL + "Update_trip";
    public static String actionCompleteMultiAddress = myTruckBaseURL + "Complate_by_address";
    public static String actionBooking = myTruckBaseURL + "History_of_Trips";
    public static String actionThirdPartyBookings = myTruckBaseURL + "History_of_Third_party_Trips";
    public static String actionUpdatePass = "updatePass";
    public static String updateTest = "test";
    public static String actionCustomer = myTruckBaseURL + "Customer";
    /**
     * These three build on the booking base rather than the driver base.
     */
    public static String actionThirdPartypickupOrderBookings = myTruckBaseBookingURL + "pickup_order";
    public static String actionThirdPartyDropOrderBookings = myTruckBaseBookingURL + "drop_order";
    public static String actionThirdPartyCompletedOrderBookings = myTruckBaseBookingURL + "completed_order";
    public static String actionCMS = myTruckBaseURL + "cms";
    public static String actionBugReport = myTruckBaseURL + "BugReport";
    public static String actionNotification = myTruckBaseURL + "driver_notification";
    public static String actionPayment = myTruckBaseURL + "payment_salary";
    public static String actionPaymentRequest = myTruckBaseURL + "driver_advance_salary";
    public static String actionPaymentRequestList = myTruckBaseURL + "payment_request_history";
    public static String actionVerifyTrip = "validateTripOTP";


    public static String actionSignInURL = "authDriver";
    public static String actionSignUpURL = "signUp";
    public static String actionContactUs = myTruckBaseURL + "contact";
    public static String actionContactusURL = "authDriver";
    public static String actionRegisterURL = "registerDriver";

    public static String actionDriverDocURL = "DriverDoc";

    public static String actionRecoverPassword = "forgotPwd";

    public static String actionUploadDocs = "upDriverDocs";


    /**
     * Names of the response fields, followed by matching constants for a true or false status.
     */
    public static String apiResponseStatus = "status";
    public static String apiResponseMessage = "message";

    public static boolean apiResponseConstTrue = true;

    public static boolean apiResponseConstFalse = false;

    /**
     * The constant named for upcoming trips holds "CONFIRMED" and the one named for history holds
     * "COMPLETED".
     */
    public static String bookingStatusPending = "PENDING";
    public static String bookingStatusUpcoming = "CONFIRMED";
    public static String bookingStatusHistory = "COMPLETED";
    public static String bookingStatusReject = "REJECTED";

    public static String strNewBooking = "Booking";
    public static String strNewAssign = "Assign";

    public static String actionFetchVehicleType = "fatch_category";

    /**
     * Reads "li_latitude" from "fa_pref" and returns "" when it is absent.
     * DriverPreferences.getLiLatitude uses a different store and key, with a "0.0" default.
     */
    public static String getLiLatitude(Context _context) {
        SharedPreferences bookingInfo = _context.getSharedPreferences("fa_pref", Context.MODE_PRIVATE);
        return bookingInfo.getString("li_latitude", "");
    }

    /**
     * Same as getLiLatitude, for the "li_longitude" key.
     */
    public static String getLiLongitude(Context _context) {
        SharedPreferences bookingInfo = _context.getSharedPreferences("fa_pref", Context.MODE_PRIVATE);
        return bookingInfo.getString("li_longitude", "");
    }








    /**
     * Appends " field is required!!" to the name given, so "Email" is shown as "Email field is
     * required!!". An exception while building or showing the toast is printed and swallowed.
     */
    public static void showFormValidations(Context context, String formFieldName)
    {
        try
        {
            Toasty.normal(context, formFieldName + " field is required!!").show();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }












    /**
     * Uses the error style with its icon, and also appends " field is required!!" to the text
     * passed in.
     */
    public static void showError(Context context, String errorMessage)
    {
        try
        {
            Toasty.error(
                    context,
                    errorMessage + " field is required!!",
                    Toast.LENGTH_SHORT,
                    true
            ).show();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }














    /**
     * Shows the text unchanged in the warning style; showSuccess below does the same in the
     * success style.
     */
    public static void showFailure(Context context, String warningMessage)
    {
        try
        {
            Toasty.warning(
                    context,
                    warningMessage,
                    Toast.LENGTH_SHORT,
                    true
            ).show();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static void showSuccess(Context context, String successMessage)
    {
        try
        {
            Toasty.success(
                    context,
                    successMessage,
                    Toast.LENGTH_SHORT,
                    true
            ).show();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

















    /**
     * Unlike the helpers above, this method and showNormal have no try block, so an exception from
     * Toasty reaches the caller.
     */
    public static void showInfo(Context context, String formFieldName)
    {
        Toasty.info(
                context,
                formFieldName + " field is required!!",
                Toast.LENGTH_SHORT,
                true
        ).show();
    }

    public static void showNormal(Context context, String formFieldName)
    {
        Toasty.normal(context, formFieldName + " field is required!!").show();
    }

    /**
     * Builds a dialog with a single "Connect" button. Because it is not cancelable, back press and
     * outside touches don't close it.
     */
    public static void showConnectionDialog(final Context dialogContext)
    {
        try
        {
            AlertDialog.Builder notConnectionDialog = new AlertDialog.Builder(dialogContext)
                    .setTitle(R.string.app_no_network_title)
                    .setMessage(R.string.app_no_network_subject)
                    .setPositiveButton("Connect", new DialogInterface.OnClickListener()
                    {
                        // Each tap rechecks connectivity through InternetConnection. If the check
                        // passes, a success toast appears as the dialog closes; otherwise a fresh
                        // copy of this dialog opens, so the user stays on it until the check
                        // passes.
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            Boolean bInternetCheck = false;
                            bInternetCheck = new InternetConnection(dialogContext).isConnectingToInternet();

                            if(bInternetCheck.equals(true))
                            {
                                Toasty.success(
                                        dialogContext,
                                        "Network connection available!!",
                                        Toast.LENGTH_SHORT,
                                        true
                                ).show();
                            }
                            else
                            {
                                // Keep asking until a connection is available
                                showConnectionDialog(dialogContext);
                            }
                        }
                    })
                    .setCancelable(false);

            notConnectionDialog.show();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static boolean isItValidEmail(final String email)
    {
        String validationRegex = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        Pattern pattern = Pattern.compile(validationRegex);

        Matcher matcher = pattern.matcher(email);

        return matcher.matches();
    }

    /**
     * Reorders day-month-year text into year-month-day. If parsing fails the input is returned
     * unchanged, so a caller can get the original format back.
     */
    public static String convertYearToDate(String strDate)
    {
        String finalDate;
        String input_format = "dd-MM-yyyy";
        String output_format = "yyyy-MM-dd";

        // This parser uses the default locale and the lenient default, so out-of-range day or
        // month values roll over instead of failing.
        DateFormat inputDF  = new SimpleDateFormat(input_format);
        try
        {
            Date dt = inputDF.parse(strDate);

            SimpleDateFormat outputDF = new SimpleDateFormat(output_format, Locale.ENGLISH);
            finalDate = outputDF.format(dt);
        }
        catch (ParseException e)
        {
            finalDate = strDate;
            e.printStackTrace();
        }

        return finalDate;
    }

    /**
     * Parses "yyyy-MM-dd H:m:s", where the single-letter hour, minute and second fields accept one
     * or two digits. The output is the English month name, a two-digit day and 12-hour time with
     * an AM/PM marker. Text that can't be parsed is returned as given.
     */
    public static String convertHeadDate(String strDate)
    {
        String finalDate;
        String input_format = "yyyy-MM-dd H:m:s";
        String output_format = "MMMM dd - h:mm a";

        DateFormat inputDF  = new SimpleDateFormat(input_format);

        try
        {
            Date dt = inputDF.parse(strDate);

            SimpleDateFormat outputDF = new SimpleDateFormat(output_format, Locale.ENGLISH);
            finalDate = outputDF.format(dt);
        }
        catch (ParseException e)
        {
            finalDate = strDate;
            e.printStackTrace();
        }

        return finalDate;
    }

    public static void setToolbarFont(Toolbar dynamicToolbar, Activity toolbaractivity, Typeface fontFace)
    {
        for (int i = 0; i < dynamicToolbar.getChildCount(); i++)
        {

            View view = dynamicToolbar.getChildAt(i);

            if (view instanceof TextView)
            {
                TextView myToolbar = (TextView) view;
            }
        }
    }

    /**
     * Accepts lengths from 10 to 13 characters inclusive. A 9-character input, or one made only of
     * letters, returns false without running the PHONE pattern.
     */
    public static boolean isValidPhoneNumber(CharSequence target) {
        boolean isValidMobile=false;

        if(Pattern.matches("[a-zA-Z]+", target) || target.length() < 10 || target.length() > 13) {


        }else{

            // Within that range the platform's Patterns.PHONE decides, and the bounds count every
            // character, including any separators.
            isValidMobile = Patterns.PHONE.matcher(target).matches();

        }

        return isValidMobile;
    }

}
