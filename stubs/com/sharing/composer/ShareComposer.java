package com.sharing.composer;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * Small replacement for the share-composer library's ShareComposer (no registry serves that
 * library): only the calls the app makes. It starts a system chooser with ACTION_SEND for text, or
 * for text with one file, and ACTION_SEND_MULTIPLE for text with several files.
 *
 * Files are handed out as content URIs through androidx FileProvider under the authority
 * "<application id>.sharecomposer.fileprovider" (declared in the manifest with
 * res/xml/share_composer_paths.xml). A file that does not exist or cannot be given a URI is left
 * out, so the text is still shared.
 */
public class ShareComposer {

    private static final String TAG = "ShareComposer";
    public static final String AUTHORITY_SUFFIX = ".sharecomposer.fileprovider";

    private final Context context;

    public ShareComposer(Context context) {
        this.context = context;
    }

    /**
     * Opens the chooser titled title to send text with the given mime type.
     */
    public void shareText(String title, String text, TextMimeType mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType.getMimeType());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startChooser(intent, title);
    }

    /**
     * Opens the chooser titled title to send text together with the files at filePaths (absolute
     * paths). With no usable file this is the same as shareText.
     */
    public void shareTextWithFile(String title, String text, TextMimeType mimeType, String[] filePaths) {
        ArrayList<Uri> uris = new ArrayList<>();
        String type = null;
        if (filePaths != null) {
            for (String path : filePaths) {
                if (path == null || path.isEmpty()) {
                    continue;
                }
                File file = new File(path);
                if (!file.exists()) {
                    Log.w(TAG, "File not found, not attached: " + path);
                    continue;
                }
                Uri uri;
                try {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "No content URI for " + path + ", not attached", e);
                    continue;
                }
                uris.add(uri);
                String fileType = getFileMimeType(path);
                if (type == null) {
                    type = fileType;
                } else if (!type.equals(fileType)) {
                    type = "*/*";
                }
            }
        }
        if (uris.isEmpty()) {
            shareText(title, text, mimeType);
            return;
        }

        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The clip data carries the read grant through the chooser to the chosen app.
        ClipData clipData = ClipData.newRawUri(title, uris.get(0));
        for (int i = 1; i < uris.size(); i++) {
            clipData.addItem(new ClipData.Item(uris.get(i)));
        }
        intent.setClipData(clipData);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(intent, title);
    }

    private static String getFileMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String type = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type != null ? type : "*/*";
    }

    private void startChooser(Intent intent, String title) {
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(chooser);
    }
}
