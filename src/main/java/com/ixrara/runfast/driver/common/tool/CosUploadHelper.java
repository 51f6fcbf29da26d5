/*
 * Uploads one local file to an object storage bucket asynchronously with the COS SDK, using
 * temporary session credentials. Each call builds its own credentials, HTTPS service config for
 * the given region, service and TransferManager. It then starts a put request and returns at once.
 * The outcome arrives later through the result listener, which maps success and failure onto the
 * caller's UploadCallBack.
 */
package com.ixrara.runfast.driver.common.tool;

import android.content.Context;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.InitMultipleUploadListener;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

public class CosUploadHelper {
    /**
     * The signature takes expiredTime before startTime, but the credentials constructor receives
     * startTime then expiredTime, so callers pass the pair in signature order.
     */
    public static void uploadFile(String SecretId,String SecretKey,String token,long expiredTime,long startTime,String endPoint,String bucket,String srcBucketPath,String path,
                                  Context context,UploadCallBack uploadCallBack){
        SessionQCloudCredentials credentialProvider = new SessionQCloudCredentials(SecretId,
                SecretKey, token, startTime,expiredTime);
        // endPoint is handed to setRegion, so it must be a region name that the SDK accepts.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(endPoint)
                .isHttps(true)//使用 https 请求
                .builder();

        CosXmlSimpleService cosXmlService = new CosXmlSimpleService(context,serviceConfig);

        try {
            // Arguments are the bucket, then srcBucketPath as the object key inside the bucket,
            // then path as the local file to read.
            PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, srcBucketPath, path);
            putObjectRequest.setCredential(credentialProvider);
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            TransferManager transferManager = new TransferManager(cosXmlService,transferConfig);
            //此处使用的是异步上传，同样存在上传时暂停、重启和取消的方法
            COSXMLUploadTask cosxmlTask = transferManager.upload(putObjectRequest, null);
            cosxmlTask.setInitMultipleUploadListener(new InitMultipleUploadListener() {
                @Override
                public void onSuccess(InitiateMultipartUpload initiateMultipartUpload) {
                    //分片上传的请求提交成功，提供这一个分片上传的 uploadId
                    String uploadId = initiateMultipartUpload.uploadId;
                    //可提供给暂停时使用，也可自行持久化保存，用于取消分片上传，列举分片上传等操作
                }
            });
            //设置返回结果回调
            cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                    // Success is reported to the caller without passing on any detail from the
                    // result.
                    uploadCallBack.success();
                }
                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    // 失败的处理
                    if (clientException != null) {
                        clientException.printStackTrace();
                    } else {
                        serviceException.printStackTrace();
                    }
                    // fail() is called after logging, whichever of the two exceptions was set.
                    uploadCallBack.fail();
                }
            });
            //设置任务状态回调
            cosxmlTask.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(TransferState state) {
                    // 任务状态回调，可以根据业务场景来控制上传的暂停，恢复，重启等功能
                }
            });
        } catch (Exception e) {
        }
    }



    /**
     * Callers implement this to learn the outcome; success() or fail() is invoked from the result
     * listener once the upload finishes.
     */
    public interface UploadCallBack{
        void success();

        void fail();
    }

}
