/*
 * Builds and caches two Retrofit instances that parse JSON with Gson, one rooted at the retrieval
 * handler and one at the save handler of the same server. Each getter creates its instance on the
 * first call and returns the cached one on every later call, so configuration happens once per
 * process.
 */
package mibetia.com.loanathome.rest;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Read once at class load from the loanathome.server system property, with a built-in default;
     * setting the property after the class loads has no effect.
     */
    private static final String SERVER = System.getProperty("loanathome.server", "http://203.0.113.10:7012");
    /**
     * The trailing slash is required by Retrofit's baseUrl, so relative endpoint paths resolve
     * under this handler rather than replacing its last segment.
     */
    private static final String BASE_URL_RETRIEVAL = SERVER + "/Retrieve.ashx/";
    private static final String BASE_URL_SAVE = SERVER + "/Save.ashx/";

    private static Retrofit retrievalRetrofit = null;
    private static Retrofit saveRetrofit = null;

    public static Retrofit getClientRetrieval() {

        // A fresh OkHttpClient is built on every call, but only the one from the first call is
        // kept inside the cached Retrofit; later ones are discarded.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true).build();

        if (retrievalRetrofit==null) {
            retrievalRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL_RETRIEVAL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrievalRetrofit;
    }

    public static Retrofit getClientSave() {
        // Uses OkHttp's builder defaults, with no explicit retry setting.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

        if (saveRetrofit==null) {
            saveRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL_SAVE)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return saveRetrofit;
    }
}
