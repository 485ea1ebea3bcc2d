package com.brisavan.base.utils.inappupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Google Play in-app update for one activity. checkForAppUpdate asks Play for this app's update
 * state; when an update of the chosen mode can run it starts Play's update screen with the
 * request code (the result comes back in the activity's onActivityResult) and reports true,
 * otherwise it reports false. When Play cannot be reached (no Play Store, no account, offline)
 * the check fails and false is reported, so the caller goes on.
 */
public class InAppUpdateManager {

    public enum UpdateMode {
        FLEXIBLE, IMMEDIATE
    }

    public interface OnUpdateAvailableListener {
        void isUpdateAvailable(boolean isUpdateAvailable);
    }

    private final Activity activity;
    private final int requestCode;
    private final AppUpdateManager appUpdateManager;
    private boolean resumeUpdates = true;
    private UpdateMode mode = UpdateMode.FLEXIBLE;
    private OnUpdateAvailableListener updateAvailableListener;

    private InAppUpdateManager(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.appUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager(activity, requestCode);
    }

    /**
     * When true, an update that was started earlier and is still running is taken up again
     * (immediate mode shows its screen again, a finished flexible download is installed).
     */
    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        this.resumeUpdates = resumeUpdates;
        return this;
    }

    public InAppUpdateManager mode(UpdateMode mode) {
        this.mode = mode;
        return this;
    }

    public void setUpdateAvailableListener(OnUpdateAvailableListener updateAvailableListener) {
        this.updateAvailableListener = updateAvailableListener;
    }

    public void checkForAppUpdate() {
        final int updateType = mode == UpdateMode.IMMEDIATE ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {
                    boolean isUpdating = false;
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(updateType)) {
                        isUpdating = startUpdate(appUpdateInfo, updateType);
                    } else if (resumeUpdates && updateType == AppUpdateType.IMMEDIATE
                            && appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        isUpdating = startUpdate(appUpdateInfo, updateType);
                    } else if (resumeUpdates && updateType == AppUpdateType.FLEXIBLE
                            && appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        appUpdateManager.completeUpdate();
                        isUpdating = true;
                    }
                    reportUpdateAvailable(isUpdating);
                })
                .addOnFailureListener(e -> reportUpdateAvailable(false));
    }

    private boolean startUpdate(AppUpdateInfo appUpdateInfo, int updateType) {
        try {
            if (updateType == AppUpdateType.FLEXIBLE) {
                // A flexible update downloads in the background; it is installed once downloaded.
                appUpdateManager.registerListener(new InstallStateUpdatedListener() {
                    @Override
                    public void onStateUpdate(InstallState state) {
                        if (state.installStatus() == InstallStatus.DOWNLOADED) {
                            appUpdateManager.unregisterListener(this);
                            appUpdateManager.completeUpdate();
                        } else if (state.installStatus() == InstallStatus.CANCELED
                                || state.installStatus() == InstallStatus.FAILED) {
                            appUpdateManager.unregisterListener(this);
                        }
                    }
                });
            }
            return appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, activity, requestCode);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void reportUpdateAvailable(boolean isUpdateAvailable) {
        if (updateAvailableListener != null) {
            updateAvailableListener.isUpdateAvailable(isUpdateAvailable);
        }
    }
}
