/*
 * Shows one row per TodayPriceBean in a RecyclerView. onCreateViewHolder inflates
 * item_today_gold_price into a PriceViewHolder, and onBindViewHolder fills that holder's two text
 * views from the bean at the same position. The adapter shares the caller's list, so a change to
 * that list appears only after the caller notifies the adapter, and getItemCount reads the list's
 * size on each call.
 */
package com.brisavan.base.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.R;
import com.brisavan.base.bean.TodayPriceBean;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.utils.Utils;

import java.util.ArrayList;

/**
 * Lists today's rates: the label of each rate and its amount with the currency symbol.
 */
public class TodayGoldPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both to get the LayoutInflater and to format each amount with the currency symbol.
     */
    Context context;

    /**
     * Kept by reference, not copied.
     */
    ArrayList<TodayPriceBean> todayPriceBeanList;

    public TodayGoldPriceAdapter(Context context, ArrayList<TodayPriceBean> todayPriceBeanList) {
        this.context = context;
        this.todayPriceBeanList = todayPriceBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still lets the row's layout params be resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_today_gold_price, parent, false);
        return new PriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a PriceViewHolder for every view type.
        PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
        TodayPriceBean bean = todayPriceBeanList.get(position);

        priceViewHolder.tvKey.setText(bean.getPricelable());
        // The amount is formatted first, and the currency symbol is then added to that formatted
        // string.
        priceViewHolder.tvDetail.setText(Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(bean.getAmount())));
    }

    @Override
    public int getItemCount() {
        return todayPriceBeanList.size();
    }

    /**
     * The colours do not depend on the row, so they are set once when the holder is created.
     */
    class PriceViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvKey;
        AppCompatTextView tvDetail;

        public PriceViewHolder(@NonNull View itemView) {
            super(itemView);
            tvKey = itemView.findViewById(R.id.tvKey);
            tvDetail = itemView.findViewById(R.id.tvDetail);

            tvKey.setTextColor(ColorConfig.getInstance().getBlackColor());
            tvDetail.setTextColor(ColorConfig.getInstance().getBlackColor());
        }
    }
}
