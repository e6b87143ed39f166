package com.ixrivik.multimode_billing_vac.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivik.stubs.PhoneNetwork;
import com.ixrivik.stubs.StandInServers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The device, the stand-ins and the steps a player takes, shared by the pay-flow tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class PayTestSupport {
	static final String IMSI = "460010123456789";
	static final String IMEI = "861234567890123";
	static final String LINE = "18600001234";

	Application device;
	/** Each callback as "code|message". */
	final List<String> results = new CopyOnWriteArrayList<>();
	/**
	 * Callbacks can come from request threads while waitFor reads the list, which is why results
	 * is copy-on-write.
	 */
	final MultiModePay.VacCallBack callBack = (status, result) -> results.add(status + "|" + result);

	@Before
	public void startDevice() throws Exception {
		StandInServers.start();
		device = RuntimeEnvironment.getApplication();
		// Every test starts with a network and a Unicom SIM, and individual tests change that.
		PhoneNetwork.setNetwork(device, true);
		PhoneNetwork.insertSim(device, IMSI, IMEI, LINE);
		// SmsManager.getDefault() outlives a test.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	MainActivity startApp() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** vacPay as the sample app calls it, from an activity of the given orientation. */
	void pay(int orientation) {
		// Portrait uses the sample app's MainActivity, while landscape uses a bare Activity.
		Activity activity = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? startApp()
				: Robolectric.buildActivity(Activity.class).setup().get();
		activity.setRequestedOrientation(orientation);
		MultiModePay.getInstance().vacPay(activity, "样例工作室", "捕鱼达人纯净版", "100金币", "400 0000 000", "1.99",
				"CODE_PLACEHOLDER", "APP_ID_PLACEHOLDER", callBack);
		// Runs posted work, so the first dialog is showing when this returns.
		idle();
	}

	/** Portrait pay up to the second confirmation, through the auth SMS and the number lookup. */
	PVacEnSureDialog payToSecondDialog() {
		pay(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		touch(view(shown(PVacEnsureOneDialog.class), "确认话费支付"));
		// A successful send report for the auth SMS, then 5 s of looper time for the number
		// lookup.
		PhoneNetwork.deliverLastSms(device, Activity.RESULT_OK);
		advance(5);
		// The lookup answer arrives on another thread, so this polls instead of idling once.
		waitFor(() -> shown(PVacEnSureDialog.class) != null);
		return shown(PVacEnSureDialog.class);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void advance(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Runs the main looper until the condition holds, for 15 s at most. */
	static void waitFor(BooleanSupplier condition) {
		// A wall-clock limit, because answers come from real threads that the paused looper does
		// not drive.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// A last idle runs the work the answer posted before the condition is checked.
		idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	void waitForResult() {
		waitFor(() -> !results.isEmpty());
	}

	/** The newest dialog of that class that is showing, or null. */
	@SuppressWarnings("unchecked")
	static <T extends Dialog> T shown(Class<T> type) {
		// Dismissed dialogs stay in the list, hence the isShowing check. The newest is last, so
		// the scan runs backward.
		List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
				return (T) dialogs.get(i);
			}
		}
		return null;
	}

	/** Every text the dialog shows, one a line. */
	static String texts(Dialog dialog) {
		StringBuilder sb = new StringBuilder();
		collect(dialog.getWindow().getDecorView(), sb, null);
		return sb.toString();
	}

	/** The view that shows this text (trimmed), or the first button with none for "". */
	static TextView view(Dialog dialog, String text) {
		List<TextView> found = new ArrayList<>();
		collect(dialog.getWindow().getDecorView(), new StringBuilder(), found);
		for (TextView view : found) {
			// Text is compared after trimming. An empty text matches only a Button, so a blank
			// label is never picked.
			if (view.getText().toString().trim().equals(text) && (!text.isEmpty() || view instanceof android.widget.Button)) {
				return view;
			}
		}
		throw new AssertionError("no view shows '" + text + "' in\n" + texts(dialog));
	}

	private static void collect(View view, StringBuilder sb, List<TextView> found) {
		// A TextView, Button included, ends the descent, and nothing inside it is searched.
		if (view instanceof TextView) {
			sb.append(((TextView) view).getText()).append('\n');
			if (found != null) {
				found.add((TextView) view);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), sb, found);
			}
		}
	}

	/** A finger down and up on the view, as its touch listeners expect. */
	static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		// The dialogs react to touch listeners, not click handlers, so both a down and an up are
		// sent inside the view.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	static void back(Dialog dialog) {
		// Only the key-down is sent, and the dialogs react to that alone.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}
}
