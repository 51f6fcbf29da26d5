/*
 * Holds a commission summary: months and order count as text, and the total money as a BigDecimal.
 */
package com.ixrara.runfast.driver.module;

import java.math.BigDecimal;

public class CommissionInfo {

//    {"moneyAll":5.75,"months":"-2147483648","orderCount":"-2147483648"}
    public String months;
    public String orderCount;
    public BigDecimal moneyAll;
}
