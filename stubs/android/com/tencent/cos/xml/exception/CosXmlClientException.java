package com.tencent.cos.xml.exception;

/** Stand-in for COS's client-side failure (bad arguments, unreadable file, local I/O). */
public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
