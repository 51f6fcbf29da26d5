package com.tencent.cos.xml.transfer;

/** Stand-in for COS's transfer config; the stand-in stores every file in one part, so it holds nothing. */
public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
