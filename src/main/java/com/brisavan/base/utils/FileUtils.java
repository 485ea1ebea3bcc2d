package com.brisavan.base.utils;

import android.os.Environment;

import com.brisavan.base.application.MyApplication;

import java.io.File;

public class FileUtils {

    /**
     * The folder downloads are saved in: the app's own Download folder on external storage, or its
     * internal files folder when external storage is not available. Created when missing.
     */
    public static String getOutputMediaFilePath() {
        File directory = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (directory == null) {
            directory = new File(MyApplication.getInstance().getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath();
    }

    /**
     * The file name at the end of url, without its query, e.g. ".../download/brochure.pdf?x=1"
     * gives "brochure.pdf".
     */
    public static String getFileName(String url) {
        String name = url;
        int queryStart = name.indexOf('?');
        if (queryStart >= 0) {
            name = name.substring(0, queryStart);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
