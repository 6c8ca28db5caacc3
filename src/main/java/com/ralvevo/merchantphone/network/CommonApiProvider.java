/*
 * Sends HTTP requests through one shared OkHttp client and reports each result to a
 * CommonApiCallback. GET requests can carry a Map turned into a URL-encoded query, JSON posts send
 * a string body with token and userAgent headers, and file uploads send one multipart form part.
 * OkHttp delivers replies on its own threads, where onSuccess or onSuccessString reads the body
 * and hands the callback to MerchantPhoneUtil.runOnUiThread. Both first scan the raw text: a
 * token-expiry code also posts a TokenExpiredEvent on EventBus, and a 500 code becomes a server
 * error. Otherwise onSuccess parses the JSON into the requested class with GsonUtil, while
 * onSuccessString passes the text on.
 */
package com.ralvevo.merchantphone.network;

import android.net.Uri;

import com.ralvevo.merchantphone.bean.TokenExpiredEvent;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no per-request state: each request method builds its own Request and Callback, so
 * concurrent calls share only the client.
 */
public class CommonApiProvider {

    /**
     * Created eagerly during class initialisation; the constructor runs here and assigns
     * sOkHttpClient before getInstance can return anything.
     */
    private static CommonApiProvider sCommonApiProvider = new CommonApiProvider();
    /**
     * JSON类型
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Static, yet assigned by the private constructor rather than here. Static fields initialise
     * in textual order, after sCommonApiProvider above, so adding an initializer such as = null to
     * this line would run after the constructor and wipe the client.
     */
    private static OkHttpClient sOkHttpClient;


    /**
     * 网络请求对象，使用单例模式
     *
     * @return 网络请求对象
     */
    public static CommonApiProvider getInstance() {
        return sCommonApiProvider;
    }


    private CommonApiProvider() {
        //初始化okhttp，得到okhttp对象
        sOkHttpClient = new OkHttpClient.Builder()
                .build();
    }


