/*
 * Holds the app-wide application type, fixed at compile time to SF.
 */
package com.brisavan.base;

import com.brisavan.base.application.MyApplication;

public class AppMainConstants {

    public static final MyApplication.AppType APP_TYPE = MyApplication.AppType.SF;

}
