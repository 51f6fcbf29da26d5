/*
 * Pairs a name with an API URL and a status type, all three set by its single constructor.
 */
package com.ixrara.runfast.driver.module;

import java.io.Serializable;

public class OrderStatus implements Serializable {

    public OrderStatus(String name, String apiUrl,String status_type) {
        this.name = name;
        this.apiUrl = apiUrl;
        this.status_type = status_type;
    }

    public String name;
    public String apiUrl;
    public String status_type;

}
