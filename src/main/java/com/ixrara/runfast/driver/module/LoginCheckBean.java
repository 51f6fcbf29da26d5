/*
 * Gson response model that carries the JSON "data" field as a plain string.
 */
package com.ixrara.runfast.driver.module;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;

public class LoginCheckBean extends BaseRes {
	@SerializedName("data")
	public String data;
}
