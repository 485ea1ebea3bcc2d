package com.brisavan.base.application;

import com.google.firebase.FirebaseApp;
import com.liulishuo.okdownload.OkDownload;

/**
 * MyApplication as Robolectric, the host here, runs it. On a device Firebase's content provider
 * starts the default FirebaseApp before Application.onCreate; Robolectric installs no content
 * providers, so this does that part of the host's work first. The same goes for OkDownload's
 * provider, which hands the library its context: here the host builds OkDownload.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        try {
            OkDownload.setSingletonInstance(new OkDownload.Builder(this).build());
        } catch (IllegalArgumentException alreadyBuiltInThisProcess) {
            // kept from an earlier test
        }
        super.onCreate();
    }
}
