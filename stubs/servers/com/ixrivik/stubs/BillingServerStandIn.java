/*
 * Plain stand-in for the carrier billing server (servicedata.do), which can't be had here.
 * GetMdnByIMSI answers the number that the auth SMS of an IMSI came from, or -1 while none came.
 * BuyConsumeCode2 answers unpaid, unless a test's own call to setPaid(true) has set it to paid.
 */
package com.ixrivik.stubs;

import com.ixrivik.MultimodeBilling.tools.Utilities;
import com.sun.net.httpserver.HttpExchange;
import com.zte.appstore.common.tool.crypt.CryptUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BillingServerStandIn {

	/** The status and message of an unpaid answer; the error-message table (stubs/errormsg.json) knows it. */
	public static final String UNPAID_STATUS = "4001";
	public static final String UNPAID_MESSAGE = "话费余额不足";

	private static final Map<String, String> numbersByImsi = new HashMap<>();
	private static boolean paid;

	static synchronized void reset() {
		numbersByImsi.clear();
		paid = false;
	}

	/** For a test's own call only. */
	public static synchronized void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** An auth SMS "imsi:<imsi> imei:<imei>" that reached the server from the number sender. */
	public static synchronized void receiveSms(String sender, String text) {
		for (String part : text.split(" ")) {
			if (part.startsWith("imsi:")) {
				numbersByImsi.put(part.substring(5), sender);
			}
		}
	}

	static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = StandInServers.decodeForm(exchange.getRequestURI().getRawQuery());
		String plain = CryptUtil.decryptBy3DesAndBase64(String.valueOf(query.get("hmac")), "YOUR_3DES_KEY");
		Map<String, String> fields = StandInServers.decodeForm(plain);
		String answer;
		synchronized (BillingServerStandIn.class) {
			if ("GetMdnByIMSI".equals(query.get("serviceid"))) {
				String number = numbersByImsi.get(fields.get("imsi"));
				answer = "<GetMdnRsp><mdn>" + (number == null ? "-1" : number) + "</mdn></GetMdnRsp>";
			} else if (paid && fields.get("mdn") != null && fields.get("mdn").equals(numbersByImsi.get(fields.get("imsi")))) {
				answer = "<PayviaVACRsp><hRet>0</hRet><status>00000</status><MENO>支付成功</MENO><encrypt>"
						+ Utilities.MD5(plain) + "</encrypt></PayviaVACRsp>";
			} else {
				answer = "<PayviaVACRsp><hRet>1</hRet><status>" + UNPAID_STATUS + "</status><MENO>" + UNPAID_MESSAGE
						+ "</MENO><encrypt></encrypt></PayviaVACRsp>";
			}
		}
		StandInServers.answer(exchange, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + answer);
	}
}
