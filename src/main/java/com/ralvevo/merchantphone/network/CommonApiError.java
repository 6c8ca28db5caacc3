/*
 * User-facing error texts that the request provider passes to onFail.
 */
package com.ralvevo.merchantphone.network;

public interface CommonApiError {
    String EMPTY_RESPONSE = "连接超时";
    String ERROR_SERVER = "连接服务器超时";
    String ERROR_VERIFY_CODE = "短信验证码不对";
    String ERROR_PASSWORD = "密码错误";
    String ERROR_TOKEN_EXPIRED = "账号过期";

}
