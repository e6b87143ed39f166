/*
 * Keeps the payment log as an appended text file in which each line is a timestamp, a space and
 * the message. Two upload flags are kept in the vacSDKlog preferences. getCounts counts the
 * separator lines that mark payment sessions in vacSDKlog.txt, and LogNet clears the flags once an
 * upload is answered.
 */
package com.ixrivik.multimode_billig.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.ixrivik.MultimodeBilling.tools.MyApplication;
import com.ixrivik.MultimodeBilling.tools.PhoneInfoTools;
import com.ixrivik.MultimodeBilling.tools.Utilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 支付日志: 每一步写入日志文件, 并记录上传状态
 */
public class LogUtils {

	private static final String PREFS_NAME = "vacSDKlog";
	private static final String KEY_UPDATE_LOG = "updateLog";
	private static final String KEY_FIRST_USE = "firstUse";
	/**
	 * 每次支付开始时写入的分隔行
	 */
	private static final String SESSION_LINE = "--------------------";

	public static void myLog_i(String msg, String tag, String fileName) {
		Log.i(tag, "" + msg);
		try {
			// The file is opened in append mode and closed on every call, so each line is written
			// out before the method returns.
			FileWriter writer = new FileWriter(GetTotalFilePath(fileName + ".txt"), true);
			writer.write(Utilities.time2String(System.currentTimeMillis()) + " " + msg + "\n");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 日志文件的完整路径: 有SD卡时在SD卡根目录, 否则在程序的files目录
	 */
	public static String GetTotalFilePath(String name) {
		File dir = PhoneInfoTools.isExistSdCard() ? Environment.getExternalStorageDirectory()
				: MyApplication.getInstance().getFilesDir();
		return new File(dir, name).getPath();
	}

	public static void deleteFile(String fileName, Context context) {
		new File(GetTotalFilePath(fileName + ".txt")).delete();
	}

	/**
	 * 日志中记录的支付次数
	 */
	public static int getCounts(Context context) {
		int counts = 0;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(GetTotalFilePath("vacSDKlog.txt")));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// myLog_i writes the separator after the timestamp and a space, so a line of the
				// form "<time> --------------------" counts once.
				if (line.endsWith(" " + SESSION_LINE)) {
					counts++;
				}
			}
			reader.close();
		} catch (IOException e) {
			// 还没有日志文件
		}
		// A missing or unreadable file gives 0.
		return counts;
	}

	/**
	 * 日志是否等待上传
	 */
	public static void setUpdateLog(Context context, boolean update) {
		// commit writes synchronously, so a read right after it sees the new value.
		getPrefs(context).edit().putBoolean(KEY_UPDATE_LOG, update).commit();
	}

	public static boolean getUpdateLog(Context context) {
		// Defaults to false: nothing is pending until it is set.
		return getPrefs(context).getBoolean(KEY_UPDATE_LOG, false);
	}

	/**
	 * 设备信息还没有上传过时为 true
	 */
	public static boolean getFirstUseSdk(Context context) {
		// Defaults to true, so a fresh install counts as first use until setFirstUseSdk(false) is
		// called.
		return getPrefs(context).getBoolean(KEY_FIRST_USE, true);
	}

	public static void setFirstUseSdk(Context context, boolean firstUse) {
		getPrefs(context).edit().putBoolean(KEY_FIRST_USE, firstUse).commit();
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
