/*
 * Static checks that return false rather than throw on null input; the string checks trim first,
 * so surrounding spaces are accepted.
 */
package com.brilaro.star.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

/**
 * Field checks for the registration and password forms.
 */
public class Validations {

    public static boolean isValidString(String value) {
        // Text of only spaces, such as "   ", counts as empty.
        return value != null && value.trim().length() > 0;
    }

    public static boolean isValidEmail(String email) {
        return isValidString(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * A mobile number is ten digits.
     */
    public static boolean isValidPhone(String phone) {
        // Exactly ten ASCII digits after trimming: " 9876543210 " passes, while "+919876543210" or
        // a nine-digit number fails.
        return phone != null && phone.trim().matches("[0-9]{10}");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which is read as unavailable.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
