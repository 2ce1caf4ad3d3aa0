/*
 * Holds every server address the app calls as a string constant, plus one status-code value. Each
 * address is built by appending a fixed path to one shared host. Callers read these constants and
 * pass them to their own request code, so changing the host here moves every call at once. The
 * paths are grouped by prefix: open, app, appHome and white-merchant endpoints, with a few at the
 * host root.
 */
package com.zenrovo.jd.constants;

import com.zenrovo.jd.BuildConfig;

public interface API {

    /**
     * The value comes from the generated build configuration, so each build variant can point at a
     * different server. Each path below starts with a slash, so this host should not end with one
     * or the URLs get a doubled slash.
     */
    String API_HOST = BuildConfig.API_HOST;

    /**
     * Sits at the host root rather than under an api prefix, unlike the SMS and password login
     * endpoints that follow.
     */
    String LOGIN = API_HOST+"/login";

    /**
     * Uses the open prefix, like the other calls made before or outside a signed-in session, such
     * as the open advert, version check and agreement.
     */
    String SEND_LOGIN_SMS = API_HOST+"/api/open/sms/sendLoginSms";

    String SMS_LOGIN = API_HOST+"/app/sms/login";

    String PASS_LOGIN = API_HOST+"/app/login";

    String GET_INDEX_ADVERT = API_HOST+"/api/app/index/getIndexAdvert";

    String INDEX_PAGE = API_HOST+"/api/app/index/indexPage";

    String MY_PAGE = API_HOST+"/api/app/index/myPage";

    String GET_OPEN_ADVERT = API_HOST+"/api/open/getOpenAdvert";

    String QUERY_PAY_BOX = API_HOST+"/api/app/index/queryPayBox";

    String QUERY_INDEX_BOX = API_HOST+"/api/app/index/queryIndexBox";

    String OVER_ADV = API_HOST+"/api/app/index/overAdv";

    String AGENT_LIST = API_HOST+"/api/app/agent/agentList";

    String QUERY_SHOW_TOAST = API_HOST+"/api/app/index/queryShowToast";

    String QUERY_MERCHANT_INFO = API_HOST+"/api/app/merchant/queryMerchantInfo";

    /**
     * Shares the same final path segment as the merchant query above but lives under the
     * white-merchant branch, so the two must not be swapped.
     */
    String QUERY_BAITIAO_MERCHANT_INFO = API_HOST+"/api/app/white/merchant/queryMerchantInfo";

    String GET_MERCHANT_ACCOUNT = API_HOST+"/api/app/index/getMerchantAccount";

    String INCOME_LIST = API_HOST+"/api/app/income/list";

    String CHANGE_PASSWORD = API_HOST+"/api/app/user/changePassword";

    String SET_PASSWORD = API_HOST+"/api/app/user/setPassword";

    String QUESTION_LIST = API_HOST+"/api/app/question/list";

    String MESSAGE_LIST = API_HOST+"/api/app/message/list";

    String QUERY_HAS_NEW_MESSAGE = API_HOST+"/api/app/message/queryHasNewMessage";

    String CATEGORY_LIST = API_HOST+"/api/app/account/categoryList";

    String CATEGORY_PAY_TYPE_LIST = API_HOST+"/api/app/account/categoryPayTypeList";

    String REGISTER = API_HOST+"/api/app/merchant/register";

    String ACCOUNT_LIST = API_HOST+"/api/app/account/list";

    String ACCOUNT_DETAIL = API_HOST+"/api/app/account/detail";

    String MESSAGE_DETAIL = API_HOST+"/api/app/message/detail";

    /**
     * Despite its name, this is a server endpoint under the open prefix, not a fixed page address.
     */
    String PRIVACY_URL = API_HOST+"/api/open/agreement";

    String INDEX_QUERY_INS = API_HOST+"/api/app/index/queryIns";

    /**
     * Ends in the same queryIns segment as the index constant above but uses the appHome prefix,
     * so these are two separate endpoints.
     */
    String QUERY_INS = API_HOST+"/api/appHome/order/queryIns";

    String QUERY_REGISTER_STATE = API_HOST+"/api/app/white/merchant/queryRegisterState";

