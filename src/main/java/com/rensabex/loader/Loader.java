package com.rensabex.loader;

import android.os.Build;

/**
 * Names the engine library built for this device's processor: one build per ABI, named after it
 * (rensabex_armeabi_v7a, rensabex_arm64_v8a, rensabex_x86 ...).
 */
public class Loader {

    public static String getPlatformLibrary() {
        return "rensabex_" + Build.SUPPORTED_ABIS[0].replace('-', '_');
    }
}
