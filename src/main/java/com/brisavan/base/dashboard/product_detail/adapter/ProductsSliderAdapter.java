/*
 * RecyclerView adapter for a product media slider in which each page shows either a product image
 * or a YouTube video thumbnail that can open an inline player. onBindViewHolder chooses one of
 * three cases for each item: a named image, a video with a non-empty URL, or the default product
 * drawable for anything else, including a null item. Every bind also resets the player to paused
 * and hidden, and installs a click handler on the video area that shows the player and loads the
 * item's video, or pauses and hides it again. The activity lifecycle is attached to the player
 * only when it is first opened.
 */
package com.brisavan.base.dashboard.product_detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.component.GlideImage;
import com.brisavan.base.utils.Utils;

import java.util.List;

public class ProductsSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<ProductBean.Productmedium> productMediaBeansList;

    public ProductsSliderAdapter(Context context, List<ProductBean.Productmedium> productMediaBeansList) {
        this.context = context;
        this.productMediaBeansList = productMediaBeansList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's, so the stored context
        // must be a usable UI context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_slider, parent, false);
        return new ProductsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductsViewHolder) {
            ProductsViewHolder productsViewHolder = (ProductsViewHolder) holder;
            ProductBean.Productmedium productImage = productMediaBeansList.get(position);
            // Image case: the item's name is turned into an image URL by ApiList.getProductImage
            // and loaded into the zoomable view, with the video area hidden.
            if (productImage != null && !productImage.isVideoUrl() && productImage.getProductname() != null) {
                productsViewHolder.imageView.setVisibility(View.VISIBLE);
                productsViewHolder.rlVideo.setVisibility(View.GONE);

                GlideImage.setProductImage(context, ApiList.getProductImage(String.valueOf(productImage.getProductname())), productsViewHolder.imageView);

            } else if (productImage != null && productImage.isVideoUrl() && productImage.getProductname() != null && !productImage.getProductname().isEmpty()) {
                // Video case, which needs a non-empty name: the video id taken from the URL gives
                // the thumbnail URL loaded into ivVideoThumb, and the photo view is hidden.
                productsViewHolder.imageView.setVisibility(View.GONE);
                productsViewHolder.rlVideo.setVisibility(View.VISIBLE);
                String videoID = Utils.extractVideoIdFromUrl(productImage.getProductname());
                GlideImage.setProductImage(context, Utils.getYoutubeThumbnailUrlFromVideoUrl(videoID), productsViewHolder.ivVideoThumb);

            } else {
                // Fallback for a null item, an image item without a name, or a video item whose
                // name is null or empty.
                productsViewHolder.imageView.setVisibility(View.VISIBLE);
                productsViewHolder.rlVideo.setVisibility(View.GONE);

                GlideImage.setProductImage(context, context.getDrawable(R.drawable.ic_default_product), productsViewHolder.imageView);

            }

            // Paused and hidden on every bind, so a recycled holder starts with its player closed.
            productsViewHolder.youtube_player_view.getYouTubePlayerWhenReady(YouTubePlayer::pause);
            productsViewHolder.youtube_player_view.setVisibility(View.GONE);
            // Tapping toggles the player. Opening casts context to AppCompatActivity, so any other
            // Context throws ClassCastException. Each open adds the lifecycle observer (once) and
            // loads this item's video as soon as the player is ready, or at once if it already is.
            productsViewHolder.rlVideo.setOnClickListener(v -> {
                if (productsViewHolder.youtube_player_view.getVisibility() != View.VISIBLE) {
                    productsViewHolder.youtube_player_view.setVisibility(View.VISIBLE);
                    ((AppCompatActivity) context).getLifecycle().addObserver(productsViewHolder.youtube_player_view);
                    // The second loadVideo argument is the start time in seconds, so playback
                    // begins one second into the video.
                    productsViewHolder.youtube_player_view.getYouTubePlayerWhenReady(youTubePlayer ->
                            youTubePlayer.loadVideo(Utils.extractVideoIdFromUrl(productImage.getProductname()), 1f));

                } else {
                    // Pausing before hiding keeps a hidden player from continuing to play.
                    productsViewHolder.youtube_player_view.getYouTubePlayerWhenReady(YouTubePlayer::pause);
                    productsViewHolder.youtube_player_view.setVisibility(View.GONE);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One page per media entry; the list is held by reference, not copied.
        return productMediaBeansList.size();
    }

    class ProductsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        PhotoView imageView;
        @BindView(R.id.ivVideoThumb)
        AppCompatImageView ivVideoThumb;
        @BindView(R.id.rlVideo)
        RelativeLayout rlVideo;
        @BindView(R.id.youtube_player_view)
        YouTubePlayerView youtube_player_view;

        /**
         * The holder only binds its views; all content and click handling are set in
         * onBindViewHolder.
         */
        public ProductsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
