package com.brisavan.base.cart.address;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brisavan.base.bean.StateBean;
import com.brisavan.base.component.CustomSpinnerAdapter;

import java.util.List;

/**
 * Spinner adapter for the address state list. Row 0 is the "Select" placeholder AddAddressActivity
 * puts first.
 */
public class CustomStateAdapter extends CustomSpinnerAdapter<StateBean> {

    public CustomStateAdapter(@NonNull Context mContext, int resource, List<StateBean> arrayList) {
        super(mContext, resource, arrayList);
    }

    @Override
    protected String getItemName(StateBean item) {
        return item.getName();
    }
}
