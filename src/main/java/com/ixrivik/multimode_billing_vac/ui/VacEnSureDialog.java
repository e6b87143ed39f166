/*
 * Shows a full-window purchase confirmation dialog and reports the user's choice to a listener.
 * The constructor stores the purchase details and builds the whole view tree in code at once.
 * Screen pixel size picks a size mode, which sets the logo heights, while screen width sets the
 * column and button widths. The confirm button, the cancel button and the back key each pass a
 * result code to the listener and then dismiss the dialog. The logo images are read from the app's
 * assets and shrunk by height before they are shown.
 */
package com.ixrivik.multimode_billing_vac.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivik.MultimodeBilling.tools.DensityUtil;
import com.ixrivik.MultimodeBilling.tools.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The context passed in must be an Activity, because it is cast to Activity to set the owner and
 * to measure the screen while the layout is built.
 */
public class VacEnSureDialog extends Dialog{

	/**
	 * Result codes passed to VacEnSureResultListener.VacResult: ENSUERE when the confirm button is
	 * pressed, CANCEL when the cancel button or the back key is pressed.
	 */
	public static final int ENSUERE = 1;
	public static final int CANCEL = 2;
	private Context context;
	private String gameProvider;//游戏提供商
	private String servicePhone;//客服电话
	private String gameName;//游戏名称
	private String purchaseItem;//购买名称
	private String totalCost;//共需支付话费
	private String phoneNumber;//手机号码
	private DensityUtil densityUtil;
	
	/**
	 * Called directly from the click and key handlers without a null check, so it must be non-null
	 * before the dialog is shown.
	 */
	private VacEnSureResultListener resultListener;
	
	
	/**
	 * Every field is assigned before buildLayout runs, because buildLayout reads them into the
	 * text views and reads the listener inside its click handlers.
	 */
	public VacEnSureDialog(Context context,String phoneNumber,String gameProvider,String servicePhone,
			String gameName,String purchaseItem, String totalCost,
			VacEnSureResultListener resultListener) {
		super(context,android.R.style.Theme);
		setOwnerActivity((Activity)context);
		this.context=context;
		this.phoneNumber=phoneNumber;
		this.gameProvider=gameProvider;
		this.servicePhone=servicePhone;
		this.gameName=gameName;
		this.purchaseItem=purchaseItem;
		this.totalCost=totalCost;
		this.resultListener=resultListener;
		densityUtil=new DensityUtil(context);
		// Must stay the last step, since the layout and listeners capture the field values set
		// above.
		buildLayout();
	}
	
	/**
	 * Reads the current display metrics, so the width follows the current orientation: a 480x800
	 * portrait screen gives 480, and the same device in landscape gives 800.
	 */
	public int getScreenWidth(Activity context){
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		return dm.widthPixels;
	}
	
	public int getScreenHeight(Activity context){
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		return dm.heightPixels;
	}
	
