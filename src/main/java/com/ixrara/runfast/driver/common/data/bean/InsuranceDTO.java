/*
 * Holds the insurance switch; a missing isOpen key leaves 0, which means closed.
 */
package com.ixrara.runfast.driver.common.data.bean;

public class InsuranceDTO {
    /**
     * 0=关闭，1=开启
     */
    public int isOpen;
}