    /**
     * 异步Get方式请求网络
     *
     * @param url      请求地址
     * @param clazz    回调对象类型
     * @param callback 回调
     */
    public <T> void getAsync(String url, Class<T> clazz, CommonApiCallback callback) {
        // The full URL is logged, so with the Map overload the encoded query values appear in the
        // log too.
        Logger.e("url: " + url);

        //构建一个get类型的Request
        Request request = new Request.Builder().url(url).get().build();

        //加入一个网络请求，执行
        sOkHttpClient.newCall(request).enqueue(new Callback() {
            // Runs on an OkHttp worker thread for connection errors, timeouts and cancellation;
            // onFail receives the exception's text, which may be null.
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败执行
                Logger.e("Fail: " + e.getMessage());
                e.printStackTrace();
                MerchantPhoneUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(e.getMessage());
                    }
                });
            }

            // Any HTTP status, including 404 or 500, lands here rather than in onFailure; the
            // status code is never checked, and only the body text decides the outcome.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功执行
                onSuccess(response, clazz, callback);
            }
        });
    }

    /**
     * 异步Get方式请求网络
     * 带上Map格式请求参数
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param clazz    回调对象类型
     * @param callback 回调
     */
    public <T> void getAsync(String url, Map<String, String> params, Class<T> clazz, CommonApiCallback callback) {
        // The params are joined into the URL, each value URL-encoded. For example, {a=1, b=2}
        // gives url?a=1&b=2, in the map's iteration order.
        url = getUrlWithParams(url, params);
        getAsync(url, clazz, callback);
    }

    /**
     * 同步Get方式请求网络
     *
     * @param url      请求地址
     * @param clazz    回调对象类型
     * @param callback 回调
     */
    public <T> void getSync(String url, Class<T> clazz, CommonApiCallback callback) throws Exception {
        // Blocks the calling thread until the reply arrives; a network error is thrown from
        // execute instead of reaching onFail.
        Logger.e("url: " + url);

        //构建一个get类型的Request
        Request request = new Request.Builder().url(url).get().build();

        //加入一个网络请求，执行
        Response response = sOkHttpClient.newCall(request).execute();
        // The callback is still handed to MerchantPhoneUtil.runOnUiThread inside onSuccess, so it
        // may run after this method has returned.
        onSuccess(response, clazz, callback);
    }

    /**
     * 同步Get方式请求网络
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param clazz    回调对象类型
     * @param callback 回调
     */
    public <T> void getSync(String url, Map<String, String> params, Class<T> clazz, CommonApiCallback callback) throws Exception {
        url = getUrlWithParams(url, params);
        getSync(url, clazz, callback);
    }

    /**
     * 异步Post方式请求网络
     * 带Json字符串格式请求参数
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param clazz    回调对象类型
     * @param callback 回调
     */
    public <T> void postParamsAsync(String url, String token, String params, Class<T> clazz, CommonApiCallback callback) {
        // Only the address is logged: the request body can hold passwords and codes.
        Logger.e("url: " + url);

        //构建请求体
        RequestBody body = RequestBody.create(params, JSON);

        //构建一个Post请求
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", token)
                .addHeader("userAgent", "android")
                .post(body)
                .build();

        //加入一个网络请求，执行
        sOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败执行
                Logger.e("Fail: " + e.getMessage());
                e.printStackTrace();
                MerchantPhoneUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功执行
                onSuccess(response, clazz, callback);
            }
        });
    }

    /**
     * 异步Post方式请求网络
     * 带Json字符串格式请求参数
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 回调
     */
    public void postParamsAsyncReturnString(String url, String token, String params, CommonApiCallback callback) {
        // Sends the same request as postParamsAsync, but the reply is passed on as the raw JSON
        // string instead of a parsed object.
        Logger.e("url: " + url);

        //构建请求体
        RequestBody body = RequestBody.create(params, JSON);

        //构建一个Post请求
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", token)
                .addHeader("userAgent", "android")
                .post(body)
                .build();

        //加入一个网络请求，执行
        sOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败执行
                Logger.e("Fail: " + e.getMessage());
                e.printStackTrace();
                MerchantPhoneUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功执行
                onSuccessString(response, callback);
            }
        });
    }

    public <T> void postParamsSync(String url, String token, Class<T> clazz, CommonApiCallback callback) {

    }

    public <T> void postFormAsync(String url, Map<String, String> params, Class<T> clazz, CommonApiCallback callback) {

    }

    public <T> void postFormSync(String url, Map<String, String> params, Class<T> clazz, CommonApiCallback callback) {

    }

    /**
     * 异步Post方式请求网络
     * 带Form表单格式的File文件类型请求参数
     *
     * @param url      请求地址
     * @param file     上传的文件
     * @param clazz    回调对象类型
     * @param callback 回调
     */
    public <T> void postFormFileAsync(String url, File file, Class<T> clazz, CommonApiCallback callback) {
        //创建RequestBody
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();

        //构建一个Post请求
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        //加入一个网络请求，执行
        sOkHttpClient.newCall(request).enqueue(new Callback() {
            // Besides network errors, an IOException raised while the file is read as the body is
            // streamed is reported here too.
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败执行
                Logger.e("Fail: " + e.getMessage());
                e.printStackTrace();
                MerchantPhoneUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(e.getMessage());
                    }
                });
            }

            // The upload request carries no token or userAgent header, unlike the JSON posts; its
            // reply goes through the same checks and parsing as the GET replies.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功执行
                onSuccess(response, clazz, callback);
            }
        });
    }

    public <T> void postFormFileSync(String url, String filePath, Class<T> clazz, CommonApiCallback callback) {

    }

    public <T> void postFileAsync(String url, String filePath, Class<T> clazz, CommonApiCallback callback) {

    }

    public <T> void postFileSync(String url, String filePath, Class<T> clazz, CommonApiCallback callback) {

    }

    /**
     * 请求成功的回调，直接返回字符串
     *
     * @param response 数据
     * @param callback 回调
     */
    private void onSuccessString(Response response, CommonApiCallback callback) throws IOException {
        // Used by postParamsAsyncReturnString; it applies the same checks as onSuccess but hands
        // over the text without Gson parsing.
        ResponseBody body = response.body();
        if (body != null) {
            // string() reads the whole body into memory and closes it, and it can be read only
            // once. The text is therefore read here, on the network thread, and only this captured
            // copy crosses into the runnable.
            final String resJson = body.string();
            Logger.e("Success: " + resJson);
            MerchantPhoneUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A plain substring test over the whole reply: the expiry code anywhere in the
                    // text, even inside a data field, ends the request as a failure.
                    if (resJson.contains("MN02-0009-000")) {
                        //登录状态失效
                        EventBus.getDefault().post(new TokenExpiredEvent("MN02-0009-000"));
                        callback.onFail(CommonApiError.ERROR_TOKEN_EXPIRED);
                    } else if (resJson.contains("\"code\":\"500\"")) {
                        callback.onFail(CommonApiError.ERROR_SERVER + "（500）");
                    } else {
                        // Exceptions thrown inside the caller's onSuccess are caught as well, so a
                        // fault in callback code is reported through onFail as a server error.
                        try {
                            // The callback is a raw type, so the String is passed as its T;
                            // callers of the string variant need a CommonApiCallback<String>.
                            callback.onSuccess(resJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(CommonApiError.ERROR_SERVER);
                        }
                    }
                }
            });
        } else {
            // This branch calls onFail directly, not through runOnUiThread, so it runs on the
            // OkHttp worker thread.
            Logger.e("Fail: " + CommonApiError.EMPTY_RESPONSE);
            callback.onFail(CommonApiError.EMPTY_RESPONSE);
        }
    }

    /**
     * 请求成功的回调
     *
     * @param response 数据
     * @param clazz    类型
     * @param callback 回调
     */
    private <T> void onSuccess(Response response, Class<T> clazz, CommonApiCallback callback) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            final String resJson = body.string();
            Logger.e("Success: " + resJson);
            MerchantPhoneUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (resJson.contains("MN02-0009-000")) {
                        //登录状态失效
                        EventBus.getDefault().post(new TokenExpiredEvent("MN02-0009-000"));
                        callback.onFail(CommonApiError.ERROR_TOKEN_EXPIRED);
                    } else if (resJson.contains("\"code\":\"500\"")) {
                        callback.onFail(CommonApiError.ERROR_SERVER + "（500）");
                    } else {
                        try {
                            // Any exception thrown while parsing into clazz is caught below and
                            // reported as ERROR_SERVER.
                            T obj = GsonUtil.fromJson(resJson, clazz);
                            // Through the raw callback type, obj reaches the caller unchecked. If
                            // clazz does not match the callback's declared type, the cast in its
                            // onSuccess throws ClassCastException, which the catch also turns into
                            // ERROR_SERVER.
                            callback.onSuccess(obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(CommonApiError.ERROR_SERVER);
                        }
                    }
                }
            });
        } else {
            // Called directly rather than through runOnUiThread, so it runs on the OkHttp thread
            // or, for getSync, on the caller's thread.
            Logger.e("Fail: " + CommonApiError.EMPTY_RESPONSE);
            callback.onFail(CommonApiError.EMPTY_RESPONSE);
        }
    }

    /**
     * Appends "?", then key=value& for each entry, and finally drops the last character. For {a=1,
     * b=x y} this gives url?a=1&b=x%20y. For an empty map it gives url?, and the trim removes the
     * "?" itself, so url comes back unchanged. params must not be null, since its entrySet is
     * read.
     */
    private String getUrlWithParams(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        builder.append("?");

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            builder.append(key);
            builder.append("=");
            // Only the value is percent-encoded; the key is appended as given, so keys must
            // already be URL-safe.
            builder.append(Uri.encode(value));
            builder.append("&");
        }
        //去掉末尾多余的分隔符
        return builder.substring(0, builder.length() - 1);
    }
}
