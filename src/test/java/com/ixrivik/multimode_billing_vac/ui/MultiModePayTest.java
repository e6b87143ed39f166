/*
 * Robolectric tests of the whole pay flow, starting from the sample app's button. They cover the
 * first confirmation dialog in portrait and landscape, the authentication SMS and the phone-number
 * lookup, the second confirmation and the payment result. Each outcome is checked through the
 * "code|message" strings the callback collects.
 */
package com.ixrivik.multimode_billing_vac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.telephony.SmsManager;
import android.view.View;

import com.example.multimode_billing_vac.R;
import com.ixrivik.MultimodeBilling.tools.MyApplication;
import com.ixrivik.MultimodeBilling.tools.Utilities;
import com.ixrivik.multimode_billing5.net.MultimodeConfig;
import com.ixrivik.stubs.BillingServerStandIn;
import com.ixrivik.stubs.PhoneNetwork;
import com.unicom.errormsg.ErrorMsgBean;
import com.unicom.errormsg.SqliteUtils;
import com.zte.appstore.common.tool.crypt.CryptUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class MultiModePayTest extends PayTestSupport {

	@Test
	public void sampleAppShowsPayButton() {
		View button = startApp().findViewById(R.id.btn_vac);
		assertEquals(View.VISIBLE, button.getVisibility());
	}

	@Test
	public void payWithoutNetworkReports114() {
		PhoneNetwork.setNetwork(device, false);
		startApp().findViewById(R.id.btn_vac).performClick();
		idle();
		// Without a network, the flow stops with a toast before any dialog is shown.
		assertEquals("当前网络连接不可用!", ShadowToast.getTextOfLatestToast());
		assertNull(shown(PVacEnsureOneDialog.class));
	}

	@Test
	public void portraitFirstDialogShowsOrderAndCloseCancels() {
		startApp().findViewById(R.id.btn_vac).performClick();
		idle();
		PVacEnsureOneDialog dialog = shown(PVacEnsureOneDialog.class);
		String texts = texts(dialog);
		assertTrue(texts, texts.contains("购买100金币") && texts.contains("1.99 元") && texts.contains("客服电话:400 0000 000"));
		// No number is stored yet, so the first dialog mentions the one-time SMS fee.
		assertTrue(texts, texts.contains("首次使用需0.1元短信费"));
		// An empty text selects the first button with no label, which is the close button here.
		touch(view(dialog, ""));
		assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void firstDialogsBackCancelsAndOtherPayReports5() {
		pay(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		back(shown(PVacEnsureOneDialog.class));
		pay(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		touch(view(shown(PVacEnsureOneDialog.class), "其他支付方式"));
		pay(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		touch(view(shown(VacEnsureOneDialog.class), "其他支付方式"));
		// Back on the first dialog reports 030, and "other payment" reports 5 in both
		// orientations; the results appear in call order.
		assertEquals("[030|用户取消支付, 5|第三方支付, 5|第三方支付]", results.toString());
	}

	@Test
	public void landscapeFirstDialogShowsOrderAndBackCancels() {
		pay(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		VacEnsureOneDialog dialog = shown(VacEnsureOneDialog.class);
		String texts = texts(dialog);
		assertTrue(texts, texts.contains("100金币") && texts.contains("1.99") && texts.contains("400 0000 000"));
		back(dialog);
		assertEquals("[030|用户取消支付]", results.toString());
	}

	@Test
	public void authSmsAndLookupStoreTheNumber() {
		PVacEnSureDialog second = payToSecondDialog();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals(MyApplication.SMS_PHONE, sms.getDestinationAddress());
		// The SMS carries the IMSI and the IMEI to the fixed number. Once it is delivered, the
		// looked-up number is shown and stored with 3DES and Base64 in vacmsg, under i and p.
		assertEquals("imsi:" + IMSI + " imei:" + IMEI, sms.getText());
		assertTrue(texts(second).contains(LINE));
		SharedPreferences prefs = device.getSharedPreferences("vacmsg", Context.MODE_PRIVATE);
		assertEquals(IMSI, CryptUtil.decryptBy3DesAndBase64(prefs.getString("i", ""), "YOUR_3DES_KEY"));
		assertEquals(LINE, CryptUtil.decryptBy3DesAndBase64(prefs.getString("p", ""), "YOUR_3DES_KEY"));
		// No callback yet, because the flow is waiting on the second dialog.
		assertTrue(results.isEmpty());
	}

	@Test
	public void authStopsWithoutSimConfigOrUnicomCard() throws Exception {
		// Three failing cases in turn: no IMSI, an IMSI the card check rejects, and cpId removed
		// from the manifest metadata.
		PhoneNetwork.insertSim(device, null, IMEI, LINE);
		pay(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		touch(view(shown(PVacEnsureOneDialog.class), "确认话费支付"));

		PhoneNetwork.insertSim(device, "460020123456789", IMEI, LINE);
		pay(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		touch(view(shown(PVacEnsureOneDialog.class), "确认话费支付"));

		PhoneNetwork.insertSim(device, IMSI, IMEI, LINE);
		shadowOf(device.getPackageManager()).getInternalMutablePackageInfo(device.getPackageName())
				.applicationInfo.metaData.remove("cpId");
		pay(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		touch(view(shown(PVacEnsureOneDialog.class), "确认话费支付"));

		assertEquals("[032|无法读取到SIM卡,请加SIM卡放入主卡槽中, 033|非联通卡无法完成支付, 032|获取手机必要信息失败!]",
				results.toString());
		// Each case ends before the SMS step, so no SMS was sent.
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}

	@Test
	public void authFailsOnSmsErrorAndOnSilence() {
		pay(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		touch(view(shown(PVacEnsureOneDialog.class), "确认话费支付"));
		PhoneNetwork.deliverLastSms(device, SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		idle();
		pay(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		touch(view(shown(PVacEnsureOneDialog.class), "确认话费支付"));
		// With no delivery report at all, ten seconds are enough for the timeout.
		advance(10);
		assertEquals("[031|短信发送失败, 052|超时失败,请重试]", results.toString());
	}

	@Test
	public void numberLookupGivesUpAfterThreeRetries() {
		pay(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		touch(view(shown(PVacEnsureOneDialog.class), "确认话费支付"));
		// Sent, but the SMS never reached the billing server: it knows no number.
		device.sendOrderedBroadcast(new android.content.Intent("com.ixrivik.multimodebilling.vac"), null, null, null,
				Activity.RESULT_OK, null, null);
		// The ordered broadcast with RESULT_OK acts as the sent report. Each pass advances five
		// seconds for the next lookup and waits until the request count grows, stopping early once
		// a result arrives.
		for (int request = 0; request < 4 && results.isEmpty(); request++) {
			advance(5);
			final int seen = request;
			waitFor(() -> !results.isEmpty() || MultiModePay.singleRequestTimes > seen + 1);
		}
		waitForResult();
		assertEquals("[037|获取手机号码失败]", results.toString());
		// Four lookups happen, the first plus three retries, after which 037 is reported.
		assertEquals(4, MultiModePay.singleRequestTimes);
	}

	@Test
	public void returningUserSkipsTheSms() {
		back(payToSecondDialog());
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		// Clears the first run's SMS and results so the later assertions see only the returning
		// run.
		results.clear();

		pay(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		assertTrue(texts(shown(VacEnsureOneDialog.class)).contains("感谢支持正版游戏，轻松点击获得更多乐趣！"));
		back(shown(VacEnsureOneDialog.class));
		pay(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		PVacEnsureOneDialog first = shown(PVacEnsureOneDialog.class);
		assertTrue(texts(first).contains("感谢支持正版游戏，轻松点击获得更多乐趣！"));
		touch(view(first, "确认话费支付"));
		assertTrue(texts(shown(PVacEnSureDialog.class)).contains(LINE));
		// With the number stored, the second dialog shows it without a new SMS.
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}

	@Test
	public void secondDialogShowsTheOrderAndCancelReports040() {
		PVacEnSureDialog second = payToSecondDialog();
		String texts = texts(second);
		for (String expected : new String[] { "您的手机号码:" + LINE, "游戏提供商：样例工作室", "您即将购买：100金币",
				"共需支付话费：1.99元", "V" + MyApplication.version }) {
			assertTrue(expected + " in " + texts, texts.contains(expected));
		}
		view(second, "取消").performClick();
		assertEquals("[040|用户取消购买]", results.toString());
	}

	@Test
	public void paidPaymentReportsSuccess() {
		PVacEnSureDialog second = payToSecondDialog();
		// The billing test server answers this payment as paid.
		BillingServerStandIn.setPaid(true);
		view(second, "确定").performClick();
		waitForResult();
		assertEquals("[00000|支付成功]", results.toString());
		// A success also leaves a 32-character value in Utilities' encrypt field.
		assertEquals(32, Utilities.getInstances().getEncrypt().length());
	}

	@Test
	public void unpaidPaymentShowsTheErrorTableAndBackReportsStatus() {
		PVacEnSureDialog second = payToSecondDialog();
		SqliteUtils table = new SqliteUtils(device);
		table.initDatabase(true);
		// Waits until the error-table update started by the pay flow holds the unpaid status, so
		// the fail dialog has its texts.
		waitFor(() -> lookUp(table, BillingServerStandIn.UNPAID_STATUS).getKey() != -1);
		view(second, "确定").performClick();
		waitFor(() -> shown(VacPayFailDialog.class) != null);
		String texts = texts(shown(VacPayFailDialog.class));
		assertTrue(texts, texts.contains("您的话费余额不足，本次支付没有完成") && texts.contains("建议您:1.请充值后重新支付")
				&& texts.contains("2.选择其他支付方式"));
		back(shown(VacPayFailDialog.class));
		// Back on the fail dialog reports the payment's status code and message.
		assertEquals("[4001|话费余额不足]", results.toString());
	}

	@Test
	public void paymentWithoutAnAnswerReports11111() {
		PVacEnSureDialog second = payToSecondDialog();
		// Points the pay request at a missing page, so no answer arrives and the flow reports the
		// request as submitted.
		MultimodeConfig.URL = "http://localhost/no-such-service?";
		view(second, "确定").performClick();
		waitForResult();
		assertEquals("[11111|您的支付请求已经提交]", results.toString());
	}

	/**
	 * Reads only the key and the notice; the key is -1 when the status has no row.
	 */
	static ErrorMsgBean lookUp(SqliteUtils table, String status) {
		return table.QueryDB(new String[] { SqliteUtils.COLUMN_KEY, SqliteUtils.COLUMN_NOTICE }, SqliteUtils.COLUMN_KEY + " = ?",
				new String[] { status });
	}
}
