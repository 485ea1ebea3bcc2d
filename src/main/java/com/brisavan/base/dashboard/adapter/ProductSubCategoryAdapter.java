/*
 * Supplies subcategory names to a spinner-style view, with the closed view and the open list rows
 * both built by one private helper. The boolean passed by getView and getDropDownView only decides
 * whether the arrow icon shows. Items and the count come from this class's own list, since the
 * superclass is given none, so refreshList replaces that list and notifies. The first row is grey
 * and the rest are black.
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
import com.brisavan.base.bean.SubCategoryBean;
import com.brisavan.base.utils.Utils;

import java.util.List;

public class ProductSubCategoryAdapter extends ArrayAdapter {

    private Context context;
    private int resource;
    private List<SubCategoryBean> arrayList;
    private int colorBlack;
    private int colorMedGrey;

    public ProductSubCategoryAdapter(@NonNull Context mContext, int resource, List<SubCategoryBean> arrayList) {
        // Passing no items to the superclass is why getCount and getItem are overridden to read
        // arrayList.
        super(mContext, resource);
        this.context = mContext;
        this.arrayList = arrayList;
        this.resource = resource;

        // Colors are looked up once per adapter rather than on every getView call.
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
        return setDropDownView(position, convertView, parent,false);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        return setDropDownView(position, convertView, parent,true);
    }

    private View setDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent,boolean dropDown) {
        // Only a null convertView is inflated; a recycled view is reused as is, so its text, arrow
        // and color are all reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.text1);
        Utils.setTextViewFieldGravity(textView, true);
        textView.setText(arrayList.get(position).getName());
        ImageView ivDropDown = convertView.findViewById(R.id.ivDropDown);
        // true for the open list, where the arrow is hidden; false for the closed view, where it
        // shows.
        if (dropDown){

            ivDropDown.setVisibility(View.GONE);
        }
        else {
            ivDropDown.setVisibility(View.VISIBLE);
        }
        // Index 0 gets the grey color on every call, so it is set apart from the other entries.
        if (position == 0) {
            textView.setTextColor(colorMedGrey);
        } else {
            textView.setTextColor(colorBlack);
        }

        return convertView;
    }
    /**
     * Stores the new list without copying it and redraws the view.
     */
    public void refreshList(List<SubCategoryBean> arrayList){
        this.arrayList=arrayList;
        notifyDataSetChanged();
    }
}
