/*
 * Every method builds its fields with params and hands them, with a fixed path, to
 * ApiHttpClient.post. That method prefixes the backend address and adds the stored token to both
 * the header and the fields. The four paged calls send the same pageSize. No reply is parsed here,
 * so each caller's handler decodes the text.
 */
package com.ixrara.runfast.driver.common.api;

import com.loopj.android.http.RequestParams;

/**
 * The driver backend's form calls that go through the loopj client: each method posts its
 * arguments as form fields to one path of the backend, and the reply's text reaches the handler.
 */
public class DriverApi {
    /** Order lists of getOrders: takeaway and errand orders. */
    public static final String LOAD_ORDERS = "waimai";
    public static final String LOAD_PAOTUI_ORDERS = "paotui";

    /** Order steps of dealOrder. */
    public static final String ORDER_FIGHT = "orderfight";
    public static final String PAOTUI_FIGHT = "paotuifight";
    public static final String SHOPPER_SIGN = "shoppersign";
    public static final String WAIMAI_TAKE = "waimaitake";
    public static final String PAOTUI_TAKE = "paotuitake";
    public static final String ORDER_ARRIVED = "orderarrived";
    public static final String PAOTUI_ARRIVED = "paotuiarrived";

    /**
     * Sent as pageSize by getOrders, getHistoryOrder, getOrderStatistics and getReservationOrders;
     * changing it changes all four.
     */
    private static final String PAGE_SIZE = "10";

    /**
     * Takes alternating keys and values. Keys must be Strings, and values go through
     * String.valueOf, so a null value is sent as the text 'null'. An odd count throws
     * ArrayIndexOutOfBoundsException when the last key has no value. For example, params('page',
     * 2) gives page=2.
     */
    private static RequestParams params(Object... keyValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        return params;
    }

    public static void login(String userName, String password, int vercode, String alias, int pushType, MyTextHttpResponseHandler handler) {
        // bptype is fixed at 0 for login, while checkNewVersion takes it from its caller.
        ApiHttpClient.post("driver/login", params("userName", userName, "password", password, "bptype", "0",
                "vercode", vercode, "alias", alias, "pushType", pushType), handler);
    }

    public static void logout(String alias, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/logout", params("alias", alias), handler);
    }

    public static void checkNewVersion(int vercode, int bptype, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/checkVersion", params("vercode", vercode, "bptype", bptype), handler);
    }

    /**
     * Sends no fields of its own; the only field is the token that ApiHttpClient adds when one is
     * stored.
     */
    public static void getWaimaiMessageCount(MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/waimai", params(), handler);
    }

    public static void getPaotuiMessageCount(MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/paotui", params(), handler);
    }

    /**
     * Coordinates go under the capitalized keys Latitude and Longitude, and latitude comes first
     * in this signature.
     */
    public static void upLocation(String lat, String lng, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/uplocation", params("Latitude", lat, "Longitude", lng), handler);
    }

    public static void changeWorkStatus(String working, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/changeworking", params("working", working), handler);
    }

    public static void queryDriverWorkingState(MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/workingstate", params(), handler);
    }

    public static void getOrders(String kind, String status, int page, MyTextHttpResponseHandler handler) {
        // The status travels under the key a, next to kind, page and pageSize.
        ApiHttpClient.post("driver/orders", params("kind", kind, "a", status, "page", page, "pageSize", PAGE_SIZE), handler);
    }

    public static void dealOrder(String id, String type, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/dealorder", params("id", id, "type", type), handler);
    }

    public static void getOrderGoods(String id, String type, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/ordergoods", params("id", id, "type", type), handler);
    }

    /**
     * type is an int here, unlike the String type of dealOrder and getOrderGoods; both end up as
     * text.
     */
    public static void isCancelOrder(String id, int type, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/iscancelorder", params("id", id, "type", type), handler);
    }

    /**
     * Note the argument order: longitude comes before latitude, the reverse of upLocation and
     * getTurnOrderDriver.
     */
    public static void getOrdersDetail(String id, String lng, String lat, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/waimaiordermsg", params("id", id, "Longitude", lng, "Latitude", lat), handler);
    }

    public static void getDeliveryOrdersDetail(String id, String lng, String lat, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/paotuiordermsg", params("id", id, "Longitude", lng, "Latitude", lat), handler);
    }

    /**
     * Pages count from whatever number the caller passes; nothing here starts them at 0 or 1.
     */
    public static void getHistoryOrder(String type, int page, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/historyorders", params("type", type, "page", page, "pageSize", PAGE_SIZE), handler);
    }

    /**
     * startTime and endTime pass through as given; no format is checked or converted here.
     */
    public static void getOrderStatistics(String type, String startTime, String endTime, int page, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/orderstatistics", params("type", type, "startTime", startTime, "endTime", endTime,
                "page", page, "pageSize", PAGE_SIZE), handler);
    }

    public static void getCommission(String year, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/commission", params("year", year), handler);
    }

    public static void getPurchaseCommission(String year, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/paotuicommission", params("year", year), handler);
    }

    /**
     * The only paged call with no type or kind field; it sends just page and pageSize.
     */
    public static void getReservationOrders(int page, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/reservationorders", params("page", page, "pageSize", PAGE_SIZE), handler);
    }

    public static void getTurnOrderDriver(String orderCode, String lat, String lng, String oid, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/turnorderdrivers", params("orderCode", orderCode, "Latitude", lat, "Longitude", lng, "oid", oid), handler);
    }

    /**
     * isComeToMe and remark are Strings, so callers choose their exact text; a null remark is sent
     * as 'null'.
     */
    public static void confirmTurn(String orderCode, String driverId, String isComeToMe, String remark, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/confirmturn", params("orderCode", orderCode, "driverId", driverId,
                "isComeToMe", isComeToMe, "remark", remark), handler);
    }

    public static void getTurnOrderDetail(String orderCode, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/turnorderdetail", params("orderCode", orderCode), handler);
    }

    /**
     * Takes the same orderCode as getTurnOrderDetail, plus a type field chosen by the caller.
     */
    public static void dealTurn(String orderCode, String type, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/dealturn", params("orderCode", orderCode, "type", type), handler);
    }

    public static void bindMobile(String mobile, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/bindmobile", params("mobile", mobile), handler);
    }

    public static void changePassWord(String oldPassword, String newPassword, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/changepassword", params("oldPassword", oldPassword, "newPassword", newPassword), handler);
    }

    public static void getCheckCode(String userName, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/checkcode", params("userName", userName), handler);
    }

    /**
     * Sends userName together with code, using the same userName key as getCheckCode.
     */
    public static void sendMessageTogetPSW(String userName, String code, MyTextHttpResponseHandler handler) {
        ApiHttpClient.post("driver/forgetpassword", params("userName", userName, "code", code), handler);
    }
}
