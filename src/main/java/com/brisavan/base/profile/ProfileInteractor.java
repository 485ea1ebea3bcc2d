/*
 * Each method starts one request and returns at once; the results arrive later through the
 * listener passed in.
 */
package com.brisavan.base.profile;

import android.content.Context;

import java.util.UUID;

/**
 * Sends the profile requests and reports progress and outcome to the given listener.
 */
public interface ProfileInteractor {
    /**
     * showProgress only decides whether onShowProgress is sent first.
     */
    void getUserDetails(Context context, UUID userId, boolean showProgress, ProfileFinishListener listener);

    void updateProfile(Context context, UUID userId, String userName, String email, String companyName, boolean showProgress, ProfileFinishListener listener);

    void uploadProfileImage(Context context, String imagePath, boolean showProgress, ProfileFinishListener listener);

    /**
     * imageName is the stored name reported by uploadProfileImage, so the upload comes first.
     */
    void setProfilePic(Context context, UUID userId, String imageName, boolean showProgress, ProfileFinishListener listener);

    void getNotificationStatus(Context context, UUID userId, boolean showProgress, ProfileFinishListener listener);

    /**
     * userMetaId is the id from getNotificationStatus, not the user id.
     */
    void updateNotificationStatus(Context context, UUID userMetaId, boolean isPushNotification, boolean showProgress, ProfileFinishListener listener);
}
