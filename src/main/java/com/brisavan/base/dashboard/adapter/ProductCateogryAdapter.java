/*
 * Supplies category names to a spinner-style view, drawing both the closed view and the open list
 * rows through one helper. getView and getDropDownView differ only in a flag that hides the
 * drop-down arrow inside the open list. getCount and getItem read this class's own list and not
 * ArrayAdapter's storage, so refreshList swaps that reference and notifies. The entry at position
 * 0 is drawn grey and all others black.
 */
package com.brisavan.base.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisavan.base.R;
import com.brisavan.base.bean.CategoryBean;
import com.brisavan.base.utils.Utils;

import java.util.List;

public class ProductCateogryAdapter extends ArrayAdapter {
    private Context context;
    private int resource;
    private List<CategoryBean> arrayList;
    private int colorBlack;
    private int colorMedGrey;

    public ProductCateogryAdapter(@NonNull Context mContext, int resource, List<CategoryBean> arrayList) {
        // The superclass gets no items; counts and items come from the overrides reading
        // arrayList.
        super(mContext, resource);
        this.context = mContext;
        this.arrayList = arrayList;
        this.resource = resource;

        // Both colors are resolved once here and not on every row.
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

    private View setDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent, boolean dropDown) {
        // Recycled views are reused; the resource layout must contain the text1 and ivDropDown
        // ids, or the lookups below return null.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.text1);
        Utils.setTextViewFieldGravity(textView, true);
        textView.setText(arrayList.get(position).getName());
        ImageView ivDropDown = convertView.findViewById(R.id.ivDropDown);
        // The arrow shows on the closed view and is hidden in the rows of the open list.
        if (dropDown) {

            ivDropDown.setVisibility(View.GONE);
        } else {
            ivDropDown.setVisibility(View.VISIBLE);
        }
        // Position 0 is always grey whatever its name, so the first category is marked apart from
        // the others.
        if (position == 0) {
            textView.setTextColor(colorMedGrey);
        } else {
            textView.setTextColor(colorBlack);
        }

        return convertView;
    }

    /**
     * The new list replaces the old reference, and getCount sees its size on the next layout.
     */
    public void refreshList(List<CategoryBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }
}
