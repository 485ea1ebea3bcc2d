/*
 * Each call starts one profile request. showProgress decides whether the view is told to show
 * progress first, and the outcome arrives later as a ProfileView callback.
 */
package com.brisavan.base.profile;

import android.content.Context;

import java.util.UUID;

/**
 * Entry points the profile screen calls; results come back through the ProfileView callbacks.
 */
public interface ProfilePresenter {
    void getUserDetails(Context context, UUID userId, boolean showProgress);

    void updateProfile(Context context, UUID userId, String userName, String email, String companyName, boolean showProgress);

    void uploadProfileImage(Context context, String imagePath, boolean showProgress);

    void setProfilePic(Context context, UUID userId, String imageName, boolean showProgress);

    void getNotificationStatus(Context context, UUID userId, boolean showProgress);

    /**
     * userMetaId comes from onSuccessOfGetNotificationStatus.
     */
    void updateNotificationStatus(Context context, UUID userMetaId, boolean isPushNotification, boolean showProgress);
}
