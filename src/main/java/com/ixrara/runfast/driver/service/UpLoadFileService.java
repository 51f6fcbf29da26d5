/*
 * On each start command, checks for one crash-log file at a fixed external-storage path. If the
 * file exists, it uploads it as a multipart request with a user-name field and a file part. The
 * upload goes through Retrofit's ApiServer.errorLogUpload to a fixed base address, using a Gson
 * converter. The call is enqueued, so onStartCommand returns at once; the response or failure is
 * only printed, and the service does not stop itself.
 */
package com.ixrara.runfast.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.common.api.network.ApiFactory;
import com.ixrara.runfast.driver.common.api.network.ApiServer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpLoadFileService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        uploadErrorToServelt();
        // Returns the base class's default restart mode; a restart runs the upload check again.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void uploadErrorToServelt(){
        System. out.println("uploadErrorToServelt  service");
        // The path is fixed (in external storage, /storage/emulated/0 on a phone), so only that one
        // file is ever looked for.
        String errorPath = Environment.getExternalStorageDirectory() + "/crashdemo/log/DriverCrash2018-12-12-16-53-15.txt";
        System. out.println("uploadErrorToServelt  come"+errorPath);
        File file = new File(errorPath);
        // A missing file ends the method before any Retrofit object or request is made.
        if(!file.exists()) {
            System. out.println("uploadErrorToServelt");
            return;
        }
        // A new Retrofit instance and service proxy are built on every upload.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiFactory.backendUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServer apiServer = retrofit.create(ApiServer.class );

        //构建body
        RequestBody requestFile = RequestBody. create(MediaType.parse("multipart/form-data" ), file);
        // Parts are added in order: the "userName" field, then the file under "file" with its own
        // name.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .addFormDataPart("userName", "demo_user")
                .addFormDataPart("file" ,  file.getName(), requestFile);

        Call<BaseRes> call = apiServer.errorLogUpload(multipartBuilder. build());
        System. out.println("uploadErrorToServelt  onResponse call");
        // enqueue runs the request off the main thread; on Android, Retrofit delivers the
        // callbacks on the main thread.
        call.enqueue(new Callback<BaseRes>() {

            @Override
            public void onResponse(Call<BaseRes> call, Response<BaseRes> response) {

                // onResponse also runs for HTTP error statuses; the response is only printed and
                // the body is never read.
                System. out.println("uploadErrorToServelt  onResponse enqueue:" +response.toString());
            }

            @Override
            public void onFailure(Call<BaseRes> call, Throwable t) {
                // Reached on network or conversion failure; nothing is retried.
                t.printStackTrace();
                System. out.println("uploadErrorToServelt  onResponse enqueue");
            }
        });
    }
}
