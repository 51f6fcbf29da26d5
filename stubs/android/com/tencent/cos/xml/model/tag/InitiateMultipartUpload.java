package com.tencent.cos.xml.model.tag;

/** Stand-in for COS's multipart-upload start reply: its upload id. */
public class InitiateMultipartUpload {
    public String uploadId;
}
