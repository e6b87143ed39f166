/*
 * Demo screen with one button that starts a payment through MultiModePay with fixed order details
 * and shows the result as a toast.
 */
package com.ixrivik.multimode_billing_vac.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.example.multimode_billing_vac.R;
import com.ixrivik.multimode_billing5.net.MultimodeConfig;

public class MainActivity extends Activity {

	private Button button;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		button = findViewById(R.id.btn_vac);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Clears the shared callback address in MultimodeConfig before the payment call,
				// so the earlier value is not used.
				MultimodeConfig.setCallbackUrl("");
				MultiModePay.getInstance().setSupportOtherPay(true);
				MultiModePay
						.getInstance()
						.vacPay(MainActivity.this,
								"样例工作室", "捕鱼达人纯净版",
								"购买100金币购买100金币购买100金币购买100金币购买100金币", 
								"400 0000 000", "1.99",
								"APP_ID_PLACEHOLDER", "CODE_PLACEHOLDER",
								new VacPayReuslt());
			  
			}
		});
	}

	/**
	 * Passed to vacPay as the result callback; MultiModePay calls VacResult with a result code and
	 * a message.
	 */
	class VacPayReuslt implements MultiModePay.VacCallBack {
		

		public void VacResult(final String resultCode, final String message) {

			// runOnUiThread moves the toast onto the UI thread, whichever thread calls VacResult.
			// If the caller is already on the UI thread, it runs at once.
			runOnUiThread(new Runnable() {

				public void run() {
					// "00000" is the only code treated as success. Any other code shows the
					// message that came with the result.
					if (resultCode.equals("00000")) {
						Toast.makeText(MainActivity.this, "支付成功", 1000).show();
					} else {
						Toast.makeText(MainActivity.this, message, 1000)
								.show();
					}

				}
			});

		}
	}

}
