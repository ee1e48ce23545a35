/*
 * Builds the server endpoint URLs as string fields. Each one joins a base URL, picked by
 * ConstantValue.IS_DEBUG, with a relative path. The fields are plain static initializers, so each
 * is computed once, in declaration order, when the class is first used. Changing IS_DEBUG after
 * that has no effect on the values already built. The fields are not final, so any code can
 * reassign an individual URL afterward.
 */
package com.bravadex.strategyassist.utils.networkurl;

import com.bravadex.strategyassist.utils.ConstantValue;

public class NetworkUrl {
    /**
     * Both bases end with "/" and no path starts with one, so joining a base and a path yields
     * exactly one slash, as in base + "v1/home/news".
     */
    public static final String SERVER_URL_TEST = "https://api-test.service.example/";
    public static final String SERVER_URL = "https://api.service.example/";

    /**
     * Called once per field during class initialization. The two bases are compile-time constants,
     * so they are already set when those initializers run.
     */
    public static String getServerUrl() {
        return ConstantValue.IS_DEBUG ? SERVER_URL_TEST : SERVER_URL;
    }

    /**
     * These paths sit under v1/common/ and v1/user/. A path must not begin with "/", or the joined
     * URL gets a double slash.
     */
    public static String URL_COMMON_SEND_SMS = getServerUrl() + "v1/common/sendsms";
    public static String URL_COMMON_LOGIN = getServerUrl() + "v1/common/login";
    public static String URL_USER_LOGOUT = getServerUrl() + "v1/user/logout";
    public static String URL_USER_LOGOFF = getServerUrl() + "v1/user/logoff";
    public static String URL_USER_CHANGE_PHONE_VERIFY = getServerUrl() + "v1/user/change-phone-verify";
    public static String URL_COMMON_DOCUMENT = getServerUrl() + "v1/common/document";
    public static String URL_USER_INFO = getServerUrl() + "v1/user/info";
    public static String URL_COMMON_ABOUT_US = getServerUrl() + "v1/common/about-us";
    public static String URL_USER_CHANGE_PHONE = getServerUrl() + "v1/user/change-phone";
    public static String URL_COMMON_QI_NIU_TOKEN = getServerUrl() + "v1/common/qiniu-token";

    /**
     * Paths under v1/user/ with realname in the segment.
     */
    public static String URL_USER_REAL_NAME_SAVE = getServerUrl() + "v1/user/realname-save";
    public static String URL_USER_REAL_NAME_DETAIL = getServerUrl() + "v1/user/realname-detail";

    /**
     * Paths under v1/home/, sharing the same base as every other field.
     */
    public static String URL_HOME_NEWS_COLUMN = getServerUrl() + "v1/home/news-column";
    public static String URL_HOME_NEWS = getServerUrl() + "v1/home/news";
    public static String URL_HOME_NEWS_DETAIL = getServerUrl() + "v1/home/news-detail";
    public static String URL_HOME_PRODUCTS = getServerUrl() + "v1/home/products";
    public static String URL_HOME_NOTICE = getServerUrl() + "v1/home/notice";
    public static String URL_HOME_SUMMARY = getServerUrl() + "v1/home/summary";

    public static String URL_PRODUCT_DETAIL = getServerUrl() + "v1/product/detail";

    /**
     * Paths under v1/query/. More v1/query/ paths are declared further down.
     */
    public static String URL_QUERY_NEED_REAL_NAME = getServerUrl() + "v1/query/need-realname";
    public static String URL_QUERY_SEARCH = getServerUrl() + "v1/query/search";

    /**
     * Paths under v1/product/ and v1/auth/.
     */
    public static String URL_PRODUCT_DETAIL_URL = getServerUrl() + "v1/product/detail-url";
    public static String URL_AUTH_AUTH_FILE_CONTENT = getServerUrl() + "v1/auth/auth-file-content";
    public static String URL_AUTH_AUTH_FILE_SAVE = getServerUrl() + "v1/auth/auth-file-save";
    public static String URL_PRODUCT_SHARE_CONTENT = getServerUrl() + "v1/product/share-content";

    public static String URL_PLAN_UNIFIED = getServerUrl() + "v1/plan/unified";
    public static String URL_PLAN_CONF = getServerUrl() + "v1/plan/conf";
    /**
     * The field name does not match its path segment. It resolves to v1/plan/status.
     */
    public static String URL_PAYMENT_STATUS = getServerUrl() + "v1/plan/status";

    /**
     * A v1/qext/ path followed by more v1/query/ and v1/common/ paths.
     */
    public static String URL_CREDIT_QUERY = getServerUrl() + "v1/qext/credit-query";
    public static String URL_QUERY_TAGS = getServerUrl() + "v1/query/tags";
    public static String URL_QUERY_LIST = getServerUrl() + "v1/query/list";
    public static String URL_SYSTEM_PARAM = getServerUrl() + "v1/common/system-param";

    /**
     * The last v1/query/ paths use the segments inhistory and del.
     */
    public static String URL_COMMON_VERSION_CHECK = getServerUrl() + "v1/common/version-check";
    public static String URL_QUERY_UPLOAD_HISTORY = getServerUrl() + "v1/query/inhistory";
    public static String URL_QUERY_DEL = getServerUrl() + "v1/query/del";


    /**
     * All of these use the v1/qext/ prefix with qs- in the segment.
     */
    public static String URL_QEXT_QS_CHANNELS = getServerUrl() + "v1/qext/qs-channels";
    public static String URL_QEXT_QS_GENERATE_ORDER = getServerUrl() + "v1/qext/qs-generate-order";
    public static String URL_QEXT_QS_QRCODE_GCODE = getServerUrl() + "v1/qext/qs-qrcode-gcode";
    public static String URL_QEXT_QS_QRCODE_VERIFY = getServerUrl() + "v1/qext/qs-qrcode-verify";
    public static String URL_QEXT_QS_NORMAL_SENDSMS = getServerUrl() + "v1/qext/qs-normal-sendsms";
    public static String URL_QEXT_QS_NORMAL_LOGIN = getServerUrl() + "v1/qext/qs-normal-login";
    public static String URL_QEXT_QS_NORMAL_SMSLOGIN = getServerUrl() + "v1/qext/qs-normal-smslogin";

    /**
     * Built like the others, so it also follows the IS_DEBUG value read at class initialization.
     */
    public static String URL_COMMON_GENAD = getServerUrl() + "v1/common/genad";
}
