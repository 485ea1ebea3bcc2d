/*
 * Binds the four views of a ProductsSliderAdapter page holder by id (the zoomable photo, the video
 * thumbnail, the video container and the YouTube player view) and clears them in unbind. A missing
 * or wrong-typed view throws while the binding is being built, and unbind throws if called a
 * second time.
 */
package com.brisavan.base.dashboard.product_detail.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.brisavan.base.R;

public class ProductsSliderAdapter$ProductsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which marks this binding as used up.
   */
  private ProductsSliderAdapter.ProductsViewHolder target;

  public ProductsSliderAdapter$ProductsViewHolder_ViewBinding(
      ProductsSliderAdapter.ProductsViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", PhotoView.class);
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.ivVideoThumb, "field 'ivVideoThumb'", AppCompatImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.youtube_player_view = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youtube_player_view'", YouTubePlayerView.class);
  }

  @Override
  public void unbind() {
    ProductsSliderAdapter.ProductsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so a repeated unbind hits the check above instead of
    // clearing again.
    this.target = null;

    target.imageView = null;
    target.ivVideoThumb = null;
    target.rlVideo = null;
    target.youtube_player_view = null;
  }
}
