package com.common.core.module;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.common.core.module.config.NetworkCommunicationConfig;

import java.io.IOException;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ApplicationComponent;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Provides the Retrofit every remote API is created from; each API returns the body as a String.
 */
@Module
@InstallIn(ApplicationComponent.class)
public final class NetworkModule {

    private NetworkModule() {
    }

    @Provides
    @Singleton
    static OkHttpClient provideOkHttpClient() {
        // Every request made through this client passes withAccessToken first.
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(withAccessToken(chain.request())))
                .build();
    }

    @Provides
    @Singleton
    static Retrofit provideRetrofit(NetworkCommunicationConfig config, OkHttpClient client) {
        // Scalars converter only, so each API method returns a String. Retrofit rejects a base URL
        // that does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    // The signed-in user's access_token (saved by login in SPUtils) goes with every POST as the form field
    // access_token, the plain form all the API's parameters take; a request that already has one keeps it.
    private static Request withAccessToken(Request request) throws IOException {
        String token = SPUtils.getInstance().getString("access_token");
        RequestBody body = request.body();
        // With no token, or for any method but POST, the request goes unchanged, so a GET never
        // carries the token.
        if (TextUtils.isEmpty(token) || !"POST".equals(request.method())) {
            return request;
        }
        FormBody.Builder form = new FormBody.Builder();
        // Fields are copied in their encoded form, so they are not encoded twice.
        if (body instanceof FormBody) {
            FormBody fields = (FormBody) body;
            for (int i = 0; i < fields.size(); i++) {
                if ("access_token".equals(fields.name(i))) {
                    // A token already in the form wins, and the request is sent as it was.
                    return request;
                }
                form.addEncoded(fields.encodedName(i), fields.encodedValue(i));
            }
        } else if (body != null && body.contentLength() != 0) {
            // A non-form body with content can't take a form field, so it is left alone; an
            // unknown length of -1 also counts as content.
            return request;
        }
        // Reached with a form body, no body or an empty body. For example, the fields a=1 become
        // a=1 and access_token.
        return request.newBuilder().post(form.add("access_token", token).build()).build();
    }
}
