package com.brisavan.base.application;

import com.brisavan.base.api.RestClient;
import com.google.firebase.FirebaseApp;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection;

/**
 * MyApplication as Robolectric, the host here, runs it. On a device Firebase's content provider
 * starts the default FirebaseApp before Application.onCreate; Robolectric installs no content
 * providers, so this does that part of the host's work first. The same goes for OkDownload's
 * provider, which hands the library its context: here the host builds OkDownload, with its
 * connections sent to RestClient.apiOrigin when that is set, as RestClient does for its requests.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        try {
            OkDownload.setSingletonInstance(new OkDownload.Builder(this).connectionFactory(url -> new DownloadUrlConnection(
                    RestClient.apiOrigin == null ? url : url.replaceFirst("^[a-zA-Z]+://[^/]+", RestClient.apiOrigin))).build());
        } catch (IllegalArgumentException alreadyBuiltInThisProcess) {
            // kept from an earlier test: its factory reads apiOrigin on each connection
        }
        super.onCreate();
    }
}
