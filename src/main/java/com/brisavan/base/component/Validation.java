package com.brisavan.base.component;

import android.util.Patterns;
import android.widget.EditText;

import java.util.Locale;
import java.util.regex.Pattern;

public class Validation {

    /**
     * Indian GSTIN: state code, PAN (5 letters, 4 digits, 1 letter), entity number, "Z", check
     * character. For example 27AAPFU0939F1ZV.
     */
    private static final Pattern GST_PATTERN = Pattern.compile("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]$");

    private static final Pattern DIGITS_PATTERN = Pattern.compile("^[0-9]+$");

    /**
     * The field's text, trimmed. Never null.
     */
    public static String getValidData(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }

    /**
     * The text trimmed, or "" for null.
     */
    public static String getValidData(String data) {
        return data == null ? "" : data.trim();
    }

    /**
     * False for null, blank text and the text "null" (what string concatenation makes of a null).
     */
    public static boolean isValidString(String data) {
        return data != null && !data.trim().isEmpty() && !data.trim().equalsIgnoreCase("null");
    }

    public static boolean isValidateEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Letters are compared in upper case, so a GSTIN typed in lower case passes too.
     */
    public static boolean isValidateGST(String gst) {
        return gst != null && GST_PATTERN.matcher(gst.toUpperCase(Locale.ENGLISH)).matches();
    }

    /**
     * Digits only and at least minLength of them (R.integer.max_length_mobile at the callers).
     */
    public static boolean isValidateMobileNumber(String mobileNumber, int minLength) {
        return mobileNumber != null && mobileNumber.length() >= minLength
                && DIGITS_PATTERN.matcher(mobileNumber).matches();
    }
}
