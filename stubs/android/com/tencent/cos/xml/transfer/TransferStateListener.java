package com.tencent.cos.xml.transfer;

/** Stand-in for COS's transfer state listener. */
public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
