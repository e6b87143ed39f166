/*
 * Builds, entirely in code, a full-screen white scrolling dialog shown after a failed payment. It
 * stacks a centered title bar, two logos decoded from assets, a gray rule, an icon with a failure
 * message, the notice and up to two suggestions taken from the ErrorMsgBean, and a row holding a
 * back button. The constructor casts the context to Activity, stores the listener and bean, and
 * builds the view at once. Releasing the back button or pressing the back key reports CANCEL to
 * the listener and then dismisses. Logos go through getBitMapDrawable, which reads the whole asset
 * through readInputStream and decodes it downsampled.
 */
package com.ixrivik.multimode_billing_vac.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixrivik.MultimodeBilling.tools.DensityUtil;
import com.ixrivik.MultimodeBilling.tools.PhoneInfoTools;
import com.unicom.errormsg.ErrorMsgBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 支付失败对话框
 */
public class VacPayFailDialog extends Dialog
{
	/**
	 * Supplies the notice and the suggestion string; it is read only inside buildContentView, so
	 * changing the bean after construction does not update the dialog.
	 */
	private ErrorMsgBean errorMsg;
	/**
	 * Used to create every view, to open assets and, cast to Activity, to read the window's
	 * display metrics.
	 */
	private Context ownerContext;
	/**
	 * Receives CANCEL from both exit paths; it is called without a null check, so a null listener
	 * throws NullPointerException on button release or back key.
	 */
	private VacPayFailListener failListener;
	private DensityUtil densityUtil;
	/**
	 * Selection codes passed to VacFailOperation; of these, the shown code sends only CANCEL.
	 */
	public final static int OTHER = 0;
	public final static int REPAY = 1;
	public final static int CANCEL = 2;

	/**
	 * 对话框倾听器
	 */
	public interface VacPayFailListener
	{
		/**
		 * 支付失败后的处理
		 * @param selectFlag
		 */
		void VacFailOperation(int selectFlag);
	}

	/**
	 * 构造函数
	 * @param context
	 *            上下文
	 * @param errorMsg
	 *            提示信息类
	 * @param listener
	 *            倾听器
	 */
	public VacPayFailDialog(Context context, ErrorMsgBean errorMsg, VacPayFailListener listener)
	{
		// The full-screen no-title light theme makes the dialog cover the whole screen instead of
		// floating as a small window.
		super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		// Throws ClassCastException unless the context is an Activity, and buildContentView makes
		// the same cast again.
		this.setOwnerActivity((Activity) context);
		this.ownerContext = context;
		this.failListener = listener;
		this.errorMsg = errorMsg;
		densityUtil = new DensityUtil(ownerContext);
		// Must run after the fields above are assigned, because buildContentView reads errorMsg,
		// ownerContext and failListener.
		buildContentView();
	}

