/*
 * Binds a list of AddressBean entries to address cards, each showing the name and a comma-joined
 * address. Each card carries its bean as a tag and forwards taps to the listener supplied by the
 * owning screen, which reads the tag to learn which address was chosen. The list is held by
 * reference, so the owner's list is what gets displayed.
 */
package com.brisavan.base.cart.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.bean.AddressBean;
import com.brisavan.base.configurations.ColorConfig;

import java.util.List;

public class SelectAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<AddressBean> addressBeanList;
    View.OnClickListener listener;

    SelectAddressAdapter(
            Context context,
            List<AddressBean> addressBeanList,
            View.OnClickListener listener
    ) {
        this.context = context;
        this.addressBeanList = addressBeanList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_address, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NotificationViewHolder) {
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;

            AddressBean bean = addressBeanList.get(position);

            notificationViewHolder.tvBillingName.setText(bean.getName());

            // Fields are joined in the order address1, address2, landmark, city, state, country,
            // zipcode with ", " between them. Every separator is kept even when a field is empty.
            String address = bean.getAddress1() + ", " +
                    bean.getAddress2() + ", " +
                    bean.getLandmark() + ", " +
                    bean.getCityname() + ", " +
                    bean.getStatename() + ", " +
                    bean.getCountryname() + ", " +
                    bean.getZipcode();

            notificationViewHolder.tvBillingAddress.setText(address);

            // The tag is how the shared click listener identifies which row's address was tapped.
            notificationViewHolder.llOrder.setTag(bean);
            notificationViewHolder.llOrder.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return addressBeanList.size();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvBillingName)
        AppCompatTextView tvBillingName;
        @BindView(R.id.tvBillingAddress)
        AppCompatTextView tvBillingAddress;
        @BindView(R.id.llOrder)
        CardView llOrder;

        /**
         * Text colors are set once, when the holder is created, because they come from the global
         * color config and do not vary per row.
         */
        public NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvBillingName.setTextColor(ColorConfig.getInstance().getBlackColor());
            tvBillingAddress.setTextColor(ColorConfig.getInstance().getBlackColor());
        }
    }
}
