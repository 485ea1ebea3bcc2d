/*
 * Fetches this app's Play Store listing page on a background thread and pulls the first dotted
 * version number out of its HTML. The version is handed to the listener on the main thread. load
 * does the HTTP GET and returns the body as UTF-8 text. execute wraps load and posts onGetVersion
 * when the pattern matches. It posts onException when nothing matches or when any exception is
 * thrown, so each execute call ends in one of the two callbacks.
 */
package com.brisavan.base.utils.inappupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the version name of this app's Google Play listing, the AsyncTask way: execute() loads
 * the listing page on a background thread and answers on the main thread, onGetVersion with the
 * version found or onException when the page cannot be loaded or holds no version.
 */
public class GetVersionCode {

    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=%s&hl=en";
    /**
     * Serves as both the connect and the read timeout, so a stalled connect or a stalled read can
     * each take up to 15 s before the failure reaches onException.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * The listing page carries the current version as a JSON string nested in three arrays, e.g.
     * [[["1.2.3"]].
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("\\[\\[\\[\"(\\d+(?:\\.\\d+)+)\"\\]\\]");

    /**
     * The one thread is shared by every instance, so concurrent execute calls queue and run one
     * after another rather than in parallel.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final String packageName;
    private final onAppVersionCodeCheckListener listener;
    /**
     * Callbacks go through this handler so the listener runs on the main thread whichever thread
     * called execute.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GetVersionCode(Context context, onAppVersionCodeCheckListener listener) {
        this.packageName = context.getPackageName();
        this.listener = listener;
    }

    public void execute() {
        EXECUTOR.execute(() -> {
            try {
                String page = load(String.format(STORE_URL, packageName));
                Matcher matcher = VERSION_PATTERN.matcher(page);
                // find takes the first match on the page. For example, ...[[["2.4.10"]]... yields
                // group 1 = 2.4.10, while a lone "7" never matches, because the pattern needs at
                // least one dot.
                if (matcher.find()) {
                    String versionName = matcher.group(1);
                    mainHandler.post(() -> listener.onGetVersion(versionName));
                } else {
                    mainHandler.post(() -> listener.onException("No version found in the store listing"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // String.valueOf turns a null message into the text "null", so onException never
                // receives null.
                String message = String.valueOf(e.getMessage());
                mainHandler.post(() -> listener.onException(message));
            }
        });
    }

    private static String load(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            // Any final status other than 200 becomes an IOException carrying the code, which
            // execute reports through onException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream inputStream = connection.getInputStream()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                // Bytes are gathered in 8 KB chunks and decoded once at the end, so a multibyte
                // UTF-8 character split across two chunks still decodes correctly.
                while ((read = inputStream.read(buffer)) != -1) {
                    bos.write(buffer, 0, read);
                }
                return new String(bos.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on success and on failure, so the connection is released even when the status
            // check throws.
            connection.disconnect();
        }
    }

    public interface onAppVersionCodeCheckListener {
        void onGetVersion(String versionName);

        void onException(String e);
    }
}
