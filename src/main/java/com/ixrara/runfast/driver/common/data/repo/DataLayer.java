/*
 * Keeps one shared Gson and one OkHttpClient for the app's network calls. init must run once with
 * the Application before any request is made. It starts Paper storage and builds the client with a
 * disk response cache, fixed timeouts, NetIntercept and a logging interceptor. On every call
 * NetIntercept reads the token saved in Paper and adds it to the header and the body. It then
 * buffers a text or JSON response body to check it for an expired-login text before handing it on.
 */
package com.ixrara.runfast.driver.common.data.repo;

import android.app.Application;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixrara.runfast.driver.common.tool.LogUtil;

import io.paperdb.Paper;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class DataLayer {
    private static DataLayer sInstance;

    private Gson gson = new Gson();
    private OkHttpClient okHttpClient;

    /**
     * Response cache size.
     */
    private static final long RESPONSE_CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * Response cache file name.
     */
    private static final String RESPONSE_CACHE_FILE = "responseCache";

    /**
     * Http connect timeout in second.
     */
    private static final long HTTP_CONNECT_TIMEOUT = 6;

    /**
     * Http read timeout in second.
     */
    private static final long HTTP_READ_TIMEOUT = 20;

    /**
     * Http write timeout in second.
     */
    private static final long HTTP_WRITE_TIMEOUT = 20;

    private DataLayer() {

    }

    /**
     * Creates the instance on the first call and keeps it; init calls this too, so the instance
     * exists once init has run.
     */
    public static DataLayer getsInstance(){
        if(sInstance == null){
            sInstance = new DataLayer();
        }
        return sInstance;
    }


    public Gson getGson(){
        // Reads sInstance rather than this; they are the same object, because the private
        // constructor only runs inside getsInstance. The client read below stays null until init
        // has run.
        return sInstance.gson;
    }

    public OkHttpClient getOkHttpClient(){
        return sInstance.okHttpClient;
    }


    public static void init(Application application){
        // Paper has to be started here, since NetIntercept reads the token from it on every
        // request.
        Paper.init(application);
        // The cache folder sits under the app cache directory and is capped at 10 * 1024 * 1024 =
        // 10485760 bytes.
        File cacheFile = new File(application.getCacheDir(), RESPONSE_CACHE_FILE);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                try {
                    Log.d("my", "OkHttp====Message:"+ URLDecoder.decode(message.replaceAll("%(?![0-9a-fA-F]{2})","%25"),"UTF-8"));

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // NetIntercept is added first, so the logger sees the request already carrying the token,
        // and it sees the raw response before NetIntercept rewraps it.
        builder.cache(new Cache(cacheFile, RESPONSE_CACHE_SIZE))
                .connectTimeout(HTTP_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(HTTP_READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(HTTP_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new NetIntercept())
                .addInterceptor(new HttpLoggingInterceptor());
        getsInstance().okHttpClient = builder.build();

    }


    /**
     * Adds the stored token as a header and as a form parameter to every request.
     */
    public static class NetIntercept implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            String token;
            System.out.println("original-----" + original);
            // The token is read on every request, so a newly saved token applies to the next call;
            // when it is null the request goes out unchanged.
            token = Paper.book().read("token");
            System.out.println("token-----" + (token != null) + "original.body()-->"+original.body());

            Request.Builder requestBuilder = original.newBuilder();
            Request newRequest;

            if (token != null){
                requestBuilder.addHeader("token", token);
                // Form fields are copied in their encoded form so they are not encoded twice, and
                // then the token is added: body a=1 with token abc becomes a=1&token=abc.
                if (original.body() instanceof FormBody) {
                    FormBody.Builder newFormBody = new FormBody.Builder();
                    FormBody oldFormBody = (FormBody) original.body();
                    for (int i = 0; i < oldFormBody.size(); i++) {
                        newFormBody.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                        System.out.println(oldFormBody.encodedName(i));
                    }
                    newFormBody.add("token",token);
                    System.out.println("oldFormBody--->"+oldFormBody.toString()+ "newFormBody--->" + newFormBody.toString());
                    requestBuilder.method(original.method(), newFormBody.build());
                    newRequest = requestBuilder.build();
                    System.out.println("newRequest-----"+newRequest + "FormBody");
                } else if (!"POST".equals(original.method()) || original.body() != null && original.body().contentType() != null) {
                    // GET, JSON and multipart requests keep their method and body; the header carries the token.
                    newRequest = requestBuilder.build();
                } else {
                    RequestBody formBody = new FormBody.Builder()
                            .add("token",token)
                            .build();
                    // Other POST bodies, which have no content type, are turned into text and the
                    // encoded token pair is appended: a null or empty body gives token=abc, and x=1
                    // gives x=1&token=abc.
                    String postBodyString = bodyToString(original.body());
                    postBodyString += ((postBodyString.length() > 0) ? "&" : "") + bodyToString(formBody);

                    System.out.println("postBodyString-----"+postBodyString.length());
                    // post() runs after method(), so this sends the POST with a form-urlencoded body.
                    newRequest = requestBuilder.method(original.method(), original.body())
                            .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), postBodyString))
                            .build();
                    System.out.println("new2Request-----"+newRequest);
                }
            }else {
                newRequest = requestBuilder.build();
                System.out.println("notoken-----"+newRequest);
            }
            System.out.println("no-----"+newRequest);
            Response response = chain.proceed(newRequest);
            System.out.println("response--->"+response);
            ResponseBody body = response.body();
            MediaType type = body == null ? null : body.contentType();
            if (type != null && !"text".equals(type.type()) && !"json".equals(type.subtype())) {
                // Binary bodies (voice, images, packages) are handed on as they came.
                return response;
            }
            String readstring = "{}";
            if (body != null) {
                // string() consumes the body, so the response is rebuilt below from the same text;
                // with no body the text stays {}.
                readstring = body.string();
                LogUtil.e("datalayer", response.request().url().encodedPath() + " " + readstring.length());
            }

            // A body containing this fixed text fails the call with a JsonSyntaxException whose
            // message is relogin, instead of returning the response.
            if (readstring.contains("登陆已过期")){
                throw new JsonSyntaxException("relogin");
            }else {
                return response.newBuilder().body(ResponseBody.create(MediaType.parse("application/json"), readstring)).build();
            }
        }
    }


    /**
     * A null body gives an empty string, and an IOException gives the fixed text did not work
     * instead of throwing.
     */
    private static String bodyToString(RequestBody body){
        String s;
        try {
            final Buffer buffer = new Buffer();
            if(body != null)
                body.writeTo(buffer);
            else
                return "";
            s = buffer.readUtf8();

        } catch (final IOException e) {
            s =  "did not work";
        }
        return s;
    }

    private static Request addParam(Request oldRequest) {
        String token = "YOUR_TOKEN";
        Headers.Builder builder = oldRequest.headers().newBuilder();
        builder.add("token", token);
        Request newRequest = oldRequest.newBuilder()
                .headers(builder.build())
                .build();
        return newRequest;
    }

}
