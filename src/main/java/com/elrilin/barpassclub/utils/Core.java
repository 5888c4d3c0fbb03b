package com.elrilin.barpassclub.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BannerAssinatura;
import com.elrilin.barpassclub.activities.CoreActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers: the response check, dialogs, formatting in Brazilian style, validation, the last
 * known position and navigation to the banner and home screens.
 */
public class Core {

    /**
     * Fixed to pt-BR rather than the device locale, so prices and dates look the same on every
     * phone.
     */
    private static final Locale BRASIL = new Locale("pt", "BR");

    /**
     * True when the server's envelope reports success: a body is present and its "erro" flag is
     * not true (a missing flag counts as success).
     */
    public static boolean validar(Context context, JsonObject json) {
        if (json == null) {
            return false;
        }
        JsonElement erro = json.get("erro");
        // Only a boolean primitive that is true fails. false, a JSON null or a non-primitive value
        // counts as success, just like a missing flag.
        return !(erro != null && erro.isJsonPrimitive() && erro.getAsBoolean());
    }

    /**
     * Parses each element of the array into an object of the given class.
     */
    public <T> List<T> fromJsonList(JsonArray array, Class<T> clazz) {
        // array must not be null; an empty array gives an empty list.
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }

    /**
     * A message dialog with an OK button; it is built, not shown.
     */
    public static MaterialDialog getDialog(Context context, String message) {
        return getDialog(context, message, context.getString(R.string.app_name));
    }

    public static MaterialDialog getDialog(Context context, String message, String title) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText("OK")
                .build();
    }

    /**
     * A dialog that can only be closed with its OK button, which runs onOk.
     */
    public static MaterialDialog getDialogConfirm(Context context, String message,
                                                 MaterialDialog.SingleButtonCallback onOk) {
        return new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(message)
                .cancelable(false)
                .positiveText("OK")
                .onPositive(onOk)
                .build();
    }

    /**
     * Titled with the app name.
     */
    public static MaterialDialog getDialogQuestion(Context context, String message,
                                                  MaterialDialog.SingleButtonCallback onPositive,
                                                  MaterialDialog.SingleButtonCallback onNegative,
                                                  String positiveText, String negativeText) {
        return getDialogQuestion(context, message, context.getString(R.string.app_name), onPositive,
                onNegative, positiveText, negativeText);
    }

    public static MaterialDialog getDialogQuestion(Context context, String message, String title,
                                                  MaterialDialog.SingleButtonCallback onPositive,
                                                  MaterialDialog.SingleButtonCallback onNegative,
                                                  String positiveText, String negativeText) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .build();
    }

    /**
     * The app's indeterminate loading dialog, not cancelable by the user.
     */
    public static MaterialDialog getLoading(Context context) {
        return new MaterialDialog.Builder(context)
                .content("Carregando...")
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    /**
     * Brazilian money, e.g. 1234.5 gives "R$ 1.234,50".
     */
    public static String doubleToPrice(double value) {
        return NumberFormat.getCurrencyInstance(BRASIL).format(value);
    }

    /**
     * A timestamp in milliseconds as a Brazilian date, dd/MM/yyyy.
     */
    public static String convertTimeStampToDate(Long timestamp) {
        // timestamp must not be null, since unboxing it for Date throws otherwise. The date is in
        // the device's time zone.
        return new SimpleDateFormat("dd/MM/yyyy", BRASIL).format(new Date(timestamp));
    }

    /**
     * Today's weekday in Calendar numbering: 1 Sunday to 7 Saturday.
     */
    public static int whatDayIsIt() {
        // Follows the device clock and time zone.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * The last known position, 0 until one is stored.
     */
    public static double getLatitude(Context context) {
        // Stored as text because SharedPreferences has no double type. A stored value that does
        // not parse throws NumberFormatException.
        return Double.parseDouble(SharedPreferencesHelper.getString(context, "latitude", "0"));
    }

    public static double getLongitude(Context context) {
        return Double.parseDouble(SharedPreferencesHelper.getString(context, "longitude", "0"));
    }

    public static void setLatitude(double latitude, Context context) {
        // String.valueOf keeps the full double, which getLatitude parses back exactly.
        SharedPreferencesHelper.setString(context, "latitude", String.valueOf(latitude));
    }

    public static void setLongitude(double longitude, Context context) {
        SharedPreferencesHelper.setString(context, "longitude", String.valueOf(longitude));
    }

    public static boolean isValidEmail(String email) {
        // null gives false rather than throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Checks an unmasked CPF: eleven digits, not all equal, whose last two are the check digits
     * of the first nine and ten.
     */
    public static boolean isValidCpf(String cpf) {
        // Numbers of eleven equal digits pass the check-digit sums, so they are rejected first.
        if (cpf == null || !cpf.matches("\\d{11}") || cpf.matches("(\\d)\\1{10}")) {
            return false;
        }
        return cpf.charAt(9) - '0' == cpfDigit(cpf, 9) && cpf.charAt(10) - '0' == cpfDigit(cpf, 10);
    }

    /**
     * Weights run from length+1 down to 2. A remainder of 0 or 1 gives 0, otherwise 11 minus the
     * remainder. E.g. 111444777 gives 3 (sum 162, remainder 8), then 1114447773 gives 5 (sum 204,
     * remainder 6), making 11144477735.
     */
    private static int cpfDigit(String cpf, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += (cpf.charAt(i) - '0') * (length + 1 - i);
        }
        int rest = sum % 11;
        return rest < 2 ? 0 : 11 - rest;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, a detached view stands in so getWindowToken is not called on
            // null. Its window token is null.
            view = new View(activity);
        }
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the banner that offers the premium subscription.
     */
    public static void callPremiumBanner(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is set, so context should be an Activity.
        context.startActivity(new Intent(context, BannerAssinatura.class));
    }

    /**
     * Opens the premium banner worded for a free period that has expired.
     */
    public static void callExpiredPremiumBanner(Activity activity, Context context) {
        Intent intent = new Intent(context, BannerAssinatura.class);
        // The key must match what BannerAssinatura reads.
        intent.putExtra("EXPIRED", true);
        activity.startActivity(intent);
    }

    /**
     * Returns to the home screen already in the task, closing the screens above it.
     */
    public static void goBackToHome(Activity activity, Context context) {
        Intent intent = new Intent(context, CoreActivity.class);
        // CLEAR_TOP closes the screens above the existing CoreActivity. SINGLE_TOP keeps that
        // instance and delivers the intent to onNewIntent instead of recreating it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
