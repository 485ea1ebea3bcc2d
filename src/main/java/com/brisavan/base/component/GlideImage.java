/*
 * Static helpers that put images into ImageViews, either from app drawables or through Glide with
 * placeholder and error images chosen per use. Product images from URLs are sized to the view via
 * getImageviewSize. Profile images are cropped to a circle, and the company logo depends on the
 * screen and the app type.
 */
package com.brisavan.base.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brisavan.base.R;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.splash.SplashActivity;

import java.io.File;

public class GlideImage {

    /**
     * On the splash screen the logo is hidden when Config asks for it. Otherwise only the PRABAI
     * app type on the splash screen gets logo_cg, and every other case gets ic_app_logo.
     */
    public static void setCompanyLogo(Context context, ImageView imageView){
        if (context instanceof SplashActivity && Config.getInstance().isLogoHiddenInSplash()){
            //hide logo in splash screen
            imageView.setVisibility(View.GONE);
        }else {
            if (MyApplication.getInstance().getAppType() == MyApplication.AppType.PRABAI) {
                if (context instanceof SplashActivity){
                    imageView.setImageResource(R.drawable.logo_cg);
                }else {
                    imageView.setImageResource(R.drawable.ic_app_logo);
                }
            }else {
                imageView.setImageResource(R.drawable.ic_app_logo);
            }
        }

    }

    public static void setProfileImage(Context context, String imagurl, ImageView imageView){
        // The circle crop and ALL disk caching sit in the nested options, which are merged into
        // the outer ones that carry the placeholder and error image.
        Glide.with(context)
                .load(imagurl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_user_default)
                        .error(R.drawable.ic_user_default)
                        .apply(RequestOptions.bitmapTransform(new CircleTransform())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)))
                .into(imageView);
    }


    public static void setUriImageForProduct(File file, ImageView imgIcon){
        // Uses the application context, so the load follows the application's lifecycle rather
        // than a screen's.
        Glide.with(MyApplication.getInstance())
                .load(file)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_default_product)
                        .error(R.drawable.ic_default_product))
                .into(imgIcon);
    }

    public static void setProductImage(Context context, String imageUrl, ImageView imgIcon){
        int[] size = getImageviewSize(imgIcon);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_product)
                .error(R.drawable.ic_default_product);
        if (size != null && size.length > 0){
            // override takes width then height, hence size[1] before size[0]. The timeout is
            // 300000 ms, five minutes.
            Glide.with(context)
                    .load(imageUrl)
                    .override(size[1],size[0])
                    .apply(options)
                    .apply(RequestOptions.timeoutOf(300000))
                    .into(imgIcon);
        }else{
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .apply(RequestOptions.timeoutOf(300000))
                    .into(imgIcon);
        }
    }

    public static void setProductImage(Context context, Drawable resource, ImageView imgIcon) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_cart)
                .error(R.drawable.ic_cart);

        Glide.with(context)
                .load(resource)
                .apply(options)
                .apply(RequestOptions.timeoutOf(300000))
                .into(imgIcon);
    }


    public static void setDrawableImage(Context context, Drawable resource, ImageView imgIcon){
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_product)
                .error(R.drawable.ic_default_product);

        Glide.with(context)
                .load(resource)
                .apply(options)
                .into(imgIcon);
    }

    //get imageview size of height and width
    public static int[] getImageviewSize(final ImageView iv) {
        // The array is returned at once and its entries stay 0 until the pre-draw listener runs on
        // a later draw pass. After that, index 0 holds the height and index 1 the width, in
        // pixels.
        final int[] size = new int[2];
        iv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the measurement is taken once; returning true lets the draw go
                // ahead.
                iv.getViewTreeObserver().removeOnPreDrawListener(this);
                size[0] = iv.getMeasuredHeight();
                size[1] = iv.getMeasuredWidth();

                Log.e("Imageview : ", "Height: " + pxToDp(size[0])  + " Width: " + pxToDp(size[1]));
                return true;
            }
        });
        return size;
    }

    public static int pxToDp(int px) {
        // Divides by screen density and truncates: 300 px at density 2.75 gives 109 dp.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
}
