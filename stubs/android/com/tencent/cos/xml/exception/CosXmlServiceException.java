package com.tencent.cos.xml.exception;

/** Stand-in for COS's service-side refusal, with the COS error code (e.g. InvalidAccessKeyId). */
public class CosXmlServiceException extends Exception {
    public final String errorCode;

    public CosXmlServiceException(String errorCode, String message) {
        super(errorCode + ": " + message);
        this.errorCode = errorCode;
    }
}
