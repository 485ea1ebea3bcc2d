/*
 * Feeds a RecyclerView with notification rows followed by one extra footer row that holds a
 * loading progress bar. View type 1 binds a notification's message and a date text built from its
 * created and current timestamps. View type 0 is the footer, whose visibility and progress bar
 * depend on the isFooterVisible and isLoading flags. Callers change those flags through
 * setIsLoading, showFooter and hideFooter, and swap in new data with refreshList. showFooter,
 * hideFooter and refreshList each notify the whole data set, so every row is rebound.
 */
package com.brisavan.base.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.bean.NotificationBean;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.TextViewRalewaySemibold;
import com.brisavan.base.utils.Utils;

import java.util.List;

/**
 * This Adapter Show the data of Notification.
 */

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * this is initialized variable
     */
    Context context;
    /**
     * Holds notification items only, with no footer entry; it is the caller's list object until
     * refreshList replaces it.
     */
    List<NotificationBean> notificationBeanList;
    /**
     * Decides whether the footer row is shown; the row itself is always counted in getItemCount.
     */
    private boolean isFooterVisible = false;
    private boolean isLoading = false;

    /*
     * constructor of the notification adapter
     * @param context used for inflating the views and reading the texts
     * @param notificationBeanList this is the list of the items in the notification listing
     */
    NotificationAdapter(Context context, List<NotificationBean> notificationBeanList)
    {
        this.context = context;
        this.notificationBeanList = notificationBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // 1 is a notification item, 0 is the loading footer
        if (viewType == 1)
        {
            View viewItem = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
            return new NotificationViewHolder(viewItem);
        } else if (viewType == 0)
        {
            View viewItem = LayoutInflater.from(context).inflate(R.layout.layout_footer_progress, parent, false);
            return new DataLoading(viewItem);
        }

        // getItemViewType yields only 0 or 1, so no other type reaches this point.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof NotificationViewHolder)
        {
            NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
            // Item positions always lie below the list size, because the footer takes the position
            // equal to the size.
            NotificationBean model = notificationBeanList.get(position);

            viewHolder.tvOrderNo.setText(model.getNotification().getTextmessage());
            viewHolder.tvNotificationDate.setText(Utils.getDayToGo(model.getCreated().toString(),model.getCurrentDateTime().toString()));

        } else
        {
            // Any holder that is not a notification row is the footer built for view type 0.
            DataLoading viewHolder = (DataLoading) holder;
            if (isFooterVisible)
            {
                viewHolder.linearLayout.setVisibility(View.VISIBLE);
                if (isLoading)
                {
                    // Removing the progress bar first means the addView below gets a view with no
                    // parent. For example, with the footer visible, isLoading true and the layout
                    // not attached to a window, the bar is removed and then added back once.
                    viewHolder.linearLayout.removeView(viewHolder.dataLoadingProgress);
                }
                // A null window token means the layout is not attached yet; when it is attached,
                // the bar is not added here.
                if (viewHolder.linearLayout != null && viewHolder.linearLayout.getWindowToken() == null)
                {
                    viewHolder.linearLayout.addView(viewHolder.dataLoadingProgress);
                }
            } else
            {
                viewHolder.linearLayout.setVisibility(View.GONE);
                // A hidden footer drops its progress bar only when no load is in progress.
                if (!isLoading)
                {
                    viewHolder.linearLayout.removeView(viewHolder.dataLoadingProgress);
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position)
    {
        // With 10 items, positions 0 to 9 are notifications and position 10 is the footer.
        return (position == notificationBeanList.size()) ? 0 : 1;
    }

    @Override
    public int getItemCount()
    {
        // The extra 1 is the footer row, so an empty list still gives a count of 1.
        return notificationBeanList.size() + 1;
    }


    /**
     * Sets the flag without notifying, so it takes effect at the next bind, such as the one
     * triggered by showFooter.
     */
    public void setIsLoading(boolean load)
    {
        this.isLoading = load;
    }

    public void showFooter()
    {
        isFooterVisible = true;
        // Rebinds every row, so the footer picks up the new flag in onBindViewHolder.
        notifyDataSetChanged();
    }

    public void hideFooter()
    {
        isFooterVisible = false;
        notifyDataSetChanged();
    }

    /*
     * this method refreshes the adapter with a new list
     * @param notificationBeanList list of the notifications to show
     */
    public void refreshList(List<NotificationBean> notificationBeanList)
    {
        // Replaces the reference; later changes made to the previous list object are not shown
        // until another refresh.
        this.notificationBeanList = notificationBeanList;
        this.notifyDataSetChanged();
    }


    public class DataLoading extends RecyclerView.ViewHolder
    {
        LinearLayout linearLayout;
        ProgressBar dataLoadingProgress;

        public DataLoading(View itemView)
        {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.llayout);
            dataLoadingProgress = itemView.findViewById(R.id.dataLoadingProgress);
        }
    }

    /**
     * As an inner class, it reads the adapter's context to look up the label text.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvOrderNo)
        AppCompatTextView tvOrderNo;
        @BindView(R.id.tvSellerName)
        AppCompatTextView tvSellerName;
        @BindView(R.id.tvTotalPrice)
        AppCompatTextView tvTotalPrice;
        @BindView(R.id.tvNotificationDate)
        AppCompatTextView tvNotificationDate;
        @BindView(R.id.tvStatus)
        AppCompatTextView tvStatus;
        @BindView(R.id.llOrder)
        LinearLayout llOrder;
        @BindView(R.id.tvlblOrderNo)
        TextViewRalewaySemibold tvlblOrderNo;

        /*
         * constructor of the notification view holder
         * @param itemView this is the view of one item for binding the views
         */
        public NotificationViewHolder(View itemView)
        {
            super(itemView);
            // Binding must happen before the lines below, because they use the bound views.
            ButterKnife.bind(this, itemView);
            tvOrderNo.setTextColor(ColorConfig.getInstance().getBlackColor());
            tvNotificationDate.setTextColor(ColorConfig.getInstance().getDescriptionColor());
            tvlblOrderNo.setText(StringUtils.getAppKeyValue(context, R.string.str_order_no_with_colun));
            tvlblOrderNo.setText(StringUtils.getAppKeyValue(context, R.string.str_order_no_with_colun));

        }
    }
}
