package com.ixrara.runfast.driver.common.tool;

import android.content.Context;
import android.webkit.CookieManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

import org.apache.http.cookie.Cookie;

import java.util.List;

/**
 * 登录会话的 cookie：保存在 loopj 的 PersistentCookieStore（偏好文件）里，并同步给 WebView。
 */
public class CookieUtils {
    /**
     * The store the HTTP client uses; it also keeps the cookies in memory, so logout clears it too.
     */
    private static PersistentCookieStore clientStore;

    /**
     * Lets the client keep the cookies it receives in the persistent store, so they survive a
     * restart.
     */
    public static void saveCookie(AsyncHttpClient client, Context context) {
        clientStore = new PersistentCookieStore(context);
        client.setCookieStore(clientStore);
    }

    public static List<Cookie> getCookie(Context context) {
        return (clientStore != null ? clientStore : new PersistentCookieStore(context)).getCookies();
    }

    /**
     * Hands the session cookies to the WebView's cookie manager, so app pages are loaded in the
     * same session.
     */
    public static void setCookies(List<Cookie> cookies) {
        if (cookies == null) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        for (Cookie cookie : cookies) {
            if (cookie.getDomain() == null) {
                continue;
            }
            String domain = cookie.getDomain().startsWith(".") ? cookie.getDomain().substring(1) : cookie.getDomain();
            String path = cookie.getPath() == null ? "/" : cookie.getPath();
            manager.setCookie((cookie.isSecure() ? "https://" : "http://") + domain,
                    cookie.getName() + "=" + cookie.getValue() + "; path=" + path);
        }
    }

    /**
     * Logout: forgets the stored and the WebView cookies.
     */
    public static void clearCookie(Context context) {
        if (clientStore != null) {
            clientStore.clear();
        }
        new PersistentCookieStore(context).clear();
        CookieManager.getInstance().removeAllCookies(null);
    }
}
