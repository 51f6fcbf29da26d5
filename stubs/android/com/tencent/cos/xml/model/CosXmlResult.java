package com.tencent.cos.xml.model;

/** Stand-in for COS's result base: where the object can be read back. */
public class CosXmlResult {
    public String accessUrl;
}
