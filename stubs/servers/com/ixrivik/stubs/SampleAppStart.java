/*
 * The sample app's start in its host, Robolectric: a device with network and a SIM, the
 * stand-ins of stubs/ running, MainActivity started and its pay button tapped; it prints what
 * the dialog on screen shows. Run by the README's start command.
 */
package com.ixrivik.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.multimode_billing_vac.R;
import com.ixrivik.multimode_billing_vac.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SampleAppStart {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(SampleAppStart.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Robolectric's main thread never ends by itself.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		StandInServers.start();
		Application device = RuntimeEnvironment.getApplication();
		PhoneNetwork.setNetwork(device, true);
		PhoneNetwork.insertSim(device, "460010123456789", "861234567890123", "18600001234");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.btn_vac).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("On screen:");
		print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
