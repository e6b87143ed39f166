/*
 * Builds a payment confirmation dialog entirely in code. It shows a service name, a fee and a
 * hotline number, and reports the user's choice through one listener callback with ENSURE,
 * OTHERPAY or CANCEL. The constructor stores the context and listener, then builder assembles a
 * scroll view around a vertical stack: title bar, logo row, message, buttons, divider and account
 * text. It then sets the window width. Images are read from the app's assets, the logos through
 * getBitMapDrawable, which downsamples them before decoding. Each button's touch handler and the
 * back key call the listener before dismissing the dialog.
 */
package com.ixrivik.multimode_billing_vac.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrivik.MultimodeBilling.tools.DensityUtil;
import com.ixrivik.MultimodeBilling.tools.PhoneInfoTools;
import com.zte.appstore.common.tool.crypt.CryptUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PVacEnsureOneDialog extends Dialog{
	private Context context;
	/**
	 * Result codes handed to PVacOneSureListener.OneSure. ENSURE comes from the confirm button,
	 * OTHERPAY from the alternative-payment button, and CANCEL from the close button or the back
	 * key.
	 */
	public static final int ENSURE=1,CANCEL=2,OTHERPAY=5;
	private PVacOneSureListener listener;
	private DensityUtil densityUtil;
	/**
	 * builder runs inside the constructor, so the listener is stored first and the whole layout
	 * exists once construction returns. The context must be an Activity, because builder casts it
	 * to read the display metrics.
	 */
	public PVacEnsureOneDialog(Context context,String servicename,String fee,String hotline,PVacOneSureListener listener){
		super(context,android.R.style.Theme_Dialog);
		this.context=context;
		this.listener=listener;
		densityUtil=new DensityUtil(this.context);
		builder(servicename,fee,hotline);
	}

	private void builder(String servicename,String fee,String hotline){
		// Must come before setContentView, which this method calls near its end; the window
		// feature cannot be changed once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final int  size1=DensityUtil.dip2px(1);
		final int size3=DensityUtil.dip2px(3);
		final int size5=DensityUtil.dip2px(5);
		final int size10=DensityUtil.dip2px(10);
		final int size20=DensityUtil.dip2px(20);
		final int size30=DensityUtil.dip2px(30);
		final int size40=DensityUtil.dip2px(40);
		final int size50=DensityUtil.dip2px(50);

		WindowManager.LayoutParams param=this.getWindow().getAttributes();
		DisplayMetrics dm= new DisplayMetrics(); 
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The dialog is 90% of the screen width, and 60% of the screen height is kept as a unit
		// for proportional spacing. For example, a 480x800 screen gives width 432 and height 480,
		// so size8 = 12, size16 = 24, size24 = 36, and each logo is 96 px tall (height*8/40).
		int width=(int) (dm.widthPixels*0.9);
		int height=(int) (dm.heightPixels*0.6);
		int size8=height/40;
		int size16=height*2/40;
		int size24=height*3/40;
		Log.v("vacdialog", "dm.widthPixels ="+dm.widthPixels+";dm.heightPixels = "+dm.heightPixels);
		// The window background is fully transparent (alpha 0), so only the rounded light-grey
		// background of mainLayout is visible.
		this.getWindow().setBackgroundDrawable(PhoneInfoTools.GetCorner(0.1f, Color.argb(0, 255, 255, 255)));
		
		//滚动布局
		ScrollView sv=new ScrollView(context);
		sv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		sv.setPadding(0, size24, 0, 0);
		
		//主布局
		LinearLayout mainLayout=new LinearLayout(context);
		mainLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundDrawable(PhoneInfoTools.GetCorner(10f, Color.rgb(240, 240, 240)));
		
		//顶栏
		RelativeLayout titleLayout=new RelativeLayout(context);
		titleLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,size40));
		titleLayout.setPadding(0, size3, size5, size3);
		PhoneInfoTools.toCornerTop(titleLayout, 10f);
		
		//关闭按钮
		RelativeLayout.LayoutParams closeParams=new RelativeLayout.LayoutParams(size30,size30);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		//标题栏
		RelativeLayout.LayoutParams titleParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		final TextView tvtitle=new TextView(context);
		tvtitle.setText("中国联通沃商店游戏中心");
		tvtitle.setTextColor(Color.WHITE);
		tvtitle.setLayoutParams(titleParams);
		final Button btnclose=new Button(context);
		
		try {
			btnclose.setBackgroundDrawable(Drawable.createFromStream(context.getAssets().open("close.png"), "close.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		 
		btnclose.setLayoutParams(closeParams);
		 
		 titleLayout.addView(tvtitle);
		 titleLayout.addView(btnclose);


		 //Logo栏	
		 LinearLayout llimg=new LinearLayout(context);
		 llimg.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		 llimg.setOrientation(LinearLayout.HORIZONTAL);//设置水平或垂直
		 llimg.setGravity(Gravity.CENTER_HORIZONTAL);
		 llimg.setBackgroundColor(Color.rgb(255, 240, 240));
		 llimg.setPadding(0, size16, 0, size16);
		 
		 LinearLayout unicomLayout=new LinearLayout(context);
			unicomLayout.setLayoutParams(new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			unicomLayout.setOrientation(LinearLayout.VERTICAL);
			unicomLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			unicomLayout.setPadding(0, 0, size10,0);
			final ImageView ivicon=new ImageView(context);
			// The logo height is fixed at a fifth of the derived height, and setAdjustViewBounds
			// lets the width follow the bitmap's aspect ratio.
			ivicon.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,height*8/40));
			ivicon.setImageBitmap(getBitMapDrawable("chinaunicom.png"));
			ivicon.setAdjustViewBounds(true);
			unicomLayout.addView(ivicon);
			
			final View icline=new View(context);
			icline.setLayoutParams(new LayoutParams(size1, LayoutParams.FILL_PARENT));
			icline.setBackgroundColor(Color.rgb(255, 240, 240));
			icline.setPadding(size8, 0, size8, 0);
			
			
			LinearLayout wostoreLayout=new LinearLayout(context);
			wostoreLayout.setLayoutParams(new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			wostoreLayout.setOrientation(LinearLayout.VERTICAL);
			wostoreLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			wostoreLayout.setPadding(size10, 0, 0,0);
			final ImageView ivicon2=new ImageView(context);
			ivicon2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,height*8/40));
			ivicon2.setAdjustViewBounds(true);
			ivicon2.setImageBitmap(getBitMapDrawable("wostore_logo.png") );
			wostoreLayout.addView(ivicon2);
			
			llimg.addView(unicomLayout);
			llimg.addView(icline);
			llimg.addView(wostoreLayout);
			
			//分割线：Logo与提示栏
			View lineimg=new View(context);
			lineimg.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, size1));
			lineimg.setBackgroundColor(Color.rgb(116, 116, 116));
			//文字提示栏
			LinearLayout messageLayout=new LinearLayout(context);
			messageLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			messageLayout.setPadding(size16, size3, size16, size3);
			//提示
			final TextView text=new TextView(context);
			LayoutParams textParams=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			text.setLayoutParams(textParams);
			// The fee is spliced between this prefix and the two-character suffix " 元". The prefix
			// length marks where the grey span ends and the red span starts. A null servicename or
			// fee is concatenated as the text "null".
			String all="您将选择使用『"+servicename +"』业务"+"\t"+ "共需花费人民币 ";
			SpannableString messageSpan = new SpannableString(all+fee +" 元");
			ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(100, 100, 100));
			messageSpan.setSpan(span, 0, all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			span = new ForegroundColorSpan(Color.RED);
			// The end index length()-2 leaves out the suffix, so only the fee turns red. For
			// example, with fee "10" the red span covers exactly the two characters after the
			// prefix. An empty fee gives a zero-length span.
			messageSpan.setSpan(span, all.length(), messageSpan.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setText(messageSpan);
			text.setTextSize(12);
			text.setGravity(Gravity.CENTER);
			messageLayout.addView(text);
			
			
			//按钮栏
			LinearLayout buttonLayout=new LinearLayout(context);
			buttonLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			buttonLayout.setOrientation(LinearLayout.VERTICAL);
			buttonLayout.setPadding(0, size16, 0, size8);
			buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			//确认
			final Button btnsure=new Button(context);
			// The confirm button is half the dialog width and the other-payment button a third of
			// it; both are size50 tall, with a size20 spacer view between them.
			LayoutParams sureParams=new LayoutParams(width/2, size50);
			btnsure.setLayoutParams(sureParams);
			btnsure.setText("确认话费支付");
			btnsure.setTextColor(Color.WHITE);
			try {
				btnsure.setBackgroundDrawable(BitmapDrawable.createFromStream(context.getAssets().open("btn_ac.png"),"btn_ac.png"));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			View viewspace=new View(context);
			viewspace.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, size20));
			//其他支付按钮
			final Button btnotherpay=new Button(context);
			LayoutParams otherPayParams=new LayoutParams(width/3, size50);
			btnotherpay.setLayoutParams(otherPayParams);
			btnotherpay.setText("其他支付方式");
			 // When other payment is unsupported, the button gets the .jpg asset instead of the
			 // .png, grey text instead of white, and is marked non-clickable.
			 if(MultiModePay.getInstance().isSupportOtherPay()){
				 try {
						btnotherpay.setBackgroundDrawable(BitmapDrawable.createFromStream(context.getAssets().open("btn_an.png"),"btn_an.png"));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
						btnotherpay.setTextColor(Color.WHITE);
			 }
			 else{
				 try {
						btnotherpay.setBackgroundDrawable(BitmapDrawable.createFromStream(context.getAssets().open("btn_an.jpg"),"btn_an.jpg"));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
						btnotherpay.setTextColor(Color.rgb(100, 100, 100));
						btnotherpay.setClickable(false);
			 }
			btnotherpay.setTextSize(12);
			
			buttonLayout.addView(btnsure);
			buttonLayout.addView(viewspace);
			buttonLayout.addView(btnotherpay);
			
			
			LinearLayout dividerLayout=new LinearLayout(context);
			dividerLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			dividerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			dividerLayout.setOrientation(LinearLayout.VERTICAL);
			dividerLayout.setPadding(0, size8, 0, 0);
			
			View viewline=new View(context);
			// The divider spans 80% of the dialog width and is centred by dividerLayout.
			viewline.setLayoutParams(new LayoutParams((int)(width*0.8), size1));
			viewline.setBackgroundColor(Color.rgb(150, 150, 150));
			
			dividerLayout.addView(viewline);
			
			
			LinearLayout accountLayout=new LinearLayout(context);
			accountLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			accountLayout.setOrientation(LinearLayout.VERTICAL);
			accountLayout.setPadding(0, size8, 0, size8);
			final TextView textsuc=new TextView(context);
			textsuc.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			textsuc.setGravity(Gravity.CENTER);
		      // Both values come from the private "vacmsg" preferences and are an empty string
		      // when the key is absent, never null.
		      String texti = getPrefString(context, "vacmsg", "i");
		      String textp = getPrefString(context, "vacmsg", "p");
		      
		      // The shorter thank-you text appears only when "i" is stored, decrypts to the
		      // current IMSI, and "p" is non-empty. Every other case shows the text mentioning the
		      // first-use SMS charge. Because the empty check on texti comes first, decryption is
		      // skipped when nothing is stored.
		      if ((!texti.equals("")) && (CryptUtil.decryptBy3DesAndBase64(texti, "YOUR_3DES_KEY").equals(PhoneInfoTools.getIMSI(context)))){
		    	    if (!textp.equals(""))//若不为“”,则已经完成首次购买
		    	    {  
		    	      textsuc.setText("感谢支持正版游戏，轻松点击获得更多乐趣！");
		    	    } else {
		      			textsuc.setText("感谢支持正版游戏(首次使用需0.1元短信费)");
		    	    }  
		    	  } else {
		      			textsuc.setText("感谢支持正版游戏(首次使用需0.1元短信费)");
		    	  }  
		      
			 textsuc.setTextColor(Color.rgb(100, 100, 100));
			 textsuc.setTextSize(12);
			 
			 
			 final TextView textcall=new TextView(context);
			 textcall.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			 textcall.setGravity(Gravity.CENTER);
			 
			 SpannableString ss = new SpannableString("客服电话:"+hotline);
			 ForegroundColorSpan span2 = new ForegroundColorSpan(Color.rgb(100, 100, 100));
			 // The label length splits the spans: the label is grey and the hotline number after
			 // it is blue, whatever the hotline's length.
			 ss.setSpan(span2, 0, "客服电话:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 span2 = new ForegroundColorSpan( Color.rgb(14, 36, 241));
			 ss.setSpan(span2, "客服电话:".length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 textcall.setText(ss);
			 textcall.setTextSize(12);

			 accountLayout.addView(textsuc);
			 accountLayout.addView(textcall);
			 
			 // The order of these addView calls is the top-to-bottom order on screen.
			 mainLayout.addView(titleLayout);
			 mainLayout.addView(llimg);
			 mainLayout.addView(lineimg);
			 mainLayout.addView(messageLayout);
			 mainLayout.addView(buttonLayout);
			 mainLayout.addView(dividerLayout);
			 mainLayout.addView(accountLayout);
			 sv.addView(mainLayout);
			 
	        //设置点击监听事件
			btnsure.setOnTouchListener(new OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						try {
								btnsure.setBackgroundDrawable(BitmapDrawable.createFromStream(getDialogContext().getAssets().open("btn_ac_click.png"),"btn_ac_click.png"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case MotionEvent.ACTION_UP:
						try {
							btnsure.setBackgroundDrawable(BitmapDrawable.createFromStream(getDialogContext().getAssets().open("btn_ac.png"),"btn_ac.png"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Made non-clickable before the callback runs, so the button stays inert
						// while the listener works and the dialog closes.
						btnsure.setClickable(false);
						listener.OneSure(ENSURE);
						dismiss();
						break;
					default:
						try {
							btnsure.setBackgroundDrawable(BitmapDrawable.createFromStream(getDialogContext().getAssets().open("btn_ac.png"),"btn_ac.png"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					}
					return true;
				}
			});
	
			// ACTION_DOWN does nothing here. ACTION_UP disables the button, shows the pressed
			// image, reports OTHERPAY and dismisses. It has no break, so it then falls into
			// default, which sets the normal image again. Returning false leaves each event to the
			// button's own handling as well.
			btnotherpay.setOnTouchListener(new OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_UP:
						btnotherpay.setClickable(false);
						try {
							btnotherpay.setBackgroundDrawable(BitmapDrawable.createFromStream(getDialogContext().getAssets().open("btn_an_click.png"),"btn_an_click.png"));
						
						} catch (Exception e) {
							e.printStackTrace();
						}
						listener.OneSure(OTHERPAY);
						dismiss();
					default:
						try {
							btnotherpay.setBackgroundDrawable(BitmapDrawable.createFromStream(getDialogContext().getAssets().open("btn_an.png"),"btn_an.png"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					}
					return false;
				}
			});
		
			
			
			// Only ACTION_UP acts: it disables the close button, reports CANCEL and dismisses.
			// Every other action is ignored and passed on through the false return.
			btnclose.setOnTouchListener(new OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch(event.getAction()){
					case MotionEvent.ACTION_UP:
						btnclose.setClickable(false);
						listener.OneSure(CANCEL);
						dismiss();
						break;
					default:
						break;
							
					}
					return false;
				}
			});
	        //显示对话框
	        this.setContentView(sv);
	        // Only the width is overridden, from the same 90% figure used for the buttons and
	        // divider. The height keeps the window's existing attribute.
	        param.width=width;
	    	this.getWindow().setAttributes(param);
	    	// Taps outside the dialog do not cancel it, so the listener learns of a close only
	    	// from the three buttons or the back key.
	    	this.setCanceledOnTouchOutside(false);
		

	}
	/**
	 * Reads the default display of the given activity each time it is called and returns the full
	 * screen width in pixels, not the 90% dialog width.
	 */
	public int getScreenWidth(Activity activity){ 
		DisplayMetrics dm = new DisplayMetrics(); 
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm); 
	    return dm.widthPixels; 
	}
	

   @Override
   public boolean onKeyDown(int keyCode,KeyEvent event){
	   if((keyCode==KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount()==0))
		   {
			 listener.OneSure(CANCEL);
			 this.dismiss();
	   }
	   return super.onKeyDown(keyCode, event);	   
	}
  
   /**
    * Gives the anonymous touch listeners the stored constructor context for loading assets.
    */
   private Context getDialogContext(){
		return this.context;
	}
	/**
	 * Receives exactly one of ENSURE, CANCEL or OTHERPAY, depending on which control closed the
	 * dialog.
	 */
	public interface PVacOneSureListener{
		public void OneSure(int value);
	}

	 /**
	  * Reads the whole asset into memory and decodes only its bounds. It then sets inSampleSize to
	  * outHeight/200, truncated and raised to at least 1, and decodes again for real. For example,
	  * a 450 px tall image gives 2, so the bitmap is about 225 px tall, while a 150 px image gives
	  * 0, becomes 1, and is decoded at full size. The method returns null if the asset cannot be
	  * opened.
	  */
	 public  Bitmap getBitMapDrawable(String filename) {
		 	Bitmap resizeBmp =null;
	        AssetManager am = context.getAssets();
	        InputStream is = null;
	        byte[] bytes=null;
	        try {
	            is = am.open(filename); //读取写在assets目录下的图片
	            bytes=readInputStream(is);
	            BitmapFactory.Options optionsdecode = new BitmapFactory.Options();
	            optionsdecode.inJustDecodeBounds=true;  
	            BitmapFactory.decodeByteArray(bytes, 0,bytes.length,optionsdecode);// 只读取图片尺寸
	    		// Integer truncation after the float division means any image shorter than 400 px
	    		// gets a ratio of 0 or 1, which ends up as 1 and full resolution.
	    		int heightRatio = (int)(optionsdecode.outHeight /200f);
	    		if (heightRatio <= 0)
	    		heightRatio = 1;  
	    		optionsdecode.inJustDecodeBounds = false;  
	    		optionsdecode.inSampleSize = heightRatio;  
	    		resizeBmp =  BitmapFactory.decodeByteArray(bytes, 0,bytes.length,optionsdecode); // 生成图片
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	            try {
	                if (is != null) {
	                    is.close();
	                }
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	        return resizeBmp;
	    }
		/**
		 * Copies the stream in 1024-byte chunks until read returns -1, then closes both streams.
		 * If a read fails, the error is logged and the bytes gathered so far are returned. An
		 * empty stream yields a zero-length array.
		 */
		public  byte[] readInputStream(InputStream instream)  
		{  
		      
		    ByteArrayOutputStream outstream = new ByteArrayOutputStream();  
		    byte[] buffer=new byte[1024];  
		    int len=-1;  
		    try   
		    {  
		        while((len=instream.read(buffer))!=-1)   
		            {  
		                outstream.write(buffer,0,len);  
		            }  
		        outstream.flush();  
		    }   
		    catch (IOException e)   
		    {  
		        e.printStackTrace();  
		    }  
		    byte[] data=outstream.toByteArray();  
		    try   
		    {  
		        instream.close();                
		        outstream.close();  
		    }   
		    catch (IOException e)   
		    {  
		        e.printStackTrace();  
		    }  
		    return data;          
		} 

	

		/**
		 * Opens the named preferences file in private mode and returns the stored string, or an
		 * empty string when the field is missing.
		 */
		private String getPrefString(Context context, String filename, String field)
		  {
		    return context.getSharedPreferences(filename, Context.MODE_PRIVATE).getString(field, "");
		  }
}
