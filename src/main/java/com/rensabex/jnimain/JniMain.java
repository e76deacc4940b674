/*
 * Looks up the named package's ApplicationInfo and hands its sourceDir, the installed APK path, to
 * native code through jniinit; the native library must already be loaded.
 */
package com.rensabex.jnimain;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class JniMain {

	public static void Init(Activity act, String packageName) {
		PackageManager pm = act.getPackageManager();

		ApplicationInfo ai = null;
		try {
			ai = pm.getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		jniinit(ai.sourceDir);
	}

	public static void Free() {

	}

	private static native void jniinit(String pkgpath);

	private static native void jnifree();
}
