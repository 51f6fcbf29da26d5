/*
 * Nothing leaves the device: accessUrl is a file URI of the local copy rather than the HTTPS
 * object URL that COS gives, and the task has no pause, resume or cancel as the SDK's task has.
 */
package com.tencent.cos.xml.transfer;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for COS's upload task: on a worker thread it checks the request as COS would (region,
 * bucket, credentials present and not expired, source file readable) and copies the file into the
 * service's folder. State changes and the outcome go to the listeners on that worker thread; a
 * result listener set after the task ended still hears the outcome. Files go up in one part, so the
 * multipart listener is kept but never called.
 */
public class COSXMLUploadTask {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private final CosXmlSimpleService service;
    private final PutObjectRequest request;
    private InitMultipleUploadListener initMultipleUploadListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private TransferState state = TransferState.WAITING;
    private boolean delivered;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    /**
     * Empty apart from the inherited accessUrl, whereas the SDK's upload result also carries the
     * object's ETag.
     */
    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    COSXMLUploadTask(CosXmlSimpleService service, PutObjectRequest request) {
        this.service = service;
        this.request = request;
        WORKERS.execute(this::run);
    }

    public void setInitMultipleUploadListener(InitMultipleUploadListener listener) {
        this.initMultipleUploadListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        synchronized (this) {
            stateListener = listener;
        }
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean ended;
        synchronized (this) {
            resultListener = listener;
            ended = state == TransferState.COMPLETED || state == TransferState.FAILED;
        }
        if (ended) {
            WORKERS.execute(this::deliver);
        }
    }

    private void run() {
        changeState(TransferState.IN_PROGRESS);
        try {
            result = store();
        } catch (CosXmlClientException e) {
            clientException = e;
        } catch (CosXmlServiceException e) {
            serviceException = e;
        }
        changeState(result != null ? TransferState.COMPLETED : TransferState.FAILED);
        deliver();
    }

    private CosXmlResult store() throws CosXmlClientException, CosXmlServiceException {
        if (TextUtils.isEmpty(service.config.region) || TextUtils.isEmpty(request.bucket) || TextUtils.isEmpty(request.cosPath)) {
            throw new CosXmlClientException("region, bucket and key must not be empty", null);
        }
        SessionQCloudCredentials credential = request.getCredential();
        if (credential == null || TextUtils.isEmpty(credential.secretId) || TextUtils.isEmpty(credential.secretKey)
                || TextUtils.isEmpty(credential.token)) {
            throw new CosXmlServiceException("InvalidAccessKeyId", "missing secret id, secret key or token");
        }
        if (credential.expiredTime * 1000 < System.currentTimeMillis()) {
            throw new CosXmlServiceException("AccessDenied", "request has expired: key time ended at " + credential.expiredTime);
        }
        File src = new File(request.srcPath == null ? "" : request.srcPath);
        if (!src.isFile() || !src.canRead()) {
            throw new CosXmlClientException("upload file does not exist: " + request.srcPath, null);
        }
        File bucketDir = service.objectFile(request.bucket, "");
        File target = service.objectFile(request.bucket, request.cosPath.replaceFirst("^/+", ""));
        try {
            if (!target.getCanonicalPath().startsWith(bucketDir.getCanonicalPath() + File.separator)) {
                throw new CosXmlClientException("key leaves the bucket: " + request.cosPath, null);
            }
            target.getParentFile().mkdirs();
            Files.copy(src.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new CosXmlClientException("cannot store " + request.cosPath, e);
        }
        CosXmlResult stored = new COSXMLUploadTaskResult();
        stored.accessUrl = Uri.fromFile(target).toString();
        return stored;
    }

    private void changeState(TransferState newState) {
        TransferStateListener listener;
        synchronized (this) {
            state = newState;
            listener = stateListener;
        }
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    private void deliver() {
        CosXmlResultListener listener;
        synchronized (this) {
            if (delivered || resultListener == null) {
                return;
            }
            delivered = true;
            listener = resultListener;
        }
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }
}
