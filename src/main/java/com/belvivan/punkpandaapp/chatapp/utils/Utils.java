/*
 * Static helpers for the chat part of the app: a Hawk key-value store for session state, alert
 * banners, intents to system apps, and formatting of times and digits. Session state lives in Hawk
 * under string keys such as "user", "isCompleteProfile", "typeNotifications" and "languageCode";
 * the getters and setters at the end read and write them, and deleteAllData and logout remove
 * them. Logging out runs in order: logoutFromApp deletes the first XMPP account, logout clears
 * flags and the Room database, and restartApp optionally wipes stored data and starts a fresh task
 * on one of three screens. handlerApiError feeds network errors into this path by logging out on
 * an HTTP 401 while a user is stored. Many methods catch their own exceptions and fall back to
 * returning the input or doing nothing, so callers often see no failure.
 */
package com.belvivan.punkpandaapp.chatapp.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.belvivan.punkpandaapp.Config;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.View.Activity.SignInGoActivity;
import com.belvivan.punkpandaapp.chatapp.model.NewUserAPI;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.room_database.AppDatabase;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.ui.ConversationActivity;
import com.belvivan.punkpandaapp.ui.ConversationsActivity;
import com.belvivan.punkpandaapp.ui.XmppActivity;
import com.orhanobut.hawk.Hawk;
import com.tapadoo.alerter.Alerter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Utils {
    // Rewrites five Config values from Config.HOST, so it must run again each time HOST changes or
    // the derived values keep the old host; with HOST "h" it gives A_HOST "@h", CONFERENCE
    // "conference.h", DOMAIN_LOCK and MAGIC_CREATE_DOMAIN "h", and P2 "p2.h".
    public static void redefiningHost() {
        Config.A_HOST = "@" + Config.HOST;
        Config.CONFERENCE = "conference." + Config.HOST;
        Config.DOMAIN_LOCK = Config.HOST;
        Config.MAGIC_CREATE_DOMAIN = Config.HOST;
        Config.P2 = "p2." + Config.HOST;
    }

    // Shrinks the image in place: the file at the same path is overwritten with a JPEG at quality
    // 60; a file that does not decode as an image is left as it is. All return branches and the
    // catch hand back that same path, so the return value never tells the caller whether
    // shrinking happened.
    public static File reduceBitmapToFile(File mFile) {
        try {
            File file = new File(mFile.getAbsolutePath());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; for
            // data that is not an image they stay at -1, the loop below stops at once with scale
            // 1, and the second decode returns null.
            options.inJustDecodeBounds = true;
            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            // With a 1000x800 image the loop goes to 500x400 (scale 2) and 250x200 (scale 4), then
            // stops because 125 is under 192, so the decoded bitmap is 250x200; a side that
            // started at 192 or more never ends below 192.
            final int REQUIRED_SIZE = 192;
            int width_tmp = options.outWidth;
            int height_tmp = options.outHeight;
            int scale = 1;

            // keep halving while both dimensions stay at or above the required size
            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            // The doubling keeps scale a power of two, which matches how the decoder applies
            // inSampleSize.
            sampleOptions.inSampleSize = scale;

            // A fresh stream is needed because the first one was consumed by the bounds decode and
            // closed.
            inputStream = new FileInputStream(file);
            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, sampleOptions);
            inputStream.close();
            if (selectedBitmap == null) {
                return mFile;
            }
            // createNewFile does nothing when the file already exists; the FileOutputStream below
            // truncates it, so the original bytes are replaced by the JPEG.
            file.createNewFile();

            FileOutputStream outputStream = new FileOutputStream(file);
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
            outputStream.close();

            if (file.exists()) {
                return file;
            } else {
                return mFile;
            }
        } catch (Exception ignored) {
        }
        return mFile;
    }

    // Returns cipherText unchanged when it or the key is null or blank, and also when the
    // Cryptography call throws, so to the caller a failed decryption looks the same as text passed
    // straight through.
    public static String decrypt(String cipherText, String secretKey) {
        if (cipherText == null || cipherText.trim().isEmpty() || secretKey == null || secretKey.trim().isEmpty()) {
            return cipherText;
        }

        String decrypt = cipherText;
        try {
            decrypt = new Cryptography(secretKey).decrypt(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypt;
    }

    // Mirror of decrypt: a blank message or key, or any exception from Cryptography, yields the
    // message as given rather than a ciphertext.
    public static String encrypt(String message, String secretKey) {
        if (message == null || message.trim().isEmpty() || secretKey == null || secretKey.trim().isEmpty()) {
            return message;
        }

        String encrypt = message;
        try {
            encrypt = new Cryptography(secretKey).encrypt(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypt;
    }

    // Prefers the system ANDROID_ID; only if reading it throws is a fallback built from Build
    // fields.
    @SuppressLint("HardwareIds")
    public static String getDeviceID(Context mContext) {
        String android_id;
        try {
            android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            String device_id = "";
            // Each of these lines appends one digit, the field's length modulo 10 (a BOARD of 7
            // characters adds "7"); Build.TYPE is appended as the whole string.
            device_id += Build.BOARD.length() % 10;
            device_id += Build.BRAND.length() % 10;
            device_id += Build.DEVICE.length() % 10;
            device_id += Build.DISPLAY.length() % 10;
            device_id += Build.HOST.length() % 10;
            device_id += Build.ID.length() % 10;
            device_id += Build.MANUFACTURER.length() % 10;
            device_id += Build.MODEL.length() % 10;
            device_id += Build.PRODUCT.length() % 10;
            device_id += Build.TAGS.length() % 10;
            device_id += Build.TYPE;
            device_id += Build.USER.length() % 10;
            android_id = device_id;
        }
        return android_id;
    }

    // Prefixes the device id with a fixed label, so the result stays the same on a device for as
    // long as getDeviceID does.
    public static String createNewResource(Context context) {
        return "android-56-" + getDeviceID(context);
    }

    // Reads the "languageCode" key that setLanguage writes. Each matching
    // resource string maps to a fixed API code from 2 to 8, and anything else, including an empty
    // value, gives 1.
    public static int getLanguageCodeForAPI(Context mContext) {
        String code = Hawk.get("languageCode", "");
        assert code != null;
        if (code.toLowerCase(Locale.ROOT).equalsIgnoreCase(mContext.getString(R.string.f_a))) {
            return 2;
        } else if (code.toLowerCase(Locale.ROOT).equalsIgnoreCase(mContext.getString(R.string.f_fr))) {
            return 3;
        } else if (code.toLowerCase(Locale.ROOT).equalsIgnoreCase(mContext.getString(R.string.f_de))) {
            return 4;
        } else if (code.toLowerCase(Locale.ROOT).equalsIgnoreCase(mContext.getString(R.string.f_it))) {
            return 5;
        } else if (code.toLowerCase(Locale.ROOT).equalsIgnoreCase(mContext.getString(R.string.f_pt))) {
            return 6;
        } else if (code.toLowerCase(Locale.ROOT).equalsIgnoreCase(mContext.getString(R.string.f_ar))) {
            return 7;
        } else if (code.toLowerCase(Locale.ROOT).equalsIgnoreCase(mContext.getString(R.string.f_es))) {
            return 8;
        } else {
            return 1;
        }
    }

    // Shows the failure banner with an empty body text.
    public static void showFailAlert(Activity context, String message) {
        showFailAlert(context, message, "");
    }

    // Red banner for five seconds with the message as title and the reason as body; any exception
    // from Alerter or the color lookup is printed and no banner appears.
    public static void showFailAlert(Activity context, String message, String reason) {
        try {
            Alerter.Companion.create(context)
                    .setTitle(message)
                    .setText(reason)
                    .setTitleAppearance(R.style.TextAppearance_AppCompat_Headline2)
                    .setTextAppearance(R.style.TextAppearance_AppCompat_Headline3)
                    .setBackgroundColorInt(ContextCompat.getColor(context, R.color.red_google))
                    .enableInfiniteDuration(false)
                    .setDuration(5000)
                    .setContentGravity(Gravity.END)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same five-second banner as showFailAlert, but in the primary color and with a title only.
    public static void showSuccessAlert(Activity context, String success) {
        try {
            Alerter.create(context)
                    .setTitle(success)
                    .setBackgroundColorInt(ContextCompat.getColor(context, R.color.colorPrimary))
                    .enableInfiniteDuration(false)
                    .setDuration(5000)
                    .setTitleAppearance(R.style.TextAppearance_AppCompat_Headline2)
                    .setTextAppearance(R.style.TextAppearance_AppCompat_Headline3)
                    .setContentGravity(Gravity.END)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboard(Activity activity) {
        try {
            View view;
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Without a focused view, a new View that is attached to no window stands in, so the
            // call below gets that view's window token.
            if (activity.getCurrentFocus() == null) {
                view = new View(activity);
            } else {
                view = activity.getCurrentFocus();
            }

            // Java assertions are off unless enabled, so a null manager reaches the call below and
            // its NullPointerException is caught and printed.
            assert view != null;
            assert inputManager != null;
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Unlike hideKeyboard, the caller supplies the view whose window token is used, and any
    // failure, including a null view, is silently ignored.
    public static void hideKeyboardFrom(Context mContext, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            assert imm != null;
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    // HttpException is tested first because it is itself an Exception and would otherwise fall
    // into the generic branch. A NewUserAPI with neither message nor description, a null error, or
    // any other type shows nothing.
    public static void handlerApiError(Activity mActivity, Object error) {
        if (error instanceof HttpException) {
            HttpException e = (HttpException) error;
            if (e.code() == 401 && isThereUser()) {
                // These flags mean no toast, delete all stored data, and neither
                // ConversationActivity nor ConversationsActivity, so restartApp opens
                // SignInGoActivity.
                logoutFromApp(mActivity, false, true, false, false);
            } else {
                showFailAlert(mActivity, e.getMessage());
            }
        } else if (error instanceof Exception) {
            showFailAlert(mActivity, ((Exception) error).getMessage());
        } else if (error instanceof String) {
            // A plain string is shown as the body under a generic title.
            showFailAlert(mActivity, mActivity.getString(R.string.went), (String) error);
        } else if (error instanceof NewUserAPI) {
            NewUserAPI newUserAPI = (NewUserAPI) error;
            if (newUserAPI.isThereMessage()) {
                showFailAlert(mActivity, newUserAPI.message);
            } else if (newUserAPI.errorDescription != null && !newUserAPI.errorDescription.trim().isEmpty()) {
                showFailAlert(mActivity, newUserAPI.errorDescription);
            }
        }
    }

    // The context is any screen (an XmppActivity) whose service is bound. Only the first account
    // is deleted; without an account, logout() still runs. If the service is not bound yet, the
    // exception is swallowed and logout() is never reached.
    public static void logoutFromApp(Context context, boolean showToastMessage, boolean isDeleteAllData, boolean isOpenSplashActivity, boolean isOpenHomeActivity) {
        try {
            // The cast throws for any context that is not an XmppActivity; that exception is
            // swallowed as well, so such callers get no logout at all.
            XmppActivity activity = (XmppActivity) context;
            if (!activity.xmppConnectionService.getAccounts().isEmpty()) {
                Account account = activity.xmppConnectionService.getAccounts().get(0);
                activity.xmppConnectionService.deleteAccount(account);
            }
            logout(context, showToastMessage, isDeleteAllData, isOpenSplashActivity, isOpenHomeActivity);
        } catch (Exception ignored) {}
    }

    // Resets the fetch and first-login flags, then clears the Room tables on a new thread, because
    // Room refuses clearAllTables on the main thread. restartApp is called right away without
    // waiting, so the next screen may start while tables are still being cleared.
    public static void logout(Context mContext, boolean showToastMessage, boolean isDeleteAllData, boolean isOpenSplashActivity, boolean isOpenHomeActivity) {
        Hawk.put("is_Fetch_all_groups", false);
        Hawk.delete("isAskAccessToContact");
        Hawk.delete("GetGroupsAffiliation");
        Hawk.delete("lastTimeForFetchingContacts");
        Hawk.put("isFirstLogin", true);
        Hawk.delete("userLink");
        Hawk.delete("mobileNumber");
        try {
            new Thread(() -> {
                try {
                    AppDatabase.getInstance(mContext).clearAllTables();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        restartApp(mContext, showToastMessage, isDeleteAllData, isOpenSplashActivity, isOpenHomeActivity);
    }

    public static void restartApp(Context mContext, boolean showToastMessage, boolean isDeleteAllData, boolean isOpenSplashActivity, boolean isOpenHomeActivity) {
        // Stored data is wiped before the new screen is started, so the screen that starts next
        // finds no stored user.
        if (isDeleteAllData) {
            deleteAllData();
        }
        if (showToastMessage) {
            Toast.makeText(mContext, R.string.logout, Toast.LENGTH_SHORT).show();
        }
        Intent intent;
        // isOpenSplashActivity takes precedence and starts ConversationActivity;
        // isOpenHomeActivity is only checked when it is false, and with both false the sign-in
        // screen opens.
        if (isOpenSplashActivity) {
            intent = new Intent(mContext,ConversationActivity.class);
        } else {
            if (isOpenHomeActivity) {
                intent = new Intent(mContext, ConversationsActivity.class);
            } else {
                intent = new Intent(mContext, SignInGoActivity.class);
            }
        }
        // NEW_TASK lets a non-Activity context start the screen, and together with CLEAR_TASK it
        // drops every activity of the existing task, so back navigation cannot return to screens
        // of the logged-out session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    // Removes the group fetch flags, the stored user, the profile flag and the three notification
    // keys in one pass; "languageCode" is not touched, so the chosen language survives logout. An
    // exception stops the remaining deletions without any report.
    public static void deleteAllData() {
        try {
            Hawk.delete("isGitAllGroup");
            Hawk.delete("isFetchingGroup");

            deleteUser();
            deleteCompleteProfile();
            deletesTypeNotifications();
            Hawk.delete("nodeNotifications");
            Hawk.delete("secretNotifications");
        } catch (Exception ignored) {
        }
    }

    // Hours are not capped at 24, and minutes are the remainder after whole hours: 3,725,000 ms
    // gives 1 h and 2 min, shown as "01:02", or "01H 02M" with isAddUnit. Padding only adds a zero
    // to single-digit parts, so 100 hours or more print in full.
    public static String millisToHourMinutes(long timeInMillis, boolean isAddUnit, boolean isEnglishToArabic, boolean isArabicToEnglish) {
        // String.format without a Locale uses the default locale, whose digits need not be ASCII;
        // the two flags below convert the finished string one way or the other, and
        // isEnglishToArabic wins when both are set.
        String hours = String.format("%d", TimeUnit.MILLISECONDS.toHours(timeInMillis));
        String minutes = String.format("%d", TimeUnit.MILLISECONDS.toMinutes(timeInMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMillis)));
        if (hours.length() == 1) {
            hours = "0" + hours;
        }
        if (minutes.length() == 1) {
            minutes = "0" + minutes;
        }
        String dataAfter = hours + ":" + minutes;
        if (isAddUnit) {
            dataAfter = hours + "H " + minutes + "M";
        }

        if (isEnglishToArabic) {
            return replaceEnglishNumberWithArabicNumber(dataAfter);
        } else if (isArabicToEnglish) {
            return replaceArabicNumberWithEnglishNumber(dataAfter);
        }
        return dataAfter;
    }

    // Splits the time into hours, the minutes left after those hours and the seconds left after
    // both: 3,725,000 ms is 1 h, 2 min and 5 s, printed as "01:02:05".
    public static String millisToHourMinutesSeconds(long timeInMillis, boolean isEnglishToArabic, boolean isArabicToEnglish) {
        long hours = TimeUnit.MILLISECONDS.toHours(timeInMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMillis) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMillis) - (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes));

        String hoursFormat = String.format("%d", hours);
        if (hoursFormat.length() == 1) {
            hoursFormat = "0" + hoursFormat;
        }

        String minutesFormat = String.format("%d", minutes);
        if (minutesFormat.length() == 1) {
            minutesFormat = "0" + minutesFormat;
        }

        String secondsFormat = String.format("%d", seconds);
        if (secondsFormat.length() == 1) {
            secondsFormat = "0" + secondsFormat;
        }

        String dataAfter = hoursFormat + ":" + minutesFormat + ":" + secondsFormat;

        if (isEnglishToArabic) {
            return replaceEnglishNumberWithArabicNumber(dataAfter);
        } else if (isArabicToEnglish) {
            return replaceArabicNumberWithEnglishNumber(dataAfter);
        }
        return dataAfter;
    }

    // Minutes are not wrapped at 60, so 3,725,000 ms prints as "62:05"; seconds are the remainder
    // after whole minutes.
    public static String millisToMinutesSeconds(long timeInMillis, boolean isEnglishToArabic, boolean isArabicToEnglish) {
        String minutes = String.format("%d", TimeUnit.MILLISECONDS.toMinutes(timeInMillis));
        String seconds = String.format("%d", TimeUnit.MILLISECONDS.toSeconds(timeInMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMillis)));
        if (minutes.length() == 1) {
            minutes = "0" + minutes;
        }
        if (seconds.length() == 1) {
            seconds = "0" + seconds;
        }

        String dataAfter = minutes + ":" + seconds;

        if (isEnglishToArabic) {
            return replaceEnglishNumberWithArabicNumber(dataAfter);
        } else if (isArabicToEnglish) {
            return replaceArabicNumberWithEnglishNumber(dataAfter);
        }
        return dataAfter;
    }

    // Replaces each ASCII digit with the Arabic-Indic digit of the same value (U+0660 to U+0669),
    // one digit at a time; all other characters, such as ':' or the unit letters, pass through.
    public static String replaceEnglishNumberWithArabicNumber(String message) {
        return message
                .replace("0", "\u0660")
                .replace("1", "\u0661")
                .replace("2", "\u0662")
                .replace("3", "\u0663")
                .replace("4", "\u0664")
                .replace("5", "\u0665")
                .replace("6", "\u0666")
                .replace("7", "\u0667")
                .replace("8", "\u0668")
                .replace("9", "\u0669");
    }

    // Inverse of replaceEnglishNumberWithArabicNumber; digits of any other script are left as they
    // are.
    public static String replaceArabicNumberWithEnglishNumber(String message) {
        return message
                .replace("\u0660", "0")
                .replace("\u0661", "1")
                .replace("\u0662", "2")
                .replace("\u0663", "3")
                .replace("\u0664", "4")
                .replace("\u0665", "5")
                .replace("\u0666", "6")
                .replace("\u0667", "7")
                .replace("\u0668", "8")
                .replace("\u0669", "9");
    }

    // Formats epoch milliseconds in English with the full month name, a 12-hour clock and a zone
    // suffix. If formatting throws, the raw number is returned as text, which
    // calculateRemainingTimeWithDateUtilsFromTimestampString then fails to parse and returns
    // unchanged.
    public static String convertFirebaseTimestampToStringDateTime(long time) {
        String date = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd',' yyyy 'at' hh:mm:ss a ZZZZ", Locale.ENGLISH);
            date = formatter.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Utils", "convertFirebaseTimestampToStringDateTime Error: " + e.getMessage());
            date = time + "";
        }
        return date;
    }

    // Parses the text written by convertFirebaseTimestampToStringDateTime; when parsing, MMM also
    // accepts full month names. The result is a locale-dependent relative phrase at minute
    // resolution, in English like "5 minutes ago", with any Arabic-Indic digits turned into ASCII.
    // Text that does not parse, or a null, is returned as given.
    public static String calculateRemainingTimeWithDateUtilsFromTimestampString(String timestamp) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy 'at' hh:mm:ss aa zzz", Locale.ENGLISH);
            Date date = formatter.parse(timestamp);
            return replaceArabicNumberWithEnglishNumber(DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString());
        } catch (Exception e) {
            e.printStackTrace();
            return timestamp;
        }
    }

    // Round-trips through text, so the milliseconds are dropped before the span is computed; past
    // times come out as "ago" phrases and future ones as "in" phrases.
    public static String calculateRemainingTimeWithDateUtilsFromTimestampLong(long timestamp) {
        String timestampString = convertFirebaseTimestampToStringDateTime(timestamp);
        return calculateRemainingTimeWithDateUtilsFromTimestampString(timestampString);
    }

    // Reads a date-time at the start of the text in the given pattern (parse(String) ignores
    // trailing characters) and returns a short US month, day and year; input that does not parse,
    // including null, gives null.
    public static String getNameMonthDayYear(String date) {
        String currentDateTimeString = null;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            Date d = inputFormat.parse(date);

            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd yyyy", Locale.US);
            currentDateTimeString = outputFormat.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentDateTimeString;
    }

    // Compares the weekday, day and month label of millis with the label for the current time;
    // when they are equal the localized "today" string is returned instead of the label.
    public static String getDayAndDate(Context context, long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM", Locale.US);
        String time = formatter.format(millis);
        if (time.equals(formatter.format(System.currentTimeMillis()))) {
            return context.getString(R.string.today);
        } else {
            return time;
        }
    }

    // Uses the same drawable for placeholder and error and keeps Glide's memory cache on.
    public static void setPhotoByGlide(Context mContext, ImageView imageView, String url) {
        setPhotoByGlide(mContext, imageView, url, R.drawable.ic_circular_solid_line_updated, R.drawable.ic_circular_solid_line_updated, false);
    }

    // Glide.with throws for an activity that is already destroyed; that failure and any other one
    // here is ignored.
    public static void setPhotoByGlide(Context mContext, ImageView imageView, String url, int placeholderImage, int errorImage, boolean isSkipMemoryCache) {
        try {
            Glide.with(mContext).load(url).placeholder(placeholderImage).error(errorImage).skipMemoryCache(isSkipMemoryCache).into(imageView);
        } catch (Exception ignored) {
        }
    }

    public static boolean isAppInForeground(Context context) {
        return !isAppInBackground(context);
    }

    // Reports background unless some process at foreground importance lists this package. A null
    // context, a null process list or any other exception all count as background, and
    // isAppInForeground is the plain negation.
    public static boolean isAppInBackground(Context context) {
        if (context == null) {
            return true;
        }

        boolean isInBackground = true;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            assert am != null;
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equalsIgnoreCase(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return isInBackground;
    }

    // Puts "+" before the trimmed number, so a number passed with its own plus ends up with two;
    // ACTION_VIEW on a tel: URI shows the number in a dialer rather than placing a call.
    public static void viewPhoneNumber(Context mContext, String phoneNumber) {
        if (mContext == null || phoneNumber == null || phoneNumber.trim().isEmpty()) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:" + "+" + phoneNumber.trim()));
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Starts the contact editor with only the phone number filled in.
    public static void createNewContact(Context mContext, String phoneNumber) {
        createNewContact(mContext, null, phoneNumber, null);
    }

    // Opens the system screen for inserting a new contact. The name is passed only when it is not
    // blank and is not just digits once '+' is removed, so a phone number used as a display name
    // is left out. "updateContact" is set in Hawk after the editor starts, and removed if anything
    // throws.
    public static void createNewContact(Context mContext, String fullName, String phoneNumber, Bitmap bitmapImage) {
        if (mContext == null || phoneNumber == null || phoneNumber.trim().isEmpty()) {
            return;
        }

        try {
            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);

            fullName = fullName == null ? "" : fullName;
            String nameWithoutPlus = fullName.replace("+", "");
            if (!fullName.trim().isEmpty() && !TextUtils.isDigitsOnly(nameWithoutPlus)) {
                intent.putExtra(ContactsContract.Intents.Insert.NAME, fullName);
            }

            // A photo row with its MIME type is always sent; the PHOTO bytes are added only when a
            // bitmap is given.
            ArrayList<ContentValues> data = new ArrayList<>();
            ContentValues rowPhoto = new ContentValues();
            rowPhoto.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            if (bitmapImage != null) {
                try {
                    // Scales to a square of dimen_55 pixels; if scaling throws, the original
                    // bitmap is compressed instead. PNG is lossless, so the quality value of 70
                    // has no effect.
                    bitmapImage = Bitmap.createScaledBitmap(bitmapImage, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_55), mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_55), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 70, stream);
                rowPhoto.put(CommonDataKinds.Photo.PHOTO, stream.toByteArray());
            }
            data.add(rowPhoto);
            intent.putExtra(ContactsContract.Intents.Insert.DATA, data);
            mContext.startActivity(intent);
            Hawk.put("updateContact", true);
        } catch (Exception e) {
            Hawk.delete("updateContact");
            e.printStackTrace();
        }
    }

    // Same payload as createNewContact, but ACTION_INSERT_OR_EDIT with an item type lets the user
    // pick an existing contact to receive the number, name and photo, or create a new one.
    public static void addToExistingContact(Context mContext, String fullName, String phoneNumber, Bitmap bitmapImage) {
        if (mContext == null || phoneNumber == null || phoneNumber.trim().isEmpty()) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);

            fullName = fullName == null ? "" : fullName;
            String nameWithoutPlus = fullName.replace("+", "");
            if (!fullName.trim().isEmpty() && !TextUtils.isDigitsOnly(nameWithoutPlus)) {
                intent.putExtra(ContactsContract.Intents.Insert.NAME, fullName);
            }

            ArrayList<ContentValues> data = new ArrayList<>();
            ContentValues rowPhoto = new ContentValues();
            rowPhoto.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            if (bitmapImage != null) {
                try {
                    bitmapImage = Bitmap.createScaledBitmap(bitmapImage, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_55), mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_55), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 70, stream);
                rowPhoto.put(CommonDataKinds.Photo.PHOTO, stream.toByteArray());
            }
            data.add(rowPhoto);
            intent.putExtra(ContactsContract.Intents.Insert.DATA, data);
            mContext.startActivity(intent);
            Hawk.put("updateContact", true);
        } catch (Exception e) {
            Hawk.delete("updateContact");
            e.printStackTrace();
        }
    }

    // Works only when the drawable is a BitmapDrawable; any other drawable type makes the cast
    // throw, a missing drawable makes getBitmap throw, and null is returned in both cases.
    public static Bitmap getImageBitmap(ImageView imageView) {
        if (imageView == null) {
            return null;
        }

        Bitmap bitmap = null;
        try {
            bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // A null activity is only logged; a blank number or message shows a generic failure banner
    // instead of opening anything.
    public static void smsSendMessage(Activity context, String mobileNumber, String message) {
        if (context == null) {
            Log.d("Utils", "smsSendMessage Sorry, we have encountered a connectivity issue.");
            return;
        }

        if (mobileNumber == null || mobileNumber.trim().isEmpty() || message == null || message.trim().isEmpty()) {
            showFailAlert(context, context.getString(R.string.went));
            return;
        }

        try {
            // The smsto: URI carries the number and "sms_body" prefills the text, so the messaging
            // app opens with the message ready and the user still has to send it.
            String url = String.format("smsto: %s", mobileNumber);
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(url));
            intent.putExtra("sms_body", message);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showFailAlert(context, context.getString(R.string.went_error));
            Log.d("Utils", "smsSendMessage ActivityNotFoundException: " + e.getMessage());
        } catch (Exception e) {
            showFailAlert(context, context.getString(R.string.went));
            Log.d("Utils", "smsSendMessage Exception: " + e.getMessage());
        }
    }

    // Always wraps the intent in a chooser titled titleShare; nothing is caught, so a null
    // activity makes this throw to the caller.
    public static void shareText(Activity context, String titleShare, String bodyShare) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, bodyShare);
        context.startActivity(Intent.createChooser(intent, titleShare));
    }

    // Resolves the color resource and delegates to colorize; an unknown resource id is caught here
    // and the view is left as it is.
    public static void colorizeRes(TextView textView, String sequence, int resId, int startIndex, boolean ignoreCase) {
        if (textView == null || textView.getContext() == null) {
            return;
        }

        try {
            int color = ContextCompat.getColor(textView.getContext(), resId);
            colorize(textView, sequence, color, startIndex, ignoreCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Replaces the view's text with a trimmed copy that carries a color span on the first match of
    // the trimmed sequence at or after startIndex; with no match, or with blank text or sequence,
    // the view is left untouched.
    public static void colorize(TextView textView, String sequence, int color, int startIndex, boolean ignoreCase) {
        if (textView == null || textView.getContext() == null) {
            return;
        }

        try {
            String sequenceTrim = sequence == null ? "" : sequence.trim();
            String text = textView.getText() == null ? "" : textView.getText().toString().trim();
            if (text.isEmpty() || sequenceTrim.isEmpty()) {
                return;
            }

            SpannableString spannableText = new SpannableString(text);
            String matchSequence = sequenceTrim;
            String matchText = text;
            if (ignoreCase) {
                // toLowerCase() uses the default locale; both strings are lowered the same way, so
                // an index found in matchText is applied to the original text.
                matchSequence = sequenceTrim.toLowerCase();
                matchText = text.toLowerCase();
            }

            // only the first occurrence from startIndex is colorized
            int start = matchText.indexOf(matchSequence, startIndex);
            // Example: text "Hello World", sequence "world", ignoreCase true and startIndex 0 give
            // start 6 and end 11. The min keeps end inside the text if lowercasing changed
            // lengths, and a startIndex past the end simply finds nothing.
            int end = Math.min(start + matchSequence.length(), matchText.length());
            if (start != -1) {
                spannableText.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableText, TextView.BufferType.SPANNABLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The User object is stored under "user", and Hawk.put's boolean is passed back as the success
    // result; isThereUser, which handlerApiError uses for its 401 check, is true while this key
    // holds a user.
    public static boolean setUser(User user) {
        return Hawk.put("user", user);
    }

    public static User getUser() {
        return Hawk.get("user", null);
    }

    public static boolean isThereUser() {
        return getUser() != null;
    }

    public static boolean deleteUser() {
        return Hawk.delete("user");
    }

    // Profile-completion flag, false when never set; deleteAllData removes it.
    public static boolean setCompleteProfile(boolean isCompleteProfile) {
        return Hawk.put("isCompleteProfile", isCompleteProfile);
    }

    public static boolean isCompleteProfile() {
        return Hawk.get("isCompleteProfile", false);
    }

    public static boolean deleteCompleteProfile() {
        return Hawk.delete("isCompleteProfile");
    }

    // Stores the literal "fcm" as the notification type; getTypeNotifications gives "" when
    // nothing is stored.
    public static boolean setFCMTypeNotifications() {
        return setTypeNotifications("fcm");
    }

    public static boolean setTypeNotifications(String typeNotifications) {
        return Hawk.put("typeNotifications", typeNotifications);
    }

    public static String getTypeNotifications() {
        return Hawk.get("typeNotifications", "");
    }

    public static boolean deletesTypeNotifications() {
        return Hawk.delete("typeNotifications");
    }

    // Node and secret values are stored as given; deleteAllData removes both keys, after which the
    // getters give "".
    public static boolean setNodeNotifications(String nodeNotifications) {
        return Hawk.put("nodeNotifications", nodeNotifications);
    }

    public static String getNodeNotifications() {
        return Hawk.get("nodeNotifications", "");
    }

    public static boolean setSecretNotifications(String secretNotifications) {
        return Hawk.put("secretNotifications", secretNotifications);
    }

    public static String getSecretNotifications() {
        return Hawk.get("secretNotifications", "");
    }

    // Writes the key that getLanguage, getLanguageWithDefault and getLanguageCodeForAPI read;
    // logout does not remove it.
    public static boolean setLanguage(String language) {
        return Hawk.put("languageCode", language);
    }

    // Never returns null: a missing key gives "", and stored values are trimmed.
    public static String getLanguage() {
        String data = Hawk.get("languageCode", "");
        return data == null ? "" : data.trim();
    }

    // Like getLanguage, but a missing key falls back to the default_language_code resource, or to
    // "" if that lookup throws.
    public static String getLanguageWithDefault(Context mContext) {
        String languageCode;
        try {
            languageCode = mContext.getString(R.string.default_language_code);
        } catch (Exception ignored) {
            languageCode = "";
        }
        String data = Hawk.get("languageCode", languageCode);
        return data == null ? "" : data.trim();
    }
}
