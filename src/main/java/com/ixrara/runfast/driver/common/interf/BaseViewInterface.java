/*
 * Declares just three no-argument callbacks with no defaults; implementers define all three.
 */
package com.ixrara.runfast.driver.common.interf;

/**
 * 界面初始化的三个步骤：BaseActivity 在绑定视图后依次调用。
 */
public interface BaseViewInterface {

    void initView();

    void initData();

    void setListener();
}
