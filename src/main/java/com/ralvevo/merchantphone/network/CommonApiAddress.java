/*
 * Collects the addresses of the server's HTTP endpoints as string constants, covering SMS codes,
 * login and account changes, alerts, mobile-app screens, product instances, search, orders and
 * feedback. Each address except the licenses page is BASE_URL plus a fixed path, so the whole set
 * follows that one base.
 */
package com.ralvevo.merchantphone.network;

/**
 * Fields of an interface are implicitly public static final, so callers read them as
 * CommonApiAddress.URL_... without any instance.
 */
public interface CommonApiAddress {
    /**
     * Every endpoint below except the licenses page is built on this base, so changing it moves all
     * API calls at once; the system property merchantphone.baseUrl sets it.
     */
    String BASE_URL = System.getProperty("merchantphone.baseUrl", "https://api.fleet-service.example");

    /**
     * 申请短信验证码时使用的Code参数
     */
    String DEF_IMAGE_CODE_PARAM = "MerchantPhone";

    /**
     * 空token参数
     */
    String DEF_EMPTY_TOKEN_PARAM = "";

    /**
     * Because BASE_URL comes from System.getProperty, these concatenations are not compile-time
     * constants. They are computed once when the interface is initialised, so the property must be
     * set before its first use, and later changes have no effect.
     */
    String URL_CHECK_VERIFY_CODE = BASE_URL + "/api/common/sms/validate";

    String URL_UPLOAD_AVATAR_FILE = BASE_URL + "/api/common/resource/uploadAndSubmitObj";

    String URL_GET_VERIFY_CODE = BASE_URL + "/api/common/sms/send";

    /**
     * SMS-code login; the password login is URL_PASSWORD_LOGIN, and both sit under
     * /api/user/passport.
     */
    String URL_VERIFY_CODE_LOGIN = BASE_URL + "/api/user/passport/sms/login";

    String URL_CHECK_TOKEN = BASE_URL + "/api/user/whoami";

    String URL_PASSWORD_LOGIN = BASE_URL + "/api/user/passport/login";

    String URL_LOAD_DYNAMIC_MESSAGE = BASE_URL + "/api/alert/app_list";

    String URL_DELETE_MESSAGE = BASE_URL + "/api/alert/app_deleteMsg";

    String URL_CLEAR_MESSAGES = BASE_URL + "/api/alert/app_deleteAllMsg";

    String URL_LOAD_HOME_PAGE_DATA = BASE_URL + "/api/mobile/app/all";

    String URL_LOAD_DEVICE_ARROUND = BASE_URL + "/api/mobile/app/positionMsg";

    String URL_LOAD_VEHICLE_MONITOR_PAGE_DATA = BASE_URL + "/api/product/instance/detailMore";

    String URL_LOAD_GLORIETTE_MONITOR_PAGE_DATA = BASE_URL + "/api/mobile/app/monitorGarbage";

    String URL_SEARCH_DEVICE_CODE_WITH_KEYWORD = BASE_URL + "/api/es/productInstance/searchSerialList";

    String URL_VEHICLE_HISTORY_INFO = BASE_URL + "/api/mobile/app/productDetail";

    String URL_GLORIETTE_HISTORY_INFO = BASE_URL + "/api/mobile/app/garbageInfo";

    String URL_DEVICE_INFO = BASE_URL + "/api/product/instance/detail";

    String URL_LOAD_REPAIR_ERROR_TYPE = BASE_URL + "/api/order/list";

    String URL_SUBMIT_REPAIR = BASE_URL + "/api/order/build";

    String URL_LOAD_REPAIR_MESSAGE = BASE_URL + "/api/mobile/app/listProductInstance";

    String URL_VEHICLE_REPAIR_PROGRESS = BASE_URL + "/api/mobile/app/listAppOrder";

    String URL_REPAIR_PROGRESS_DETAIL = BASE_URL + "/api/mobile/app/queryAppByOrder";

    String URL_UPDATE_REPAIR = BASE_URL + "/api/mobile/app/updateOrder";

    String URL_CHECK_UPDATE = BASE_URL + "/api/mobile/app/detail";

    String URL_SIGN_OUT_ACCOUNT = BASE_URL + "/api/user/logout";

    String URL_CONTRAIL_INFO = BASE_URL + "/api/mobile/app/trip";

    String URL_LOAD_CONTRAIL_DATA = BASE_URL + "/api/product/instance/trip/points";

    String URL_GLOBAL_SEARCH = BASE_URL + "/api/es/productInstance/searchLists";

    String URL_GLORIETTE_STATUS_LIST = BASE_URL + "/api/product/instance/list";

    String URL_LOAD_CHARGE_RECORD = BASE_URL + "/api/product/instance/charge/list";

    String URL_SET_MESSAGE_READ = BASE_URL + "/api/alert/app_read";
    /**
     * 通过短信重置密码
     */
    String URL_RESET_PASS = BASE_URL + "/api/user/passport/resetPasswordBySMS";

    /**
     * Shares the /resetPassword stem with URL_RESET_PASS, which adds the BySMS suffix, so the two
     * are easy to swap by mistake.
     */
    String URL_CHANGE_PASS = BASE_URL + "/api/user/passport/resetPassword";

    String URL_ASSIGN_IMAGE_2_USER = BASE_URL + "/api/user/update/avatar";

    String URL_CHANGE_USER_NAME = BASE_URL + "/api/user/update/name";

    String URL_SUBMIT_FEEDBACK = BASE_URL + "/api/feed/back/build";

    /**
     * The only address not built on BASE_URL: it is a fixed page on a separate host, so overriding
     * merchantphone.baseUrl leaves it unchanged.
     */
    String URL_USER_LICENSES = "https://iov.fleet-service.example/privacy.html";
}
