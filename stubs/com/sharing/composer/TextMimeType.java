package com.sharing.composer;

/**
 * Small replacement for the share-composer library's TextMimeType (no registry serves that
 * library). Only the type the app uses: plain text.
 */
public enum TextMimeType {
    TEXT("text/plain");

    private final String mimeType;

    TextMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
