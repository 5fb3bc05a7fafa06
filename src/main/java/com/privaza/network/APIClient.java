package com.privaza.network;

import android.os.Handler;
import android.os.Looper;

import com.privaza.utils.DriverUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services on the driver services base URL, with Gson turning responses into
 * JSON trees. Callbacks run on the main thread, as the screens that use them expect.
 */
public class APIClient {

    private static Retrofit retrofit;

    public static synchronized <S> S createService(Class<S> serviceClass) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(DriverUtils.myTruckBaseURL)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit.create(serviceClass);
    }
}
