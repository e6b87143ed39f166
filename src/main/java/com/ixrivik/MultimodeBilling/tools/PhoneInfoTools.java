/*
 * Static helpers that read package, device, SIM, network and screen details, and that build
 * rounded GradientDrawable backgrounds for views. The TelephonyManager getters turn a null
 * platform value into an empty string. The methods that reach hidden system classes through
 * reflection (ServiceManager, SystemProperties, IPhoneSubInfo) report any failure as false, null
 * or 0 instead of throwing. getCpid and getAppid read manifest meta-data through getMetaInfo and
 * strip a fixed-length prefix. The only shared state is the constant default corner radius.
 */
package com.ixrivik.MultimodeBilling.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class PhoneInfoTools {

    /**
     * 默认圆角半径
     */
    private static final float defaultCornerRadius = 10;

    /**
     * 获取版本号（内部识别号） *
     */
    public static final int getVersionCode(Context ctx) {
        // Looks up this app's own PackageInfo; a missing package yields 1 instead of an exception.
        PackageManager mg = ctx.getPackageManager();
        String packageName = ctx.getPackageName();
        try {
            PackageInfo packInfo = mg.getPackageInfo(packageName, 0);
            return packInfo.versionCode;
        } catch (NameNotFoundException e) {
            return 1;
        }
    }

    /**
     * 获取版本名称（版本显示名称）
     *
     * @param ctx
     * @return
     */
    public static final String getVersionName(Context ctx) {
        // Same lookup as getVersionCode, falling back to "1.0.0".
        PackageManager mg = ctx.getPackageManager();
        String packageName = ctx.getPackageName();
        try {
            PackageInfo packInfo = mg.getPackageInfo(packageName, 0);
            return packInfo.versionName;
        } catch (NameNotFoundException e) {
            return "1.0.0";
        }
    }

    /**
     * 获取手机号码
     *
     * @return
     */
    public static final String getPhoneNum(Context context) {
        // Any exception, such as a SecurityException when the phone-state permission is missing,
        // is printed and turned into "". A null number also becomes "".
        try {
            TelephonyManager telephonymanage = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String phoneNumber = telephonymanage.getLine1Number();
            phoneNumber = phoneNumber == null ? "" : phoneNumber;
            return phoneNumber;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取手机的IMIS
     *
     * @param context
     * @return
     */
    public static final String getIMSI(Context context) {
        // There is no try/catch, so an exception from TelephonyManager reaches the caller; only a
        // null IMSI becomes "".
        TelephonyManager telephonymanage = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telephonymanage.getSubscriberId();
        if (imsi == null) {
            imsi = "";
        }
        return imsi;
    }

    /**
     * 获取手机的IMEI号码
     *
     * @param context
     * @return
     */
    public static final String getIMEI(Context context) {
        TelephonyManager telephonymanage = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // As in getIMSI, a null device id becomes "" and exceptions propagate.
        String imei = telephonymanage.getDeviceId();
        if (imei == null) {
            imei = "";
        }
        return imei;
    }

    /**
     * 获取手机的MSISDN号码
     *
     * @param context
     * @return
     */
    public static final String getMSISDN(Context context) {
        TelephonyManager telephonymanage = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Reads the same value as getPhoneNum, but lets exceptions propagate instead of returning
        // "".
        String msisdn = telephonymanage.getLine1Number();
        if (msisdn == null) {
            msisdn = "";
        }
        return msisdn;
    }

    /**
     * 获取屏幕分辨率
     *
     * @return
     */
    public static final String getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // Formatted as width*height in pixels for the current orientation, e.g. 1080*1920.
        return width + "*" + height;
    }

    /**
     * 获取屏幕密度
     *
     * @return
     */
    public static final String getDensity(Context context) {
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        float density = displayMetrics.density;

        // Logical density as text, e.g. "3.0" on a 480 dpi screen.
        return density + "";
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public static final String getWidth(Context context) {
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        return width + "";
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    public static final String getHeight(Context context) {
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;

        return height + "";
    }

    public static final String getUA(Context context) {

        // A throwaway WebView supplies the default user-agent string and is destroyed right after.
        // WebView must be created on the UI thread, so callers need to run there.
        WebView webview = new WebView(context);
        String ua = webview.getSettings().getUserAgentString();
        webview.destroy();
        return ua;
    }

    public static final String getFidVac(Context context) {

        try {
            // Reads only the first line of the asset premessable.txt. readLine gives null for an
            // empty file, while a missing file or a read error is printed and becomes "".
            InputStreamReader inputReader = new InputStreamReader(context
                    .getAssets().open("premessable.txt"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String fidVac = bufReader.readLine();
            bufReader.close();
            return fidVac;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    public static final String getCpid(Context context) {

        try {
            // Drops the first five characters of the cpId meta-data value, e.g. "abcde12345"
            // becomes "12345"; toString covers meta values that are not strings. A missing key
            // yields "" from getMetaInfo, and substring then throws, so the result is "". The same
            // happens for any value shorter than five characters.
            String cpid = getMetaInfo(context, "cpId").toString();
            return cpid.substring(5, cpid.length());// 从第5位开始读取
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    public static final String getAppid(Context context) {

        try {
            String appid = getMetaInfo(context, "AppId").toString();

            // Same as getCpid, but with a six-character prefix and the AppId key. Meta-data keys
            // are case-sensitive, so the manifest must use these exact spellings.
            return appid.substring(6, appid.length());// 从第6位开始读取
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    public static final boolean isSimVaild(Context context) {
        TelephonyManager telephonymanage = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Only SIM_STATE_READY counts; absent, locked and unknown states all return false.
        if (TelephonyManager.SIM_STATE_READY == telephonymanage.getSimState()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 判断网络是否可使用
     */
    public static boolean isNetWorkVilable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network means not available.
        return (info != null && info.isAvailable());
    }

    /**
     * 获得网络信息
     *
     * @return
     */
    public static String getAPN(Context context) {

        ConnectivityManager connectMng = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo myNetworkInfo = connectMng.getActiveNetworkInfo();
        String info = "";
        // A missing active network and a null extra info fall back to the same message, so callers
        // cannot tell the two cases apart.
        if (myNetworkInfo != null) {
            info = myNetworkInfo.getExtraInfo();
            if (info == null) {
                info = "手机未取到网络信息";
            }
        } else {
            info = "手机未取到网络信息";
        }

        return info;
    }

    public static final String getSdkVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static final boolean isExistSdCard() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static final boolean isNetAvailable(Context context) {

        boolean status = false;
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the same result as isNetWorkVilable: false when there is no active network.
        if (manager.getActiveNetworkInfo() != null) {
            status = manager.getActiveNetworkInfo().isAvailable();
        }

        return status;
    }

    /**
     * 获取应用程序的 META_INFO里设置的参数。
     */
    public static final Object getMetaInfo(Context context, String key)
            throws Exception {
        String pkName = context.getPackageName();
        int flag = PackageManager.GET_META_DATA;
        // Throws NameNotFoundException for an unknown package. When the manifest declares no
        // meta-data, metaData is null and the next line throws, so callers wrap this in try/catch.
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                pkName, flag);
        Object value = info.metaData.get(key);
        // A missing key becomes "" instead of null, so calling toString on the result does not
        // fail.
        value = value == null ? "" : value;
        return value;
    }

    public static boolean isDualMode() {
        try {
            // ServiceManager.getService is reached by reflection and returns the named service
            // binder, or null. The device counts as dual-SIM only when both the "phone" and
            // "phone2" services exist; any reflection failure also yields false.
            Class<?> clazz = Class.forName("android.os.ServiceManager");
            Method method = clazz.getDeclaredMethod("getService", String.class);
            method.setAccessible(true);
            Object result = method.invoke(null, "phone");
            if (result == null) {
                return false;
            }
            Object result2 = method.invoke(null, "phone2");
            if (result2 == null) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取双卡手机指定卡的IMSI
     *
     * @param serial
     * @return
     */
    public static String getSubscriberId(int serial) {
        // serial 1 tries "iphonesubinfo2" and then falls back to "iphonesubinfo1"; any other value
        // reads "iphonesubinfo".
        String service = serial == 1 ? "iphonesubinfo2" : "iphonesubinfo";
        try {
            Class<?> clazz = Class.forName("android.os.ServiceManager");
            Method method = clazz.getDeclaredMethod("getService", String.class);
            method.setAccessible(true);
            Object result = method.invoke(null, service);
            if (result == null && serial == 1) {
                result = method.invoke(null, "iphonesubinfo1");
            }

            if (result == null) {
                return null;
            }
            // The raw binder is wrapped by IPhoneSubInfo.Stub.asInterface so that getSubscriberId
            // can be called on it. Unlike getIMSI, every failure here returns null, not "".
            Class<?> clazz2 = Class
                    .forName("com.android.internal.telephony.IPhoneSubInfo$Stub");
            Method method2 = clazz2.getDeclaredMethod("asInterface",
                    IBinder.class);
            method2.setAccessible(true);
            Object subscriber = method2.invoke(null, result);
            Class<?> clazz3 = subscriber.getClass();
            Method method3 = clazz3.getMethod("getSubscriberId");
            String subscriberId = (String) method3.invoke(subscriber);
            return subscriberId;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 判断卡1或者卡2是否有卡
     *
     * @return 1）SIM_STATE_UNKNOWN = 0【未知】 2）
     * SIM_STATE_ABSENT = 【1没有 SIM 卡 】 3）SIM_STATE_PIN_REQUIRED = 【2已锁定 】
     * 4）SIM_STATE_PUK_REQUIRED = 【3已锁定，need a PUK 】 5）SIM_STATE_NETWORK_LOCKED =
     * 【4已锁定 】 6）SIM_STATE_READY= 【5可用】
     */
    public static int getSecondSimState() {
        // A 0 for gsm.sim.state_2 (unknown, not ready, or unreadable) falls back to
        // gsm.sim.state_1. A state_2 value of "ABSENT" returns 1 without reading state_1.
        int state = readSimState("gsm.sim.state_2");
        if (state == 0) {
            return readSimState("gsm.sim.state_1");
        } else {
            return state;
        }
    }

    private static int readSimState(String field) {
        try {
            String str = null;
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            method.setAccessible(true);
            // Reads a system property through the reflected SystemProperties.get and keeps only
            // the first comma-separated entry, so "READY,ABSENT" maps to 5.
            Object result = method.invoke(null, field);
            if (result != null) {
                str = (String) result;
                str = str.split(",")[0];
            }
            /**
             * SIM_ABSENT, SIM_NETWORK_LOCKED, SIM_PIN_REQUIRED,
             * SIM_PUK_REQUIRED, SIM_READY, SIM_NOT_READY, SIM_PERM_DISABLED,
             * SIM_CARD_IO_ERROR;
             * TelephonyManager.SIM_STATE_
             */
            if ("ABSENT".equals(str)) {
                return 1;
            } else if ("PIN_REQUIRED".equals(str)) {
                return 2;
            } else if ("PUK_REQUIRED".equals(str)) {
                return 3;
            } else if ("NETWORK_LOCKED".equals(str)) {
                return 4;
            } else if ("READY".equals(str)) {
                return 5;
            } else {
                // NOT_READY;
                return 0;
            }
        } catch (Exception ex) {
            // An unrecognised value, a null property and any reflection failure all map to 0.
            return 0;
        }
    }

    public static boolean isUnicomCard(String sim) {
        boolean isunicom = false;
        // True for any non-empty string that contains "46001" anywhere, not only as a prefix:
        // "460011234567890" gives true, and null or "" give false.
        if (!TextUtils.isEmpty(sim) && sim.contains("46001")) {
            isunicom = true;
        }
        return isunicom;
    }

    // 辅助方法
    public static void toCorner(View v, float cornerRadius) { // 绘制圆角

        float CORNER_POSTION = 2f;
        // Only exactly 0 selects the default radius; negative values pass through unchanged.
        if (cornerRadius == 0) {
            cornerRadius = defaultCornerRadius;
        }

        GradientDrawable dd = new GradientDrawable();

        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // top corners are 2 larger. With cornerRadius 0, the default gives 12 on top and 10 at the
        // bottom.
        dd.setCornerRadii((new float[]{cornerRadius + CORNER_POSTION,
                cornerRadius + CORNER_POSTION, cornerRadius + CORNER_POSTION,
                cornerRadius + CORNER_POSTION, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius}));

        dd.setColor(Color.rgb(240, 240, 240));

        v.setBackgroundDrawable(dd);
    }

    /**
     * Same shape as toCorner, but the drawable takes a caller-chosen color and is returned for the
     * caller to apply.
     */
    public static GradientDrawable GetCorner(float cornerRadius, int color) {
        float CORNER_POSTION = 2f;
        if (cornerRadius == 0) {
            cornerRadius = defaultCornerRadius;
        }

        GradientDrawable dd = new GradientDrawable();

        dd.setCornerRadii((new float[]{cornerRadius + CORNER_POSTION,
                cornerRadius + CORNER_POSTION, cornerRadius + CORNER_POSTION,
                cornerRadius + CORNER_POSTION, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius}));

        dd.setColor(color);

        return dd;
    }


    public static void toCornerTop(View v, float cornerRadius) { // 绘制圆角
        // Here -1, not 0, selects the default, so 0 gives square top corners.
        if (cornerRadius == -1) {
            cornerRadius = defaultCornerRadius;
        }
        int[] colors = new int[]{
                Color.rgb(24, 162, 255),
                Color.rgb(0, 125, 231)
        };
        // Vertical gradient from the lighter blue at the top to the darker blue at the bottom.
        GradientDrawable dd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);// 该方法用于创建渐变

        dd.setGradientType(GradientDrawable.LINEAR_GRADIENT);// 设置类型为线性渐变
        // Only the two top corners are rounded; the bottom pair is 0, so those corners stay
        // square.
        dd.setCornerRadii(new float[]{cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, 0, 0,
                0, 0});
        v.setBackgroundDrawable(dd);
    }
}
