/*
 * Shows order statistics in two swipeable tabs, with one OrderStatisticsFragment for each
 * OrderStatus entry. initView builds the OrderStatus list and the fragment list in matching order.
 * initData turns them into a FragmentPagerAdapter linked to the TabLayout, so initData needs
 * initView to have run first. After layout, setIndicator reshapes the tab strip through
 * reflection.
 */
package com.ixrara.runfast.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.fragment.OrderStatisticsFragment;
import com.ixrara.runfast.driver.module.OrderStatus;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class OrderStatisticsActivity extends BaseActivity {
    private FragmentPagerAdapter fragmentPagerAdapter;
    @BindView(R.id.viewpager_order)
    ViewPager mViewpagerOrder;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private ArrayList<OrderStatus> mOrderStatusLArray = new ArrayList<>();
    private ArrayList<OrderStatisticsFragment> mOrderStatisticsFragmentList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_statistics);
        // ButterKnife.bind has to follow setContentView so that the BindView fields can find their
        // views in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleText(R.string.order_statistics);
        setBackButVisibility(true);

        tabLayout = findViewById(R.id.tabLayout);
        // Posting delays setIndicator until the TabLayout has been laid out and its tab views
        // exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, (int) getResources().getDimension(R.dimen.x100),
                        (int) getResources().getDimension(R.dimen.x100));
            }
        });

        // 传递相对应的数值来返回子fragment
        mOrderStatusLArray.clear();
        // Tabs appear in insertion order, so the OrderStatus built with "2" becomes the first tab
        // and the one built with "1" the second.
        OrderStatus os2 = new OrderStatus(getString(R.string.waimai_statistics), "", "2");
        OrderStatus os1 = new OrderStatus(getString(R.string.paotui_statistics), "", "1");
        mOrderStatusLArray.add(os2);
        mOrderStatusLArray.add(os1);
        mOrderStatisticsFragmentList = new ArrayList<OrderStatisticsFragment>();
        for (int i = 0; i < mOrderStatusLArray.size(); i++) {
            OrderStatisticsFragment orderStatisticsFragment = new OrderStatisticsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("serializable", mOrderStatusLArray.get(i));
            // "driver" holds the tab index, so the first fragment gets 0 even though its
            // OrderStatus was built with "2".
            bundle.putInt("driver", i);
            orderStatisticsFragment.setArguments(bundle);
            mOrderStatisticsFragmentList.add(orderStatisticsFragment);
        }
    }

    @Override
    public void initData() {
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mOrderStatusLArray.size();
            }

            @Override
            public OrderStatisticsFragment getItem(int position) {
                // 获得子fragment实例
                return mOrderStatisticsFragmentList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Each title is the OrderStatus name, which holds the string resource that was
                // passed first to its constructor.
                return mOrderStatusLArray.get(position).name;
            }
        };

        mViewpagerOrder.setAdapter(fragmentPagerAdapter);
        tabLayout.setupWithViewPager(mViewpagerOrder);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Setting the limit to the tab count keeps both statistics pages attached while the user
        // switches tabs.
        mViewpagerOrder.setOffscreenPageLimit(mOrderStatusLArray.size());
    }

    @Override
    public void setListener() {

    }

    /**
     * 设置下划线宽度
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // The field is looked up on the runtime class of tabs, so its name has to match a
            // field that this class itself declares.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally between the tabs, and the margins
            // then shrink each tab and its underline. For example, with a 1080 px strip, two tabs
            // and margins of 100 px, each tab gets (1080 - 400) / 2 = 340 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = leftDip;
            params.rightMargin = rightDip;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
