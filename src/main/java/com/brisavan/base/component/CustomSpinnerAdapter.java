package com.brisavan.base.component;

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
import com.brisavan.base.utils.Utils;

import java.util.List;

/**
 * Spinner adapter over a list of beans, shared by the city, country, state and order status
 * spinners. Each subclass only says which text a bean shows. As in ProductCateogryAdapter, the
 * count and items come from arrayList, not from ArrayAdapter's own storage, and position 0 (the
 * placeholder the callers put first) is drawn grey.
 */
public abstract class CustomSpinnerAdapter<T> extends ArrayAdapter<T> {
    private Context context;
    private int resource;
    private List<T> arrayList;
    private int colorBlack;
    private int colorMedGrey;

    public CustomSpinnerAdapter(@NonNull Context mContext, int resource, List<T> arrayList) {
        super(mContext, resource);
        this.context = mContext;
        this.arrayList = arrayList;
        this.resource = resource;

        colorBlack = mContext.getResources().getColor(R.color.colorBlack);
        colorMedGrey = mContext.getResources().getColor(R.color.colorMedGrey);
    }

    /**
     * The text shown for one bean.
     */
    protected abstract String getItemName(T item);

    @Nullable
    @Override
    public T getItem(int position) {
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
     * Used for both the closed spinner and the open drop-down. The layout holds text1 and, for the
     * closed view, the ivDropDown arrow.
     */
    private View setDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent, boolean dropDown) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.text1);
        Utils.setTextViewFieldGravity(textView, true);
        textView.setText(getItemName(arrayList.get(position)));
        ImageView ivDropDown = convertView.findViewById(R.id.ivDropDown);
        if (ivDropDown != null) {
            ivDropDown.setVisibility(dropDown ? View.GONE : View.VISIBLE);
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
    public void refreshList(List<T> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }
}