    String QUERY_BANK_INFO = API_HOST+"/api/app/white/merchant/queryBankInfo";

    String QUERY_BANK_AREA_INFO = API_HOST+"/api/app/white/merchant/queryBankAreaInfo";

    String QUERY_BRANCH_BANK_INFO = API_HOST+"/api/app/white/merchant/queryBranchBankInfo";

    String QUERY_CATEGORY_INFO = API_HOST+"/api/app/white/merchant/queryCategoryInfo";

    String QUERY_AREA_INFO = API_HOST+"/api/app/white/merchant/queryAreaInfo";

    String UPLOAD = API_HOST+"/api/image/upload";

    String QUERY_REAL_URL = API_HOST+"/api/app/white/merchant/queryRealUrl";

    /**
     * Unlike every other constant here, this is a bare code with no host prefix, kept as a string
     * so it can be compared directly with string codes.
     */
    String SUCCESS = "20000";

    String PAY_DETAIL = API_HOST+"/api/appHome/order/payDetail";

    String PAY_STATE = API_HOST+"/api/appHome/order/payState";

    String REGISTER_SUBMIT = API_HOST+"/api/app/white/merchant/registerSubmit";

    String IS_NEW_VERSION = API_HOST+"/api/open/isNewVersion";

    String ACCOUNT_REFUND = API_HOST+"/api/app/account/refund";

    /**
     * Sits at the host root like LOGIN, while its matching SMS request above uses the open prefix.
     */
    String CHANGE_FORGET_PASSWORD = API_HOST+"/changeForgetPassword";

    String SEND_FORGET_PASSWORD_SMS = API_HOST+"/api/open/sms/sendForgetPasswordSms";

    /**
     * The product endpoints share one path with a capitalised segment, which must be kept exactly
     * as written.
     */
    String DELETE_PRODUCT = API_HOST+"/api/app/Homeproduct/delete";
    String PRODUCT_LIST = API_HOST+"/api/app/Homeproduct/list";
    String QUERY_PRODUCT = API_HOST+"/api/app/Homeproduct/queryProduct";
    String PRODUCT_DIRECTORY = API_HOST+"/api/app/Homeproduct/productDirectory";

    String ADD_PRODUCT = API_HOST+"/api/app/Homeproduct/addProduct";

    String GET_INS_LIST = API_HOST+"/api/app/free/activity/getInsList";

    String QUERY_SUPPLEMENT_INFO = API_HOST+"/api/app/commission/information/querySupplementInfo";

    String ADD_SUPPLEMENT_INFO = API_HOST+"/api/app/commission/information/addSupplementInfo";

    String STORE_LIST = API_HOST+"/api/app/white/merchant/storeList";

    String DELETE_STORE = API_HOST+"/api/app/white/merchant/deleteStore";

    String ADD_STORE = API_HOST+"/api/app/white/merchant/addStore";

    String AREA_LIST = API_HOST+"/api/app/merchant/areaList";

    String STORE_DETAIL = API_HOST+"/api/app/white/merchant/storeDetail";

    String EDIT_STORE = API_HOST+"/api/app/white/merchant/editStore";

    /**
     * Employee endpoints use the homeStore path even though the constant names say employee.
     */
    String EMPLOYEE_LIST = API_HOST+"/api/app/homeStore/list";

    String EMPLOYEE_ADD = API_HOST+"/api/app/homeStore/add";

    String EMPLOYEE_DELETE = API_HOST+"/api/app/homeStore/delete";

    String EMPLOYEE_EDIT = API_HOST+"/api/app/homeStore/edit";

    String TO_APPLY = API_HOST+"/api/app/free/activity/toApply";

    String GET_ACTIVITY_LIST = API_HOST+"/api/app/free/activity/getActivityList";

    /**
     * The order calls for creating, querying and reporting payments share the appHome order path
     * with PAY_DETAIL and PAY_STATE.
     */
    String CREATE_ORDER = API_HOST+"/api/appHome/order/createOrder";

    String PAY_RESULT = API_HOST+"/api/appHome/order/payResult";

    String STORES_VIEW = API_HOST+"/api/app/merchant/storesView";

    String QUERY_REGISTER_INFO = API_HOST+"/api/app/white/merchant/queryRegisterInfo";

}
