/*
 * Shows the applied filters as a list of rows, each with the filter's name and a delete icon. The
 * holder constructor first gives the delete icon the shared onClickListener. Binding then replaces
 * it with a handler that passes the row position to OnFilterSelectionListener.onDeleteFilterClick,
 * so a bound row reports deletes only through that listener. refreshList swaps in a new list and
 * rebinds every row, which keeps the captured positions matching the list.
 */
package com.brisavan.base.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.R;
import com.brisavan.base.bean.SelectedFilterBean;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.utils.ColorComponents;

import java.util.List;

public class SelectedFiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    OnFilterSelectionListener onFilterSelectionListener;
    private List<SelectedFilterBean> selectedFilterList;
    private View.OnClickListener onClickListener;
    private boolean isEnable = true;

    public SelectedFiltersAdapter(List<SelectedFilterBean> selectedFilterList, Context context, View.OnClickListener onClickListener, OnFilterSelectionListener onFilterSelectionListener) {
        this.selectedFilterList = selectedFilterList;
        this.context = context;
        this.onClickListener = onClickListener;
        this.onFilterSelectionListener = onFilterSelectionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_item_selected_filter, parent, false);
        return new ViewHolder(view);



    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // position indexes selectedFilterList directly; there is only one view type, so every
        // position has an entry.
        final SelectedFilterBean selectedFilterBean = selectedFilterList.get(position);


        // The row position is stored in the icon's tag, where a click handler reading the tag can
        // find it.
        viewHolder.ivDelete.setTag(position);
        viewHolder.tvName.setText(selectedFilterBean.getFilterName());

        viewHolder.ivDelete.setTag(position);
        // The lambda captures position at bind time and replaces the constructor's listener; the
        // value stays correct only while the list is rebound after each change, as refreshList
        // does.
        viewHolder.ivDelete.setOnClickListener(view -> onFilterSelectionListener.onDeleteFilterClick(position));
    }

    @Override
    public int getItemCount() {
        // One row per filter; an empty list shows no rows.
        return selectedFilterList.size();
    }

    /**
     * Keeps the given list reference and rebinds all rows, so the positions used by delete clicks
     * match it again.
     */
    public void refreshList(List<SelectedFilterBean> selectedFilterList) {
        this.selectedFilterList = selectedFilterList;
        notifyDataSetChanged();
    }

    public interface OnFilterSelectionListener {
        void onDeleteFilterClick(int postion);

    }

    /**
     * Theme colors for the text, the row background and the delete icon are applied once when the
     * holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView ivDelete;
        LinearLayout llMain;
        AppCompatTextView tvName;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            ivDelete = view.findViewById(R.id.ivDelete);
            llMain = view.findViewById(R.id.llMain);

            tvName.setTextColor(ColorConfig.getInstance().getButtonTextColor());
            ColorComponents.setBackgroundTint(llMain, ColorConfig.getInstance().getSecondaryColor());
            ColorComponents.setIconTint(ivDelete, ColorConfig.getInstance().getButtonTextColor());
            // Sets the shared listener on the delete icon; onBindViewHolder replaces it whenever
            // the row is bound.
            if (isEnable)
                ivDelete.setOnClickListener(onClickListener);
        }

    }
}
