/*
 * Feeds advert entries to a youth banner. Each page is a full-size, center-cropped TextImageView,
 * and Picasso loads the advert's image address into it, with GIF mode switched on for adverts of
 * type 9. Tapping a page opens InsurancePaymentActivity with the advert's link as the "url" extra.
 * This happens only when the link is non-empty and contains "http". The advert list is handed to
 * the BannerAdapter superclass, which passes each entry to onBindView.
 */
package com.ixrara.runfast.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.InsurancePaymentActivity;
import com.ixrara.runfast.driver.common.data.bean.AdvertInfo;
import com.ixrara.runfast.driver.common.ui.TextImageView;
import com.squareup.picasso.Picasso;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<AdvertInfo, ImageAdapter.BannerViewHolder> {
    private List<AdvertInfo> mDatas;
    private Context context;

    public ImageAdapter(Context context, List<AdvertInfo> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater.from(context).inflate(R.layout.item_page_indicator, parent, false);
        TextImageView textImageView = new TextImageView(parent.getContext());
        // MATCH_PARENT on both axes makes each page fill the banner.
        textImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(textImageView);
    }


    @Override
    public void onBindView(BannerViewHolder holder, AdvertInfo advertInfo, int position, int size) {

        // GIF mode is set on both branches because holders are reused, so a page that showed a
        // type 9 advert must be switched back for other types.
        if (advertInfo.type == 9) {
            holder.imageView.isGif(true);
        } else {
            holder.imageView.isGif(false);
        }
        // RGB_565 stores two bytes per pixel instead of four. fit() scales the image to the view's
        // measured size, so Picasso waits until the view has been laid out.
        Picasso.with(context).load(advertInfo.adimages).config(Bitmap.Config.RGB_565).fit().into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check runs first so isEmpty is never called on null. A null or empty
                // link makes the tap do nothing.
                if (advertInfo.linkaddr != null && !advertInfo.linkaddr.isEmpty() && !"".equals(advertInfo.linkaddr)
                ) {
                    // The check matches "http" anywhere in the link, so "https" addresses also
                    // open the page. Links without it are ignored.
                    if (advertInfo.linkaddr.contains("http")) {
                        Intent mIntent = new Intent(context, InsurancePaymentActivity.class);
                        mIntent.putExtra("url", advertInfo.linkaddr);
                        context.startActivity(mIntent);
                    }
                }
            }
        });

    }


    /**
     * Holds the page view created in onCreateHolder so onBindView can set its GIF mode, image and
     * click action.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        TextImageView imageView;

        public BannerViewHolder(TextImageView imageView) {
            super(imageView);
            butterknife.ButterKnife.bind(this, imageView);
            this.imageView = imageView;
        }
    }
}
