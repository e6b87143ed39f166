/*
 * Builds and runs a confirmation dialog that shows a service name, a price, a hotline and three
 * actions: confirm phone-bill payment, another payment method, and close. The constructor calls
 * buildLayout, which creates the whole view tree in code, sizes it from the screen metrics and
 * loads its images from the app's assets. A subtitle is picked by comparing a value in the
 * "vacmsg" shared preferences with the device IMSI. Each user exit reports a result code to
 * VacOneSureListener and then dismisses the dialog. The confirm, other-payment and close buttons
 * do this through touch listeners, and the back key does it in onKeyDown.
 */
package com.ixrivik.multimode_billing_vac.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

/**
 * Uses Theme_Dialog. The caller learns the user's choice through the listener passed to the
 * constructor, as one of ENSURE, CANCEL or OTHERPAY.
 */
public class VacEnsureOneDialog extends Dialog {
    private DensityUtil densityUtil;
    /**
     * Each of the three buttons and the back key dereference this listener without a null check,
     * so it must not be null.
     */
    private VacOneSureListener listener;
    /**
     * Used for views, assets and preferences. buildLayout also casts it to Activity, so it must be
     * an Activity.
     */
    private Context context;
    /**
     * These are the result codes passed to OneSure: ENSURE is 1, CANCEL is 2 and OTHERPAY is 5.
     */
    public static final int ENSURE = 0x0001;// 确定按钮被点击了
    public static final int CANCEL = ENSURE + 1;// 取消按钮被点击了
    public static final int OTHERPAY = ENSURE + 4;// 其他支付按钮被点击了

    /**
     * The view tree is built right away, so servicename, price and hotline are fixed at
     * construction. A null argument is concatenated as the text "null".
     */
    public VacEnsureOneDialog(Context context, String servicename,String price,
                                 String hotline, VacOneSureListener listener) {
        super(context, android.R.style.Theme_Dialog);
        this.context = context;
        this.listener = listener;
        densityUtil = new DensityUtil(this.context);
        buildLayout( servicename,price,hotline);

    }

