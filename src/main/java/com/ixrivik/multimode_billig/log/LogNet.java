/*
 * Uploads device details and the payment log file to a log server as POST forms. initParams fills
 * one static parameter set that every upload shares. post copies that set, adds a single msg or
 * log field and sends it through the asynchronous client. Only a non-null reply runs the callback
 * that clears the matching flag in LogUtils.
 */
package com.ixrivik.multimode_billig.log;

import android.content.Context;
import android.os.Build;

import com.ixrivik.MultimodeBilling.tools.MyApplication;
import com.ixrivik.MultimodeBilling.tools.PhoneInfoTools;
import com.ixrivik.MultimodeBilling.tools.Utilities;
import com.ixrivik.multimode_billing5.net.AsyncMultimode;
import com.ixrivik.multimode_billing5.net.HttpNet;
import com.ixrivik.multimode_billing5.net.MultimodeConfig;
import com.ixrivik.multimode_billing5.net.Parameters;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 上传设备信息与支付日志
 */
public class LogNet {

	private static LogNet instance;
	/**
	 * Filled by initParams. A later call made once the phone number is known replaces each value
	 * rather than adding a second copy, because Parameters keeps one entry per key: adding a=1 and
	 * then a=2 encodes as a=2.
	 */
	private static Parameters deviceParams = new Parameters();
	private AsyncMultimode asyncClient = new AsyncMultimode(new HttpNet());

	public static LogNet getInstance() {
		if (instance == null)
			instance = new LogNet();
		return instance;
	}

	/**
	 * 收集设备与应用信息, 取到手机号后再调用一次
	 */
	public static void initParams(Context context) {
		deviceParams.add("imsi", PhoneInfoTools.getIMSI(context));
		deviceParams.add("imei", PhoneInfoTools.getIMEI(context));
		deviceParams.add("mdn", MultimodeConfig.getPhone());
		deviceParams.add("model", Build.MODEL);
		deviceParams.add("osVersion", PhoneInfoTools.getSdkVersion());
		deviceParams.add("screen", PhoneInfoTools.getDisplayMetrics(context));
		deviceParams.add("apn", PhoneInfoTools.getAPN(context));
		deviceParams.add("appId", PhoneInfoTools.getAppid(context));
		deviceParams.add("cpId", PhoneInfoTools.getCpid(context));
		deviceParams.add("fid", PhoneInfoTools.getFidVac(context));
		deviceParams.add("appVersion", PhoneInfoTools.getVersionName(context));
		deviceParams.add("sdkVersion", MyApplication.version);
	}

	public static boolean isNetWorkAvaible(Context context) {
		return PhoneInfoTools.isNetWorkVilable(context);
	}

	/**
	 * 上传设备信息, 成功后不再是首次使用
	 */
	public void UpdateHttpMessage(String url, String msg, final Context context) {
		post(url, "msg", msg, new Runnable() {
			public void run() {
				LogUtils.setFirstUseSdk(context, false);
			}
		});
	}

	/**
	 * 上传日志文件, 成功后清除待上传标记
	 */
	public void UpdateHttpLog(String url, String filePath, final Context context) {
		// If the file cannot be read, the empty string is posted, and a reply still clears the
		// upload flag.
		String log = "";
		try {
			log = Utilities.UTF8_decode(Utilities.getInstances().readInputStream(new FileInputStream(filePath)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		post(url, "log", log, new Runnable() {
			public void run() {
				LogUtils.setUpdateLog(context, false);
			}
		});
	}

	/**
	 * 在后台把设备信息与 key=value 一起发出, 服务器应答后运行 onAnswered
	 */
	private void post(String url, String key, String value, final Runnable onAnswered) {
		// A fresh set per request keeps this key and value out of the shared device set.
		Parameters params = new Parameters();
		params.addAll(deviceParams);
		params.add(key, value);
		asyncClient.request(url, HttpNet.POST, params, new AsyncMultimode.RequestListener() {
			public void onComplete(InputStream content) {
				// A null stream, which the HTTP layer gives for a missing page, leaves the flag as
				// it was.
				if (content != null) {
					onAnswered.run();
				}
			}

			public void onError(Exception error) {
				error.printStackTrace();
			}
		});
	}
}
