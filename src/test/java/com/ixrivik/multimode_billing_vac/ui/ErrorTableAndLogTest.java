/*
 * Robolectric tests of the error-text table update and of the payment log. A refresh replaces the
 * old rows only when the server reports a new version, and an unknown status still opens the fail
 * dialog. Pay steps are appended to vacSDKlog.txt and uploaded along with the device details, and
 * the log starts over after ten sessions.
 */
package com.ixrivik.multimode_billing_vac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.example.multimode_billing_vac.R;
import com.ixrivik.multimode_billig.log.LogUtils;
import com.ixrivik.stubs.LogServerStandIn;
import com.ixrivik.stubs.PhoneNetwork;
import com.unicom.errormsg.ErrorMsgBean;
import com.unicom.errormsg.ErrorMsgHttpRequest;
import com.unicom.errormsg.SqliteUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ErrorTableAndLogTest extends PayTestSupport {

	@Test
	public void newerServerVersionReplacesTheTable() {
		SqliteUtils table = new SqliteUtils(device);
		table.initDatabase(false);
		table.insertToDB(new ArrayList<>(Collections.singletonList(new ErrorMsgBean(9999, "old", "old", "old"))));
		new ErrorMsgHttpRequest(device).requestUpdateMsg();
		// Polls because requestUpdateMsg returns before the background update has filled the
		// table.
		waitFor(() -> MultiModePayTest.lookUp(table, "4002").getKey() == 4002);
		assertEquals("您本月的话费支付已超出限额", MultiModePayTest.lookUp(table, "4002").getNotice());
		// Key -1 is QueryDB's not-found value, so the old row was deleted rather than kept beside
		// the new ones.
		assertEquals(-1, MultiModePayTest.lookUp(table, "9999").getKey());
	}

	@Test
	public void unchangedServerVersionKeepsTheTable() throws Exception {
		SqliteUtils table = new SqliteUtils(device);
		table.initDatabase(false);
		new ErrorMsgHttpRequest(device).requestUpdateMsg();
		waitFor(() -> MultiModePayTest.lookUp(table, "4001").getKey() == 4001);
		table.clearDB();
		new ErrorMsgHttpRequest(device).requestUpdateMsg();
		// Nothing observable changes when an update is skipped, so a fixed wait gives the second
		// request time to finish before the check that the cleared table stayed empty.
		Thread.sleep(1500);
		assertEquals(-1, MultiModePayTest.lookUp(table, "4001").getKey());
	}

	@Test
	public void unknownStatusShowsAnEmptyFailDialog() {
		SqliteUtils table = new SqliteUtils(device);
		table.initDatabase(true);
		ErrorMsgBean bean = table.QueryDB(new String[] { SqliteUtils.COLUMN_KEY, SqliteUtils.COLUMN_NOTICE,
				SqliteUtils.COLUMN_ADV }, SqliteUtils.COLUMN_KEY + " = ?", new String[] { "12345" });
		// There is no row for this status, so the bean keeps -1 and empty notice and advice texts.
		assertEquals(-1, bean.getKey());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		VacPayFailDialog dialog = new VacPayFailDialog(activity, bean, status -> results.add("" + status));
		dialog.show();
		touch(view(dialog, "返回游戏"));
		// The advice line is the heading alone, because the advice text is empty.
		assertTrue(texts(dialog).contains("建议您:\n"));
		assertEquals("[2]", results.toString());
	}

	@Test
	public void payStepsAreLoggedAndDeviceInfoAndFailureLogUploaded() throws Exception {
		PhoneNetwork.insertSim(device, null, IMEI, LINE);
		pay(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		touch(view(shown(PVacEnsureOneDialog.class), "确认话费支付"));
		String log = readLog();
		// Each line is a timestamp, a space and a message, which is why every expected step begins
		// with a space.
		assertTrue(log, log.contains(" --------------------\n") && log.contains(" S11:展示第一次确认界面\n")
				&& log.contains(" S42:状态检测失败,卡不可用...\n"));
		// Both flags clear only once the device-info upload and the log upload have been answered.
		waitFor(() -> !LogUtils.getFirstUseSdk(device) && !LogUtils.getUpdateLog(device));
		Map<String, String> info = LogServerStandIn.received().stream().filter(f -> f.containsKey("msg")).findFirst().get();
		assertEquals("9000000001", info.get("appId"));
		// The uploaded log field equals the whole file.
		assertTrue(LogServerStandIn.received().stream().anyMatch(f -> f.getOrDefault("log", "").equals(log)));
	}

	@Test
	public void logOfAnOfflineFailureIsUploadedAtTheNextPay() {
		PhoneNetwork.setNetwork(device, false);
		pay(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Offline, the failure log is marked as waiting for upload.
		assertTrue(LogUtils.getUpdateLog(device));
		PhoneNetwork.setNetwork(device, true);
		pay(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		waitFor(() -> !LogUtils.getUpdateLog(device));
		assertTrue(LogServerStandIn.received().stream().anyMatch(f -> f.getOrDefault("log", "").contains("S114:当前网络连接不可用")));
	}

	@Test
	public void logIsClearedAfterTenPaySessions() throws Exception {
		PhoneNetwork.setNetwork(device, false);
		MainActivity app = startApp();
		for (int i = 0; i < 10; i++) {
			app.findViewById(R.id.btn_vac).performClick();
		}
		// Each click starts a session, and getCounts counts the separator line of each one.
		assertEquals(10, LogUtils.getCounts(device));
		app.findViewById(R.id.btn_vac).performClick();
		// The eleventh session leaves a single separator, so the file was emptied before it was
		// written, and its no-network step is there.
		assertEquals(1, LogUtils.getCounts(device));
		assertTrue(readLog().contains("S114"));
	}

	private static String readLog() throws Exception {
		return new String(Files.readAllBytes(Paths.get(LogUtils.GetTotalFilePath("vacSDKlog.txt"))), StandardCharsets.UTF_8);
	}
}
