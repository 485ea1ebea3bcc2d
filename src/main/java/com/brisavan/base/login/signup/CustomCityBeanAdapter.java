package com.brisavan.base.login.signup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brisavan.base.bean.CityBean;
import com.brisavan.base.component.CustomSpinnerAdapter;

import java.util.List;

/**
 * Spinner adapter for CityBean (sign-up city and the order filter's city). Row 0 is the "City"
 * placeholder the callers put first.
 */
public class CustomCityBeanAdapter extends CustomSpinnerAdapter<CityBean> {

    public CustomCityBeanAdapter(@NonNull Context mContext, int resource, List<CityBean> arrayList) {
        super(mContext, resource, arrayList);
    }

    @Override
    protected String getItemName(CityBean item) {
        return item.getCityName();
    }
}
