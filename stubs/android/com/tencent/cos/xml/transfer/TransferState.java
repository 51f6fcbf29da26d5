package com.tencent.cos.xml.transfer;

/** Stand-in for COS's transfer states, those an upload here goes through. */
public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, FAILED
}
