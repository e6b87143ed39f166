/*
 * Builds a full-screen purchase confirmation dialog entirely in code, with no XML layout. The
 * constructor stores the product, price, phone and contact strings, then at once calls
 * buildLayout, which puts together a scrollable view tree and wires the two buttons. The caller
 * learns the user's choice through PVacEnSureResultListener.VacResult: ENSURE comes from the
 * confirm button, and CANCEL from the cancel button or a first Back press, and each of these paths
 * then dismisses the dialog. Images come from the app's assets through getBitMapDrawable, which
 * reads the whole asset with readInputStream and decodes it downsampled by height. getScreenWidth,
 * getScreenHeight and getMode are public helpers that read display metrics and map an exact
 * resolution to a mode number.
 */
package com.ixrivik.multimode_billing_vac.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrivik.MultimodeBilling.tools.DensityUtil;
import com.ixrivik.MultimodeBilling.tools.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PVacEnSureDialog extends Dialog {
	/**
	 * Result code passed to VacResult when the user confirms; CANCEL, value 2, is passed for the
	 * cancel button and for the Back key.
	 */
	public static final int ENSURE = 1;
	public static final int CANCEL = 2;

	/**
	 * Called once per confirm, cancel or Back action. It must be non-null, because every one of
	 * those paths calls it without a check.
	 */
	private PVacEnSureResultListener resultListener;
	/**
	 * Used to create every view and to open assets; the constructor casts it to Activity, so it
	 * must be one.
	 */
	private Context context;
	private DensityUtil densityUtil;
	private String phoneNumber;
	private String gameProvider;
	private String serviceHotline;
	private String gameName;
	private String productName;
	private String price;

	public interface PVacEnSureResultListener {// 申明一个接口
		/** 回调接口，回调点击事件的处理结果，参数为返回的结果值 **/
		public void VacResult(int result);
	}

	/**
	 * All strings are stored before buildLayout runs because the layout copies them straight into
	 * its text, so changing a field afterwards does not update the shown dialog. price must be
	 * non-null, since its length places the coloured spans; a null in the other strings is
	 * concatenated as the text null.
	 */
	public PVacEnSureDialog(Context context, String phoneNumber,
			String gameProvider, String serviceHotline, String gameName,
			String productName, String price, PVacEnSureResultListener l) {
		// android.R.style.Theme is a non-floating theme, so the dialog window fills the screen and
		// the white MATCH_PARENT scroll view covers it.
		super(context, android.R.style.Theme);
		// Throws ClassCastException if the context passed in is not an Activity.
		this.setOwnerActivity((Activity) context);
		this.context = context;
		this.phoneNumber = phoneNumber;
		this.gameProvider = gameProvider;
		this.serviceHotline = serviceHotline;
		this.gameName = gameName;
		this.productName = productName;
		this.price = price;
		resultListener = l;
		densityUtil = new DensityUtil(context);

		// Building here means the view tree and click listeners already exist before show() is
		// first called.
		buildLayout();
	}

	/*
	 * 
	 * 获取当前活动Activity宽度
	 */
	public int getScreenWidth(Activity activity) {
		// Reads the metrics of the activity's default display, so the value reflects the current
		// orientation and swaps with height on rotation.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/*
	 * 
	 * 获取当前活动Activity高度
	 */
	public int getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/*
	 * 
	 * 获取当前活动Activity适配比例
	 */
	public int getMode(int width, int height) {
		// Any size not matched exactly below keeps this fallback of 3.
		int mode = 3;

		// Each branch accepts both orientations, so 320x480 and 480x320 both give 1. Matches are
		// exact: 1080x1776 gives 6, but 1080x1920 matches no branch and returns 3.
		if ((width == 320 && height == 480) || (width == 480 && height == 320)) {
			mode = 1;
		} else if ((width == 480 && height == 800)
				|| (width == 800 && height == 480)) {
			mode = 2;
		} else if ((width == 540 && height == 960)
				|| (width == 960 && height == 540)) {// 解决分辨率540*960适配问题
			mode = 2;
		} else if ((width == 640 && height == 960)
				|| (width == 960 && height == 640)) {// 解决分辨率640*960适配问题
			mode = 4;
		} else if ((width == 720 && height == 1280)
				|| (width == 1280 && height == 720)) {// 解决分辨率720*1280适配问题
			mode = 5;
		} else if ((width == 800 && height == 1280)
				|| (width == 1280 && height == 800)) {// 解决分辨率800*1280适配问题
			mode = 5;
		} else if ((width == 768 && height == 1280)
				|| (width == 1280 && height == 768)) {// 解决分辨率768*1280适配问题
			mode = 5;
		} else if ((width == 1080 && height == 1776)
				|| (width == 1776 && height == 1080)) {// 解决分辨率1080*1776适配问题
			mode = 6;
		}
		return mode;
	}

	/** 构建弹框布局 **/
	@SuppressWarnings("deprecation")
	private void buildLayout() {
		// 去除标题
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		// The title feature is requested above before any content is set; requestFeature fails
		// once content exists, so it must stay ahead of setContentView at the end of this method.
		// These sizes go through DensityUtil.dip2px once and are reused for all padding, divider
		// and logo sizes below.
		final int ONEPX = DensityUtil.dip2px(1f);
		final int SPACE = DensityUtil.dip2px(8f);
		final int SPACE_15 = DensityUtil.dip2px(15f);
		final int SPACE_10 = DensityUtil.dip2px(10f);
		final int SPACE_40 = DensityUtil.dip2px(40f);
		final int SPACE_90 = DensityUtil.dip2px(90f);
		final int SPACE_20 = DensityUtil.dip2px(20f);

		// 滚动控件
		ScrollView scrollView = new ScrollView(context);
		// Outermost container, so the whole stack can scroll when it is taller than the window,
		// for example in landscape.
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		scrollView.setBackgroundColor(Color.WHITE);

		// 背景初始化
		LinearLayout backgroundLayout = new LinearLayout(context);
		// 设置布局
		backgroundLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		backgroundLayout.setOrientation(LinearLayout.VERTICAL);
		backgroundLayout.setBackgroundColor(Color.WHITE);

		// 圈叉弹框布局
		LinearLayout panelLayout = new LinearLayout(context);
		panelLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		panelLayout.setOrientation(LinearLayout.VERTICAL);
		// The light grey background shows through this padding and through divider5, framing the
		// white info block and the prompt.
		panelLayout.setBackgroundColor(Color.LTGRAY);
		// 设置间隙
		panelLayout.setPadding(SPACE, SPACE_15, SPACE, SPACE);

		// 主体-用于组合主体布局
		LinearLayout mainLayout = new LinearLayout(context);
		// 设置布局
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// 设置排列方向为垂直
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		// 设置背景为白色
		mainLayout.setBackgroundColor(Color.WHITE);

		// 消息标题
		TextView meassgeTextView = new TextView(context);
		meassgeTextView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// 购买提示文字
		SpannableString buyHintSpan = new SpannableString("您即将购买：" + productName);
		// 购买提示文字-颜色设置
		buyHintSpan.setSpan(new ForegroundColorSpan(Color.GRAY), 0, "您即将购买："
				.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The span split is at the label length: the label is 6 characters, so indexes 0 to 6 are
		// grey and 6 to the end, the product name, are black.
		buyHintSpan.setSpan(new ForegroundColorSpan(Color.BLACK),
				"您即将购买：".length(), buyHintSpan.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		meassgeTextView.setText(buyHintSpan);
		meassgeTextView.setPadding(SPACE, SPACE, 0, SPACE);
		// Each row is kept to one line, so a long value is not wrapped onto extra lines.
		meassgeTextView.setSingleLine();

		// 分割线
		View divider = new View(context);
		// A View one converted unit high and grey acts as the horizontal rule between two rows.
		divider.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ONEPX));
		divider.setBackgroundColor(Color.GRAY);

		// 用户手机号码
		TextView userPhoneText = new TextView(context);
		userPhoneText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		SpannableString userPhoneSpan = new SpannableString("您的手机号码:"
				+ phoneNumber);
		userPhoneSpan.setSpan(new ForegroundColorSpan(Color.GRAY), 0, "您的手机号码:"
				.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The label is 7 characters, so the phone number from index 7 to the end is drawn in red.
		userPhoneSpan.setSpan(new ForegroundColorSpan(Color.RED),
				"您的手机号码:".length(), userPhoneSpan.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		userPhoneText.setText(userPhoneSpan);
		userPhoneText.setPadding(SPACE, SPACE, 0, SPACE);
		userPhoneText.setSingleLine();

		// 分割线
		View divider1 = new View(context);
		divider1.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ONEPX));
		divider1.setBackgroundColor(Color.GRAY);

		// 需支付话费
		TextView payText = new TextView(context);
		payText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// 需支付话费显示文字
		SpannableString payPriceSpan = new SpannableString("共需支付话费：" + price + "元");
		// Three spans split the text at the 7-character label length and at that plus
		// price.length(). With price "2.00" the label covers 0 to 7 in grey, the amount covers 7
		// to 11 in red, and the unit character covers 11 to 12 in black.
		payPriceSpan.setSpan(new ForegroundColorSpan(Color.GRAY), 0, "共需支付话费:"
				.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		payPriceSpan
				.setSpan(new ForegroundColorSpan(Color.RED),
						"共需支付话费:".length(), "共需支付话费:".length() + price.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		payPriceSpan.setSpan(new ForegroundColorSpan(Color.BLACK),
				"共需支付话费:".length() + price.length(), payPriceSpan.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		payText.setText(payPriceSpan);
		payText.setPadding(SPACE, SPACE, 0, SPACE);
		payText.setSingleLine();

		// 分割线
		View divider2 = new View(context);
		divider2.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ONEPX));
		divider2.setBackgroundColor(Color.GRAY);

		// 游戏名称
		TextView gameNameText = new TextView(context);
		gameNameText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		SpannableString gameNameSpan = new SpannableString("游戏名称：" + gameName);
		gameNameSpan.setSpan(new ForegroundColorSpan(Color.GRAY), 0, "游戏名称："
				.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		gameNameSpan.setSpan(new ForegroundColorSpan(Color.BLACK),
				"游戏名称：".length(), gameNameSpan.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		gameNameText.setText(gameNameSpan);
		gameNameText.setPadding(SPACE, SPACE, 0, SPACE);
		gameNameText.setSingleLine();

		// 分割线
		View divider3 = new View(context);
		divider3.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ONEPX));
		divider3.setBackgroundColor(Color.GRAY);

		// 游戏供应商
		TextView gameProviderText = new TextView(context);
		gameProviderText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		SpannableString gameProviderSpan = new SpannableString("游戏提供商："
				+ gameProvider);
		gameProviderSpan.setSpan(new ForegroundColorSpan(Color.GRAY), 0,
				"游戏提供商：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		gameProviderSpan.setSpan(new ForegroundColorSpan(Color.BLACK),
				"游戏提供商：".length(), gameProviderSpan.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		gameProviderText.setText(gameProviderSpan);
		gameProviderText.setPadding(SPACE, SPACE, 0, SPACE);
		gameProviderText.setSingleLine();

		// 分割线
		View divider4 = new View(context);
		divider4.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ONEPX));
		divider4.setBackgroundColor(Color.GRAY);

		// 客服电话
		TextView customerPhoneText = new TextView(context);
		customerPhoneText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		SpannableString customerPhoneSpan = new SpannableString("客服电话："
				+ serviceHotline);
		customerPhoneSpan.setSpan(new ForegroundColorSpan(Color.GRAY), 0,
				"客服电话：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		customerPhoneSpan.setSpan(new ForegroundColorSpan(Color.BLACK),
				"客服电话：".length(), customerPhoneSpan.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		customerPhoneText.setText(customerPhoneSpan);
		customerPhoneText.setPadding(SPACE, SPACE, 0, SPACE);
		customerPhoneText.setSingleLine();

		// 分割线
		View divider5 = new View(context);
		// Unlike the 1-unit grey rules, this divider is SPACE high and light grey. It blends with
		// the panel background to leave a gap between the info rows and the prompt.
		divider5.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, SPACE));
		divider5.setBackgroundColor(Color.LTGRAY);

		// 提示语
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(Color.WHITE);

		// 提示语-文字
		TextView msgTextView = new TextView(context);

		msgTextView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// 提示文本
		String msg = "请点击《确定》确认购买\n（本次支付不含通信费）";
		// The embedded newline puts the confirm instruction and the bracketed note on two centred
		// lines.
		msgTextView.setText(msg);
		msgTextView.setTextColor(Color.BLACK);
		msgTextView.setPadding(SPACE, SPACE_10, 0, SPACE);
		msgTextView.setGravity(Gravity.CENTER_HORIZONTAL);

		// 购买信息
		mainLayout.addView(meassgeTextView);
		mainLayout.addView(divider);
		mainLayout.addView(userPhoneText);
		mainLayout.addView(divider1);
		mainLayout.addView(payText);
		mainLayout.addView(divider2);
		mainLayout.addView(gameNameText);
		mainLayout.addView(divider3);
		mainLayout.addView(gameProviderText);
		mainLayout.addView(divider4);
		mainLayout.addView(customerPhoneText);

		// 提示语
		contentLayout.addView(msgTextView);

		// 按钮布局
		LinearLayout buttonContentLayout = new LinearLayout(context);
		// Horizontal row centred by gravity, with top padding that separates the buttons from the
		// prompt above.
		buttonContentLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// 设置水平排列
		buttonContentLayout.setOrientation(LinearLayout.HORIZONTAL);
		// 按钮居中
		buttonContentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// 设置间隙
		buttonContentLayout.setPadding(0, SPACE_15, 0, 0);

		// 确定按钮
		final Button okButton = new Button(context);
		okButton.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		okButton.setText("  确定  ");
		// 按钮分割线
		View buttonDivider = new View(context);
		// 设置大小
		buttonDivider.setLayoutParams(new ViewGroup.LayoutParams(SPACE_15,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// 设置为灰色
		buttonDivider.setBackgroundColor(Color.LTGRAY);
		// 取消按钮
		Button cancleButton = new Button(context);
		cancleButton.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cancleButton.setText("  取消  ");

		// The light grey view between the buttons is SPACE_15 wide and sits on the light grey
		// panel, so it works as a gap rather than a visible line.
		buttonContentLayout.addView(okButton);
		buttonContentLayout.addView(buttonDivider);
		buttonContentLayout.addView(cancleButton);

		// Panel order from top to bottom: info rows, grey gap, prompt, then buttons.
		panelLayout.addView(mainLayout);
		// 分割线
		panelLayout.addView(divider5);
		panelLayout.addView(contentLayout);
		panelLayout.addView(buttonContentLayout);

		// Second white block under the panel, holding the two images side by side and a two-line
		// caption, centred, with extra top padding.
		LinearLayout logoLayout = new LinearLayout(context);
		logoLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		logoLayout.setOrientation(LinearLayout.VERTICAL);
		logoLayout.setPadding(SPACE, SPACE_40, SPACE, SPACE);
		logoLayout.setGravity(Gravity.CENTER);
		logoLayout.setBackgroundColor(Color.WHITE);

		// logo布局
		LinearLayout logoContentLayout = new LinearLayout(context);
		logoContentLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		logoContentLayout.setOrientation(LinearLayout.HORIZONTAL);
		logoContentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		// 水平排列中包含的垂直排列
		LinearLayout logoVerContent = new LinearLayout(context);
		logoVerContent.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		logoVerContent.setOrientation(LinearLayout.VERTICAL);
		logoVerContent.setGravity(Gravity.CENTER_HORIZONTAL);
		logoVerContent.setPadding(0, 0, SPACE, 0);

		// 图标
		ImageView logoImageView = new ImageView(context);
		logoImageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, SPACE_90));
		// getBitMapDrawable returns null if the asset cannot be read, so this call does not throw
		// on a missing file.
		logoImageView.setImageBitmap(getBitMapDrawable("chinaunicom.png"));
		// With the height fixed at SPACE_90 and a WRAP_CONTENT width, adjusting view bounds lets
		// the width follow the image's aspect ratio.
		logoImageView.setAdjustViewBounds(true);

		logoVerContent.addView(logoImageView);

		// 分割线
		View logoDivider = new View(context);
		// A one-unit-wide, 90-unit-high light grey View acts as a vertical rule between the two
		// images.
		logoDivider.setLayoutParams(new ViewGroup.LayoutParams(ONEPX,
				SPACE_90));
		logoDivider.setBackgroundColor(Color.LTGRAY);
		logoDivider.setPadding(SPACE, 0, SPACE, 0);

		// 水平排列中包含的垂直排列
		LinearLayout weaStoreLayout = new LinearLayout(context);
		weaStoreLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		weaStoreLayout.setOrientation(LinearLayout.VERTICAL);
		weaStoreLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		weaStoreLayout.setPadding(SPACE, 0, 0, 0);

		// 图标
		ImageView wostoreImageView = new ImageView(context);
		wostoreImageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, SPACE_90));
		wostoreImageView.setAdjustViewBounds(true);
		wostoreImageView.setImageBitmap(getBitMapDrawable("wostore_logo.png"));

		weaStoreLayout.addView(wostoreImageView);

		// 组装布局
		logoContentLayout.addView(logoVerContent);
		logoContentLayout.addView(logoDivider);
		logoContentLayout.addView(weaStoreLayout);

		// Caption block: a larger title line above a smaller second line, both black and centred.
		LinearLayout textContentLayout = new LinearLayout(context);
		textContentLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		textContentLayout.setOrientation(LinearLayout.VERTICAL);
		textContentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		// 中文标题
		TextView chinaunicomText = new TextView(context);
		// 设置大小
		chinaunicomText.setPadding(0, SPACE, 0, 0);
		chinaunicomText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		chinaunicomText.setText("中国联通");
		chinaunicomText.setTextColor(Color.BLACK);
		chinaunicomText.setTextSize(22.0f);

		// 标题-英文
		TextView chinaunicomEnglishText = new TextView(context);
		// 设置大小
		chinaunicomEnglishText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		chinaunicomEnglishText.setText("China Unicom");
		chinaunicomEnglishText.setTextColor(Color.BLACK);
		chinaunicomEnglishText.setTextSize(13.0f);

		textContentLayout.addView(chinaunicomText);
		textContentLayout.addView(chinaunicomEnglishText);
		// 组合布局
		logoLayout.addView(logoContentLayout);
		logoLayout.addView(textContentLayout);
		// 版本号布局
		LinearLayout empty = new LinearLayout(context);
		// Last block of the stack; its top and right padding place the version text toward the
		// bottom-right corner.
		empty.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		empty.setPadding(0, SPACE_20, SPACE_15, 0);

		// 版本号
		TextView versionText = new TextView(context);
		versionText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// MyApplication.version is read once here, when the dialog is built.
		versionText.setText("V" + MyApplication.version);
		versionText.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
		empty.addView(versionText);

		// Fixed vertical order inside the scroll view: panel, logo block, version row.
		backgroundLayout.addView(panelLayout);
		// 添加logo布局
		backgroundLayout.addView(logoLayout);
		backgroundLayout.addView(empty);

		scrollView.addView(backgroundLayout);
		// Installing the scroll view as content ends the build; after this the window can take no
		// more feature requests.
		this.setContentView(scrollView);

		// 确定按钮监听事件
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Making the button unclickable before the callback stops a quick second tap from
				// reporting ENSURE again before the dismissal takes effect.
				okButton.setClickable(false);
				resultListener.VacResult(ENSURE);
				// The listener runs before dismiss, so it is called while the dialog is still
				// showing.
				PVacEnSureDialog.this.dismiss();
			}
		});

		// 取消按钮监听事件
		cancleButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reports CANCEL and closes the dialog, the same result the Back key gives.
				resultListener.VacResult(CANCEL);
				PVacEnSureDialog.this.dismiss();
			}
		});
	}

	/**
	 * 屏蔽手机键监听
	 * 
	 * @see android.app.Dialog#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Lets the base Dialog see the key first; its return value is ignored and this method
		// always answers false.
		super.onKeyDown(keyCode, event);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A repeat count of 0 means the first down event, so holding Back reports CANCEL once
			// instead of on every auto-repeat.
			if (event.getRepeatCount() == 0) {
				resultListener.VacResult(CANCEL);
				PVacEnSureDialog.this.dismiss();
			}
			break;
		}
		// Returning false marks the key as not consumed by this method.
		return false; // 返回false表明此处未处理，会向activity回调父类onKeyDown方法处理事件
	}

	/*
	 * 
	 * 使用assets目录下资源
	 */
	public Bitmap getBitMapDrawable(String name) {
		Bitmap bitmap = null;
		InputStream inputStream = null;
		try {
			// The name is a path inside the app's assets folder; a missing asset throws
			// IOException, which is caught below.
			inputStream = context.getAssets().open(name);
			byte[] buffer = readInputStream(inputStream);
			// 对图的大小进行压缩,否则容易抛出OutOfMemory异常.
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// A bounds-only decode fills outHeight and outWidth without allocating pixels, so the
			// size is known before the real decode.
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(buffer, 0, buffer.length, opt);
			// 根据图片的高度来确定压缩比例
			opt.inJustDecodeBounds = false;
			// The sample size is the height divided by 200, truncated: 450 gives 2, 150 gives 0,
			// which is raised to 1 below. BitmapFactory rounds sample sizes down to a power of
			// two, so 700 gives 3, which is then decoded as 2.
			int multiple = (int) (opt.outHeight / (float) 200);
			if (multiple <= 0)
				multiple = 1;
			opt.inSampleSize = multiple;
			// 获得压缩后的图片
			bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length,
					opt);
		} catch (IOException e) {
			// After a failure the stack trace is printed and bitmap stays null, which is what the
			// caller receives.
			e.printStackTrace();
		} finally {
			try {
				// inputStream is still null only when open itself failed, so there is nothing to
				// close.
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	/**
	 * 读取输入流的全部内容，读取后关闭输入流.
	 */
	public byte[] readInputStream(InputStream inStream) {
		// Collects the whole stream in memory through a 1024-byte buffer; the result grows with
		// the asset size.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		int len = -1;
		try {
			// read returns -1 only at end of stream; each pass copies exactly len bytes, so a
			// short read does not add stale buffer bytes.
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			outStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If a read failed partway, the bytes copied so far are still returned, possibly an empty
		// array.
		byte[] data = outStream.toByteArray();
		try {
			// The caller's stream is closed here, so callers must not read from it after this
			// returns.
			inStream.close();
			outStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;

	}

}
