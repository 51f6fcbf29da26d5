package com.ixrara.runfast.driver.common.api.network;

import com.ixrara.runfast.driver.common.data.repo.DataLayer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service for the driver backend. The base URL is backendUrl() (Wd_URL unless
 * the setting names another backend); the other address constants are not read by the code shown.
 */
public class ApiFactory {
    public static final String BASE_URL = "http://app.delivery.example:8082/";
    public static final String perOriginUrl = "http://203.0.113.1:8082";
    public static final String originOne_URL = "http://203.0.113.2:8082";
    public static final String originTwo_URL = "http://203.0.113.3:8082";
    public static final String Wd_URL = "https://driver.delivery.example";
    public static final String Wd_NativeURL = "http://driver.delivery.example:80";
    public static final String FSF_URL = "http://192.168.2.19:8082";
    public static final String qxx_URL = "http://192.168.2.173:8082/";
    public static final String TEST_URL = "http://192.168.2.182:8082";

    private final ApiServer apiServer;

    /**
     * The one setting of the backend address: the system property "driver.backend" where it is
     * set (the start command and the tests point it at the stub server), else Wd_URL. Retrofit,
     * the loopj client, the crash upload, the file upload and the download page read it here.
     */
    public static String backendUrl() {
        return System.getProperty("driver.backend", Wd_URL);
    }

    /**
     * Built with the client from DataLayer so every ApiServer call shares that OkHttp setup
     * (interceptors, timeouts). Gson decodes bodies and RxJava2 lets methods return Observable.
     */
    private ApiFactory() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(backendUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(DataLayer.getsInstance().getOkHttpClient())
                .build();

        apiServer = retrofit.create(ApiServer.class);
    }

    /**
     * Returns a new instance on every call, so each getApiServer() rebuilds Retrofit and the
     * service proxy. Callers that call often should keep the result.
     */
    private static ApiFactory getApiFactory()
    {
        return new ApiFactory();
    }

    public static ApiServer getApiServer(){
        return getApiFactory().apiServer;
    }
}
