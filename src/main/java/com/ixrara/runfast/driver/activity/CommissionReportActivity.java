/*
 * Shows a commission report screen with four year rows; tapping one opens
 * CommissionReportDetailActivity and passes that year, as a string, in the "driver" extra.
 * onCreate sets the layout, and initView sets the title and back button. initData and setListener
 * stay empty because the clicks are bound through the OnClick annotation.
 */
package com.ixrara.runfast.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity;

public class CommissionReportActivity extends BaseActivity {

    @BindView(R.id.rl_2016_year)
    RelativeLayout rl2016Year;
    @BindView(R.id.rl_2017_year)
    RelativeLayout rl2017Year;
    @BindView(R.id.rl_2018_year)
    RelativeLayout rl2018Year;
    @BindView(R.id.rl_2019_year)
    RelativeLayout rl2019Year;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_report);
    }

    @Override
    public void initView() {
        setTitleText(R.string.commission_report);
        setBackButVisibility(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Every row opens the same detail screen and only the year string differs. For example,
     * tapping rl_2018_year sends "2018", which the detail screen reads back with
     * getStringExtra("driver").
     */
    @OnClick({R.id.rl_2016_year, R.id.rl_2017_year, R.id.rl_2018_year, R.id.rl_2019_year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_2016_year:
                startActivity(new Intent(this, CommissionReportDetailActivity.class).putExtra("driver", "2016"));
                break;
            case R.id.rl_2017_year:
                startActivity(new Intent(this, CommissionReportDetailActivity.class).putExtra("driver", "2017"));
                break;
            case R.id.rl_2018_year:
                startActivity(new Intent(this, CommissionReportDetailActivity.class).putExtra("driver", "2018"));
                break;
            case R.id.rl_2019_year:
                startActivity(new Intent(this, CommissionReportDetailActivity.class).putExtra("driver", "2019"));
                break;
        }
    }
}
