/*
 * Static logging helper that writes to Logcat only while isDebug is set. With isPersistant also
 * set, single-argument messages are appended to a text file on external storage named after the
 * app.
 */
package com.brisavan.base.component;

import android.os.Environment;
import android.util.Log;

import com.brisavan.base.R;
import com.brisavan.base.application.MyApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Debug {
    private static boolean isDebug = false;
    private static boolean isPersistant = false;

    /**
     * Built once at class load from the app name resource, so MyApplication must exist before
     * Debug is first used.
     */
    private static final String LOG_FILE_NAME = (MyApplication.getInstance().getString(R.string.app_name) + ".txt");

    public static void trace(String msg) {
        if(isDebug) {
            Log.d("tag", msg);
            if(isPersistant) appendLog(msg);
        }
    }

    /**
     * Messages are sent in 1000-character pieces by recursion: 2500 characters log as 1000, 1000
     * and 500. This overload never writes to the file.
     */
    public static void trace(String tag, String msg) {
        if(isDebug) {
            if(msg.length() > 1000) {
                Log.d(tag, msg.substring(0, 1000));
                trace(tag, msg.substring(1000));
            } else Log.d(tag, msg);
        }
    }

    private static void appendLog(String msg) {
        File logFile = new File(Environment.getExternalStorageDirectory(), LOG_FILE_NAME);
        if(!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // Opened in append mode and closed after each line, so earlier entries are kept.
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(msg);
            buf.newLine();
            buf.close();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }
}
