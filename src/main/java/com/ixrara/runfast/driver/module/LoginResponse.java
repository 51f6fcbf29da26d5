/*
 * Holds the values returned by a login as public fields: account identity, agent, team, balances,
 * location, work state and the session token. Serializable lets the whole object be stored or
 * passed on. toString builds one readable line with the password and token masked.
 */
package com.ixrara.runfast.driver.module;

import java.io.Serializable;

public class LoginResponse implements Serializable {

    /**
     * id, agentId, status and the other int fields read 0 when unset, so 0 can't be told apart
     * from a missing value.
     */
    public int id;
    public int agentId;
    public String agentName;
    public int pushType;
    /**
     * Balances such as minmonety, remainder and interimremainder are Strings and need parsing
     * before arithmetic.
     */
    public String minmonety;
    public String remainder;
    /**
     * password and token are plain fields. Java serialization writes them out, unlike toString,
     * which prints *** for both.
     */
    public String password;
    public String userName;
    public int status;
    public String idNumber;
    public String munber;
    public String name;
    public String distribution;
    public String createTime;

    public String integeritude;

    public int creditRating;
    public int distributionmun;
    public String startTime;

    public String token;

    public String coefficient;
    public String otherId;
    public String endTime;
    public String interimremainder;
    public String teamid;
    public String teamname;
    /**
     * longitude/latitude and lat/lng are two separate coordinate pairs, and toString prints all
     * four.
     */
    public String longitude;
    public String latitude;
    public String working;
    public int bptype;
    public int creditLevelid;
    public String alias;
    public String distance;
    public String bdchannelId;
    public String bduserId;
    public String work_Type;
    public String lat;
    public String lng;
    public String address;
    public String worktoday;

    /**
     * Lists the fields one by one in a fixed order. A field added to the class must be added here
     * too, or it will not appear. The password and token are masked, since this text is printed.
     */
    @Override
    public String toString() {
        // Concatenation prints the text null for unset String fields. For example, an unset name
        // appears as name='null'.
        return "LoginResponse{" +
                "id=" + id +
                ", idNumber='" + idNumber + '\'' +
                ", createTime='" + createTime + '\'' +
                ", creditRating=" + creditRating +
                ", distribution='" + distribution + '\'' +
                ", distributionmun=" + distributionmun +
                ", endTime='" + endTime + '\'' +
                ", munber='" + munber + '\'' +
                ", name='" + name + '\'' +
                ", password='***'" +
                ", startTime='" + startTime + '\'' +
                ", userName='" + userName + '\'' +
                ", worktoday='" + worktoday + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", interimremainder='" + interimremainder + '\'' +
                ", minmonety='" + minmonety + '\'' +
                ", remainder='" + remainder + '\'' +
                ", bdchannelId='" + bdchannelId + '\'' +
                ", bduserId='" + bduserId + '\'' +
                ", bptype=" + bptype +
                ", creditLevelid=" + creditLevelid +
                ", agentId=" + agentId +
                ", agentName='" + agentName + '\'' +
                ", working='" + working + '\'' +
                ", status=" + status +
                ", otherId='" + otherId + '\'' +
                ", pushType=" + pushType +
                ", teamid='" + teamid + '\'' +
                ", teamname='" + teamname + '\'' +
                ", distance='" + distance + '\'' +
                ", alias='" + alias + '\'' +
                ", token='***'" +
                ", coefficient='" + coefficient + '\'' +
                ", work_Type='" + work_Type + '\'' +
                ", integeritude='" + integeritude + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
