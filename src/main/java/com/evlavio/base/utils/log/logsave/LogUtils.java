/*
 * Gathers app, device, screen and network details and turns them into crash report text.
 * buildCrashLog stamps the current date, then adds the buildSystemInfo block, the runtime trace
 * and an activity stack such as buildActivityStack renders. saveCrashLog2File appends that text as
 * UTF-8 to the file named by LogFileManager.getCrashFileName. Folder names come from getAppName,
 * whose result is cached in a static field. Most getters use the context without a null check;
 * only getUniqueCode and isWifi test it first.
 */
package com.evlavio.base.utils.log.logsave;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

public final class LogUtils {

	/**
	 * Empty means getAppName has not computed the name yet.
	 */
	private static String sAppName = "";

	/**
	 * Returns null when external storage is not mounted, otherwise the folder <external root>/<app
	 * name>/<childDirStr>, for example .../com_evlavio_app/crash for "crash". The result of mkdirs
	 * is not checked, so the folder is returned even if it could not be created.
	 */
	public static File getAppCacheDir(Context context, String childDirStr) {
		File cacheFileParent;
		if (!sdAvailible()) {
			return null;
		}

		File tempParent = Environment.getExternalStorageDirectory();

		tempParent = new File(tempParent, getAppName(context));

		cacheFileParent = new File(tempParent, childDirStr);
		cacheFileParent.mkdirs();
		return cacheFileParent;
	}

