package com.brisavan.base.cart.address;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brisavan.base.bean.CitiesBean;
import com.brisavan.base.component.CustomSpinnerAdapter;

import java.util.List;

/**
 * Spinner adapter for the address city list. Row 0 is the "Select" placeholder AddAddressActivity
 * puts first.
 */
public class CustomCityAdapter extends CustomSpinnerAdapter<CitiesBean> {

    public CustomCityAdapter(@NonNull Context mContext, int resource, List<CitiesBean> arrayList) {
        super(mContext, resource, arrayList);
    }

    @Override
    protected String getItemName(CitiesBean item) {
        return item.getName();
    }
}
