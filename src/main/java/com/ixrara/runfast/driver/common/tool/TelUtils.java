/*
 * Reads the phone number stored for a SIM slot by calling hidden Android telephony methods through
 * reflection. The constructor fills static fields that the lookups read, including the static
 * getSubId, so an instance must be built before any lookup. getMsisdn turns a slot into its first
 * subscription ID and hands it to the telephony lookup; reflection failures are printed and become
 * null or -1 instead of exceptions.
 */
package com.ixrara.runfast.driver.common.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TelUtils {

    /**
     * Static and set by each constructor call, so the most recently built instance decides which
     * manager every lookup uses.
     */
    private static SubscriptionManager mSubscriptionManager;

    private ConnectivityManager mConnMngr;
    /**
     * Interface to the telephony manager
     */
    private static TelephonyManager mTelephonyManager;


    private static Context mContext;

    public TelUtils(Context context) {
        mContext = context;
        mTelephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // An Error, not an exception, so ordinary catch (Exception) blocks in callers do not
        // absorb it.
        if (mTelephonyManager == null) {
            throw new Error("telephony manager is null");
        }
        mConnMngr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mSubscriptionManager = SubscriptionManager.from(mContext);

    }

    /**
     * 获取号码
     */
    public String getMsisdn(int slotId){
        // A slot with no subscription yields -1, which is still passed on to the telephony lookup.
        return getLine1NumberForSubscriber(getSubIdForSlotId(slotId));
    }

    /**
     * Get the first sub ID for provided slot id
     *
     * @param slotId slot id
     * @return the first sub ID for the provided slot or -1 if the slot doesn't
     *         hold any sub id.
     */
    private int getSubIdForSlotId(final int slotId) {
        final int[] subIds = getSubId(slotId);
        // Besides an empty slot, a null array from a failed reflection call or a negative first ID
        // also end in -1.
        if (subIds != null && subIds.length >= 1) {
            if (subIds[0] >= 0) {
                return subIds[0];
            }
        }
        return -1;
    }

    /**
     * 获取 sub id
     */
    private static int[] getSubId(final int slotId) {
        Method method = null;
        int[] result = null;

        try {
            Class cls = Class.forName("android.telephony.SubscriptionManager");
            method = cls.getDeclaredMethod("getSubId", int.class);
            method.setAccessible(true);

            result = (int[]) method.invoke(mSubscriptionManager, slotId);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            method = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            method = null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            method = null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            method = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            method = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            method = null;
        }

        // method is reset to null in every catch, so any caught failure returns null.
        if (method == null) {
            return null;
        }
        return result;

    }

    /**
     * 获取电话号码
     */
    private String getLine1NumberForSubscriber(int sub) {
        String result = null;

        try {
            // getMethod finds only public methods, looked up on the runtime class of the manager.
            Method api = mTelephonyManager.getClass().getMethod(
                    "getLine1NumberForSubscriber", int.class);
            api.setAccessible(true);
            // String.valueOf turns a null return from the call into the text "null", so a null
            // from this method means the reflection call itself failed.
            result = String.valueOf(api.invoke(mTelephonyManager, sub));

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return result;
    }
}
