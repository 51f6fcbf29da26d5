/*
 * Shows a swipeable full-screen gallery of the image sources passed in the "imgList" extra,
 * opening at the "position" extra and titling each page "current/total". When the "type" extra is
 * 0, a right-side "删除" action deletes the image on the current page. Otherwise the action is
 * hidden. The activity and every MyPagerAdapter it creates hold the same imgList instance, so a
 * removal is seen by both. On close, finishActivity hands the remaining images back to the caller
 * as a String[] "imgList" extra with RESULT_OK.
 */
package com.ixrara.runfast.driver.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.common.ui.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImgViewPagerActivity extends BaseActivity {
    private ViewPager mPager;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Working copy of the images. It is shared by reference with the adapter and is what the
     * caller gets back.
     */
    private List<String> imgList=new ArrayList<>();
    /**
     * Index of the page currently shown. onPageSelected keeps it current, and a delete resets it
     * to 0. The delete action removes the entry at this index.
     */
    private int positionPager =0;
    /**
     * A value of 0 enables deletion. Any other value hides the right-side action.
     */
    private int type=0;
    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_view_pager);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Copies the list into an array because the result extra is a String[]. For example, 3 images
     * opened and 1 deleted gives the caller an array of length 2.
     */
    @Override
    public void finishActivity() {
        String[] strings = new String[imgList.size()];
        for (int i = 0; i <imgList.size() ; i++) {
           strings[i]=imgList.get(i);
        }
        Intent intent = new Intent();
        intent.putExtra("imgList",strings);
        setResult(RESULT_OK,intent);
        super.finishActivity();
    }

    public void initViews() {
        // "position" is 0-based while the title is 1-based. Position 2 of 5 images is titled
        // "3/5".
        String[] imgs = getIntent().getStringArrayExtra("imgList");
        type=getIntent().getIntExtra("type",0);
        for (int i = 0; i < imgs.length; i++) {
            imgList.add(imgs[i]);
        }
        int position = getIntent().getIntExtra("position", 0);
        mPager = findViewById(R.id.pager);
        // Converts a 15dp gap between pages to pixels. At density 3.0 the gap is 45px.
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        myPagerAdapter = new MyPagerAdapter(imgList);
        mPager.setAdapter(myPagerAdapter);
        // Jumps to the requested page without animation. It must come after setAdapter, because
        // the pager cannot select a page before it has an adapter.
        mPager.setCurrentItem(position, false);
        setTitleText((position+1)+"/"+imgList.size());
        positionPager=position;
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setTitleText((position+1)+"/"+imgList.size());
                positionPager=position;
            }
        });
        if(type==0) {
            setRightTextViewVisibility(true, "删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting the only image ends the activity directly with RESULT_OK and no
                    // data intent. finishActivity is bypassed, so no "imgList" extra is returned
                    // in this case.
                    if (imgList.size() == 1) {
                        setResult(RESULT_OK, null);
                        finish();
                    } else {
                        // Removes from the shared list. A new adapter is then installed instead of
                        // notifying the old one, and the pager starts again at page 0. That is why
                        // the title and positionPager are reset to the first page. For example,
                        // deleting page 3 of 4 leaves "1/3".
                        imgList.remove(positionPager);
                        myPagerAdapter = new MyPagerAdapter(imgList);
                        mPager.setAdapter(myPagerAdapter);
                        setTitleText("1/" + imgList.size());
                        positionPager = 0;
                    }
                }
            });
        }else{
            setRightTextViewVisibility(false);
        }
    }
    /**
     * Builds one zoomable PhotoView per page on demand and removes it in destroyItem. The page key
     * returned by instantiateItem is the view itself, which is why isViewFromObject compares by
     * identity.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<String> imgList;
        /**
         * Leaves imgList null, so setImgList must be called before the pager asks for the count or
         * a page.
         */
        public MyPagerAdapter() {

        }
        public MyPagerAdapter(List<String> imgList) {
            super();
            this.imgList=imgList;
        }
        public void setImgList(List<String> imgs){
            this.imgList=imgs;
        }

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView iv = new PhotoView(ImgViewPagerActivity.this);
            iv.enable();
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(iv);
            Log.e("PhotoView", "-----" + imgList.get(position));
            // Picasso loads the image asynchronously into the view already added to the container.
            // RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory at the cost of
            // alpha. The same default drawable is shown both while loading and on failure.
            Picasso.with(iv.getContext())
                    .load(imgList.get(position))
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.icon_default_avater)
                    .error(R.drawable.icon_default_avater)
                    .into(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        /**
         * Removes from the list this adapter holds, which is the activity's list when built by
         * initViews. It then notifies the pager that the count changed.
         */
        public void deletePage(int index) {
            imgList.remove(index);
            // 刷新viewpager
            notifyDataSetChanged();
        }
    }
}
