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
import com.brisavan.base.bean.CategoryBean;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.utils.ColorComponents;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of categories with a single selection. A tap marks the row as the only selected
 * one (through CategoryBean's select flag) and hands it to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    OnCategortySelectListener onCategortySelectListener;
    /**
     * The whole list last given by the caller, kept so a selection clears the flags of rows that
     * a search has hidden too.
     */
    private List<CategoryBean> allCategoryList;
    /**
     * The rows shown: the whole list, or the part of it that matches the search word.
     */
    private List<CategoryBean> categoryBeanList;

    public CategoryAdapter(Context context, List<CategoryBean> categoryBeanList, OnCategortySelectListener onCategortySelectListener) {
        this.context = context;
        this.allCategoryList = categoryBeanList;
        this.categoryBeanList = categoryBeanList;
        this.onCategortySelectListener = onCategortySelectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final CategoryBean categoryBean = categoryBeanList.get(position);

        viewHolder.tvCategoryName.setText(categoryBean.getName());
        // Views are recycled, so both states are set.
        viewHolder.ivSelected.setVisibility(categoryBean.isSelect() ? View.VISIBLE : View.GONE);

        viewHolder.llMain.setOnClickListener(view -> {
            for (CategoryBean bean : allCategoryList) {
                bean.setSelect(false);
            }
            categoryBean.setSelect(true);
            notifyDataSetChanged();
            onCategortySelectListener.getSelectedCategory(categoryBean);
        });
    }

    @Override
    public int getItemCount() {
        return categoryBeanList.size();
    }

    /**
     * Shows the whole list again. The list passed in is stored, not copied.
     */
    public void refreshList(List<CategoryBean> categoryBeanList) {
        this.allCategoryList = categoryBeanList;
        this.categoryBeanList = categoryBeanList;
        notifyDataSetChanged();
    }

    /**
     * Shows only the categories whose name contains the word, ignoring case. The beans are the
     * caller's own, so a selection made here is kept in the whole list.
     */
    public void refreshSearchList(List<CategoryBean> categoryBeanList, String word) {
        this.allCategoryList = categoryBeanList;
        List<CategoryBean> searchList = new ArrayList<>();
        for (CategoryBean categoryBean : categoryBeanList) {
            if (categoryBean.getName() != null && categoryBean.getName().toLowerCase().contains(word.toLowerCase())) {
                searchList.add(categoryBean);
            }
        }
        this.categoryBeanList = searchList;
        notifyDataSetChanged();
    }

    public interface OnCategortySelectListener {
        void getSelectedCategory(CategoryBean categoryBean);
    }

    /**
     * Colours are applied once per holder from ColorConfig, not on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llMain;
        AppCompatTextView tvCategoryName;
        AppCompatImageView ivSelected;

        public ViewHolder(View view) {
            super(view);
            llMain = view.findViewById(R.id.llMain);
            tvCategoryName = view.findViewById(R.id.tvCategoryName);
            ivSelected = view.findViewById(R.id.ivSelected);

            tvCategoryName.setTextColor(ColorConfig.getInstance().getBlackColor());
            ColorComponents.setIconTint(ivSelected, ColorConfig.getInstance().getSecondaryColor());
        }
    }
}