	/**
	 * 创建内容显示
	 */
	@SuppressWarnings("deprecation")
	private void buildContentView()
	{
		// The screen metrics set the rule width, the button width and the choice between one-line
		// and two-line button labels.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) ownerContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Each dip size is converted to pixels once here and reused below as a margin, padding or
		// fixed size.
		int Margin_1_Dip = DensityUtil.dip2px(1);// 1dip像素
		int Margin_2_Dip = DensityUtil.dip2px(2); // 2dip像素
		int Margin_3_Dip = DensityUtil.dip2px(3); // 3dip像素
		int Margin_5_Dip = DensityUtil.dip2px(5); // 5dip像素
		int Margin_30_Dip = DensityUtil.dip2px(30); // 30dip像素
		int Margin_10_Dip = DensityUtil.dip2px(10); // 10dip像素
		int Margin_40_Dip = DensityUtil.dip2px(40);// 40dip像素
		int Margin_60_Dip = DensityUtil.dip2px(60);// 60dip像素
		/**
		 * ScrollView
		 */
		ScrollView scrollableView = new ScrollView(ownerContext);
		// FILL_PARENT is the deprecated name of MATCH_PARENT; the SuppressWarnings on this method
		// covers it and setBackgroundDrawable.
		ViewGroup.LayoutParams scrollViewParam = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		scrollableView.setLayoutParams(scrollViewParam);
		scrollableView.setBackgroundColor(Color.WHITE);
		/**
		 * 基本容器LinearLayout
		 */
		LinearLayout rootLayout = new LinearLayout(ownerContext);
		ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		rootLayout.setLayoutParams(rootLayoutParams);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setGravity(Gravity.CENTER);
		/**
		 * 标题RelativeLayout容器
		 */
		RelativeLayout titleLayout = new RelativeLayout(ownerContext);
		ViewGroup.LayoutParams titleLayoutParam = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleLayout.setLayoutParams(titleLayoutParam);
		titleLayout.setPadding(0, Margin_3_Dip, 0, Margin_3_Dip);
		PhoneInfoTools.toCornerTop(titleLayout, 0);
		/**
		 * 标题TextView
		 */
		RelativeLayout.LayoutParams titleViewParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Centers the title both horizontally and vertically inside the title bar.
		titleViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		TextView title = new TextView(ownerContext);
		title.setText("手机话费支付");
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		title.setLayoutParams(titleViewParam);
		titleLayout.addView(title);
		/**
		 * LinearLayout 存放 运营商与沃商店logo图片
		 */
		LinearLayout operatorlogoLayout = new LinearLayout(ownerContext);
		ViewGroup.LayoutParams operatorLayoutParam = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		operatorlogoLayout.setLayoutParams(operatorLayoutParam);
		operatorlogoLayout.setOrientation(LinearLayout.HORIZONTAL);
		operatorlogoLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		operatorlogoLayout.setPadding(0, Margin_10_Dip, 0, Margin_10_Dip);
		/**
		 * LinearLayout 存放 运营商logo图片
		 */
		LinearLayout unicomLayout = new LinearLayout(ownerContext);
		ViewGroup.LayoutParams unicomParam = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		unicomLayout.setLayoutParams(unicomParam);
		unicomLayout.setOrientation(LinearLayout.VERTICAL);
		unicomLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		unicomLayout.setPadding(0, 0, Margin_10_Dip, 0);
		/**
		 * 运营商图片ImageView
		 */
		ImageView operator = new ImageView(ownerContext);
		operator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				Margin_60_Dip));
		// If the asset cannot be read, getBitMapDrawable returns null and the image view stays
		// empty; the height is fixed at 60dip and the width wraps the bitmap.
		operator.setImageBitmap(getBitMapDrawable("chinaunicom.png"));
		unicomLayout.addView(operator);
		/**
		 * 运营商与沃商店之间分隔线
		 */
		View spaceBetweenOp_wo = new View(ownerContext);
		// Alpha 0 makes this 1dip by 60dip view fully transparent, so it adds spacing between the
		// logos rather than a visible line.
		spaceBetweenOp_wo.setLayoutParams(new ViewGroup.LayoutParams(Margin_1_Dip, Margin_60_Dip));
		spaceBetweenOp_wo.setBackgroundColor(Color.argb(0, 0xff, 0xf0, 0xf0));
		spaceBetweenOp_wo.setPadding(Margin_30_Dip, 0, Margin_30_Dip, 0);
		/**
		 * LinearLayout 存放 沃商店logo图片
		 */
		LinearLayout woLayout = new LinearLayout(ownerContext);
		ViewGroup.LayoutParams woLayoutParam = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		woLayout.setLayoutParams(woLayoutParam);
		woLayout.setOrientation(LinearLayout.VERTICAL);
		woLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		woLayout.setPadding(Margin_10_Dip, 0, 0, 0);
		/**
		 * 沃商店图片ImageView
		 */
		ImageView wostoreImageView = new ImageView(ownerContext);
		wostoreImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				Margin_60_Dip));
		wostoreImageView.setImageBitmap(getBitMapDrawable("wostore_logo.png"));
		woLayout.addView(wostoreImageView);
		/**
		 * 将运营商与沃商店加入到 operatorlogoLayout中
		 */
		operatorlogoLayout.addView(unicomLayout);
		operatorlogoLayout.addView(spaceBetweenOp_wo);
		operatorlogoLayout.addView(woLayout);
		/**
		 * 线1
		 */
		View line1 = new View(ownerContext);
		// Width is 90% of the screen width, truncated to int; for example, a 720 px wide screen
		// gives a 648 px rule that is 2dip tall.
		line1.setLayoutParams(new ViewGroup.LayoutParams(
				(int) (dm.widthPixels * 0.9), Margin_2_Dip));
		line1.setBackgroundColor(Color.GRAY);
		/**
		 * 叉号与提示信息
		 */
		LinearLayout cuoWuLayout = new LinearLayout(ownerContext);
		ViewGroup.LayoutParams cuoWuLayoutParam = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		cuoWuLayout.setLayoutParams(cuoWuLayoutParam);
		cuoWuLayout.setGravity(Gravity.CENTER);
		cuoWuLayout.setPadding(0, Margin_5_Dip, 0, Margin_5_Dip);
		/**
		 * 叉号
		 */
		ImageView chahao = new ImageView(ownerContext);
		chahao.setLayoutParams(new ViewGroup.LayoutParams(Margin_40_Dip, Margin_40_Dip));
		// Try-with-resources closes the asset stream; on IOException the icon simply has no
		// background and the rest of the dialog still builds.
		try (InputStream assetStream = ownerContext.getAssets().open("chahao.jpg"))
		{
			Drawable darwChaHao = Drawable.createFromStream(assetStream,
					"chahao.jpg");
			chahao.setBackgroundDrawable(darwChaHao);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		/**
		 * 叉号后面的提示文本
		 */
		TextView cuowu = new TextView(ownerContext);
		// Filling the parent's height lets CENTER_VERTICAL line the text up with the middle of the
		// 40dip icon.
		cuowu.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		cuowu.setGravity(Gravity.CENTER_VERTICAL);
		cuowu.setText("啊哦，支付失败了……");
		cuowu.setTextColor(Color.RED);
		cuowu.setTextSize(20);

		/**
		 * 将叉号与提示文本添加到，cuoWuLayout中
		 */
		cuoWuLayout.addView(chahao);
		cuoWuLayout.addView(cuowu);
		/**
		 * 提示信息，主要有 提示文本以及建议
		 */
		LinearLayout tishiLayout = new LinearLayout(ownerContext);
		ViewGroup.LayoutParams tishiLayoutParam = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tishiLayout.setLayoutParams(tishiLayoutParam);
		tishiLayout.setOrientation(LinearLayout.VERTICAL);
		tishiLayout.setGravity(Gravity.CENTER);
		tishiLayout.setPadding(0, Margin_10_Dip, 0, 0);
		/**
		 * 提示文本
		 */
		TextView tishiTextView = new TextView(ownerContext);
		tishiTextView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tishiTextView.setText(errorMsg.getNotice());
		tishiTextView.setGravity(Gravity.CENTER);
		tishiTextView.setPadding(0, 0, 0, Margin_10_Dip);
		/**
		 * 文本1 显示建议1
		 */
		TextView errorTextView = new TextView(ownerContext);
		errorTextView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		errorTextView.setGravity(Gravity.CENTER);
		/**
		 * 文本2 显示建议2
		 */
		TextView advTextView = new TextView(ownerContext);
		advTextView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		advTextView.setGravity(Gravity.CENTER);

		tishiLayout.addView(tishiTextView);
		tishiLayout.addView(errorTextView);
		tishiLayout.addView(advTextView);

		// The suggestion string is split on ";:;". For example, "A;:;B" gives two numbered lines,
		// 1.A and 2.B, and "A;:;B;:;C" drops C. Plain "A", "A;:;" (split drops trailing empty
		// parts) or "" each yield one element, so only the first line is set and advTextView stays
		// empty.
		String[] advStr = errorMsg.getAdv().split(";:;");
		if (1 < advStr.length)
		{
			errorTextView.setText("建议您:" + "1." + advStr[0]);
			// The leading spaces indent the second suggestion so it sits under the first one's
			// text, past the prefix.
			advTextView.setText("      " + "2." + advStr[1]);

		}
		else
		{
			errorTextView.setText("建议您:" + advStr[0]);
		}
		/**
		 * 按钮布局TableLayout
		 */
		TableLayout tableLayout = new TableLayout(ownerContext);
		ViewGroup.LayoutParams tableParam = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tableLayout.setPadding(0, Margin_10_Dip, 0, 0);
		tableLayout.setLayoutParams(tableParam);
		/**
		 * 行
		 */
		TableRow tableRow = new TableRow(ownerContext);
		ViewGroup.LayoutParams tableRowParam = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tableRow.setLayoutParams(tableRowParam);
		// Weight sum 4 with each button at weight 1 leaves each button a quarter of the row's
		// spare width.
		tableRow.setWeightSum(4);
		tableRow.setGravity(Gravity.CENTER);
		/**
		 * 其他支付方式按钮(配置button的样式)
		 */

		TableRow.LayoutParams btnParams = new TableRow.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		btnParams.weight = 1;
		// The base width is a fifth of the screen width; for example, 1080 px gives 216 px before
		// weight is added.
		btnParams.width = dm.widthPixels/5;
		btnParams.setMargins(Margin_10_Dip, 0, Margin_10_Dip, 0);
		final Button othersPayBtn = new Button(ownerContext);

		othersPayBtn.setLayoutParams(btnParams);
		// In portrait, where width is less than height, the label is broken with CRLF onto two
		// lines to fit the narrower button.
		if (dm.widthPixels < dm.heightPixels)
		{
			othersPayBtn.setText("其它"+"\r\n"+"支付方式");
		}
		else
		{
			othersPayBtn.setText("其它"+"支付方式");
		}
		othersPayBtn.setTextColor(Color.rgb(100, 100, 100));
		try (InputStream assetStream = ownerContext.getAssets().open("btn_an.jpg"))
		{
			Drawable othersPayBtn_bg = Drawable.createFromStream(assetStream,
					"btn_an.jpg");
			othersPayBtn.setBackgroundDrawable(othersPayBtn_bg);
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
		final Button backBtn = new Button(ownerContext);
		// Shares the same btnParams object, so any later change to btnParams affects both buttons.
		backBtn.setLayoutParams(btnParams);

		if (dm.widthPixels < dm.heightPixels)
		{
			backBtn.setText("返回游戏");
		}
		else
		{
			backBtn.setText("返回游戏");
		}

		backBtn.setTextColor(Color.WHITE);
		/* 取消按钮背景色 */
		try (InputStream assetStream = ownerContext.getAssets().open("back.png"))
		{
			// Normal-state image; the touch listener loads this same asset again to restore it.
			Drawable background = Drawable.createFromStream(assetStream,
					"back.png");
			backBtn.setBackgroundDrawable(background);
		}
		catch (IOException e2)
		{
			e2.printStackTrace();
		}

		// 取消
		backBtn.setOnTouchListener(new OnTouchListener()
		{

			// Swaps the background to the pressed image on down and back to the normal one on any
			// other action. Returning false leaves the event to the button's own handling.
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
				case MotionEvent.ACTION_DOWN:
					// The pressed image is decoded from assets again on every press, not cached.
					try (InputStream assetStream = ownerContext.getAssets().open("back_click.png"))
					{
						Drawable backBtn_bg_p = Drawable.createFromStream(
								assetStream,
								"back_click.png");
						backBtn.setBackgroundDrawable(backBtn_bg_p);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					break;
				// Any ACTION_UP delivered to this button counts as choosing cancel, whatever the
				// finger's position at release.
				case MotionEvent.ACTION_UP: // 抬起按钮时恢复背景
					Drawable background;
					try (InputStream assetStream = ownerContext.getAssets().open("back.png"))
					{
						background = Drawable.createFromStream(assetStream,
								"back.png");
						backBtn.setBackgroundDrawable(background);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					// Making the button unclickable comes first; then the listener hears CANCEL,
					// and only after that is the dialog dismissed.
					backBtn.setClickable(false);
					failListener.VacFailOperation(CANCEL);
					VacPayFailDialog.this.dismiss();
					break;
				// Move, cancel and other actions restore the normal image, so the pressed look
				// does not stay after the gesture leaves the down state.
				default:
					try (InputStream assetStream = ownerContext.getAssets().open("back.png"))
					{
						Drawable backBtn_bg_w = Drawable.createFromStream(
								assetStream, "back.png");
						backBtn.setBackgroundDrawable(backBtn_bg_w);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					break;
				}
				return false;
			}
		});
		tableRow.addView(backBtn);
		tableLayout.addView(tableRow);

		// The order of these calls fixes the top-to-bottom order of the sections in the vertical
		// root layout.
		rootLayout.addView(titleLayout);
		rootLayout.addView(operatorlogoLayout);
		rootLayout.addView(line1);
		rootLayout.addView(cuoWuLayout);
		rootLayout.addView(tishiLayout);
		rootLayout.addView(tableLayout);
		/**
		 * 整个ScrollView
		 */
		scrollableView.addView(rootLayout);
		// Wrapping the root in a ScrollView keeps every section reachable when the screen is too
		// short, for example in landscape.
		this.setContentView(scrollableView);
	}

	/**
	 * A back press with repeat count 0 sends CANCEL and dismisses, so holding the key does not
	 * resend CANCEL. The event is still passed to the superclass afterward.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// 当按下返回键的时候,取消并关闭对话框
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			failListener.VacFailOperation(CANCEL);
			this.dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 根据文件名称获取Bitmap对象
	 * @param fileName
	 * @return  Bitmap
	 */
	public Bitmap getBitMapDrawable(String fileName)
	{
		// Stays null unless both the read and the decode succeed, so callers must allow a null
		// return.
		InputStream in = null;
		Bitmap thebitmap = null;
		try
		{
			
			in = ownerContext.getAssets().open(fileName);
			// The whole asset is buffered in memory because the decode below runs twice over the
			// same bytes.
			byte[] data = readInputStream(in);
			// 将data图像进行缩放
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 如果inJustDecodeBounds被设为true，decode不会返回bitmap也不会为bitmap申请内存空间。
			options.inJustDecodeBounds = true;
			// 解析图片
			BitmapFactory.decodeByteArray(data, 0, data.length, options);

			// 获取大小
			int outHeight = options.outHeight;
			// 指定缩放的大小
			int sampleSize = (int) (outHeight / 200f);
			// The sample size is the height divided by 200, rounded down and raised to at least 1.
			// For example, a 450 px tall image gives 2 and decodes to about 225 px, while a 150 px
			// image gives 0, then 1, and keeps full size. BitmapFactory may round other values
			// down to a power of two.
			sampleSize = sampleSize <= 0 ? 1 : sampleSize;
			options.inSampleSize = sampleSize;
			// 设置好缩放比后进行缩放
			options.inJustDecodeBounds = false;
			// 重新生成bitmap
			thebitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		}
		catch (IOException e)
		{
			// On a failed asset open the stack trace is printed and null is returned.
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (in != null)
					in.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		return thebitmap;
	}

	/**
	 * 读取输入流到byte类型
	 * @param inStream
	 * @return  byte[]
	 */
	public byte[] readInputStream(InputStream inStream)
	{

		// Reads in 1024-byte chunks until read returns -1. If a read fails, the bytes gathered so
		// far are returned, possibly an empty array, never null.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] bufferbyte = new byte[1024];
		int i = -1;
		try
		{
			while ((i = inStream.read(bufferbyte)) != -1)
			{
				bos.write(bufferbyte, 0, i);
			}
			bos.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		byte[] result = bos.toByteArray();
		try
		{
			// The caller's stream is closed here, so it must not be used after this method
			// returns.
			inStream.close();
			bos.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
}
