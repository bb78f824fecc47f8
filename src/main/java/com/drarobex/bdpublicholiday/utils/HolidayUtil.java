/*
 * Static helpers for the holiday app: Bangla digits, weekday and month names, date formatting and
 * parsing in the "yyyy-MM-dd HH:mm:ss" pattern, device and package details, connectivity and Play
 * services checks, toasts, an email chooser, and showing a holiday in DetailDialogFragment. No
 * state is shared between methods; each one reads from the Context it is given or from system
 * classes at call time. convertEnglishCharToBangla builds on mapEnglishCharToBangla one character
 * at a time, and getAppName falls back to getVersionName.
 */
package com.drarobex.bdpublicholiday.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drarobex.bdpublicholiday.Constants;
import com.drarobex.bdpublicholiday.api.responselayer.database.Holiday;
import com.drarobex.bdpublicholiday.ui.dialog.view.DetailDialogFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HolidayUtil {
  public static void printLog(String tag, String message) {
    TextUtils.isEmpty(message);
  }


  public static String convertEnglishCharToBangla(String englishChar) {

    String banglaConverted = "";

    // Each character goes through mapEnglishCharToBangla, which turns every non-digit into "৯".
    // For example, "2024-05" becomes "২০২৪৯০৫".
    for (int i = 0; i < englishChar.length(); i++) {

      banglaConverted +=   mapEnglishCharToBangla(englishChar.charAt(i)) ;
    }

    return banglaConverted;
  }


  /**
   * Returns true as soon as any entry in getAllNetworkInfo reports CONNECTED. It returns false if
   * the service or the array is null, or if no entry is connected.
   */
  public static boolean isNetworkConnected(Context context) {
    boolean connected = false;
    ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connect != null && connect.getAllNetworkInfo() != null)
      for (int i = 0; i < connect.getAllNetworkInfo().length; i++)
        if (connect.getAllNetworkInfo()[i].getState() == NetworkInfo.State.CONNECTED) {
          connected = true;
          break;
        }
    return connected;
  }

  public static boolean isGoogleServiceAvailable(Context context) {

    // SERVICE_VERSION_UPDATE_REQUIRED also counts as available, so an outdated Play services
    // install passes; any other status returns false.
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS ||
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)
      return true;

    return false;
  }

  public static String getOSVersion() {
    return Build.VERSION.RELEASE;
  }

  public static String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    // The check is case-sensitive and avoids repeating the maker. For example, manufacturer
    // "maker" with model "X1" gives "Maker X1", and model "maker X1" also gives "Maker X1" through
    // capitalize(model) alone.
    if (model.startsWith(manufacturer)) {
      return capitalize(model);
    } else {
      return capitalize(manufacturer) + " " + model;
    }
  }

  /**
   * Upper-cases only the first character. Null or empty input returns "", and a string whose first
   * letter is already upper case comes back unchanged.
   */
  private static String capitalize(String s) {
    if (s == null || s.length() == 0) {
      return "";
    }
    char first = s.charAt(0);
    if (Character.isUpperCase(first)) {
      return s;
    } else {
      return Character.toUpperCase(first) + s.substring(1);
    }
  }

  public static String getCurrentDateStamp() {

    Calendar calendar = Calendar.getInstance();
    // With no Locale given, SimpleDateFormat uses the device's default locale and time zone;
    // convertToDate parses this same pattern.
    String currentDateStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());

    return currentDateStamp;
  }

  public static Date convertToDate(String dateToConvert) {

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    Date currentDate = null;
    try {
      // On ParseException the method returns null, so callers must check the result.
      currentDate = simpleDateFormat.parse(dateToConvert);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return currentDate;
  }

  public static void mailTo(Context context, String developerEmail, String appName) {
    // The mailto URI makes the intent resolve to apps that handle that scheme. The subject is set
    // to appName, and a chooser is always shown.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
            "mailto", developerEmail, null));
    intent.putExtra(Intent.EXTRA_SUBJECT, appName);
    context.startActivity(Intent.createChooser(intent, "Send email..."));
  }


  public static void showHolidayDetail(Holiday holiday, FragmentActivity fragmentActivity) {
    // Does nothing when the activity is null. Exceptions from show, such as calling it after state
    // is saved, are printed and swallowed.
    if (fragmentActivity != null)
      try {
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        DetailDialogFragment detailDialogFragment = DetailDialogFragment.
                newInstance(holiday);
        detailDialogFragment.show(fm, "dialog_plain_dialog");
      } catch (Exception e) {
        e.printStackTrace();
      }


  }

  public static void showLongToast(Context context, String message) {
    // Null or empty text is replaced by a single space, so a toast still appears.
    Toast.makeText(context, !TextUtils.isEmpty(message) ? message : " ", Toast.LENGTH_LONG).show();
  }

  public static void showShortToast(Context context, String message) {
    Toast.makeText(context, !TextUtils.isEmpty(message) ? message : " ", Toast.LENGTH_SHORT).show();
  }

  public static String getAppName(Context context) {
    // Falls back to the version name when the label resolves to an empty string, and to "Not
    // available" if that is empty or null too.
    String appName = context.getString(context.getApplicationInfo().labelRes);

    if (TextUtils.isEmpty(appName)) {
      appName = getVersionName(context);

      if (TextUtils.isEmpty(appName))
        appName = "Not available";
    }
    return appName;
  }

  public static String getVersionName(Context context) {
    // Stays "" when the package cannot be found; the versionName field itself may be null.
    String versionName = "";
    PackageManager packageManager = context.getPackageManager();
    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      versionName = packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    return versionName;
  }


  public static String printKeyHashForFacebook(Context context) {
    try {
      // Takes the SHA-1 digest of the first signing certificate of Constants.PACKAGE_NAME and
      // returns it Base64-encoded; Base64.DEFAULT adds a trailing newline. Returns "" if there are
      // no signatures, the package is missing or SHA is unavailable.
      PackageInfo info = context.getPackageManager().getPackageInfo(Constants.PACKAGE_NAME, PackageManager.GET_SIGNATURES);
      if (info.signatures.length > 0) {
        Signature signature = info.signatures[0];
        MessageDigest md = MessageDigest.getInstance("SHA");
        md.update(signature.toByteArray());
        return Base64.encodeToString(md.digest(), Base64.DEFAULT);
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static int getCurrentYear() {
    Calendar calendar =  Calendar.getInstance(Locale.ENGLISH);

    return Calendar.getInstance().get(Calendar.YEAR);
  }


  /**
   * Expects Calendar.DAY_OF_WEEK values from 1 (SUNDAY) to 7 (SATURDAY). A value of 0 also gives
   * Saturday, and any other value falls to the default, which shares Friday's branch.
   */
  public static String getBanglaFullDayName(int dayOfWeek) {

    String day = "";

    switch (dayOfWeek) {
      case Calendar.SUNDAY:
        day = "রবিবার";
        break;
      case Calendar.MONDAY:
        day = "সোমবার";
        break;
      case Calendar.TUESDAY:
        day = "মঙ্গলবার";
        break;
      case Calendar.WEDNESDAY:
        day = "বুধবার";
        break;
      case Calendar.THURSDAY:
        day = "বৃহস্পতিবার";
        break;
      case Calendar.FRIDAY:
      default:
        day = "শুক্রবার";
        break;
      case 0:
      case Calendar.SATURDAY:
        day = "শনিবার";

        break;

    }

    return day;

  }


  // Index 0 is Saturday, following the week order up to Friday
  public static String getBanglaShortDayName(int dayOfWeek) {

    // Every case ends in break; 6 and every unlisted value, negatives included, reach the default
    // and give Friday's short name.
    String day = "";

    switch (dayOfWeek) {
      case 0:
        day = "শনি";
        break;
      case 1:
        day = "রবি";
        break;
      case 2:
        day = "সোম";
        break;
      case 3:
        day = "মঙ্গল";
        break;
      case 4:
        day = "বুধ";
        break;
      case 5:
        day = "বৃহঃ";
        break;
      default:
        day = "শুক্র";
        break;

    }

    return day;

  }


  /**
   * Uses Calendar's 0-based month numbers, where 0 is January; 11 and any out-of-range value
   * return December.
   */
  public static String getMonthName(int month) {

    switch (month) {
      case 0:

        return "January";

      case 1:

        return "February";

      case 2:

        return "March";

      case 3:

        return "April";

      case 4:

        return "May";

      case 5:

        return "June";

      case 6:

        return "July";

      case 7:

        return "August";

      case 8:

        return "September";

      case 9:

        return "October";

      case 10:

        return "November";

      case 11:

      default:

        return "December";
    }
  }

  /**
   * Bangla counterpart of getMonthName, with the same 0-based numbering and the same December
   * fallback for out-of-range input.
   */
  public static String getMonthNameBng(int month) {

    switch (month) {
      case 0:

        return "জানুয়ারী";

      case 1:

        return "ফেব্রুয়ারী";

      case 2:

        return "মার্চ";

      case 3:

        return "এপ্রিল";

      case 4:

        return "মে";

      case 5:

        return "জুন";

      case 6:

        return "জুলাই";

      case 7:

        return "আগস্ট";

      case 8:

        return "সেপ্টেম্বর";

      case 9:

        return "অক্টোবর";

      case 10:

        return "নভেম্বর";

      case 11:

      default:

        return "ডিসেম্বর";
    }
  }


  /**
   * Digits 0–9 map to the matching Bangla digits; any other character gives "৯".
   */
  public static String mapEnglishCharToBangla(char englishChar) {

    String banglaNumber = "";

    switch (englishChar) {
      case '0':
        banglaNumber = "০";
        break;

      case '1':
        banglaNumber = "১";
        break;

      case '2':
        banglaNumber = "২";
        break;
      case '3':
        banglaNumber = "৩";
        break;
      case '4':
        banglaNumber = "৪";
        break;
      case '5':
        banglaNumber = "৫";
        break;
      case '6':
        banglaNumber = "৬";
        break;
      case '7':
        banglaNumber = "৭";
        break;
      case '8':
        banglaNumber = "৮";
        break;
      case '9':
      default:
        banglaNumber = "৯";
        break;
    }

    return banglaNumber;
  }
}
