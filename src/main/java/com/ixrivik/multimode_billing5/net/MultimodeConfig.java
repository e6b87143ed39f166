/*
 * Holds process-wide billing settings and the table of error codes with their messages, all as
 * static fields. Other code fills in the identity and billing values through the setters and reads
 * them back later. Every string setting starts as "" until it is set. initMessage must run before
 * getErrorMsgByCode can return a message for any code.
 */
package com.ixrivik.multimode_billing5.net;

import java.util.HashMap;

/**
 * @Description: 配置数据和所有错误信息列表
 * 
 */
public class MultimodeConfig {

	/**
	 * Base address for service requests. It ends with "?" so HttpNet's GET branch can add the
	 * encoded pairs directly.
	 */
	public static String URL = "http://203.0.113.10:9008/servicedata.do?";

	/**
	 * The codes are grouped by hundreds. 1xx means missing configuration or data, 2xx missing app
	 * setup or permissions, 3xx network failures, 4xx failed login or check results, and 5xx a
	 * connection in progress or an over-long instruction. 0 means success and 999 a server-side
	 * failure.
	 */
	public static final int SUCCESS = 0;// 校验成功

	public static final int FAIL = 999;// 服务器校验失败

	/**
	 * Returned by getAuthKeyStr. It is final, so unlike the settings below it cannot change at run
	 * time.
	 */
	public static final String authKeyStr = "YOUR_AUTH_KEY";

	public static final int NO_CPID = 101;// 未配置cpid

	public static final int NO_APPID = 102;// 需要配置Appid

	public static final int NO_FID = 103;// 需要配置fid

	public static final int NO_CONSUMECODE = 104;// 需要配置有效的ConsumeCode

	public static final int NO_IMSI = 105;// 没有获取到imsi

	public static final int NO_DATA = 106;// 对应的数据值为空值。

	public static final int ERROR_SOFT_APPIDMISS = 201;// 软件未配置appid

	public static final int ERROR_SOFT_PERMISSION_PHONESTATE = 202;// 未配置手机信息的权限

	public static final int ERROR_SOFT_PERMISSION_INTENT = 203;// 软件未配置网络权限

	public static final int ERROR_SOFT_PERMISSION_NETWORK_STATE = 204;// 软件未配置网络连接权限

	public static final int ERROR_NET_TIMEOUT = 301;// 网络连接超时

	public static final int ERROR_NET_COPYRIGHT_DENIED = 302;// 联网成功，但版权校验非法

	public static final int INTERNET_FAIL = 303; // 网络异常,请检查网络异常

	public static final int NULLPOINT_FAIL = 304; // 空指针异常

	public static final int SOCKET_TIME_OUT = 305; // 网络超时
	
	public static final int ERROR_RESULT_FAILD = 401; // 登录失败

	public static final int ERROR_CHECK_RESULT = 402; // 校验

	public static final int ERROR_CONNECT_CANCEL = 501; // 正在连接服务器

	public static final int ERROR_SMS_TOO_LONG = 502; // 发送指令过长

	/**
	 * Filled by initMessage. It is public and mutable, so other code may add or replace entries.
	 */
	public static HashMap<Integer, String> map = new HashMap<Integer, String>(); // 错误码对应信息

	/**
	 * Each setting below has a plain static getter and setter. Only getCallbackUrl turns a stored
	 * null into ""; the others return whatever was last set, null included.
	 */
	private static String cpId = "";

	private static String appId = "";

	private static String consumeCode = "";

	private static String fid = "";
	
	private static String imsi = "";
	
	private static String imei = "";

	private static String phone = "";

	private static String ua = "";

	private static boolean needSave = false;

	private static String passwd = "";
	
	private static String fidvac="";
	
	private static String callbackUrl="";
	
	private static String authentime="";
	
	private static String hmac="";
	
	private static String key="";
	
	
	public static String getAuthKeyStr() {
		return authKeyStr;
	}

	/**
	 * 根据错误码获取错误信息
	 * 
	 * @return String
	 * 
	 */
	public static String getErrorMsgByCode(Integer code) {
		// map is created at class load, so unless other code sets it to null the result is
		// map.get(code). That gives null for any code without an entry, which includes every code
		// before initMessage runs.
		if (null != map)
			return map.get(code);
		return "未知错误";
	}


