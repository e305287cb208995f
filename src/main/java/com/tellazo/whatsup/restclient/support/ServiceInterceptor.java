package com.tellazo.whatsup.restclient.support;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor of the shared OkHttp client; it passes each request on unchanged.
 */
public class ServiceInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Proceeds with the original request untouched. Any header added here would reach every
        // call through a client using this interceptor.
        return chain.proceed(chain.request());
    }
}
