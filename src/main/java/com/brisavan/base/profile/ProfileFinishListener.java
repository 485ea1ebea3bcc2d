package com.brisavan.base.profile;

import com.brisavan.base.bean.UserModel;

import java.util.UUID;

/**
 * Callbacks the interactor uses to report progress and the outcome of the profile requests.
 */
public interface ProfileFinishListener {
    void onShowProgress();

    void onHideProgress();

    void onSuccessOfGetUserDetails(UserModel userModel);

    void onFailureOfGetUserDetails(String errorMessage, int errorCode);

    /**
     * Both the details form and a new picture are saved on the user; userModel is the saved user.
     */
    void onSuccessOfUpdateProfile(UserModel userModel);

    void onFailureOfUpdateProfile(String errorMessage, int errorCode);

    /**
     * imageName is the stored file name, which becomes the user's profilepic.
     */
    void onSuccessOfUploadProfileImage(String imageName);

    void onFailureOfUploadProfileImage(String errorMessage, int errorCode);

    /**
     * userMetaId is the id of the user's usermetaauths entry, which holds the push setting.
     */
    void onSuccessOfGetNotificationStatus(UUID userMetaId, boolean isPushNotification);

    void onFailureOfGetNotificationStatus(String errorMessage, int errorCode);

    void onSuccessOfUpdateNotificationStatus(boolean isPushNotification);

    void onFailureOfUpdateNotificationStatus(String errorMessage, int errorCode);
}
