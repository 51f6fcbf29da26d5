/*
 * Holds three integer order counts, one per order kind plus a total, behind plain getters and
 * setters; nothing derives all from the other two, so a caller must set it on its own.
 */
package com.ixrara.runfast.driver.module;

public class OrderCountInfo {

    /**
     * 外卖订单
     */
    private int waimaicont;
    /**
     * 跑腿订单
     */
    private int paotuicont;
    /**
     * 所有订单
     */
    private int all;


    public int getWaimaicont() {
        return waimaicont;
    }

    public void setWaimaicont(int waimaicont) {
        this.waimaicont = waimaicont;
    }

    public int getPaotuicont() {
        return paotuicont;
    }

    public void setPaotuicont(int paotuicont) {
        this.paotuicont = paotuicont;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    /**
     * Prints only the three counts; the public worked field is left out.
     */
    @Override
    public String toString() {
        return "OrderCountInfo{" +
                "waimaicont=" + waimaicont +
                ", paotuicont=" + paotuicont +
                ", all=" + all +
                '}';
    }
    public String worked;
}
