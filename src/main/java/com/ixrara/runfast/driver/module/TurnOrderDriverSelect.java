/*
 * A plain holder for one driver choice in the filter: its name, its id and whether it is checked,
 * all public and settable.
 */
package com.ixrara.runfast.driver.module;

/**
 * 转单司机筛选条件：名称、编号、是否选中
 */
public class TurnOrderDriverSelect {
    public String name;
    public String id;
    public boolean isChecked;

    public TurnOrderDriverSelect(String name, String id, boolean isChecked) {
        this.name = name;
        this.id = id;
        this.isChecked = isChecked;
    }
}
