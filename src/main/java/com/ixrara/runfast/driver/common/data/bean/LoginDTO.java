/*
 * A driver account record in wire form. When Gson fills it, the field names serve as the JSON
 * keys. map() copies each field under the same name into a new LoginResponse. LoginBean reads
 * "appuser" directly into LoginResponse without passing through this class.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.ixrara.runfast.driver.common.api.network.Mapper;
import com.ixrara.runfast.driver.module.LoginResponse;

public class LoginDTO implements Mapper<LoginResponse> {
    /**
     * An int field left absent or null in the JSON stays 0.
     */
    public int id;
    public String idNumber;
    public String createTime;
    public int creditRating;
    public String distribution;
    public int distributionmun;
    public String endTime;
    public String munber;
    public String name;
    /**
     * map() copies password into LoginResponse like any other field.
     */
    public String password;
    public String startTime;
    public String userName;
    public String worktoday;
    /**
     * Numeric-looking values are kept as String. Gson accepts a JSON number here as its text, so
     * 12.5 becomes "12.5".
     */
    public String latitude;
    public String longitude;
    public String interimremainder;
    public String minmonety;
    public String remainder;
    public String bdchannelId;
    public String bduserId;
    public int bptype;
    public int creditLevelid;
    public int agentId;
    public String agentName;
    public String working;
    public int status;
    public String otherId;
    public int pushType;
    public String teamid;
    public String teamname;
    public String distance;
    public String alias;
    public String token;
    public String coefficient;
    public String work_Type;
    public String integeritude;
    /**
     * lat and lng are stored apart from latitude and longitude. map() copies both pairs and
     * derives neither from the other.
     */
    public String lat;
    public String lng;
    public String address;




    @Override
    public LoginResponse map() {
        LoginResponse loginResponse = new LoginResponse();

        loginResponse.id = id;
        loginResponse.idNumber = idNumber;
        loginResponse.createTime = createTime;
        loginResponse.creditRating = creditRating;
        loginResponse.distribution = distribution;
        loginResponse.distributionmun = distributionmun;
        loginResponse.endTime = endTime;
        loginResponse.munber = munber;
        loginResponse.name = name;
        loginResponse.password = password;
        loginResponse.startTime = startTime;
        loginResponse.userName = userName;
        loginResponse.worktoday = worktoday;

        loginResponse.latitude = latitude;
        loginResponse.longitude = longitude;
        loginResponse.interimremainder = interimremainder;
        loginResponse.minmonety = minmonety;
        loginResponse.remainder = remainder;
        loginResponse.bdchannelId = bdchannelId;
        loginResponse.bduserId = bduserId;
        loginResponse.bptype = bptype;
        loginResponse.creditLevelid = creditLevelid;
        loginResponse.agentId = agentId;
        loginResponse.agentName = agentName;
        loginResponse.working = working;
        loginResponse.status = status;
        loginResponse.otherId = otherId;
        loginResponse.pushType = pushType;
        loginResponse.teamid = teamid;
        loginResponse.teamname = teamname;
        loginResponse.distance = distance;
        loginResponse.alias = alias;
        loginResponse.token = token;

        loginResponse.coefficient = coefficient;

        loginResponse.work_Type = work_Type;
        loginResponse.integeritude = integeritude;
        loginResponse.lat = lat;
        loginResponse.lng = lng;
        loginResponse.address = address;


        return loginResponse;
    }
}
