package com.brisavan.base.cart.address;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brisavan.base.bean.CountryBean;
import com.brisavan.base.component.CustomSpinnerAdapter;

import java.util.List;

/**
 * Spinner adapter for the address country list. Row 0 is the "Select" placeholder AddAddressActivity
 * puts first.
 */
public class CustomCountryAdapter extends CustomSpinnerAdapter<CountryBean> {

    public CustomCountryAdapter(@NonNull Context mContext, int resource, List<CountryBean> arrayList) {
        super(mContext, resource, arrayList);
    }

    @Override
    protected String getItemName(CountryBean item) {
        return item.getName();
    }
}
