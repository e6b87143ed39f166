/*
 * Keeps the running Application in a static field and defines shared constants: broadcast action
 * names, intent extra keys, result strings, payment channel labels, and preference and
 * phone-number strings.
 */
package com.ixrivik.MultimodeBilling.tools;

import android.app.Application;

public class MyApplication extends Application {

    // 保存当前程序的Application 实例。
    private static MyApplication instance = null;

    public static String version = "1.0.2";

    /**
     * 拨完VAC的广播。
     */
    public static final String PAY_CANCEL_ACTION = "com.ixrivik.multimodebilling.paycancel";
    /**
     * MyHandler broadcasts this action, with the error text stored under REQUEST_ERRORMSG.
     */
    public static final String REQUEST_CHECK_ERROR = "com.ixrivik.multimodebilling.checkerror";
    public static final String RESULT_UPBRANCES = "com.ixrivik.multimodebilling.upbrances";
    public static final String SMS_ACTION = "com.ixrivik.multimodebilling.vac";

    public static final String CANCEL_PAY = "isCancel";
    public static final String REQUEST_ERRORMSG = "errorMsg";
    public static final String UPBRACES_MSG = "upbrances";
    // form本地的常量。
    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAILED = "failed";

    /**
     * 渠道名称
     */
    public static final String WO_PAY = "沃支付支付";
    public static final String ALI_PAY = "支付宝支付";
    public static final String VAC_PAY = "VAC支付";
    public static final String INTEGRATION_PAY = "积分支付";

    public static final String PAY_TITLE = "请选择支付方式";

    public static final boolean debug = true;
    public static final String SHARED_NAME = "MultiMode";
    public static final String SHARED_KEY = "isBuyed";

    /**
     * vac号码
     */
    public static final String SMS_PHONE = "106551981";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate, so the static reference points at an initialised
        // Application before any other code calls getInstance.
        instance = this;

    }

}
