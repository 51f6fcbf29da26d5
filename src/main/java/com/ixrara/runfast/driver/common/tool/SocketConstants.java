/*
 * String constants naming socket events and payload keys for driver status, chat rooms and order
 * notifications. The values are case-sensitive literals, so "onLine" and "disConnection" must be
 * used exactly as written.
 */
package com.ixrara.runfast.driver.common.tool;

public class SocketConstants {
    //------------------------------------服务器-------------------------------------

    //连接成功
    public static final String CONNECT = "connect";

    //断开连接
    public static final String DISCONNECTION = "disConnection";

    //上线
    public static final String ONLINE = "onLine";


    //获得在线司机的经纬度、切换司机上线状态
    public static final String RECEIVEDRIVERWORK = "receiveDriverWork";


    /**
     * A constant's name does not always match its value: NEW_GROUP is "newgroup" but EXIT_ROOM is
     * "out", so refer to the constant rather than retyping the value.
     */
    public static final String ONMESSAGE = "onMessage";
    public static final String SEND = "send";
    public static final String NEW_JOIN_ROOM = "newjoin";
    public static final String JOIN_ROOM = "join";
    public static final String NEW_GROUP = "newgroup";
    public static final String EXIT_ROOM = "out";
    public static final String CHATINFO = "chatInfo";
    /**
     * These three keys are snake_case, unlike the camelCase event names; for example, GROUP_ID is
     * "group_id".
     */
    public static final String GROUP_ID = "group_id";
    public static final String ROOM_ID = "room_id";
    public static final String USER_ID = "user_id";


    //广播到房间内的每个成员
    public static final String BROADCAST = "broadcast";
    public static final String CURRENTCOUNT = "currentCount";
    public static final String RECEIVE_CONNECTS = "receiveConnects";

    public static final String EVENT_GET_DATA = "getdata";//广播数据

    public static final String EVENT_STATUS = "statusChange";//采点设备连接状态


    //----------------------------------单点登录-------------------------------------------------

    //通知各个司机端取消接单操作
    public static final String CANCELDRIVERORDER = "cancelDriverOrder";
    public static final String RECEIVEDRIVERORDER = "receiveDriverOrder";


}
