/*
 * Shows this app's installed version name on a screen. onCreate inflates the layout and initView
 * sets the title. initData then asks the package manager for this package's own info and formats
 * its versionName into the tv_version text through the version_name string.
 */
package com.ixrara.runfast.driver.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void initView() {
        setTitleText(R.string.about_us);
    }

    @Override
    public void initData() {
        try {
            // Flag 0 requests no extra package details; only versionName is read.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.version_name, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // On this path tv_version keeps whatever text the layout gave it.
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
    }
}