	/**
	 * Puts a message for each code constant above. Running it again only overwrites the same
	 * entries with the same text.
	 */
	public static void initMessage() {

		map.put(SUCCESS, "版权校验成功");
		
		map.put(NO_CPID, "请配置cpId");

		map.put(NO_APPID, "请配置AppId");

		map.put(NO_FID, "请配置fid");

		map.put(NO_CONSUMECODE, "计费点ID为空");

		map.put(NO_IMSI, "未获取到IMSI");

		map.put(NO_DATA, "参数异常");

		map.put(ERROR_SOFT_APPIDMISS, "需要配置应用ID");

		map.put(ERROR_SOFT_PERMISSION_PHONESTATE,
				"需要配置android.permission.READ_PHONE_STATE权限");

		map.put(ERROR_SOFT_PERMISSION_INTENT,
				"需要配置android.permission.INTERNET权限");

		map.put(ERROR_SOFT_PERMISSION_NETWORK_STATE,
				"需要配置android.permission.ACCESS_NETWORK_STATE权限");

		map.put(ERROR_NET_TIMEOUT, "网络超时");

		map.put(ERROR_NET_COPYRIGHT_DENIED, "联网成功，但版权校验非法");

		map.put(FAIL, "服务端校验失败");

		map.put(INTERNET_FAIL, "网络异常,请检查网络");

		map.put(NULLPOINT_FAIL, "空异常");

		map.put(SOCKET_TIME_OUT, "网络连接超时");
		
		map.put(ERROR_RESULT_FAILD, "沃帐号登录失败");
		
		map.put(ERROR_CHECK_RESULT, "支付宝验签失败");
		
		map.put(ERROR_CONNECT_CANCEL, "正在连接服务器，将在10秒内结束，请耐心等候...");
		
		map.put(ERROR_SMS_TOO_LONG, "发送指令过长");

	}

	public static String getPhone() {
		return phone;
	}

	public static void setPhone(String phone) {
		MultimodeConfig.phone = phone;
	}

	/**
	 * Turns a null stored by setCallbackUrl back into "" and keeps that, so this getter never
	 * returns null.
	 */
	public static String getCallbackUrl() {
		if(callbackUrl==null)
			callbackUrl = "";
		return callbackUrl;
	}

	public static void setCallbackUrl(String callbackUrl) {
		MultimodeConfig.callbackUrl = callbackUrl;
	}

	public static String getPasswd() {
		return passwd;
	}

	public static void setPasswd(String passwd) {
		MultimodeConfig.passwd = passwd;
	}

	public static String getAuthentime() {
		return authentime;
	}

	public static void setAuthentime(String authentime) {
		MultimodeConfig.authentime = authentime;
	}	

	public static boolean isNeedSave() {
		return needSave;
	}

	public static void setNeedSave(boolean needSave) {
		MultimodeConfig.needSave = needSave;
	}


	public static String getKey() {
		return key;
	}

	public static void setKey(String key) {
		MultimodeConfig.key = key;
	}

	public static String getCpId() {
		return cpId;
	}

	public static void setCpId(String cpId) {
		MultimodeConfig.cpId = cpId;
	}

	public static String getAppId() {
		return appId;
	}

	public static void setAppId(String appId) {
		MultimodeConfig.appId = appId;
	}

	public static String getConsumeCode() {
		return consumeCode;
	}

	public static void setConsumeCode(String consumeCode) {
		MultimodeConfig.consumeCode = consumeCode;
	}

	public static String getFid() {
		return fid;
	}

	public static void setFid(String fid) {
		MultimodeConfig.fid = fid;
	}


	public static String getFidvac() {
		return fidvac;
	}

	public static void setFidvac(String fidvac) {
		MultimodeConfig.fidvac = fidvac;
	}

	public static String getImsi() {
		return imsi;
	}

	/**
	 * The imsi and imei accessors are interleaved here, but each one reads or writes only its own
	 * field.
	 */
	public static void setImei(String imei) {
		MultimodeConfig.imei = imei;
	}

	public static String getImei() {
		return imei;
	}
	
	public static void setImsi(String imsi) {
		MultimodeConfig.imsi = imsi;
	}

	/**
	 * The UA accessors and the hmac accessors below follow the same plain get and set pattern as
	 * the rest.
	 */
	public static void setUA(String ua) {
		MultimodeConfig.ua = ua;
	}

	public static String getUA(){
		return ua;
	}

	public static String getHmac() {
		return hmac;
	}

	public static void setHmac(String hmac) {
		MultimodeConfig.hmac = hmac;
	}


}
