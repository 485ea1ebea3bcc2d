package com.brisavan.base.application;

import com.google.firebase.FirebaseApp;

/**
 * MyApplication as Robolectric, the host here, runs it. On a device Firebase's content provider
 * starts the default FirebaseApp before Application.onCreate; Robolectric installs no content
 * providers, so this does that part of the host's work first.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
