/*
 * Process-wide mutable values and small helpers. The public flags and counters can be read or
 * changed by any screen, such as the unread count that BaseActivity's notification receiver
 * raises. The class also holds placeholder category beans, order status codes, deep-link extra
 * keys and an app version lookup.
 */
package com.brisavan.base.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brisavan.base.R;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.CategoryBean;
import com.brisavan.base.bean.SubCategoryBean;
import com.brisavan.base.utils.StringUtils;

public class Constant {

    public static boolean IS_PRICE_SHOW = true;
    public static boolean IS_INQUIRY = false;
    public static boolean IS_USER_EDITABLE = false;
    public static int CART_COUNTER = 0;
    public static int NOTIFICATION_UNREAD_COUNTER = 0;

    public static CategoryBean getDefaultCategory() {
        // Placeholder entry whose null id sets it apart from real categories; its name comes from
        // a localized string resource.
        CategoryBean defaultBean = new CategoryBean();
        defaultBean.setId(null);
        defaultBean.setName(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.str_select_category));
        defaultBean.setSelect(false);
        return defaultBean;
    }

    public static SubCategoryBean getDefaultSubCategory() {
        SubCategoryBean defaultBean = new SubCategoryBean();
        defaultBean.setId(null);
        defaultBean.setName(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.str_select_sub_category));
        defaultBean.setSelect(false);
        return defaultBean;
    }

    /**
     * Status codes 1 to 6; they are public and not final, so code anywhere can reassign them at
     * run time.
     */
    public static int ORDER_STATUS_PENDING = 1;
    public static int ORDER_STATUS_COMFIRMED = 2;
    public static int ORDER_STATUS_INPROGRESS = 3;
    public static int ORDER_STATUS_DELIVERED = 4;
    public static int ORDER_STATUS_CANCELED = 5;
    public static int ORDER_STATUS_REJECTED = 6;

    /* Deep linking code - Start */
    public static String DEEP_LINKING_URL = "deepLinkingUrl";
    public static String IS_FROM_DEEP_LINK = "isFromDeepLink";
    /* Deep linking code - End */

    public static String getAppVersin() {
        // Returns the installed versionName, or "" when the package info cannot be read.
        String version = "";
        try {
            PackageInfo pInfo = MyApplication.getActivity().getPackageManager().getPackageInfo(MyApplication.getActivity().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
