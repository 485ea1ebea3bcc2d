/*
 * Sits between the profile screen and ProfileInteractorImpl. The screen calls the request methods,
 * each one forwards its arguments with this presenter as the listener, and the interactor's later
 * callbacks are passed straight to the view. No state is kept besides the two references.
 * Callbacks are per request type, so two requests of the same type in flight cannot be told apart
 * by the view.
 */
package com.brisavan.base.profile;

import android.content.Context;

import com.brisavan.base.bean.UserModel;

import java.util.UUID;

/**
 * Passes itself to the interactor as the listener and relays every callback to the view unchanged.
 */
public class ProfilePresenterImpl implements ProfilePresenter, ProfileFinishListener {
    /**
     * The constructor builds this itself, so each presenter owns its own interactor, and no setter
     * replaces it.
     */
    private ProfileInteractor interactor;
    /**
     * Held for the presenter's lifetime and called from the request callbacks, so results that
     * arrive after the screen is gone still reach it.
     */
    private ProfileView view;

    public ProfilePresenterImpl(ProfileView profileView) {
        this.view = profileView;
        this.interactor = new ProfileInteractorImpl();
    }

    @Override
    public void getUserDetails(Context context, UUID userId, boolean showProgress) {
        // Passes this as the listener, which is how the results below reach the view.
        interactor.getUserDetails(context, userId, showProgress, this);
    }

    @Override
    public void updateProfile(Context context, UUID userId, String userName, String email, String companyName, boolean showProgress) {
        interactor.updateProfile(context, userId, userName, email, companyName, showProgress, this);
    }

    @Override
    public void uploadProfileImage(Context context, String imagePath, boolean showProgress) {
        interactor.uploadProfileImage(context, imagePath, showProgress, this);
    }

    @Override
    public void setProfilePic(Context context, UUID userId, String imageName, boolean showProgress) {
        interactor.setProfilePic(context, userId, imageName, showProgress, this);
    }

    @Override
    public void getNotificationStatus(Context context, UUID userId, boolean showProgress) {
        interactor.getNotificationStatus(context, userId, showProgress, this);
    }

    @Override
    public void updateNotificationStatus(Context context, UUID userMetaId, boolean isPushNotification, boolean showProgress) {
        interactor.updateNotificationStatus(context, userMetaId, isPushNotification, showProgress, this);
    }

    /**
     * Progress callbacks are relayed as they are, including a hide that follows a request started
     * without showProgress.
     */
    @Override
    public void onShowProgress() {
        view.onShowProgress();
    }

    @Override
    public void onHideProgress() {
        view.onHideProgress();
    }

    @Override
    public void onSuccessOfGetUserDetails(UserModel userModel) {
        view.onSuccessOfGetUserDetails(userModel);
    }

    @Override
    public void onFailureOfGetUserDetails(String errorMessage, int errorCode) {
        view.onFailureOfGetUserDetails(errorMessage, errorCode);
    }

    /**
     * Used for both updateProfile and setProfilePic, since the interactor reports both writes
     * here.
     */
    @Override
    public void onSuccessOfUpdateProfile(UserModel userModel) {
        view.onSuccessOfUpdateProfile(userModel);
    }

    @Override
    public void onFailureOfUpdateProfile(String errorMessage, int errorCode) {
        view.onFailureOfUpdateProfile(errorMessage, errorCode);
    }

    @Override
    public void onSuccessOfUploadProfileImage(String imageName) {
        view.onSuccessOfUploadProfileImage(imageName);
    }

    @Override
    public void onFailureOfUploadProfileImage(String errorMessage, int errorCode) {
        view.onFailureOfUploadProfileImage(errorMessage, errorCode);
    }

    /**
     * The userMetaId passed on here is the one updateNotificationStatus needs later.
     */
    @Override
    public void onSuccessOfGetNotificationStatus(UUID userMetaId, boolean isPushNotification) {
        view.onSuccessOfGetNotificationStatus(userMetaId, isPushNotification);
    }

    @Override
    public void onFailureOfGetNotificationStatus(String errorMessage, int errorCode) {
        view.onFailureOfGetNotificationStatus(errorMessage, errorCode);
    }

    @Override
    public void onSuccessOfUpdateNotificationStatus(boolean isPushNotification) {
        view.onSuccessOfUpdateNotificationStatus(isPushNotification);
    }

    @Override
    public void onFailureOfUpdateNotificationStatus(String errorMessage, int errorCode) {
        view.onFailureOfUpdateNotificationStatus(errorMessage, errorCode);
    }
}
