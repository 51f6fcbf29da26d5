package com.ixrara.runfast.driver.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments: each builds its views in initView, loads in initData and wires its
 * listeners in setListener, called in that order from its own onCreateView.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void setListener();
}
