/*
 * Shows one row per path in the list it is handed, loading each thumbnail from its file through
 * GlideImage. A tap decodes the whole file again for CustomDialog's fullscreen dialog. The list is
 * shared with the caller, so the remove icon takes the path out of that same list object and tells
 * RecyclerView which position went. The caller then sees the shorter list without a callback.
 */
package com.brisavan.base.requestproduct;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.R;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.GlideImage;

import java.io.File;
import java.util.List;

/**
 * The photos attached to a product request, from their local file paths. A tap shows the photo
 * full screen; the remove icon takes it out of the list.
 */
public class RequestProductImageAdapter extends RecyclerView.Adapter<RequestProductImageAdapter.ImageViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; both the remove icon and the owner change this one list, and
     * getItemCount reads its size on every call.
     */
    private List<String> imagePathList;

    public RequestProductImageAdapter(Context context, List<String> imagePathList) {
        this.context = context;
        this.imagePathList = imagePathList;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_request_product_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        final String imagePath = imagePathList.get(position);
        GlideImage.setUriImageForProduct(new File(imagePath), holder.ivImage);
        // The file is decoded only when tapped, at its full size, on the thread that handles the
        // click.
        holder.ivImage.setOnClickListener(v -> CustomDialog.showFullscreenImageDialog(context, null, BitmapFactory.decodeFile(imagePath)));
        holder.ivRemove.setOnClickListener(v -> {
            // The position is asked at click time instead of using the bound position, because
            // earlier removals shift rows without rebinding them: after row 0 goes, the row bound
            // at 2 sits at 1. NO_POSITION means the row is already on its way out, and the click
            // is ignored.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                imagePathList.remove(index);
                notifyItemRemoved(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePathList.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView ivImage;
        AppCompatImageView ivRemove;

        ImageViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.ivImage);
            ivRemove = view.findViewById(R.id.ivRemove);
        }
    }
}
