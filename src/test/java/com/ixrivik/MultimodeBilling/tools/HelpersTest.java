/*
 * Robolectric unit tests for the helper classes: MyHandler's broadcast texts, MD5, string
 * splitting, time and byte conversion, size and percent formatting, SIM and manifest lookups,
 * density conversion, and HttpNet's query encoding and its GET and POST requests against the test
 * servers.
 */
package com.ixrivik.MultimodeBilling.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Message;

import com.ixrivik.multimode_billing5.net.HttpNet;
import com.ixrivik.multimode_billing5.net.MultimodeConfig;
import com.ixrivik.multimode_billing5.net.Parameters;
import com.ixrivik.stubs.LogServerStandIn;
import com.ixrivik.stubs.StandInServers;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void handlerBroadcastsTheTextOfEachCode() {
		MultimodeConfig.initMessage();
		MyHandler handler = new MyHandler(app);
		handler.handleMessage(Message.obtain(null, MultimodeConfig.NO_CPID));
		// FAIL has a text in the map, but the handler looks up only the codes it lists.
		handler.handleMessage(Message.obtain(null, MultimodeConfig.FAIL));
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// NO_CPID is broadcast with its configured text, while FAIL falls back to the generic
		// unknown-error text.
		assertEquals(MyApplication.REQUEST_CHECK_ERROR, sent.get(0).getAction());
		assertEquals("请配置cpId", sent.get(0).getStringExtra(MyApplication.REQUEST_ERRORMSG));
		assertEquals("未知错误", sent.get(1).getStringExtra(MyApplication.REQUEST_ERRORMSG));
	}

	@Test
	public void md5SplitsTimeAndBytes() {
		// Once MD5 padding is added, the 80- and 56-character inputs each need more than one
		// 64-byte block, so the multi-block path is checked as well as short input.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Utilities.MD5("abc"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Utilities.MD5(""));
		assertEquals("57edf4a22be3c955ac49da2e2107b67a",
				Utilities.MD5("12345678901234567890123456789012345678901234567890123456789012345678901234567890"));
		assertEquals("49f193adce178490e34d1b3a4ec0064c",
				Utilities.MD5("12345678901234567890123456789012345678901234567890123456"));
		// Empty fields, the trailing one included, are kept, unlike String.split, and a
		// multi-character separator is matched as a whole.
		assertArrayEquals(new String[] { "a", "", "b", "" }, Utilities.splitString("a,,b,", ','));
		assertArrayEquals(new String[] { "a", "b", "c" }, Utilities.splitString("a;:;b;:;c", ";:;"));
		assertEquals("2026-1-5 7:8:9", Utilities.time2String(Utilities.string2Time("2026-1-5 7:8:9")));
		// The bytes are big-endian, so the most significant byte comes first, and 0xfc appears as
		// the signed byte -4.
		assertArrayEquals(new byte[] { 1, 2, 3, -4 }, Utilities.int2bytes(0x010203fc));
		assertEquals(0x010203fc, Utilities.bytes2int(new byte[] { 1, 2, 3, -4 }));
		// 2047 bytes shows as 1K, so the size is truncated rather than rounded.
		assertEquals("1K", Utilities.getSize(2047));
		assertEquals(3, Utilities.getMonth("mar"));
		assertEquals(1, Utilities.getMonth("Foo"));
	}

	@Test
	public void percentRoundsUpPastAHundredBytesAndIsCapped() {
		// The asserted pairs fix the behaviour: 1124 bytes against 4 gives 25% while 1125 gives
		// 50%, 5000 against 1 is capped at 100%, and a zero total yields 0% without an exception.
		assertEquals("75%", Utilities.getPercent(3000, 4));
		assertEquals("25%", Utilities.getPercent(1124, 4));
		assertEquals("50%", Utilities.getPercent(1125, 4));
		assertEquals("100%", Utilities.getPercent(5000, 1));
		assertEquals("0%", Utilities.getPercent(5000, 0));
	}

	@Test
	public void deviceInfoAndDensity() {
		assertTrue(PhoneInfoTools.isUnicomCard("460010123456789"));
		assertTrue(PhoneInfoTools.isUnicomCard("999460010000000"));
		assertFalse(PhoneInfoTools.isUnicomCard("460000123456789"));
		assertFalse(PhoneInfoTools.isUnicomCard(null));
		assertEquals("9000000001", PhoneInfoTools.getAppid(app));
		assertEquals("86000001", PhoneInfoTools.getCpid(app));
		assertEquals("FID0000000001", PhoneInfoTools.getFidVac(app));
		// The instance is discarded; it is built for its effect on the static dip2px, which rounds
		// to the nearest pixel by adding 0.5 before the cast.
		new DensityUtil(app);
		float density = app.getResources().getDisplayMetrics().densityDpi / 160f;
		assertEquals((int) (15 * density + 0.5f), DensityUtil.dip2px(15));
	}

	@Test
	public void queryEncodingGetAndPost() throws Exception {
		StandInServers.start();
		Parameters params = new Parameters();
		params.add("a", "1");
		params.add("b", "x&y z");
		params.add("a", "2");
		// Adding a second value for a replaces the first one in its original position, & becomes
		// %26 and a space becomes +.
		assertEquals("a=2&b=x%26y+z", HttpNet.encodeUrl(params));
		// Index 0 is the a entry, so only b remains.
		params.remove(0);
		assertEquals("b=x%26y+z", HttpNet.encodeUrl(params));
		assertEquals("", HttpNet.encodeUrl(null));

		HttpNet net = new HttpNet();
		assertTrue(Utilities.UTF8_decode(Utilities.getInstances().readInputStream(
				net.request("http://errormsg.example/log-app/updateErrorMsg", null, HttpNet.GET))).contains("version"));
		// A missing page gives null, while a refused connection throws IOException.
		assertNull(net.request("http://localhost/no-such-page?", null, HttpNet.GET));
		assertThrows(IOException.class, () -> net.request("http://localhost:1/", null, HttpNet.GET));
		assertEquals("ok", Utilities.UTF8_decode(Utilities.getInstances().readInputStream(
				net.request("http://logs.payment.example/log-app/sendLog", params, HttpNet.POST))));
		// The test server received the form value decoded back to its original text.
		assertEquals("x&y z", LogServerStandIn.received().get(0).get("b"));
	}
}