	/**
	 * Matches the exact pixel size in either orientation to a mode number, and any size not listed
	 * stays at 3. For example, 1280x720 gives 5, 320x480 gives 1, and 1080x1920 falls through to
	 * 3. buildLayout uses only modes 1 and 2 apart from the rest.
	 */
	public  int getMode(int width,int height){
		System.out.println("with:"+width+";height:"+height);
		int mode=3;//正常模式
		if((width==320&&height==480)||(width==480&&height==320)){
			mode=1;
		}else if((width==320&&height==533)||(width==533&&height==320)){
			mode=2;
		}else if((width==480&&height==800)||(width==800&&height==480)){
			mode=2;
		}else if((width==540&&height==960)||(width==960&&height==540)){
			mode=2;
		}else if((width==640&&height==960)||(width==960&&height==640)){
			mode=4;
		}else if((width==720&&height==1280)||(width==1280&&height==720)){
			mode=5;
		}else if((width==800&&height==1280)||(width==1280&&height==800)){
			mode=5;
		}else if((width==768&&height==1280)||(width==1280&&height==768)){
			mode=5;
		}else if((width==1080&&height==1776)||(width==1776&&height==1080)){
			mode=6;
		}
		return mode;
	}
	/**
	 * 构建对话框布局
	 */
	private void buildLayout(){
		// Window features must be requested before any content is set, so this runs before
		// setContentView at the end of the method.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去掉Dialog的标题
		// The mode is only read when choosing the logo heights further down.
		int mode=getMode(getScreenWidth((Activity)context), getScreenHeight((Activity)context));
		// All sizes are converted from dp to pixels, so spacing scales with screen density. Only
		// the column and button widths come from raw screen pixels.
		int dLineSize=DensityUtil.dip2px(1.0f);//垂直方向分隔线的width;水平方向分隔线的Height
		int defaultPadding=DensityUtil.dip2px(8.0f);
		int defaultPadding2=DensityUtil.dip2px(15.0f);
		int defaultPadding3=DensityUtil.dip2px(10.0f);
		int defaultLogoWidth1=DensityUtil.dip2px(50.0f);
		int defaultLogoWidth2=DensityUtil.dip2px(60.0f);
		int defaultLogoWidth3=DensityUtil.dip2px(70.0f);
		int defaultLogoHeight1=DensityUtil.dip2px(90.0f);
		LinearLayout parentLayout=new LinearLayout(context);//主布局容器

		LayoutParams parentParams=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		parentLayout.setLayoutParams(parentParams);
		parentLayout.setOrientation(LinearLayout.HORIZONTAL);	
		parentLayout.setBackgroundColor(Color.WHITE);	
		
		LinearLayout leftLayout=new LinearLayout(context);//信息布局容器
		if(mode==1){
			// Both branches give the info column three fifths of the screen width in pixels, with
			// integer division: an 800 px wide screen gives 800*3/5 = 480.
			leftLayout.setLayoutParams(new LayoutParams(getScreenWidth((Activity)context)*(3)/5, LayoutParams.FILL_PARENT));
		}else{
			leftLayout.setLayoutParams(new LayoutParams(getScreenWidth((Activity)context)*(3)/5, LayoutParams.FILL_PARENT));
		}
		leftLayout.setOrientation(LinearLayout.VERTICAL);
		leftLayout.setBackgroundColor(Color.LTGRAY);
		leftLayout.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
		
		LinearLayout leftItemContainer=new LinearLayout(context);//信息容器
		leftItemContainer.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		leftItemContainer.setOrientation(LinearLayout.VERTICAL);
		leftItemContainer.setBackgroundColor(Color.WHITE);
		
		TextView purchaseItemText=new TextView(context);//购买内容
		purchaseItemText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));	
		// Each info row uses the same pattern: the fixed label is coloured gray, and the value
		// after it is coloured black, or red for the phone number. Each span starts or ends at the
		// label's length.
		SpannableString spanString1=new SpannableString("您即将购买："+purchaseItem);
		spanString1.setSpan(new ForegroundColorSpan(Color.GRAY), 0, "您即将购买：".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString1.setSpan(new ForegroundColorSpan(Color.BLACK), "您即将购买：".length(), spanString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		purchaseItemText.setText(spanString1);
		purchaseItemText.setPadding(defaultPadding, defaultPadding, 0, defaultPadding);
		purchaseItemText.setSingleLine();

		View deliver1=new View(context);
		deliver1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, dLineSize));
		deliver1.setBackgroundColor(Color.GRAY);
		
		TextView phoneNumberText=new TextView(context);	//手机号码
		phoneNumberText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));	
		SpannableString spanString2=new SpannableString("您的手机号码:"+phoneNumber);
		spanString2.setSpan(new ForegroundColorSpan(Color.GRAY), 0, "您的手机号码:".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString2.setSpan(new ForegroundColorSpan(Color.RED), "您的手机号码:".length(), spanString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		phoneNumberText.setText(spanString2);
		phoneNumberText.setPadding(defaultPadding, defaultPadding, 0, defaultPadding);
		phoneNumberText.setSingleLine();
		
		View deliver2=new View(context);
		deliver2.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, dLineSize));
		deliver2.setBackgroundColor(Color.GRAY);
									
		
		TextView totalConstText=new TextView(context);	//共需支付话费
		totalConstText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// totalCost must not be null, because its length sets the span bounds. Example: with "2",
		// the label is 7 characters, so [0,7) is gray, [7,8) red and the trailing unit character
		// [8,9) black.
		SpannableString spanString=new SpannableString("共需支付话费："+totalCost+"元");
		spanString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, "共需支付话费:".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new ForegroundColorSpan(Color.RED), "共需支付话费:".length(), "共需支付话费:".length()+totalCost.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new ForegroundColorSpan(Color.BLACK), "共需支付话费:".length()+totalCost.length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		totalConstText.setText(spanString);
		totalConstText.setPadding(defaultPadding, defaultPadding, 0, defaultPadding);
		totalConstText.setSingleLine();
		
		View deliver3=new View(context);
		deliver3.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, dLineSize));
		deliver3.setBackgroundColor(Color.GRAY);
		
		TextView gameNameText=new TextView(context);	//游戏名称
		gameNameText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		SpannableString spanString5=new SpannableString("游戏名称："+gameName);
		spanString5.setSpan(new ForegroundColorSpan(Color.GRAY), 0, "游戏名称：".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString5.setSpan(new ForegroundColorSpan(Color.BLACK), "游戏名称：".length(), spanString5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		gameNameText.setText(spanString5);
		gameNameText.setPadding(defaultPadding, defaultPadding, 0, defaultPadding);
		gameNameText.setSingleLine();
		
		View deliver4=new View(context);
		deliver4.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, dLineSize));
		deliver4.setBackgroundColor(Color.GRAY);
		
		TextView gameProviderText=new TextView(context);	//游戏提供商
		gameProviderText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		SpannableString spanString6=new SpannableString("游戏提供商："+gameProvider);
		spanString6.setSpan(new ForegroundColorSpan(Color.GRAY), 0, "游戏提供商：".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString6.setSpan(new ForegroundColorSpan(Color.BLACK), "游戏提供商：".length(), spanString6.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		gameProviderText.setText(spanString6);
		gameProviderText.setPadding(defaultPadding, defaultPadding, 0, defaultPadding);
		gameProviderText.setSingleLine();
		
		View deliver5=new View(context);
		deliver5.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, dLineSize));
		deliver5.setBackgroundColor(Color.GRAY);
		
		TextView servicePhoneText=new TextView(context);	//客服电话
		servicePhoneText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		SpannableString spanString7=new SpannableString("客服电话："+servicePhone);
		spanString7.setSpan(new ForegroundColorSpan(Color.GRAY), 0, "客服电话：".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString7.setSpan(new ForegroundColorSpan(Color.BLACK), "客服电话：".length(), spanString7.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		servicePhoneText.setText(spanString7);
		servicePhoneText.setPadding(defaultPadding, defaultPadding, 0, defaultPadding);
		servicePhoneText.setSingleLine();
		
		
		
		// An 8dp light-gray strip that separates the list of details from the note beneath it.
		View deliver=new View(context);
		deliver.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, defaultPadding));
		deliver.setBackgroundColor(Color.LTGRAY);
		

		LinearLayout leftBottomLayout=new LinearLayout(context);//信息底部布局容器
		// Uses the same three-fifths width as the left column, so the white note box spans the
		// column, although the column's padding still applies.
		leftBottomLayout.setLayoutParams(new LayoutParams(getScreenWidth((Activity)context)*(3)/5, LayoutParams.WRAP_CONTENT));
		leftBottomLayout.setOrientation(LinearLayout.VERTICAL);
		leftBottomLayout.setBackgroundColor(Color.WHITE);
		
		TextView infomationContentTv=new TextView(context);
		infomationContentTv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		infomationContentTv.setText("请点击《确定》确认购买\n（本次支付不含通信费）");
		infomationContentTv.setTextColor(Color.BLACK);
		infomationContentTv.setPadding(defaultPadding, defaultPadding3, 0, defaultPadding);
		
		
		// The order of addView calls is the order on screen: each detail row is followed by a 1dp
		// gray line, and there is no line after the last row.
		leftItemContainer.addView(purchaseItemText);
		leftItemContainer.addView(deliver1);
		leftItemContainer.addView(phoneNumberText);
		leftItemContainer.addView(deliver2);
		leftItemContainer.addView(totalConstText);
		leftItemContainer.addView(deliver3);
		leftItemContainer.addView(gameNameText);
		leftItemContainer.addView(deliver4);
		leftItemContainer.addView(gameProviderText);
		leftItemContainer.addView(deliver5);
		leftItemContainer.addView(servicePhoneText);
		leftBottomLayout.addView(infomationContentTv);
		
		leftLayout.addView(leftItemContainer);
		leftLayout.addView(deliver);
		leftLayout.addView(leftBottomLayout);
         
         View deliver9 = new View(context);//右边左侧的分隔线（未加入布局）
		deliver9.setLayoutParams(new LayoutParams(dLineSize, LayoutParams.FILL_PARENT));
		deliver9.setBackgroundColor(Color.GRAY);
		
		
		//右边布局  
		LinearLayout rightLayout=new LinearLayout(context);
		rightLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		rightLayout.setOrientation(LinearLayout.VERTICAL);
		rightLayout.setPadding(defaultPadding, defaultPadding2, defaultPadding, defaultPadding);
		rightLayout.setGravity(Gravity.CENTER);
		rightLayout.setBackgroundColor(Color.WHITE);
		
		//logo布局
		LinearLayout logoLayout=new LinearLayout(context);
		logoLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		logoLayout.setOrientation(LinearLayout.HORIZONTAL);	
		logoLayout.setGravity(Gravity.CENTER);
		
		//logo左侧布局容器
		LinearLayout logoLeftLayout =new LinearLayout(context);
		logoLeftLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		logoLeftLayout.setOrientation(LinearLayout.VERTICAL);	
		logoLeftLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		logoLeftLayout.setPadding(0, 0, defaultPadding, 0);
		
		ImageView logoImageView=new ImageView(context);	//logo
		// The logo height depends on the mode: 50dp for mode 1, 60dp for mode 2 and 70dp for every
		// other mode. The width wraps the image.
		if(mode==1){
			logoImageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, defaultLogoWidth1));
		}else if(mode==2){
			logoImageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, defaultLogoWidth2));
		}else{
			logoImageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, defaultLogoWidth3));
		}
		// Returns null if the asset cannot be opened, because getBitMapDrawable catches the
		// IOException and returns its initial null.
		logoImageView.setImageBitmap(getBitMapDrawable("chinaunicom.png"));
		logoLeftLayout.addView(logoImageView);
		// With the height fixed above, adjusting the view bounds lets the width follow the image's
		// aspect ratio.
		logoImageView.setAdjustViewBounds(true);
                
		
                //中间的分隔区
		View deliver6=new View(context);
		// A 1dp by 90dp vertical line between the two logos. Its padding has no visible effect,
		// because a plain View draws only its background.
		deliver6.setLayoutParams(new LayoutParams(dLineSize, defaultLogoHeight1));
		deliver6.setBackgroundColor(Color.LTGRAY);
		deliver6.setPadding(defaultPadding, 0, defaultPadding, 0);				
		
		//logo右侧布局容器
		LinearLayout logoRigthLayout =new LinearLayout(context);
		logoRigthLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		logoRigthLayout.setOrientation(LinearLayout.VERTICAL);	
		logoRigthLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		logoRigthLayout.setPadding(defaultPadding, 0, 0, 0);
		
		ImageView logoImageView2=new ImageView(context);	//logo
		if(mode==1){
			logoImageView2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, defaultLogoWidth1));
		}else if(mode==2){
			logoImageView2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, defaultLogoWidth2));
		}else{
			logoImageView2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, defaultLogoWidth3));
		}
		logoImageView2.setImageBitmap(getBitMapDrawable("wostore_logo.png"));
		logoRigthLayout.addView(logoImageView2);
		logoImageView2.setAdjustViewBounds(true);
		
		
		logoLayout.addView(logoLeftLayout);
		logoLayout.addView(deliver6);
		logoLayout.addView(logoRigthLayout);
		
		//品牌布局
		LinearLayout brandLayout=new LinearLayout(context);
		brandLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		brandLayout.setOrientation(LinearLayout.VERTICAL);	
		brandLayout.setPadding(0, defaultPadding, 0, defaultPadding);
		brandLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		TextView textView1=new TextView(context);//中文品牌字
		textView1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textView1.setText("中国联通");
		textView1.setTextColor(Color.BLACK);
		textView1.setTextSize(22);
		
	    TextView textView2=new TextView(context);//英文品牌字
		textView2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textView2.setText("China Unicom");
		textView2.setTextColor(Color.BLACK);
		textView2.setTextSize(13);
	     
	    brandLayout.addView(textView1);
	    brandLayout.addView(textView2);
	    
	  //button layout
        LinearLayout buttonLayout=new LinearLayout(context);
        buttonLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        buttonLayout.setPadding(0, defaultPadding, 0, 0);
        
     
        Button conButton=new Button(context);
     	conButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
     	conButton.setText("确定");
     	// Each button is 2/15 of the screen width in pixels, so an 800 px screen gives 1600/15 =
     	// 106 px per button. A 15dp spacer sits between the two buttons.
     	conButton.setWidth(getScreenWidth((Activity)context) * (2)/15);
                    //中间的分隔区
     	View deliver7=new View(context);
     	deliver7.setLayoutParams(new LayoutParams(defaultPadding2, LayoutParams.FILL_PARENT));
     	deliver7.setBackgroundColor(Color.WHITE);
     	Button can2Button=new Button(context);
     	can2Button.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
     	can2Button.setText("取消");
     	can2Button.setWidth(getScreenWidth((Activity)context)*(2)/15);
     	buttonLayout.addView(conButton);
     	buttonLayout.addView(deliver7);
     	buttonLayout.addView(can2Button);
     	
     	LinearLayout versionLayout=new LinearLayout(context);//版本号布局
     	versionLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
     	versionLayout.setOrientation(LinearLayout.VERTICAL);
     	versionLayout.setPadding(0, defaultPadding2, 0, 0);
     	TextView versionTextView=new TextView(context);
     	versionTextView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
     	// Shows the version value held in MyApplication, prefixed with V, in the bottom-right
     	// corner of the right column.
     	versionTextView.setText("V"+MyApplication.version);
     	versionTextView.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
     	versionLayout.addView(versionTextView);
     	
     	
        rightLayout.addView(logoLayout);
		rightLayout.addView(brandLayout);
		rightLayout.addView(buttonLayout);
		rightLayout.addView(versionLayout);
         
		
		
		
		parentLayout.addView(leftLayout);
		parentLayout.addView(rightLayout);
		
		// Installs the finished tree. This comes after the no-title request at the top of the
		// method, as the window requires.
		setContentView(parentLayout);
		
		
		conButton.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button is made unclickable before the listener runs, so a quick second tap
				// cannot report the confirm result twice.
				conButton.setClickable(false);
				resultListener.VacResult(ENSUERE);
				dismiss();							
			}
		});
		can2Button.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel does not disable its button. It reports CANCEL and then closes the
				// dialog.
				resultListener.VacResult(CANCEL);
				dismiss();						
			}
		});
	}
     
	@Override
	public	boolean onKeyDown(int	keyCode,	KeyEvent	event)	{
		// The superclass is called first for every key, and then the back key is handled here as
		// well.
		super.onKeyDown(keyCode,event);
		  if (keyCode==KeyEvent.KEYCODE_BACK ) {
			  // Holding the back key produces repeated events with a growing repeat count. Only
			  // the first press, with a count of 0, reports CANCEL and dismisses.
			  if (event.getRepeatCount() == 0) { 
				  resultListener.VacResult(CANCEL);
				  dismiss();//销毁即可
          }
			  }
		  // False is returned for every key, including the back key handled above.
		  return false;
		}        
	
	/**
	 * 从assets读取图片并按高度缩放
	 * @param bitmapName
	 * @return
	 */
	public Bitmap getBitMapDrawable(String bitmapName){
		Bitmap bitmap=null;
		InputStream in = null;			
		try {
			in = context.getAssets().open(bitmapName);
			byte[] bytes=null;
			bytes = readInputStream(in);
			BitmapFactory.Options opt=new BitmapFactory.Options();
			// The first decode reads only the image size, without allocating pixels. That size is
			// then used to choose the sample size for the real decode.
			opt.inJustDecodeBounds=true;
			BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
			opt.inJustDecodeBounds=false;
			float hh=200f;
			// The sample size is the source height divided by 200 and truncated, with a minimum of
			// 1. A 450 px image gives 2, so it decodes at about half size. A 150 px image gives 0,
			// which is raised to 1 and left at full size.
			int be=(int)(opt.outHeight/hh);
			if(be<=0) be=1;
			opt.inSampleSize=be;
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			try {
				// in can be null when open throws, which is why it is checked. readInputStream has
				// already closed the stream on the success path.
				if(in!=null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
	
	/**
	 * Copies the whole stream into memory in 1 KB chunks, then closes both the input and the
	 * output stream. A 2500-byte asset is read as 1024, 1024 and 452 bytes.
	 */
	public byte[] readInputStream(InputStream in){
		ByteArrayOutputStream outputStream=new ByteArrayOutputStream();
		byte[] buff=new byte[1024];
		int len=-1;
		try {
			// read returns -1 at end of stream. Each write copies only the len bytes actually
			// read, so a short final chunk adds no stale buffer bytes.
			while((len=in.read(buff))!=-1){
				outputStream.write(buff,0,len);
			}
			outputStream.flush();
		} catch (IOException e) {		
			e.printStackTrace();
		}		
		// If a read fails partway, the error is printed and the bytes gathered so far are still
		// returned.
		byte[] bytes=outputStream.toByteArray();
		try {
			in.close();
			outputStream.close();
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		return bytes;
	}
	
	/**
	 * Callback for the user's choice. It receives ENSUERE or CANCEL and is called just before the
	 * dialog dismisses itself.
	 */
	public interface VacEnSureResultListener{
    	
    	/**
		 * 返回结果
		 * @param resultCode
		 */
		public void VacResult(int resultCode);
    }
}
