package com.brisavan.base.dashboard.main.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.component.GlideImage;
import com.brisavan.base.dashboard.main.home.model.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the home banner slider, one banner image per page. The image is the banner's file name
 * in the product media container.
 */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

    private Context context;
    private List<BannerBean> mSliderItems = new ArrayList<>();

    public SliderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the banners and redraws every page. A null list shows no page.
     */
    public void renewItems(List<BannerBean> sliderItems) {
        this.mSliderItems = sliderItems != null ? sliderItems : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_slider, parent, false);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        BannerBean bannerBean = mSliderItems.get(position);
        // A banner without an image shows the default product drawable.
        if (bannerBean.getImage() != null && !bannerBean.getImage().isEmpty()) {
            GlideImage.setProductImage(context, ApiList.getProductImage(bannerBean.getImage()), viewHolder.ivSliderImage);
        } else {
            GlideImage.setDrawableImage(context, context.getDrawable(R.drawable.ic_default_product), viewHolder.ivSliderImage);
        }
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        AppCompatImageView ivSliderImage;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            ivSliderImage = itemView.findViewById(R.id.ivSliderImage);
        }
    }
}
