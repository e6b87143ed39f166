/*
 * Stand-in for the device's SIM and its phone network, which Robolectric doesn't have: it puts a
 * SIM and a data connection in the device, and carries the last SMS that the app sent to the
 * billing stand-in, then hands the app the SMS's sent-result broadcast.
 */
package com.ixrivik.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ISms;
import com.ixrivik.MultimodeBilling.tools.MyApplication;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephonyManager;

public class PhoneNetwork {

	public static void setNetwork(Context context, boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** A ready SIM with this IMSI and line number, in an SMS-capable device with this IMEI; a null IMSI takes the SIM out. */
	public static void insertSim(Context context, String imsi, String imei, String lineNumber) {
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
		// The SMS service that SmsManager.getDefault() asks for the subscription to send on.
		ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(),
				new Class<?>[] { ISms.class }, (proxy, method, args) -> method.getName().equals("getPreferredSmsSubscription") ? 1
						: method.getName().equals("asBinder") ? new Binder() : method.getReturnType().isPrimitive() && method.getReturnType() != void.class
								? Array.get(Array.newInstance(method.getReturnType(), 1), 0) : null));
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setSimState(imsi == null ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
		phone.setSubscriberId(imsi);
		phone.setDeviceId(imei);
		phone.setLine1Number(lineNumber);
	}

	/**
	 * Carries the last SMS that the app sent: with Activity.RESULT_OK it reaches the billing
	 * stand-in from the device's line number when it was sent to the billing number; either way
	 * the app gets its sent-result broadcast with that result code.
	 */
	public static void deliverLastSms(Context context, int resultCode) {
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		if (resultCode == Activity.RESULT_OK && MyApplication.SMS_PHONE.equals(sms.getDestinationAddress())) {
			TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			BillingServerStandIn.receiveSms(phone.getLine1Number(), sms.getText());
		}
		context.sendOrderedBroadcast(shadowOf(sms.getSentIntent()).getSavedIntent(), null, null, null, resultCode, null, null);
	}
}
