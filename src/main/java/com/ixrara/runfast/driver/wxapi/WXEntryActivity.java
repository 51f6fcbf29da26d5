/*
 * An Activity with no code of its own beyond the platform Activity class.
 */
package com.ixrara.runfast.driver.wxapi;

import android.app.Activity;

public class WXEntryActivity extends Activity {

}
