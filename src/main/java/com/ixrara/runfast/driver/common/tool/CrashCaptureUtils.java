/*
 * Catches the first uncaught exception in the app, writes a text report about it to external
 * storage, uploads that file to the backend, then shows a blocking notice whose button ends the
 * process. init must be called first. It keeps the earlier default handler, installs this object
 * in its place, and stores the context that both the report and the notice use. The report and
 * upload path runs on the crashing thread, while the notice gets a new thread with its own Looper.
 * The earlier handler is reached only when the throwable is null, because handlerException
 * otherwise returns true.
 */
package com.ixrara.runfast.driver.common.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.common.api.network.ApiFactory;
import com.ixrara.runfast.driver.common.api.network.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CrashCaptureUtils implements Thread.UncaughtExceptionHandler {
    private static  final String CRASHLOG = "CRASHCAPTUREUTILS";
    /**
     * Handler that was the default before init; it is called only when handlerException returns
     * false.
     */
    public Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * Static, so it is shared by all instances and set again by each init call; getCrashReport and
     * createErrorDialog both read it, so init must run before any crash.
     */
    private static Context context;
    /**
     * Set on the first crash and never cleared, so any later uncaught exception, including one
     * thrown while the notice is up, reaches neither this code nor the earlier handler.
     */
    private boolean isCrash;
    /**
     * The pattern has no spaces or colons, so the same stamp can serve both as the report's Time
     * line and as part of the file name.
     */
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public void init(Context context) {
        this.context = context;
        this.isCrash = false;
        // Order matters: the previous handler is read before this object replaces it, otherwise
        // mDefaultHandler would point back to this object.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (isCrash) {
        } else {
            isCrash = true;
            e.printStackTrace();
            // handlerException returns false only for a null throwable, so the earlier handler
            // runs only then; for a real crash, ending the process is left to the notice.
            if (!handlerException(t, e) && mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(t, e);
            }
        }
    }

    private boolean handlerException(Thread t, Throwable e) {
        if (e == null) {
            return false;
        }
        // Building and saving share one try, so a failure in getCrashReport (such as
        // NameNotFoundException) skips both the save and the upload, but the notice still appears.
        try {
            String exceptionStr = getCrashReport(e);
            saveReportToSDCard(exceptionStr);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The notice needs a thread of its own with a Looper; the crashing thread returns from
        // here without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                createErrorDialog(context);
            }
        }).start();
        return true;
    }

    /**
     * Read once when the instance is created, so the single-argument upload uses the backend
     * address as it was at that time.
     */
    String baseUrl = ApiFactory.backendUrl();

    /**
     * Builds a header from stored preferences, package info and Build fields, then adds the
     * message and one line per stack frame of the throwable itself; frames of any cause are not
     * included.
     */
    private String getCrashReport(Throwable e) throws PackageManager.NameNotFoundException {
        StringBuffer exceptionStr = new StringBuffer();
        String username = SharePreferenceUtil.getInstance().getStringValue("mobile");
        String agentid = SharePreferenceUtil.getInstance().getStringValue("agentid");
        String driverAddress = SharePreferenceUtil.getInstance().getStringValue("driveraddress");
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // An empty string returned here still goes on to be saved and uploaded as an empty file.
        if (null == packageInfo) {
            return "";
        }
        if (e != null) {
            exceptionStr.append("Time:" + dateFormat.format(new Date()) + "\n");
            // A null preference value is written as empty text rather than the word null.
            exceptionStr.append("Username:" + (username != null ? username : "") + "\n");
            exceptionStr.append("UseragentID:" + (agentid != null ? agentid : "") + "\n");
            exceptionStr.append("UserAddress：" + (driverAddress != null ? driverAddress : "") + "\n");
            exceptionStr.append("VersionCode:" + packageInfo.versionCode + "\n");
            exceptionStr.append("VersionName:" + packageInfo.versionName + "\n");
            // Release and SDK level are joined by "__", giving for example "OS Version:9__28".
            exceptionStr.append("OS Version:" + Build.VERSION.RELEASE);
            exceptionStr.append("__");
            exceptionStr.append(Build.VERSION.SDK_INT + "\n");
            exceptionStr.append("Vendor:" + Build.MANUFACTURER + "\n");
            exceptionStr.append("Model:" + Build.MODEL + "\n");
            String msg = e.getLocalizedMessage();
            StackTraceElement[] stack = e.getStackTrace();
            // Message fallback runs localized message, then plain message, then toString; for
            // example, new IllegalStateException() with no message ends up as
            // "java.lang.IllegalStateException".
            if (TextUtils.isEmpty(msg)) {
                msg = e.getMessage();
            }
            if (TextUtils.isEmpty(msg)) {
                msg = e.toString();
            }
            exceptionStr.append("Exception :" + msg + "\n");
            if (stack != null) {
                for (int i = 0; i < stack.length; i++) {
                    exceptionStr.append(stack[i].toString() + "\n");
                }
            }
        } else {
            exceptionStr.append("no exception throwable is null\n");
        }
        return exceptionStr.toString();
    }

    /**
     * Writes the report to LOG_FOLDER as DriverCrash<stamp>.txt and, once it is written, hands the
     * full path to the upload; when external storage is not mounted, neither step happens.
     */
    private void saveReportToSDCard(String exceptionStr) {
        String exceptionDate = dateFormat.format(new Date());
        String filepath = "DriverCrash" + exceptionDate +
                ".txt";
        SdcardConfig config = new SdcardConfig();
        try {
            if (config.hasSDCard()) {
                // LOG_FOLDER ends in a slash, so plain concatenation with the file name gives a
                // path inside that folder.
                String path = config.LOG_FOLDER;
                File file = new File(path);
                if (!file.exists()) {
                    // If mkdirs fails, the FileOutputStream below throws, and the catch ends the
                    // attempt with no upload.
                    file.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + filepath);
                fos.write(exceptionStr.getBytes());
                fos.close();
                // The upload starts only after close, so the file is complete when it is read.
                uploadErrorToServelt(path + filepath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the saved report as a multipart part named "file" through ApiServer.errorLogUpload;
     * the call is queued and this returns at once, so the request lasts only until the process is
     * killed.
     */
    private void uploadErrorToServelt(String filepath) {
        System.out.println("uploadErrorToServelt  come" + filepath.toString());
        File file = new File(filepath);
        if (!file.exists()) {
            System.out.println("uploadErrorToServelt");
            return;
        }
        // A new Retrofit is built on each call from the baseUrl field captured when this object
        // was created.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        ApiServer uploadService = retrofit.create(ApiServer.class);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody multipartBody = new MultipartBody.Builder()
                .addFormDataPart("file", file.getName(), requestFile).build();
        Call<BaseRes> call = uploadService.errorLogUpload(multipartBody);
        System.out.println("uploadErrorToServelt  onResponse call");
        // Both callbacks only log; a failed upload is not retried, and the file stays on storage.
        call.enqueue(new Callback<BaseRes>() {
            @Override
            public void onResponse(Call<BaseRes> call, Response<BaseRes> response) {
                System.out.println("uploadErrorToServelt  onResponse enqueue:" + response.toString());
            }
            @Override
            public void onFailure(Call<BaseRes> call, Throwable t) {
                t.printStackTrace();
                System.out.println("uploadErrorToServelt  onResponse enqueue");
            }
        });
    }

    /**
     * Upload path separate from the crash flow: it posts the file straight to the backend address
     * itself, not to an ApiServer route, as a form part named "errorLog"; a missing file means no
     * request is sent.
     */
    public void upLoadErrorLog(String filepath){
        File file = new File(filepath);
        String baseUrl = ApiFactory.backendUrl();
        if (file.exists()) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM).addFormDataPart("errorLog", file.getName(), fileBody)
                    .build();
            Request request = new Request.Builder().url(baseUrl).post(multipartBody).build();
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            // Connect timeout is 100 seconds and write timeout is 150 seconds; the read timeout
            // keeps the OkHttp default.
            OkHttpClient okHttpClient = httpBuilder.connectTimeout(100, TimeUnit.SECONDS)
                    .writeTimeout(150, TimeUnit.SECONDS).build();
            // Callbacks only log, so the caller gets no result back.
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    System.out.println("enqueuenew okhttp3. onfailure");
                }
                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response)
                        throws IOException {
                    System.out.println("enqueue(new okhttp3. onResponse");
                }
            });
        }
    }

    private void uploadErrorToServelt(String exceptionStr, String filepath) {
        File file = new File(filepath);
        if (!file.exists()) {
            System.out.println("uploadErrorToServelt");
            return;
        }

        String baseUrl = ApiFactory.backendUrl();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServer server = retrofit.create(ApiServer.class);

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }


    /**
     * Runs on the thread started in handlerException: Looper.prepare gives that thread a message
     * queue so the dialog can be built and can receive its click, and Looper.loop keeps the thread
     * serving it until the process is killed. A second prepare on the same thread would throw.
     */
    private   void createErrorDialog(Context context){
        Looper.prepare();
        // Runtime overlay permission exists from Android 6 (M) on; below that, the else branch
        // shows the notice with TYPE_SYSTEM_ALERT without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                // Without the overlay permission there is no notice: the app asks for the
                // permission and ends, as the notice's button would.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                killProcess();
                return;
            }
            // The notice cannot be cancelled by back or by outside touches; its only button kills
            // the process.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("异常提醒")
                    .setMessage("应用出现未知性错误,应用程序已经关闭,我们已经收集相关错误信息，由此给您带来不便请见谅.您可以点击确认以退出该界面")
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            killProcess();
                            dialog.dismiss();
                        }
                    });

            AlertDialog dialog = builder.create();
            // Android 8 and up allow apps only the application overlay window type.
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("异常提醒")
                    .setMessage("应用出现未知性错误,应用程序已经关闭,我们已经收集相关错误信息，由此给您带来不便请见谅.您可以点击确认以退出该界面")
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            killProcess();
                            dialog.dismiss();
                        }
                    });

            AlertDialog dialog = builder.create();
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
        Looper.loop();
    }

    /**
     * Kills this app's own process by pid; both the notice's button and the missing overlay
     * permission path end here.
     */
    public void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * Inner class that gives the external storage paths for crash logs; each instance reads the
     * external storage directory when it is created.
     */
    public class SdcardConfig {

        public final String SDCARD_FOLDER = Environment.getExternalStorageDirectory()
                .toString();

        public final String ROOT_FOLDER = SDCARD_FOLDER + "/crashdemo/";

        /**
         * Resolves to <external storage>/crashdemo/log/, trailing slash included.
         */
        public final String LOG_FOLDER = ROOT_FOLDER + "log/";
        private SdcardConfig sSdcardConfig;

        public synchronized SdcardConfig getInstance() {
            if (sSdcardConfig == null) {
                sSdcardConfig = new SdcardConfig();
            }
            return sSdcardConfig;
        }
        /**
         * Creates the log folder ahead of time when storage is mounted; saveReportToSDCard also
         * creates it, so calling this first is not required.
         */
        public void initSdcard() {
            if (hasSDCard()) {
                File logFile = new File(LOG_FOLDER);
                if (!logFile.exists()) {
                    logFile.mkdirs();
                }
            }
        }

        /**
         * True only when the external storage state is exactly MEDIA_MOUNTED; a read-only mount
         * counts as not available.
         */
        public boolean hasSDCard() {
            return Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED);
        }
    }
}
