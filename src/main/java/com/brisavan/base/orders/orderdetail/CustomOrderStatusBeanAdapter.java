package com.brisavan.base.orders.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisavan.base.R;
import com.brisavan.base.bean.OrderStatusModel;
import com.brisavan.base.utils.Utils;

import java.util.List;

/**
 * Spinner adapter for OrderStatusModel, drawn like the other spinner adapters. Position 0 is the
 * "no status" placeholder. The count and items come from arrayList, not from ArrayAdapter's own
 * storage, because super is given no objects.
 */
public class CustomOrderStatusBeanAdapter extends ArrayAdapter {
    private Context context;
    private int resource;
    private List<OrderStatusModel> arrayList;
    private int colorBlack;
    private int colorMedGrey;

    public CustomOrderStatusBeanAdapter(@NonNull Context mContext, @LayoutRes int resource, List<OrderStatusModel> arrayList) {
        super(mContext, resource);
        this.context = mContext;
        this.arrayList = arrayList;
        this.resource = resource;

        colorBlack = mContext.getResources().getColor(R.color.colorBlack);
        colorMedGrey = mContext.getResources().getColor(R.color.colorMedGrey);
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return setDropDownView(position, convertView, parent, false);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return setDropDownView(position, convertView, parent, true);
    }

    /**
     * Used for both the closed spinner and the open drop-down. The layout must contain the text1
     * and ivDropDown ids.
     */
    private View setDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent, boolean dropDown) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.text1);
        Utils.setTextViewFieldGravity(textView, true);
        textView.setText(arrayList.get(position).getOrderStatus());
        ImageView ivDropDown = convertView.findViewById(R.id.ivDropDown);
        if (dropDown) {
            ivDropDown.setVisibility(View.GONE);
        } else {
            ivDropDown.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            textView.setTextColor(colorMedGrey);
        } else {
            textView.setTextColor(colorBlack);
        }

        return convertView;
    }

    /**
     * Replaces the backing list and redraws. The list passed in is stored, not copied.
     */
    public void refreshList(List<OrderStatusModel> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }
}
