/*
 * Wraps Android runtime permission checks and requests around static state. requestPermission
 * stores the request code, the activity forwards its onRequestPermissionsResult here, and the
 * result goes to the listener set by setSuccessListener. When the user has blocked a permission
 * permanently, the result instead opens a dialog that leads to the app's settings page. Because
 * the code and the listener are static, only the latest request and listener are matched.
 */
package com.brisavan.base.component;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.provider.Telephony;

import androidx.core.app.ActivityCompat;

import com.brisavan.base.application.MyApplication;

public class PermissionClass {


    public static String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static String RECEIVE_SMS = Manifest.permission.RECEIVE_SMS;
    public static String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    public static String CAMERA = Manifest.permission.CAMERA;
    public static String INTENT_FILTER_SMS = Telephony.Sms.Intents.SMS_RECEIVED_ACTION;

    public static String str_allow = "Allow";
    public static String str_retry = "Retry";
    private static String str_settings = "Settings";
    private static String str_allow_request_permission = "Please allow required permission from settings permissions";

    /**
     * Request codes passed to requestPermission and matched in onRequestPermissionsResult.
     */
    public static int PERMISSION_All = 0;
    public static int PERMISSION_CAMERA = 1;
    public static int PERMISSION_READ_WRITE_EXTERNAL_STORAGE = 2;
    public static int PERMISSION_RECEIVE_SMS = 3;
    public static int PERMISSION_READ_CONTACTS = 4;
    public static int PERMISSION_PROFILE_UPDATE = 5;


    private static PermissionListener permissionListener;
    private static int requestCodeForPermission;

    public static String[] getCameraPermission(){
        String[] PERMISSIONS = {
                CAMERA,
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE,
        };
        return PERMISSIONS;
    }


    public static String[] getReadWritePermission() {
        String[] PERMISSIONS = {
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE,
        };
        return PERMISSIONS;
    }

    /**
     * Checks against the application context and stops at the first permission not granted; an
     * empty array returns true.
     */
    public static boolean checkPermission(String[] permission){
        for (String per : permission) {
            if (ActivityCompat.checkSelfPermission(MyApplication.getInstance(), per) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The two arrays are index-aligned. Returns true when some denied permission gets no rationale
     * from the system, which happens after the user chose not to be asked again. Below M it always
     * returns false.
     */
    public static  boolean shouldGoToSettings(int[] grantResults,String[] permissions,Activity activity) {

        for (int i = 0; i < grantResults.length; i++){
            String permission = permissions[i];
            if(grantResults[i] == PackageManager.PERMISSION_DENIED){

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !activity.shouldShowRequestPermissionRationale(permission)) {
                    //denied permission can no longer be requested from the app
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Below M nothing is requested and the stored code is left unchanged, so no result callback
     * arrives; those versions grant permissions at install.
     */
    public static void requestPermission(Activity activity,String[] permission,int requestCode){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            requestCodeForPermission=requestCode;
            activity.requestPermissions(permission, requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults,Activity activity)
    {
        // Results for other request codes are ignored, so a later requestPermission call replaces
        // the request being waited on.
        if(requestCodeForPermission == requestCode){

            // Re-checks actual grant state rather than reading grantResults, so a partial grant
            // still counts as a failure; so does an interrupted request, which has empty arrays.
            if (grantResults.length == 0 || !checkPermission(permissions)) {
                //check for if any permission is unselected
                if (PermissionClass.shouldGoToSettings(grantResults, permissions,activity)) {
                    // The positive button opens this app's details page in system settings and the
                    // negative one only dismisses. Neither button notifies the listener.
                    CustomDialog.showAlertDialog(activity,str_allow_request_permission,str_settings, true,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", MyApplication.getInstance().getPackageName(), null);
                                    intent.setData(uri);
                                    activity.startActivity(intent);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    // setSuccessListener must have run before the result arrives, since the
                    // listener is called without a check.
                    permissionListener.onFailure();
                }
            }else{
                permissionListener.onSuccess();
            }
        }
    }


    public static void setSuccessListener(PermissionListener listener) {
        permissionListener = listener;
    }

    public interface PermissionListener {
        void onSuccess();

        void onFailure();
    }

}