	/**
	 * Only the exact MEDIA_MOUNTED state counts, so storage mounted read-only gives false.
	 */
	public static boolean sdAvailible() {
		// 判断sdcard是否存在
		boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState());
		return sdCardExist;
	}

	public static String encrypt(String rawContent) {
		String result = rawContent;
		return result;
	}

	/**
	 * Emits a newline and a header, then one "key:value" line per item. A null value is written as
	 * the text "null". The "imsi:" line holds the subscriber id from getProvider.
	 */
	public static String buildSystemInfo(Context context) {
		StringBuffer sb = new StringBuffer();
		sb.append("\n");
		sb.append("#-------system info-------");
		sb.append("\n");
		sb.append("version-name:");
		sb.append(getVersionName(context));
		sb.append("\n");
		sb.append("version-code:");
		sb.append(getVersionCode(context));
		sb.append("\n");
		sb.append("system-version:");
		sb.append(getSystemVersion(context));
		sb.append("\n");
		sb.append("model:");
		sb.append(getModel(context));
		sb.append("\n");
		sb.append("density:");
		sb.append(getDensity(context));
		sb.append("\n");
		sb.append("imei:");
		sb.append(getIMEI(context));
		sb.append("\n");
		sb.append("screen-height:");
		sb.append(getScreenHeight(context));
		sb.append("\n");
		sb.append("screen-width:");
		sb.append(getScreenWidth(context));
		sb.append("\n");
		sb.append("unique-code:");
		sb.append(getUniqueCode(context));
		sb.append("\n");
		sb.append("mobile:");
		sb.append(getMobile(context));
		sb.append("\n");
		sb.append("imsi:");
		sb.append(getProvider(context));
		sb.append("\n");
		sb.append("isWifi:");
		sb.append(isWifi(context));
		sb.append("\n");
		return sb.toString();
	}

	/**
	 * 唯一代码, 由IMEI和wifi的MAC地址组成
	 * 
	 * @param context
	 * @return
	 */
	public static String getUniqueCode(Context context) {
		String code = null;
		if (context != null) {
			String imei = getIMEI(context);

			WifiManager wm = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiinfo = wm.getConnectionInfo();
			// Joins the two parts with an underscore, giving "<imei>_<mac>"; a null part becomes
			// "null" in the string. A null context yields null.
			code = imei + "_" + wifiinfo.getMacAddress();
		}
		return code;
	}

	/**
	 * 判断处于wifi
	 * 
	 * @param context
	 * @return 是否网络接入为wifi
	 */
	public static boolean isWifi(Context context) {
		boolean bisConnFlag = false;
		if (context != null) {
			ConnectivityManager conManager = (ConnectivityManager) (context
					.getSystemService(Context.CONNECTIVITY_SERVICE));
			NetworkInfo network = conManager.getActiveNetworkInfo();
			// With no active network the flag stays false, as it does for mobile data or any type
			// other than TYPE_WIFI.
			if (network != null) {
				bisConnFlag = (network.getType() == ConnectivityManager.TYPE_WIFI);
			}
		}
		return bisConnFlag;
	}

	/**
	 * 手机号码
	 * 
	 * @param context
	 * @return 手机号码(TelephonyManager)
	 */
	public static String getMobile(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getLine1Number();
	}

	/**
	 * 运营商代码
	 * 
	 * @param context
	 * @return 运营商id(TelephonyManager)
	 */
	public static String getProvider(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getSubscriberId();
	}

	/**
	 * IMEI
	 * 
	 * @param context
	 * @return 设备唯一标识(TelephonyManager)
	 */
	public static final String getIMEI(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	/**
	 * 屏幕宽度
	 * 
	 * @param context
	 * @return 屏幕像素宽度
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * 屏幕高度
	 * 
	 * @param context
	 * @return 屏幕像素高度
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * 系统版本
	 * 
	 * @param context
	 * @return 操作系统版本
	 */
	public static String getSystemVersion(Context context) {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 型号
	 * 
	 * @param context
	 * @return 设备型号
	 */
	public static String getModel(Context context) {
		String model = "unknown";
		if (android.os.Build.MODEL != null) {
			// Strips every space, so "Pixel 7" becomes "Pixel7"; "unknown" is kept only when MODEL
			// is null.
			model = android.os.Build.MODEL.replace(" ", "");
		}
		return model;
	}

	/**
	 * 密度
	 * 
	 * @param context
	 * @return 屏幕密度
	 */
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 版本号
	 * 
	 * @param context
	 * @return 应用版本号
	 */
	public static String getVersionName(Context context) {
		PackageInfo pinfo;
		// Stays empty if the package lookup fails; if it succeeds, the returned value is whatever
		// versionName holds.
		String versionName = "";
		try {
			pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			versionName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	/**
	 * 供其他类使用, 获取APP name
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppName(Context context) {
		// Computed once and cached in a static. Dots become underscores, so com.evlavio.app becomes
		// com_evlavio_app. The fallback is assigned before the lookup, so it stays cached if the
		// lookup fails.
		if (TextUtils.isEmpty(sAppName)) {
			sAppName = "com_for_long_log";
			PackageInfo pinfo;

			try {
				pinfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(),
						PackageManager.GET_CONFIGURATIONS);
				String pkgName = pinfo.packageName;
				if (!TextUtils.isEmpty(pkgName)) {
					sAppName = pkgName.replaceAll("\\.", "_");
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return sAppName;
	}

	/**
	 * 版本编号
	 * 
	 * @param context
	 * @return 应用版本编号
	 */
	public static int getVersionCode(Context context) {
		PackageInfo pinfo;
		// Falls back to 1 when the package lookup throws NameNotFoundException.
		int versionCode = 1;
		try {
			pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			versionCode = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	public static String buildCrashLog(String contentTrace,
			Context applicationContext, String stackTrace) {
		// Layout: "#<date>\n", the system info block, "\n#-------AndroidRuntime-------" with
		// contentTrace directly after it and no newline between, then
		// "\n#-------activity_stack-------\n", stackTrace and "#end". stackTrace should end in a
		// newline, as buildActivityStack output does, so that "#end" starts its own line.
		return "#" + (new Date()).toString() + "\n"
				+ LogUtils.buildSystemInfo(applicationContext) + "\n"
				+ "#-------AndroidRuntime-------" + contentTrace + "\n"
				+ "#-------activity_stack-------\n"
				+ stackTrace + "#end";
	}

	/**
	 * Returns the path that was written, or null when storage is not mounted or any step throws.
	 * The file is opened in append mode, so repeated crashes pile up in the same file.
	 */
	public static String saveCrashLog2File(String crashLogAll,
			Context applicationContext) {
		String crashLog = null;
		if (LogUtils.sdAvailible()) {
			FileOutputStream trace = null;
			try {
				crashLog = LogFileManager.getCrashFileName(applicationContext);
				File file = new File(crashLog);
				trace = new FileOutputStream(file, true);
				System.getProperty("line.separator");
				OutputStreamWriter streamWriter = new OutputStreamWriter(trace,
						"utf-8");
				streamWriter.write(LogUtils.encrypt(crashLogAll));
				// The writer must be flushed before trace is closed; otherwise characters still
				// buffered in the writer never reach the file, because the writer itself is never
				// closed.
				streamWriter.flush();
				trace.flush();
				trace.close();
			} catch (Exception e) {
				// A null result tells the caller the write failed. Closing the stream here is best
				// effort, and any error from close is ignored.
				crashLog = null;
				if (trace != null) {
					try {
						trace.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
		return crashLog;
	}

	/**
	 * Writes one line per entry, "index:" followed by the activity's toString(). A null or cleared
	 * entry leaves only the index. For example, two entries with the second one cleared give
	 * "0:<first activity>\n1:\n". A null or empty list gives "".
	 */
	public static String buildActivityStack(
			ArrayList<WeakReference<Activity>> activityList) {
		StringBuilder sb = new StringBuilder();
		String result = "";
		if (activityList != null && activityList.size() != 0) {
			int mActivitySize = activityList.size();
			for (int i = 0; i < mActivitySize; i++) {
				sb.append(i + ":");
				WeakReference<Activity> weakrefActivity = activityList.get(i);
				Activity mactivity = null;
				if (weakrefActivity != null) {
					mactivity = weakrefActivity.get();
				}
				if (mactivity != null) {
					sb.append(mactivity.toString());
				}
				sb.append("\n");
			}
			result = sb.toString();
		}
		return result;
	}

}
