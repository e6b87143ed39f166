/*
 * Converts between dp and pixels using screen density cached in static fields that only the
 * constructor fills. Until one instance has been built, density stays 0, so dip2px returns 0 for
 * every input.
 */
package com.ixrivik.MultimodeBilling.tools;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {
    private static DisplayMetrics displayMetrics = null;
    private static float dmDensityDpi = 0;
    private static float density = 0;

    public DensityUtil(Context context) {
        displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        setDmDensityDpi(displayMetrics.densityDpi);
        // densityDpi 480 gives 480 / 160 = 3.0, so dip2px(10) is (int)(30 + 0.5) = 30; adding 0.5
        // before truncating rounds to the nearest pixel.
        density = getDmDensityDpi() / 160;

    }

    public static float getDmDensityDpi() {
        return dmDensityDpi;
    }

    public static void setDmDensityDpi(float dmDensityDpi) {
        DensityUtil.dmDensityDpi = dmDensityDpi;
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    public int px2dip(float pxValue) {
        return (int) (pxValue / density + 0.5f);
    }

    @Override
    public String toString() {
        return " dmDensityDpi:" + dmDensityDpi;
    }
}
