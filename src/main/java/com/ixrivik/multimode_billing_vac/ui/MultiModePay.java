/*
 * Runs a two-step carrier-billing purchase. vacPay stores the order details and shows a first
 * confirmation dialog, choosing its layout by screen orientation. The phone number then comes
 * either from encrypted values cached in SharedPreferences or from an SMS carrying IMSI and IMEI,
 * after which a server is polled for the number. With a number known, a second confirmation sends
 * an encrypted purchase request whose XML reply goes to VacCallBack or to a failure dialog that
 * can retry. Every step shares the singleton's fields (context, callback, order data,
 * requestParams, phoneNumber, timers, progress dialog), so vacPay must run first and each call
 * replaces the previous purchase's state.
 */
package com.ixrivik.multimode_billing_vac.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.ixrivik.MultimodeBilling.tools.MyApplication;
import com.ixrivik.MultimodeBilling.tools.PhoneInfoTools;
import com.ixrivik.MultimodeBilling.tools.Utilities;
import com.ixrivik.MultimodeBilling.xmlParser.XMLUtil;
import com.ixrivik.multimodeBilling_vac.beans.GetMdnRsp;
import com.ixrivik.multimodeBilling_vac.beans.PayviaVACRsp;
import com.ixrivik.multimode_billig.log.LogNet;
import com.ixrivik.multimode_billig.log.LogUtils;
import com.ixrivik.multimode_billing5.net.AsyncMultimode;
import com.ixrivik.multimode_billing5.net.HttpNet;
import com.ixrivik.multimode_billing5.net.MultimodeConfig;
import com.ixrivik.multimode_billing5.net.Parameters;
import com.unicom.errormsg.ErrorMsgBean;
import com.unicom.errormsg.ErrorMsgHttpRequest;
import com.unicom.errormsg.SqliteUtils;
import com.zte.appstore.common.tool.crypt.CryptUtil;

import java.io.InputStream;
import java.util.List;

public class MultiModePay {

	private Context context;
	private ProgressDialog progressDialog;
	// 封装好的异步请求
	private AsyncMultimode asyncClient;
	/**
	 * Shared by both request builders: buildPayParams and buildMdnParams clear and refill it, so
	 * only one request's parameters exist at a time.
	 */
	private Parameters requestParams = new Parameters();
	private HttpNet httpNet;
	private SmsSentReceiver smsReceiver;
	private IntentFilter intentFilter;
	/**
	 * Created with the singleton on the thread that first calls getInstance; requestRunnable is
	 * posted to it for the delayed number polls.
	 */
	private Handler handler = new Handler();
	private String cpId;
	private String appId;
	private String fidVac;
	private GetMdnRsp mdnResponse;
	private String title, description, productName, price, consumeCode,
			serviceName, orderId;
	private VacCallBack callBack;
	private String phoneNumber = "";
	/**
	 * Counts number lookups for the current purchase. vacPay resets it to 0, a successful SMS send
	 * makes it 1, and each "-1" reply below 4 adds one. Trace: polls run at 1, 2, 3 and 4, and the
	 * fourth "-1" (4 > 3) ends with "037", so at most four lookups are made.
	 */
	public static int singleRequestTimes = 0;
	private TimeCount authTimer;
	private TimeoutCount timeoutCount;
	private static MultiModePay instance;
	private SqliteUtils errorDb;
	/**
	 * Sent as payType inside the encrypted payment query string.
	 */
	private static final String PAY_TYPE = "2";
	/**
	 * Status a first-confirmation dialog may return for choosing third-party payment; it reaches
	 * the callback as the string "5".
	 */
	public static final int OTHERPAY = 5;
	private PayviaVACRsp payResponse;

	/**
	 * When LogUtils reports this many entries, vacPay deletes the log file and clears the
	 * pending-upload flag before logging anew.
	 */
	private static final int MAX_LOG_COUNT = 10;

	private MultiModePay() {

	}

	/**
	 * 单例
	 * 
	 * @return
	 */
	public static MultiModePay getInstance() {

		if (instance == null)
			instance = new MultiModePay();
		return instance;
	}

