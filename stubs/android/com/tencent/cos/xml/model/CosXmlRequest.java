package com.tencent.cos.xml.model;

import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

/** Stand-in for COS's request base: the bucket and the credentials that sign the request. */
public abstract class CosXmlRequest {
    public final String bucket;
    private SessionQCloudCredentials credential;

    protected CosXmlRequest(String bucket) {
        this.bucket = bucket;
    }

    public void setCredential(SessionQCloudCredentials credential) {
        this.credential = credential;
    }

    public SessionQCloudCredentials getCredential() {
        return credential;
    }
}
