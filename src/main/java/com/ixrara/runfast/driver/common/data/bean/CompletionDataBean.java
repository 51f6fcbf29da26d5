/*
 * Holds the bucket, file URL, key time and credential strings returned in a response.
 */
package com.ixrara.runfast.driver.common.data.bean;

public class CompletionDataBean {
    public String bucketArea;
    public String bucketName;
    public String fileUrl;
    public String keyTime;
    public String secretId;
    public String secretKey;
    public String token;
}
