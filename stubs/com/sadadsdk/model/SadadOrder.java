package com.sadadsdk.model;

import android.os.Bundle;

/**
 * Small replacement for the Sadad payment SDK's SadadOrder (no registry serves that SDK): holds the
 * request parameters of one transaction (MOBILE_NO, TXN_AMOUNT, CUST_ID, ORDER_ID, ACCESS_TOKEN...).
 */
public class SadadOrder {

    private Bundle requestParamMap = new Bundle();

    public void setRequestParamMap(Bundle requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public Bundle getRequestParamMap() {
        return requestParamMap;
    }
}