	/**
	 * 入口
	 * 
	 * @param context
	 * @param title
	 * @param description
	 * @param productName
	 * @param serviceName
	 * @param price
	 * @param consumeCode
	 * @param orderId
	 * @param callBack
	 */
	public void vacPay(Context context, String title, String description,
			String productName, String serviceName, String price,
			String consumeCode, String orderId, VacCallBack callBack) {
		// Overwrites any earlier purchase's order data and callback, which the later listeners and
		// request builders read.
		this.context = context;
		this.title = title;
		this.description = description;
		this.productName = productName;
		this.price = price;
		this.consumeCode = consumeCode;
		this.serviceName = serviceName;
		this.orderId = orderId;
		this.callBack = callBack;
		// A fresh HTTP client is built for each purchase and used for both the number lookup and
		// the payment request.
		httpNet = new HttpNet();
		asyncClient = new AsyncMultimode(httpNet);
		errorDb = new SqliteUtils(context);
		// The error-message database opened here is queried later by RequestBuyResultListener to
		// fill the payment-failure dialog.
		errorDb.initDatabase(true);
		new ErrorMsgHttpRequest(context).requestUpdateMsg();
		LogNet.initParams(context);
		MultimodeConfig.initMessage();
		// Sends logs left from an earlier run before this purchase starts writing new lines to the
		// log file.
		uploadPendingLogs();
		singleRequestTimes = 0;

		// 日志
		if (LogUtils.getCounts(context) >= MAX_LOG_COUNT) {
			LogUtils.deleteFile("vacSDKlog", context);
			LogUtils.setUpdateLog(context, false);
		}
		LogUtils.myLog_i("--------------------", "vacpay", "vacSDKlog");
		LogUtils.myLog_i("[" + consumeCode + "|"
				+ PhoneInfoTools.getFidVac(context) + "|"
				+ PhoneInfoTools.getAppid(context) + "|"
				+ PhoneInfoTools.getCpid(context) + "]", "vacpay", "vacSDKlog");

		if (PhoneInfoTools.isNetWorkVilable(context)) {
			// Requires context to be an Activity. Only SCREEN_ORIENTATION_LANDSCAPE selects the
			// landscape dialog; every other requested orientation, unspecified included, gets the
			// portrait PVacEnsureOneDialog.
			if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				LogUtils.myLog_i("S11:展示第一次确认界面", "vacpay", "vacSDKlog");
				new VacEnsureOneDialog(context, productName, price, serviceName,
						new VacOneListener()).show();
			} else {
				LogUtils.myLog_i("S11:展示第一次确认界面", "vacpay", "vacSDKlog");
				new PVacEnsureOneDialog(context, productName, price,
						serviceName,
						new PVacOneListener()).show();
			}
		} else {
			// Without a network the flow ends here with "114" and no dialog is shown.
			LogUtils.myLog_i("S114:当前网络连接不可用", "vacpay", "vacSDKlog");
			callBack.VacResult("114", "当前网络连接不可用!");
			uploadLog();
		}
	}

	/**
	 * 第一次确认
	 */
	class VacOneListener implements VacEnsureOneDialog.VacOneSureListener {
		/**
		 * Handles the landscape first dialog. ENSURE continues to number retrieval, CANCEL reports
		 * "030", and OTHERPAY reports "5"; any other status does nothing.
		 */
		@Override
		public void OneSure(int status) {

			if (status == VacEnsureOneDialog.ENSURE) {
				// 尝试本地取号
				LogUtils.myLog_i("S201:取号开始...", "vacpay", "vacSDKlog");
				// The SIM must be valid and report a non-empty IMSI, because the cached number and
				// the SMS lookup both depend on the IMSI.
				if (PhoneInfoTools.isSimVaild(context)
						&& !PhoneInfoTools.getIMSI(context).equals("")) {
					tryLocalAuth();
				} else {
					LogUtils.myLog_i("S42:状态检测失败,卡不可用...", "vacpay",
							"vacSDKlog");
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(context, "请将SIM卡放入卡槽1后重试",
									1000).show();
						}
					});
					callBack.VacResult("032", "无法读取到SIM卡,请加SIM卡放入主卡槽中");
					uploadLog();
				}
			} else if (status == VacEnsureOneDialog.CANCEL) {
				// The callback runs inside try so an exception thrown by caller code is only
				// printed.
				try {
					LogUtils.myLog_i("S22:用户取消支付", "vacpay", "vacSDKlog");
					callBack.VacResult("030", "用户取消支付");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (status == MultiModePay.OTHERPAY) {
				try {
					LogUtils.myLog_i("S22:第三方支付", "vacpay", "vacSDKlog");
					callBack.VacResult(String.valueOf(MultiModePay.OTHERPAY),
							"第三方支付");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 第一次确认(竖屏)
	 */
	class PVacOneListener implements PVacEnsureOneDialog.PVacOneSureListener {
		/**
		 * Portrait counterpart of VacOneListener with the same status handling, including the SIM
		 * check before tryLocalAuth.
		 */
		@Override
		public void OneSure(int status) {

			if (status == PVacEnsureOneDialog.ENSURE) {
				// 尝试本地取号
				LogUtils.myLog_i("S201:取号开始...", "vacpay", "vacSDKlog");
				if (PhoneInfoTools.isSimVaild(context)
						&& !PhoneInfoTools.getIMSI(context).equals("")) {
					tryLocalAuth();
				} else {
					LogUtils.myLog_i("S42:状态检测失败,卡不可用...", "vacpay",
							"vacSDKlog");
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(context, "请将SIM卡放入卡槽1后重试",
									1000).show();
						}
					});
					callBack.VacResult("032", "无法读取到SIM卡,请加SIM卡放入主卡槽中");
					uploadLog();
				}
			} else if (status == PVacEnsureOneDialog.CANCEL) {
				try {
					LogUtils.myLog_i("S22:用户取消支付", "vacpay", "vacSDKlog");
					callBack.VacResult("030", "用户取消支付");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (status == MultiModePay.OTHERPAY) {
				try {
					LogUtils.myLog_i("S22:第三方支付", "vacpay", "vacSDKlog");
					callBack.VacResult(String.valueOf(MultiModePay.OTHERPAY),
							"第三方支付");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 尝试本地取号,失败则开启发短信取号
	 */
	private void tryLocalAuth() {
		// Cache layout in the "vacmsg" preferences: key "i" holds the encrypted IMSI and key "p"
		// the encrypted phone number, both written by RequestNumberListener after a successful
		// lookup.
		String imsi = getPref(context, "vacmsg", "i");
		String msgnum = getPref(context, "vacmsg", "p");
		// The cache counts only if the stored IMSI decrypts to the current SIM's IMSI; after a SIM
		// change the SMS flow runs again.
		if (imsi.equals("")
				|| !CryptUtil.decryptBy3DesAndBase64(imsi, "YOUR_3DES_KEY")
						.equals(PhoneInfoTools.getIMSI(context))) {
			startAuthFlow();
		} else if (msgnum.equals("") || !checkStatus()) {
			startAuthFlow();
		} else {

			LogUtils.myLog_i("S202:本地取号成功...", "vacpay", "vacSDKlog");
			phoneNumber = CryptUtil.decryptBy3DesAndBase64(msgnum, "YOUR_3DES_KEY");
			MultimodeConfig.setPhone(phoneNumber);
			// Repeated after setPhone, as in the SMS path, before the second dialog appears.
			LogNet.initParams(context);
			// 第二次确认
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
						LogUtils.myLog_i("S21:展示第二次确认界面", "vacpay", "vacSDKlog");
						new VacEnSureDialog(context, phoneNumber, title,
								serviceName, description, productName, price,
								new VacEnSureListener())
								.show();
					} else {
						LogUtils.myLog_i("S21:展示第二次确认界面", "vacpay", "vacSDKlog");
						new PVacEnSureDialog(
								context,
								phoneNumber,
								title,
								serviceName,
								description,
								productName,
								price,
								new PVacEnSureListener())
								.show();
					}
				}
			});
		}

	}

	/**
	 * 取号鉴权
	 */
	private void startAuthFlow() {

		// Shown before the checks so TimeCount has a dialog to update. The branches below that end
		// the flow dismiss it themselves.
		showProgressDialog("正在鉴权...");

		// checkStatus also copies IMSI and IMEI into MultimodeConfig, and sendAuthSms reads them
		// from there.
		if (checkStatus()) {
			if (PhoneInfoTools.isNetAvailable(context)) {
				try {
					// The receiver is registered before sending so the sent-status broadcast
					// cannot arrive without a listener.
					smsReceiver = new SmsSentReceiver();
					intentFilter = new IntentFilter(MyApplication.SMS_ACTION);
					context.registerReceiver(smsReceiver, intentFilter);
					sendAuthSms();
				} catch (Exception e) {
					// Any exception during registration or sending becomes status "035" carrying
					// the exception message.
					callBack.VacResult("035", e.getMessage());
					LogUtils.myLog_i(e.getMessage(), "vacpay", "vacSDKlog");
					uploadLog();
				}
			} else {
				DismissProgressDialog();
				LogUtils.myLog_i("S47:状态检测失败，网络连接不可用...", "vacpay", "vacSDKlog");
				uploadLog();
				callBack.VacResult("032", "您的网络连接好像有问题，请重试");
			}

		} else {
			DismissProgressDialog();
			LogUtils.myLog_i("S45:状态检测失败，配置文件错误...", "vacpay", "vacSDKlog");
			uploadLog();
			callBack.VacResult("032", "获取手机必要信息失败!");
		}
	}

	/**
	 * 发送短信取号
	 */
	private void sendAuthSms() {
		// Builds the body "imsi:<IMSI> imei:<IMEI>" (a single space between the two parts) from
		// the values checkStatus stored.
		StringBuffer sb = new StringBuffer();
		sb.append("imsi" + ":").append(MultimodeConfig.getImsi()).append(" ")
				.append("imei" + ":").append(MultimodeConfig.getImei());
		String messageValue = sb.toString();

		// The 20-second timer only updates the progress text each second. The 10-second
		// timeoutCount ends the flow with "052" unless SmsSentReceiver cancels it when the sent
		// result arrives.
		authTimer = new TimeCount(20000, 1000);
		authTimer.start();
		timeoutCount = new TimeoutCount(10000, 1000);
		timeoutCount.start();

		/** 发送短信 */
		String destNumber = MyApplication.SMS_PHONE;
		Intent sentMessage = new Intent(MyApplication.SMS_ACTION);
		// Request code 0 with FLAG_ONE_SHOT; the same PendingIntent is passed for every part
		// produced by divideMessage.
		PendingIntent sentMessagePI = PendingIntent.getBroadcast(context, 0,
				sentMessage, PendingIntent.FLAG_ONE_SHOT);
		SmsManager smsManager = SmsManager.getDefault();
		// Splits the body into several SMS parts when it is longer than one message allows.
		List<String> messages = smsManager.divideMessage(messageValue);

		// The SMS goes out only when isUnicomCard accepts the IMSI; otherwise the branch below
		// undoes the setup and reports "033".
		if (PhoneInfoTools.isUnicomCard(MultimodeConfig.getImsi())) {
			try {
				LogUtils.myLog_i("S41:状态检测完毕，正在发送短信...", "vacpay", "vacSDKlog");
				for (String msg : messages) {
					smsManager.sendTextMessage(destNumber, null, msg,
							sentMessagePI, null);
				}
				LogUtils.myLog_i("S51:短信发出,开始等待回调...", "vacpay", "vacSDKlog");
			} catch (Exception e) {

				// Undoes the setup from startAuthFlow: unregisters the receiver (errors ignored),
				// stops both timers and closes the dialog before reporting "033".
				try {
					context.unregisterReceiver(smsReceiver);
				} catch (Exception e1) {
				}
				if (timeoutCount != null) {
					timeoutCount.cancel();
				}
				if (authTimer != null) {
					authTimer.cancel();
				}

				DismissProgressDialog();
				callBack.VacResult("033", "系统不允许发送短息");
				LogUtils.myLog_i("S46:系统没开放短信发送权限...", "vacpay", "vacSDKlog");
				uploadLog();
			}
		} else {
			try {
				context.unregisterReceiver(smsReceiver);
			} catch (Exception e) {
			}
			if (timeoutCount != null) {
				timeoutCount.cancel();
			}
			if (authTimer != null) {
				authTimer.cancel();
			}

			DismissProgressDialog();
			LogUtils.myLog_i("S44:状态检测失败,非LT卡...", "vacpay", "vacSDKlog");
			callBack.VacResult("033", "非联通卡无法完成支付");
			uploadLog();
		}

	}

	/**
	 * 接收短信发送结果
	 */
	class SmsSentReceiver extends BroadcastReceiver {
		/**
		 * Receives the result code SmsManager attaches to the sent PendingIntent.
		 */
		@Override
		public void onReceive(Context _context, Intent _intent) {
			if (_intent.getAction().equals(MyApplication.SMS_ACTION)) {

				// Any sent result, success or not, stops the 10-second timeout. On success,
				// authTimer keeps counting while the number is polled.
				if (timeoutCount != null) {
					timeoutCount.cancel();
				}

				switch (getResultCode()) {
				// On success the first lookup is scheduled 5 seconds later, raising
				// singleRequestTimes from 0 to 1.
				case Activity.RESULT_OK:
					// 短信发送成功，开始获取结果
					singleRequestTimes++;
					handler.postDelayed(requestRunnable, 5000);
					LogUtils.myLog_i("S522:短信发送成功，等待获取号码...", "vacpay", "vacSDKlog");
					break;
				// Any other result code, including radio-off or generic failure codes, ends the
				// flow with "031".
				default:
					if (authTimer != null) {
						authTimer.cancel();
					}
					DismissProgressDialog();
					callBack.VacResult("031", "短信发送失败");
					LogUtils.myLog_i("S523:短信发送失败...", "vacpay", "vacSDKlog");
					uploadLog();
					break;
				}
				// Unregisters after the first result, since one send is handled per purchase.
				try {
					context.unregisterReceiver(smsReceiver);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	/**
	 * 循环取号
	 */
	Runnable requestRunnable = new Runnable() {
		// Each run rebuilds the GetMdnByIMSI parameters, because requestParams is shared, and
		// issues one GET to MultimodeConfig.URL.
		public void run() {
			LogUtils.myLog_i("S531:第" + singleRequestTimes + "次开始请求电话号码...",
					"vacpay", "vacSDKlog");
			buildMdnParams();
			asyncClient.request(MultimodeConfig.URL,
					HttpNet.GET, requestParams,
					new RequestNumberListener());
		}
	};

	/**
	 * 获取手机号结果
	 */
	class RequestNumberListener implements AsyncMultimode.RequestListener {

		/**
		 * Parses the XML into GetMdnRsp. An mdn of "-1" means the number is not yet known and
		 * triggers another poll; any other value is taken as the phone number.
		 */
		@Override
		public void onComplete(InputStream responseContent) {

			try {
				mdnResponse = (GetMdnRsp) XMLUtil.parserXml(GetMdnRsp.class,
						responseContent);

				if (mdnResponse != null) {

					if (!mdnResponse.getMdn().equals("-1")) {
						if (authTimer != null) {
							authTimer.cancel();
						}
						DismissProgressDialog();
						LogUtils.myLog_i("S541:获取号码成功...", "vacpay", "vacSDKlog");
						phoneNumber = mdnResponse.getMdn();
						MultimodeConfig.setPhone(phoneNumber);
						// Caches the encrypted IMSI and number so the next purchase on the same
						// SIM can skip the SMS in tryLocalAuth.
						putPref(
								context,
								"vacmsg",
								"i",
								CryptUtil.encryptBy3DesAndBase64(
										MultimodeConfig.getImsi(), "YOUR_3DES_KEY"));
						putPref(
								context,
								"vacmsg",
								"p",
								CryptUtil.encryptBy3DesAndBase64(phoneNumber,
										"YOUR_3DES_KEY"));

						// 第二次确认
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								LogNet.initParams(context);
								if (((Activity) context)
										.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
									LogUtils.myLog_i("S21:展示第二次确认界面", "vacpay",
											"vacSDKlog");
									new VacEnSureDialog(
											context,
											phoneNumber,
											title,
											serviceName,
											description,
											productName,
											price,
											new VacEnSureListener())
											.show();
								} else {
									LogUtils.myLog_i("S21:展示第二次确认界面", "vacpay",
											"vacSDKlog");
									new PVacEnSureDialog(
											context,
											phoneNumber,
											title,
											serviceName,
											description,
											productName,
											price,
											new PVacEnSureListener())
											.show();
								}
							}
						});
					} else {
						// Retry rule traced: a reply of "-1" with the counter at 1, 2 or 3 raises
						// it and polls again after 5 seconds; at 4 the lookup fails with "037".
						if (singleRequestTimes > 3) {
							if (authTimer != null) {
								authTimer.cancel();
							}
							DismissProgressDialog();
							callBack.VacResult("037", "获取手机号码失败");
							LogUtils.myLog_i("S542:获取手机号码失败...", "vacpay",
									"vacSDKlog");
							uploadLog();
						} else {
							singleRequestTimes++;
							((Activity) context).runOnUiThread(new Runnable() {
								public void run() {
									handler.postDelayed(requestRunnable, 5000);
								}
							});
						}
					}
				} else {
					// A null parse result is reported as "036".
					callBack.VacResult("036", "网络状态不好，请稍后再试...");
					LogUtils.myLog_i("S543:网络状态不好，请稍后再试...", "vacpay",
							"vacSDKlog");
					uploadLog();
				}

			} catch (Exception e) {
				// Parsing or callback exceptions are reported as "035", with the message prefixed
				// "S72:".
				callBack.VacResult("035", "S72:异常" + e.getMessage());
				LogUtils.myLog_i(e.getMessage(), "vacpay", "vacSDKlog");
				uploadLog();
			}

		}

		@Override
		public void onError(Exception e) {
			// Transport failure of the lookup stops the countdown, closes the dialog and reports
			// "050" with the exception message.
			if (authTimer != null) {
				authTimer.cancel();
			}
			DismissProgressDialog();
			callBack.VacResult("050", e.getMessage());
			LogUtils.myLog_i("S73:异常" + e.getMessage(), "vacpay", "vacSDKlog");
			uploadLog();
		}
	}

	/**
	 * 第二次确认
	 */
	class VacEnSureListener implements VacEnSureDialog.VacEnSureResultListener {

		/**
		 * On ENSUERE it checks the network, then builds the payment parameters and sends the
		 * purchase request; CANCEL reports "040".
		 */
		@Override
		public void VacResult(int status) {

			if (status == VacEnSureDialog.ENSUERE) {

				if (!PhoneInfoTools.isNetAvailable(context)) {
					LogUtils.myLog_i("S47:状态检测失败，网络连接不可用...", "vacpay",
							"vacSDKlog");
					uploadLog();
					callBack.VacResult("032", "您的网络连接好像有问题，请重试");
					return;
				} else {
					LogUtils.myLog_i("S81:开始支付请求...", "vacpay", "vacSDKlog");
					showProgressDialog("正在支付...");
					// Must run just before the request, because requestParams may still hold the
					// number-lookup fields.
					buildPayParams();
					asyncClient.request(MultimodeConfig.URL,
							HttpNet.GET, requestParams,
							new RequestBuyResultListener());
				}

			} else if (status == VacEnSureDialog.CANCEL) {
				callBack.VacResult("040", "用户取消购买");
				LogUtils.myLog_i("S32：用户取消支付...", "vacpay", "vacSDKlog");
			}
		}
	}

	/**
	 * 第二次确认(竖屏)
	 */
	class PVacEnSureListener implements PVacEnSureDialog.PVacEnSureResultListener {

		/**
		 * Portrait counterpart of VacEnSureListener, using PVacEnSureDialog.ENSURE and CANCEL.
		 */
		@Override
		public void VacResult(int status) {

			if (status == PVacEnSureDialog.ENSURE) {

				if (!PhoneInfoTools.isNetAvailable(context)) {
					LogUtils.myLog_i("S47:状态检测失败，网络连接不可用...", "vacpay",
							"vacSDKlog");
					uploadLog();
					callBack.VacResult("032", "您的网络连接好像有问题，请重试");
					return;
				} else {
					LogUtils.myLog_i("S81:开始支付请求...", "vacpay", "vacSDKlog");
					showProgressDialog("正在支付...");
					buildPayParams();
					asyncClient.request(MultimodeConfig.URL,
							HttpNet.GET, requestParams,
							new RequestBuyResultListener());
				}

			} else if (status == PVacEnSureDialog.CANCEL) {
				callBack.VacResult("040", "用户取消购买");
				LogUtils.myLog_i("S32：用户取消支付...", "vacpay", "vacSDKlog");
			}
		}
	}

	/**
	 * 构建支付请求参数
	 */
	private void buildPayParams() {

		// Builds
		// "appid=&consumeCode=<code>&fid=<fid>&mdn=<number>&imsi=<IMSI>&payType=2&returnUrl=<url>&orderid=<id>".
		// Example: consumeCode "001" and orderId "A1" end as
		// "...&payType=2&returnUrl=<url>&orderid=A1". The whole string is encrypted into hmac.
		StringBuffer sb = new StringBuffer();
		sb.append("appid=").append("").append("&consumeCode=")
				.append(consumeCode).append("&fid=")
				.append(MultimodeConfig.getFidvac()).append("&mdn=")
				.append(phoneNumber).append("&imsi=")
				.append(MultimodeConfig.getImsi()).append("&payType=")
				.append(PAY_TYPE).append("&returnUrl=")
				.append(MultimodeConfig.getCallbackUrl()).append("&orderid=")
				.append(orderId);

		Log.v("vacpay", sb.toString());
		String hmac = CryptUtil.encryptBy3DesAndBase64(sb.toString(), "YOUR_3DES_KEY");

		// Only serviceid, cpId and the encrypted hmac are sent as separate parameters; all order
		// details travel inside hmac.
		requestParams.clear();
		requestParams.add("serviceid", "BuyConsumeCode2");
		requestParams.add("cpId", MultimodeConfig.getCpId());
		requestParams.add("hmac", hmac);
	}

	/**
	 * 构建取号请求参数
	 */
	private void buildMdnParams() {

		// Gives every field except imsi and imei an empty value:
		// "appid=&consumeCode=&fid=&mdn=&imsi=<IMSI>&imei=<IMEI>". No cpId parameter is added for
		// this service.
		StringBuffer sb = new StringBuffer();
		sb.append("appid=").append("&consumeCode=").append("&fid=")
				.append("&mdn=").append("&imsi=")
				.append(MultimodeConfig.getImsi()).append("&imei=")
				.append(MultimodeConfig.getImei());

		String hmac = CryptUtil.encryptBy3DesAndBase64(sb.toString(), "YOUR_3DES_KEY");

		requestParams.clear();
		requestParams.add("serviceid", "GetMdnByIMSI");
		requestParams.add("hmac", hmac);
	}

	/**
	 * 获取支付回调
	 */
	class RequestBuyResultListener implements AsyncMultimode.RequestListener {

		/**
		 * Success requires hRet "0" and status "00000". Any other parsed reply opens
		 * VacPayFailDialog with a message from the error database. A null parse is reported as
		 * "11111", meaning the request was submitted.
		 */
		@Override
		public void onComplete(InputStream responseContent) {
			try {
				DismissProgressDialog();
				payResponse = (PayviaVACRsp) XMLUtil.parserXml(
						PayviaVACRsp.class, responseContent);
				if (payResponse != null) {

					if (!payResponse.getHRet().equals("0")) {

						((Activity) context).runOnUiThread(new Runnable() {

							@Override
							public void run() {
								LogUtils.myLog_i(
										"S72:支付失败，展示支付失败界面...result:"
												+ payResponse.getStatus() + ":"
												+ payResponse.getMENO(), "vacpay",
										"vacSDKlog");
								// The status is converted to an integer before the key lookup, so
								// "00123" becomes "123"; the matching ErrorMsgBean, if any, fills
								// the failure dialog.
								ErrorMsgBean bean = errorDb.QueryDB(
										new String[] { SqliteUtils.COLUMN_ADV,
												SqliteUtils.COLUMN_KEY,
												SqliteUtils.COLUMN_MSG,
												SqliteUtils.COLUMN_NOTICE },
										SqliteUtils.COLUMN_KEY + " = ?",
										new String[] { ""
												+ Integer.valueOf(payResponse
														.getStatus()) });

								new VacPayFailDialog(
										context,
										bean,
										new PayFailListener())
										.show();
							}
						});

					} else {
						if (payResponse.getStatus().equals("00000")) {
							LogUtils.myLog_i("S71:给游戏发送支付成功回调结果...", "vacpay",
									"vacSDKlog");
							// The reply's encrypt value is stored in Utilities before the caller
							// receives "00000" and the MENO text.
							Utilities.getInstances().setEncrypt(
									payResponse.getEncrypt());
							callBack.VacResult(payResponse.getStatus(),
									payResponse.getMENO());
						} else {
							((Activity) context).runOnUiThread(new Runnable() {

								@Override
								public void run() {
									LogUtils.myLog_i(
											"S72:支付失败，展示支付失败界面...result:"
													+ payResponse.getStatus()
													+ ":"
													+ payResponse.getMENO(),
											"vacpay", "vacSDKlog");
									ErrorMsgBean bean = errorDb.QueryDB(
											new String[] { SqliteUtils.COLUMN_ADV,
													SqliteUtils.COLUMN_KEY,
													SqliteUtils.COLUMN_MSG,
													SqliteUtils.COLUMN_NOTICE },
											SqliteUtils.COLUMN_KEY + " = ?",
											new String[] { ""
													+ Integer.valueOf(payResponse
															.getStatus()) });

									new VacPayFailDialog(
											context,
											bean,
											new PayFailListener())
											.show();
								}
							});
						}

					}
				} else {

					((Activity) context).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							LogUtils.myLog_i("S72:网络断开，支付请求已经提交",
									"vacpay", "vacSDKlog");
							callBack.VacResult("11111", "您的支付请求已经提交");
						}
					});
				}
			} catch (Exception e) {
				// Exceptions while parsing or reporting become "035".
				callBack.VacResult("035", e.getMessage());
				LogUtils.myLog_i(e.getMessage(), "vacpay", "vacSDKlog");
				uploadLog();
			}

		}

		@Override
		public void onError(Exception e) {
			// Transport failure of the payment request closes the dialog and reports "050" with
			// the exception message.
			DismissProgressDialog();
			callBack.VacResult("050", e.getMessage());
			LogUtils.myLog_i("S73:异常" + e.getMessage(), "vacpay", "vacSDKlog");
			uploadLog();
		}

	}

	/**
	 * 支付失败
	 */
	class PayFailListener implements VacPayFailDialog.VacPayFailListener {

		/**
		 * REPAY rebuilds the payment parameters from the same order and phone number and sends the
		 * request again. CANCEL returns the last failed reply's status and MENO to the caller.
		 */
		@Override
		public void VacFailOperation(int status) {

			if (status == VacPayFailDialog.REPAY) {
				LogUtils.myLog_i("S91:重新支付...", "vacpay", "vacSDKlog");
				showProgressDialog("正在支付...");
				buildPayParams();
				asyncClient.request(MultimodeConfig.URL,
						HttpNet.GET, requestParams,
						new RequestBuyResultListener());
			} else if (status == VacPayFailDialog.CANCEL) {
				callBack.VacResult(payResponse.getStatus(),
						payResponse.getMENO());
				LogUtils.myLog_i("S92:返回游戏...", "vacpay", "vacSDKlog");
				uploadLog();
			}
		}
	}

	/***
	 * 验证是否获取配置正确，可接入
	 * 
	 * @return 可以为true 否则false
	 */
	public boolean checkStatus() {

		// Missing AppId metadata makes toString throw, which returns false; the first 6 characters
		// are dropped, so a value "abcdef123" stores "123". A value shorter than 6 characters also
		// throws and returns false.
		try {
			appId = PhoneInfoTools.getMetaInfo(context, "AppId").toString();
			MultimodeConfig.setAppId(appId.substring(6, appId.length()));
		} catch (Exception e) {
			return false;
		}

		try {
			// Same pattern for cpId with 5 leading characters dropped: "abcde42" stores "42".
			cpId = PhoneInfoTools.getMetaInfo(context, "cpId").toString();
			MultimodeConfig.setCpId(cpId.substring(5, cpId.length()));
		} catch (Exception e) {
			return false;
		}

		try {
			fidVac = PhoneInfoTools.getFidVac(context);
			MultimodeConfig.setFidvac(fidVac);
		} catch (Exception e) {
			return false;
		}

		// These emptiness checks use the raw metadata values, before their prefixes were dropped.
		try {
			if (appId.equals("") || appId == null) {
				return false;
			}
			if (cpId.equals("") || cpId == null) {
				return false;
			}
			if (fidVac.equals("") || fidVac == null) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}

		try {

			// IMSI is required: empty or failing lookup returns false. IMEI below is optional and
			// a failure is only printed.
			if (PhoneInfoTools.getIMSI(context).equals("")) {
				return false;
			} else {
				MultimodeConfig.setImsi(PhoneInfoTools.getIMSI(context));
			}

		} catch (Exception e) {
			return false;
		}
		try {
			if (!PhoneInfoTools.getIMEI(context).equals("")) {
				MultimodeConfig.setImei(PhoneInfoTools.getIMEI(context));
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		try {

			// UA is required as well. Values stored in MultimodeConfig before a false return stay
			// set.
			if (PhoneInfoTools.getUA(context).equals("")) {
				return false;
			} else {
				MultimodeConfig.setUA(PhoneInfoTools.getUA(context));
			}

		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * 鉴权倒计时提示，20秒
	 */
	class TimeCount extends CountDownTimer {
		/**
		 * Drives only the progress text; onFinish is empty, so ending the flow is left to
		 * TimeoutCount.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Whole seconds remain after integer division: 15400 ms shows 15.
			if (progressDialog != null) {
				progressDialog.setMessage("用户鉴权中，请耐心等待（"
						+ millisUntilFinished / 1000 + "秒）……");
			}
		}
	}

	/**
	 * 失败操作,取号时间 10秒
	 */
	class TimeoutCount extends CountDownTimer {
		public TimeoutCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Fires when no sent result arrived within 10 seconds. It undoes the SMS setup, shows a
		 * toast and reports "052".
		 */
		@Override
		public void onFinish() {
			try {
				context.unregisterReceiver(smsReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (authTimer != null) {
				authTimer.cancel();
			}
			DismissProgressDialog();
			LogUtils.myLog_i("S521:超时失败,请重试...", "vacpay", "vacSDKlog");
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(context, "用户鉴权失败，请重试...", 1000).show();
				}
			});
			callBack.VacResult("052", "超时失败,请重试");
			uploadLog();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Logs the remaining milliseconds once per second while waiting for the sent result.
			LogUtils.myLog_i("开始计时..." + millisUntilFinished, "vacpay",
					"vacSDKlog");
		}
	}

	/**
	 * 进度条
	 */
	public void showProgressDialog(String progressMsg) {
		// Non-cancelable, so the user cannot dismiss it while a request runs; the field now points
		// at this new dialog.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(progressMsg);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public void DismissProgressDialog() {
		// The null check makes extra calls harmless, and clearing the field stops TimeCount from
		// writing to a closed dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 接口
	 */
	public interface VacCallBack {
		/**
		 * Status codes in this class include "00000" for success, "030" and "040" for user
		 * cancellation, "5" for third-party pay and "11111" for a submitted request. Other strings
		 * report failures or the server's own status.
		 */
		void VacResult(String status, String result);
	}

	/**
	 * 上传日志
	 */
	private void uploadPendingLogs() {

		// The first branch sends the first-use user message. The second re-sends the log file when
		// an earlier uploadLog set the pending flag.
		if (LogNet.isNetWorkAvaible(context)
				&& LogUtils.getFirstUseSdk(context)) {
			Log.v("vacpay", "update usermessage now");
			LogNet.getInstance().UpdateHttpMessage(
					"http://logs.payment.example/log-app/sendLog", "", context);
		}

		if (LogUtils.getUpdateLog(context) && LogNet.isNetWorkAvaible(context)) {
			Log.v("vacpay", "upload lasttime log");
			LogNet.getInstance().UpdateHttpLog(
					"http://logs.payment.example/log-app/sendLog",
					LogUtils.GetTotalFilePath("vacSDKlog.txt"), context);
		}

	}

	private void uploadLog() {

		// The flag is set before trying, so if the network is down now, uploadPendingLogs sends
		// this log on the next vacPay.
		LogUtils.setUpdateLog(context, true);

		if (LogNet.isNetWorkAvaible(context)) {
			Log.v("vacpay", "update log now");
			LogNet.getInstance().UpdateHttpLog(
					"http://logs.payment.example/log-app/sendLog",
					LogUtils.GetTotalFilePath("vacSDKlog.txt"), context);
		}

	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param activity
	 * @return
	 */
	public int getScreenWidth(Activity activity) {
		// Returns the default display's width in pixels.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	private String getPref(Context context, String prefName, String key) {
		SharedPreferences prefs = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		// Returns "" for a missing key, which tryLocalAuth treats as an empty cache.
		return prefs.getString(key, "");
	}

	private void putPref(Context context, String key, String keyValue,
			String value) {
		// Here the parameter called key is the preferences file name and keyValue the entry key;
		// commit writes synchronously.
		SharedPreferences prefs = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyValue, value);
		editor.commit();
	}

	/**
	 * 是否提供其他支付
	 */
	private boolean supportOtherPay = false;

	/**
	 * Stores and returns the flag only; nothing else in this class reads it.
	 */
	public boolean isSupportOtherPay() {
		return supportOtherPay;
	}

	public void setSupportOtherPay(boolean supportOtherPay) {
		this.supportOtherPay = supportOtherPay;
	}
}
