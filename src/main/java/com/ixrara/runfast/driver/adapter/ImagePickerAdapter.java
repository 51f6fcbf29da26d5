/*
 * Shows picked images in a RecyclerView, optionally followed by one extra cell for adding more.
 * setImages copies the given list and, when there is still room and type is not 1, appends an
 * empty ImageItem as that extra cell; isAdded records this, and getItemViewType, bind and
 * getImages all depend on it. Image cells use SelectedPicViewHolder and the extra cell uses
 * AddPicViewHolder. Taps are passed to the OnRecyclerViewItemClickListener as addClick,
 * deleteClick or onItemClick.
 */
package com.ixrara.runfast.driver.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.common.data.bean.ImageItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private int maxImgCount;                           //允许选择图片最大数
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    private List<ImageItem> mData;

    /**
     * When 1, no add cell is appended and bind shows only the ll_add_image area, hiding the delete
     * and enlarge icons.
     */
    private int type;
    /**
     * True only while the last entry of mData is the empty placeholder item.
     */
    private boolean isAdded;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener l){
        this.listener = l;
    }

    public void setImages(List<ImageItem> data) {
        // Copying keeps the placeholder out of the caller's list; data must not be null or the
        // constructor throws.
        mData = new ArrayList<>(data);
        // getItemCount is the real image count here, since the placeholder is not yet added: with
        // maxImgCount 3, two images give three cells and three images give three cells with no add
        // cell.
        if(this.getItemCount() < maxImgCount && type!=1){
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }


    public List<ImageItem> getImages() {
        //由于图片未选满时，最后一张显示添加图片，因此这个方法返回真正的已选图片
        if (isAdded) return new ArrayList<>(mData.subList(0, mData.size()-1));
        // With no placeholder, this returns the adapter's own list, so changes a caller makes to
        // it change the adapter's data.
        return mData;
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount,int type) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(context);
        this.type = type;
        // maxImgCount and type must be assigned before this call, because setImages reads both.
        setImages(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {//最后一张添加图片
            holder = new AddPicViewHolder(mInflater.inflate(R.layout.item_evaluation_image_add, parent, false));
        } else {
            holder = new SelectedPicViewHolder(mInflater.inflate(R.layout.item_evaluation_image, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add cell binds nothing here; its click listener is set once in its constructor.
        if (holder instanceof SelectedPicViewHolder) {
            SelectedPicViewHolder selectedPicHolder = (SelectedPicViewHolder) holder;
            selectedPicHolder.bind(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last slot, and only when a placeholder was appended, gets view type 1, the add
        // cell.
        if (isAdded && position == getItemCount()-1) {
            return 1;
        }
        return 0;
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView iv_img,image_delete,image_amplify;
        /**
         * Position passed to the listener on taps; -1 marks the placeholder slot.
         */
        private int clickPosition;
        private LinearLayout ll_add_image;
        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            ll_add_image = itemView.findViewById(R.id.ll_add_image);
            iv_img = itemView.findViewById(R.id.iv_image);
            image_amplify = itemView.findViewById(R.id.image_amplify);
            image_delete = itemView.findViewById(R.id.image_delete);
        }

        /**
         * Listeners and tags are set on every bind because holders are reused for different
         * positions.
         */
        public void bind(int position) {
            ll_add_image.setOnClickListener(this);
            ll_add_image.setTag(position);

            image_delete.setOnClickListener(this);
            iv_img.setOnClickListener(this);
            iv_img.setTag(position);
            ImageItem item = mData.get(position);
            if(type==1){
                Picasso.with(mContext).load(item.pictureAddress+"?imageMogr2/auto-orient").config(Bitmap.Config.RGB_565)
                        .placeholder(R.drawable.icon_add_pictures).error(R.drawable.icon_add_pictures).into(iv_img);
                clickPosition = position;
                image_delete.setVisibility(View.GONE);
                ll_add_image.setVisibility(View.VISIBLE);
                image_amplify.setVisibility(View.GONE);
                iv_img.setVisibility(View.GONE);
            }else {
                // The placeholder slot loads no picture and reports -1 as its position.
                if(isAdded && position==getItemCount()-1){
                    clickPosition=-1;
                } else {
                    Picasso.with(mContext).load(item.pictureAddress+"?imageMogr2/auto-orient").config(Bitmap.Config.RGB_565)
                            .placeholder(R.drawable.icon_add_pictures).error(R.drawable.icon_add_pictures).into(iv_img);
                    clickPosition = position;
                }
                image_delete.setVisibility(View.VISIBLE);
                ll_add_image.setVisibility(View.GONE);
                iv_img.setVisibility(View.VISIBLE);
                image_amplify.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_add_image:
                    // Tapping the add area shows the image view before the listener is told.
                    ll_add_image.setVisibility(View.GONE);
                    iv_img.setVisibility(View.VISIBLE);
                    if(listener !=null){
                        listener.onItemClick(v,clickPosition);
                    }
                    if(type==1){
                        String url = mData.get((Integer) v.getTag()).pictureAddress;
                        String[] urls = {url};
                    }
                    break;
                case R.id.iv_image:
                    if(listener !=null){
                        listener.onItemClick(v,clickPosition);
                    }
                    break;
                case R.id.image_delete:
                    if(listener !=null){
                        listener.deleteClick(clickPosition);
                    }
                    break;
            }
        }
    }

    /**
     * Cell for the add placeholder; its tap always means addClick, whatever its position.
     */
    public class AddPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private LinearLayout add_img;
        private int clickPosition;
        public AddPicViewHolder(View itemView) {
            super(itemView);
            add_img = itemView.findViewById(R.id.ll_add_image);
            add_img.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if(listener !=null){
                listener.addClick();
            }
        }
    }



    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Callbacks for the add cell, deleting the image at a position, and tapping an image.
     */
    public interface OnRecyclerViewItemClickListener {
        void addClick();
        void deleteClick(int position);
        void onItemClick(View view, int position);
    }
}
