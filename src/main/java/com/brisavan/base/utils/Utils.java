package com.brisavan.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brisavan.base.R;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.component.PrefHelper;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * The 11-character id in the usual YouTube links: youtu.be/ID, watch?v=ID, /embed/ID,
     * /shorts/ID, /v/ID.
     */
    private static final Pattern YOUTUBE_ID_PATTERN =
            Pattern.compile("(?:youtu\\.be/|[?&]v=|/embed/|/shorts/|/v/)([A-Za-z0-9_-]{11})");

    /**
     * Arabic (selected language 2) is the app's only right-to-left language.
     */
    private static boolean isRightToLeft() {
        return MyApplication.selectedLangage == 2;
    }

    /**
     * Shows message in a snackbar on view. A non-empty actionText adds that action, which closes
     * the bar and then runs actionListener when one is given. The bar stays until closed when
     * isIndefinite, else for the long or the short time.
     */
    public static void showSnackBar(Context context, View view, String message, String actionText,
                                    boolean isIndefinite, boolean isLong, View.OnClickListener actionListener) {
        int duration = isIndefinite ? Snackbar.LENGTH_INDEFINITE : (isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
        final Snackbar snackbar = Snackbar.make(view, message == null ? "" : message, duration);
        if (actionText != null && !actionText.isEmpty()) {
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            snackbar.setAction(actionText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    if (actionListener != null) {
                        actionListener.onClick(v);
                    }
                }
            });
        }
        snackbar.show();
    }

    /**
     * The text read from an asset file (UTF-8), or null when it cannot be read.
     */
    public static String getJsonDataFromAsset(Context context, String fileName) {
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, read);
            }
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new random UUID as text, e.g. for the guest id.
     */
    public static String getRandomUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Asks Firebase for this device's messaging token and stores it as "devicetoken", which
     * sign-in, sign-up and OTP send. Without a Firebase app, or when the token cannot be had, the
     * stored value stays as it is.
     */
    public static void setDeviceToken(Context context) {
        try {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
                if (token != null && !token.isEmpty()) {
                    PrefHelper.getInstance().setString("devicetoken", token);
                }
            });
        } catch (IllegalStateException e) {
            // No default FirebaseApp in this process.
            e.printStackTrace();
        }
    }

    /**
     * Keeps a left-to-right text (a phone number, a code) in order inside Arabic text.
     */
    public static String getStringWithLanguageFormate(String text) {
        if (text == null) {
            return "";
        }
        return isRightToLeft() ? "\u202A" + text + "\u202C" : text;
    }

    /**
     * Aligns the field's text to the side the language reads from, centred vertically.
     */
    public static void setEditTextFieldGravity(EditText editText) {
        editText.setGravity((isRightToLeft() ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
    }

    /**
     * Aligns the text to the side the language reads from; centred vertically as well when
     * isCenterVertical.
     */
    public static void setTextViewFieldGravity(TextView textView, boolean isCenterVertical) {
        int gravity = isRightToLeft() ? Gravity.RIGHT : Gravity.LEFT;
        if (isCenterVertical) {
            gravity |= Gravity.CENTER_VERTICAL;
        }
        textView.setGravity(gravity);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * A blurred copy of bitmap (box blur, three passes), for a backdrop behind an image.
     */
    public static Bitmap fastblur(Bitmap bitmap) {
        int radius = Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10);
        Bitmap blurred = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = blurred.getWidth();
        int height = blurred.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        blurred.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Averages each pixel with its neighbours within radius along rows (horizontal) or columns.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = in[horizontal ? line * width + k : k * width + line];
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xff;
                    g += (pixel >> 8) & 0xff;
                    b += pixel & 0xff;
                    count++;
                }
                out[horizontal ? line * width + i : i * width + line] =
                        ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    /**
     * The bitmap as JPEG bytes (quality 80), for an upload part.
     */
    public static byte[] getFileDataFromDrawable(Context context, Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * The amount after the stored currency symbol, e.g. "₹ 1,250.00".
     */
    public static String getStringWithCurrancySymbol(Context context, String amount) {
        String symbol = PrefHelper.getInstance().getString("currency_symbol", "");
        return symbol.isEmpty() ? amount : symbol + " " + amount;
    }

    /**
     * Two decimals with thousands separators, e.g. 1250.5 gives "1,250.50".
     */
    public static String getCurrencyFormate(double amount) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(amount);
    }

    /**
     * As getCurrencyFormate(double) for a number given as text; other text is returned unchanged.
     */
    public static String getCurrencyFormate(String amount) {
        try {
            return getCurrencyFormate(Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * Badge text: the count, or "99+" above 99.
     */
    public static String getCounter(int counter) {
        return counter > 99 ? "99+" : String.valueOf(counter);
    }

    /**
     * How long before currentDateTime the time created was, e.g. "5 minutes ago" or "2 days ago".
     * Both are server times ("yyyy-MM-ddTHH:mm:ss..."); text that does not parse is returned
     * unchanged.
     */
    public static String getDayToGo(String created, String currentDateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date createdDate;
        Date currentDate;
        try {
            createdDate = format.parse(created);
            currentDate = format.parse(currentDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return created;
        }
        long minutes = Math.max(0, (currentDate.getTime() - createdDate.getTime()) / 60000L);
        Context context = MyApplication.getInstance();
        if (minutes < 1) {
            return StringUtils.getAppKeyValue(context, R.string.str_time_just_now);
        } else if (minutes < 60) {
            return minutes == 1 ? StringUtils.getAppKeyValue(context, R.string.str_time_minute_ago)
                    : String.format(StringUtils.getAppKeyValue(context, R.string.str_time_minutes_ago), minutes);
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours == 1 ? StringUtils.getAppKeyValue(context, R.string.str_time_hour_ago)
                    : String.format(StringUtils.getAppKeyValue(context, R.string.str_time_hours_ago), hours);
        }
        long days = hours / 24;
        return days == 1 ? StringUtils.getAppKeyValue(context, R.string.str_time_day_ago)
                : String.format(StringUtils.getAppKeyValue(context, R.string.str_time_days_ago), days);
    }

    /**
     * Background running from startColor at the top to endColor at the bottom.
     */
    public static Drawable getGradient(int startColor, int endColor) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
    }

    /**
     * Each word with its first letter in upper case, e.g. "gross weight" gives "Gross Weight".
     */
    public static String capitalizeString(String text) {
        if (text == null) {
            return "";
        }
        char[] chars = text.toCharArray();
        boolean wordStart = true;
        for (int i = 0; i < chars.length; i++) {
            if (Character.isWhitespace(chars[i])) {
                wordStart = true;
            } else if (wordStart) {
                chars[i] = Character.toUpperCase(chars[i]);
                wordStart = false;
            }
        }
        return new String(chars);
    }

    /**
     * The video id of a YouTube link; text that is not such a link (an id already) is returned
     * unchanged.
     */
    public static String extractVideoIdFromUrl(String url) {
        if (url == null) {
            return "";
        }
        Matcher matcher = YOUTUBE_ID_PATTERN.matcher(url);
        return matcher.find() ? matcher.group(1) : url;
    }

    /**
     * The thumbnail image of a YouTube video, given its link or its id.
     */
    public static String getYoutubeThumbnailUrlFromVideoUrl(String videoUrl) {
        return "https://img.youtube.com/vi/" + extractVideoIdFromUrl(videoUrl) + "/0.jpg";
    }

    public static void hideKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the dialler with the number filled in.
     */
    public static void openCallerDialogBox(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Opens a chooser of mail apps with a new mail to email.
     */
    public static void openGmailDialogBox(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The two answers of the Yes / No snackbar (OrderSummaryActivity.showSnackBarOrder).
     */
    public interface OnSnackListenerOrder {
        void selectYes();

        void selectNo();
    }
}
