/*
 * Wraps the advert response: the BaseRes fields plus the JSON data object, read into
 * AdvertListDTO.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;

public class AdvertListBean extends BaseRes {
    @SerializedName("data")
    public AdvertListDTO data;
}