    private void buildLayout(String servicename,String price, String hotline) {
        // Android requires this request before setContentView, which this method calls near its
        // end.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //基本尺寸的定义 规格为 1x:3x:5x:10x:20x:30x:40x
        int verticalsize1x = DensityUtil.dip2px(1f);
        int verticalsize3x = DensityUtil.dip2px(3f);
        int verticalsize5x = DensityUtil.dip2px(5f);
        int verticalsize10x = DensityUtil.dip2px(10f);
        int verticalsize30x = DensityUtil.dip2px(30f);
        int verticalsize40x = DensityUtil.dip2px(40f);
        int verticalsize50x = DensityUtil.dip2px(50f);

        // The attributes are fetched now but written back only after setContentView at the end,
        // where width and height replace the theme's size.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int dipwidth , dipheight , changestart,changeedit,portraitstart ;
        // The dialog is 80% of the screen width (truncated) and the full screen height. A 720x1280
        // screen gives dipwidth 576 and dipheight 1280.
        dipwidth = (int)(dm.widthPixels*0.8);
        dipheight = dm.heightPixels;

        //定义item比例
        changestart = dipheight/40;
        changeedit = dipheight*2/40;
        portraitstart = dipheight*3/40;


        Log.v("xyf" , "dm.widthPixels ="+dm.widthPixels+";dm.heightPixels = "+dm.heightPixels);
        System.out.println("dipwith = "+dipwidth);
        // The window background is fully transparent, so only the rounded light-gray card built
        // below is visible.
        getWindow().setBackgroundDrawable(PhoneInfoTools.GetCorner(0.1f, Color.argb(0, 255, 255, 255)));


        // The ScrollView fills the dialog window. Its top padding of portraitstart moves the card
        // down, and scrolling reaches content taller than the rest of the height.
        ScrollView contentView = new ScrollView(context);
        contentView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                dipwidth, dipheight));
        contentView.setPadding(0, portraitstart, 0, 0);

        // 主线性布局
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundDrawable(PhoneInfoTools.GetCorner(10.0f, Color.rgb(240,240,240)));
        //布局1，标题关闭布局
        RelativeLayout titleLayout = new RelativeLayout(context);
        // The title bar is a fixed 40 dp high. The title is centred in it and the 30 dp close
        // button is pinned to the right edge.
        titleLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, verticalsize40x));
        titleLayout.setPadding(0, verticalsize3x, verticalsize5x, verticalsize3x);
        PhoneInfoTools.toCornerTop(titleLayout, 10f);
        //布局1:关闭内容
        RelativeLayout.LayoutParams  close_Params=new
                RelativeLayout.LayoutParams(verticalsize30x,verticalsize30x);
        close_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        close_Params.addRule(RelativeLayout.CENTER_VERTICAL);
        //布局:标题内容
        RelativeLayout.LayoutParams  title_Params = new
                RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        title_Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        //布局:标题实例化
        TextView title=new TextView(context);
        title.setText("中国联通沃商店游戏中心");
        title.setTextColor(Color.WHITE);
        title.setLayoutParams(title_Params);

        //布局1:关闭实例化
        Button close_Button=new Button(context);

        // If close.png cannot be opened, the exception is printed and the button keeps its default
        // background. Every asset load below handles failure the same way.
        try {
            close_Button.setBackgroundDrawable(Drawable.createFromStream(context.getAssets().open("close.png"), "close.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        close_Button.setLayoutParams(close_Params);
        titleLayout.addView(title);
        titleLayout.addView(close_Button);
        //logo及第三方图片布局
        LinearLayout logoLayout = new LinearLayout(context);
        logoLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        logoLayout.setBackgroundColor(Color.rgb(255, 240,240));
        logoLayout.setPadding(0, changestart, 0, changestart);
        // logo线性布局
        LinearLayout logolayout = new LinearLayout(context);
        logolayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        logolayout.setOrientation(LinearLayout.VERTICAL);
        logolayout.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView logo = new ImageView(context);
        logo.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,dipheight*8/40));
        logo.setImageBitmap(getBitMapDrawable("chinaunicom.png"));
        logo.setAdjustViewBounds(true);
        logolayout.addView(logo);
        // 分界
        View jiejieView = new View(context);
        jiejieView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                verticalsize1x ,
                android.view.ViewGroup.LayoutParams.FILL_PARENT));
        jiejieView.setBackgroundColor(Color.rgb(255, 240,240));
        jiejieView.setPadding(verticalsize30x, 0, verticalsize30x, 0);
        // 第三方logo布局
        LinearLayout disLayout = new LinearLayout(context);
        disLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        disLayout.setOrientation(LinearLayout.VERTICAL);
        disLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        disLayout.setPadding(verticalsize10x, 0, 0, 0);
        ImageView disImage = new ImageView(context);
        disImage.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,dipheight*8/40));
        // The second logo uses the same fifth-of-screen height and the same downsampled asset
        // decode as the first.
        disImage.setImageBitmap(getBitMapDrawable("wostore_logo.png"));
        disImage.setAdjustViewBounds(true);
        disLayout.addView(disImage);



        // Added left to right, the pair is centred horizontally by logoLayout's gravity.
        logoLayout.addView(logolayout);
        logoLayout.addView(jiejieView);
        logoLayout.addView(disLayout);




        // 第三方logo横分界线
        View disjieView = new View(context);
        disjieView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT ,
                verticalsize1x));
        disjieView.setBackgroundColor(Color.rgb(116, 116, 116));


        // 信息内容
        LinearLayout infolayout = new LinearLayout(context);
        infolayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        infolayout.setPadding(verticalsize3x, changestart, verticalsize3x, changeedit);
        TextView message = new TextView(context);
        message
                .setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.FILL_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

      	  // Text1 ends right before the price. The three spans color Text1 gray, the price red,
      	  // and the last two characters (a space and 元) gray. With price "2", the string length is
      	  // Text1.length()+3, so red covers only the digit.
      	  String  Text1 = "您将选择使用『"+servicename+"』业务"+"\t"+"共需花费人民币 ";
        SpannableString signtextString = new SpannableString(Text1+price+" 元");
        signtextString.setSpan(new ForegroundColorSpan(Color.rgb(100, 100, 100)), 0, Text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signtextString.setSpan(new ForegroundColorSpan(Color.RED),Text1.length(), signtextString.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signtextString.setSpan(new ForegroundColorSpan(Color.rgb(100, 100, 100)), signtextString.length()-2, signtextString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setText(signtextString);
        // setTextSize with a bare float uses sp, so this text scales with the user's font setting.
        message.setTextSize(12);
         message.setGravity(Gravity.CENTER);
        infolayout.addView(message);



        // 按钮信息
        LinearLayout buttonlayout = new LinearLayout(context);
        buttonlayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonlayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonlayout.setPadding(0,changestart, 0, changestart);
        buttonlayout.setGravity(Gravity.CENTER);
        // 按钮
        Button ensureButton = new Button(context);
        // The confirm button is 40% of the dialog width, computed as multiply-then-divide:
        // 576*4/10 gives 230 px.
        ensureButton
                .setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        dipwidth*4/10, verticalsize50x));
        ensureButton.setText("确认话费支付");
        ensureButton.setTextColor(Color.WHITE);
        try {
            ensureButton.setBackgroundDrawable(BitmapDrawable.createFromStream(context.getAssets().open("btn_ac.png"), "btn_ac.png"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 空的按钮
        View emptyButton = new View(context);
        // An empty 30 dp view sits between the two buttons as a fixed spacer.
        emptyButton.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                verticalsize30x ,
                verticalsize50x));

        Button otherPayButton = new Button(context);
        // The other-payment button is three thirteenths of the dialog width: 576*3/13 gives 132
        // px.
        otherPayButton.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                dipwidth*3/13, verticalsize50x));
        otherPayButton.setText("其他支付方式");

        // The support flag from MultiModePay decides this button's look. Supported gives the png
        // background with white text; unsupported gives a different asset, btn_an.jpg, with gray
        // text.
        if(MultiModePay.getInstance().isSupportOtherPay()){
            try {
                otherPayButton.setBackgroundDrawable(BitmapDrawable.createFromStream(context
                        .getAssets().open("btn_an.png"), "btn_an.png"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            otherPayButton.setTextColor(Color.WHITE);

        }else{
            try {
                otherPayButton.setBackgroundDrawable(BitmapDrawable.createFromStream(context
                        .getAssets().open("btn_an.jpg"), "btn_an.jpg"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            otherPayButton.setTextColor(Color.rgb(100,100,100));
            otherPayButton.setClickable(false);
        }
        otherPayButton.setTextSize(11);


        buttonlayout.addView(ensureButton);
        buttonlayout.addView(emptyButton);
        buttonlayout.addView(otherPayButton);

        // 分界
        LinearLayout toplinnerLayout = new LinearLayout(context);
        toplinnerLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        toplinnerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        toplinnerLayout.setOrientation(LinearLayout.VERTICAL);
        toplinnerLayout.setPadding(0, changestart, 0, 0);
        View topjieView = new View(context);
        // The separator line spans 80% of the dialog width, for example 460 px for a 576 px
        // dialog, and is centred by its parent.
        topjieView
                .setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        (int)(dipwidth*0.8),
                        verticalsize1x));
        topjieView.setBackgroundColor(Color.rgb(150, 150, 150));
        toplinnerLayout.addView(topjieView);

        //互动内容
        LinearLayout acountlayout = new LinearLayout(context);
        acountlayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        acountlayout.setOrientation(LinearLayout.VERTICAL);
        acountlayout.setPadding(0, changestart, 0, changestart);

        TextView acountuserName=new TextView(context);
        acountuserName.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        acountuserName.setGravity(Gravity.CENTER);
        // Reads keys "i" and "p" from the private "vacmsg" preferences. A missing key comes back
        // as an empty string, so the equals calls below never receive null from these reads.
        String act = getSharedPrefString(context, "vacmsg", "i");
        String pct = getSharedPrefString(context, "vacmsg", "p");

        // The first-use notice appears when "i" is empty or does not decrypt through CryptUtil to
        // the current IMSI. The empty check runs first, so decryption is skipped for an empty
        // value. If getIMSI returns null, String.equals gives false and the notice shows.
        if(act.equals("")||!(CryptUtil.decryptBy3DesAndBase64(act, "YOUR_3DES_KEY").equals(PhoneInfoTools.getIMSI(context)))){
            acountuserName.setText("感谢支持正版游戏(首次使用需0.1元短信费)");

        }else{
            // Even when "i" matches the IMSI, an empty "p" still shows the first-use notice. Only
            // both being present selects the second message.
            if(pct.equals("")){
                acountuserName.setText("感谢支持正版游戏(首次使用需0.1元短信费)");

            }else{
                acountuserName.setText("感谢支持正版游戏，轻松点击获得更多乐趣！");

            }

        }

        acountuserName.setTextColor(Color.rgb(100, 100, 100));
        acountuserName.setTextSize(10);

        TextView acounthot=new TextView(context);
        acounthot.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        acounthot.setGravity(Gravity.CENTER);
        // The "客服电话:" prefix is gray and everything after it, the hotline, is blue. The span
        // boundary is the prefix length.
        SpannableString acountString = new SpannableString("客服电话:"+hotline);

        acountString.setSpan(new ForegroundColorSpan(Color.rgb(100, 100, 100)), 0, "客服电话:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        acountString.setSpan(new ForegroundColorSpan(Color.rgb(14, 36, 241)),"客服电话:".length(), acountString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        acounthot.setText(acountString);
        // 信息内容
        acounthot.setTextSize(10);
        acountlayout.addView(acountuserName);
        acountlayout.addView(acounthot);



        // 加入主线性布局  ↓
        layout.addView(titleLayout);
        layout.addView(logoLayout);
        layout.addView(disjieView);
        // 加入信息内容到根容器
        layout.addView(infolayout);
        layout.addView(buttonlayout);
        // 加入上分界
        layout.addView(toplinnerLayout);
        layout.addView(acountlayout);

        contentView.addView(layout);

        // On DOWN the pressed image is shown. On UP the normal image comes back, the button is
        // made unclickable, ENSURE is reported and the dialog dismisses. Any other action, such as
        // MOVE or CANCEL, restores the normal image.
        ensureButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        try {
                            ensureButton.setBackgroundDrawable(BitmapDrawable.createFromStream(context.getAssets().open("btn_ac_click.png"), "btn_ac_click.png"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        break;
                    case MotionEvent.ACTION_UP:
                        try {
                            ensureButton.setBackgroundDrawable(BitmapDrawable.createFromStream(context.getAssets().open("btn_ac.png"), "btn_ac.png"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ensureButton.setClickable(false);
                        listener.OneSure(ENSURE);
                        VacEnsureOneDialog.this.dismiss();


                        break;
                    default:

                        try {
                            ensureButton.setBackgroundDrawable(BitmapDrawable.createFromStream(context .getAssets().open("btn_ac.png"), "btn_ac.png"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }

                // Returning true consumes every event for this button. The ENSURE report therefore
                // fires on UP wherever the finger is lifted.
                return true;
            }
        });

        // DOWN does nothing here. UP marks the button unclickable, shows the pressed image,
        // reports OTHERPAY and dismisses. Every action other than DOWN ends by setting btn_an.png.
        otherPayButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        otherPayButton.setClickable(false);
                        try {
                            otherPayButton.setBackgroundDrawable(BitmapDrawable.createFromStream(context
                                    .getAssets().open("btn_an_click.png"), "btn_an_click.png"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        listener.OneSure(OTHERPAY);
                        VacEnsureOneDialog.this.dismiss();
                    default:
                        try {
                            otherPayButton.setBackgroundDrawable(BitmapDrawable.createFromStream(context .getAssets()
                                    .open("btn_an.png"), "btn_an.png"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

                return false;
            }
        });

        // A release on the close button reports CANCEL and dismisses. DOWN and all other actions
        // do nothing, and returning false leaves the events to the button.
        close_Button.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:

                        break;
                    case MotionEvent.ACTION_UP:
                        close_Button.setClickable(false);
                        listener.OneSure(CANCEL);
                        VacEnsureOneDialog.this.dismiss();
                    default:

                        break;
                }
                return false;
            }
        });



        // The window is sized to dipwidth by dipheight only after the content is set. Touches
        // outside are ignored, so the user leaves through the buttons or the back key.
        setContentView(contentView);
        lp.width = dipwidth;
        lp.height = dipheight;
        getWindow().setAttributes(lp);
        this.setCanceledOnTouchOutside(false);

    }

    /**
     * 获取屏幕宽度
     *
     * @param mActivity
     *            上下文环境
     * @return int 返回值为屏幕的宽度 单位为 像素
     */
    public int getScreenWidth(Activity mActivity) {
        // Uses the same metrics lookup as buildLayout, but returns the full display width in
        // pixels without the 80% factor.
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, reports CANCEL and dismisses.
        // Auto-repeats from holding the key are ignored here, while super still receives every
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            listener.OneSure(CANCEL);
            VacEnsureOneDialog.this.dismiss();

        }
        return super.onKeyDown(keyCode, event);

    }
    /**
     * vac　控制
     */
    private String getSharedPrefString(Context context, String SharedName, String name) {
        // The empty-string default makes a missing key and a stored empty value look identical to
        // callers.
        return context.getSharedPreferences(SharedName, Context.MODE_PRIVATE)
                .getString(name, "");
    }
    /**
     * Decodes an asset in two passes. The first, with inJustDecodeBounds, reads only the
     * dimensions; the second decodes scaled down toward a height of about 200 px.
     */
    public Bitmap getBitMapDrawable(String name){
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(name);
            byte[] bytes = readInputStream(is);
            // 对图片进行压缩处理
            BitmapFactory.Options options=new BitmapFactory.Options();
            options.inJustDecodeBounds=true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length,options);

            options.inJustDecodeBounds=false;
            // The sample size is the height divided by 200, truncated, with a minimum of 1. A 600
            // px image gives 3, which BitmapFactory rounds down to 2, decoding at 300 px. A 150 px
            // image gives 0, which becomes 1.
            int be=(int)(options.outHeight/(float)200);
            if(be<=0)be=1;
            options.inSampleSize=be;
            bitmap=BitmapFactory.decodeByteArray(bytes, 0, bytes.length,options);
        } catch (IOException e) {
            // A read failure leaves bitmap null, so the ImageView that receives it shows nothing.
            e.printStackTrace();
        }finally{
            if(is!=null){
                try {
                    // readInputStream has already closed this stream. Per the Closeable contract,
                    // a second close has no effect.
                    is.close();
                    is=null;
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return bitmap;
    }

    /**
     * Copies the stream into memory in 1 KB chunks, then closes both streams. An IOException
     * mid-read is printed and the bytes read so far are returned, possibly an empty array.
     */
    public  byte[] readInputStream(InputStream instream) {
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        // Simply read the bytes
        int len = -1;
        byte[] buffer = new byte[1024];
        try {
            while ((len = instream.read(buffer)) != -1) {
                outstream.write(buffer, 0, len);
            }
            outstream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] data = outstream.toByteArray();
        try {
            instream.close();
            outstream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }
    /**
     * Receives the dialog's outcome, which is ENSURE, CANCEL or OTHERPAY. Every path in this class
     * calls it before dismiss().
     */
    public static interface VacOneSureListener {
        void OneSure(int value);
    }
}
