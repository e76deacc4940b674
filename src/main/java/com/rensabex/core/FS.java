/*
 * Static native settings: setBehavior takes one of the four integer source modes below and
 * setFilePrefix takes a string prefix.
 */
package com.rensabex.core;

public class FS {
    
    public static final int SOURCE_ONLY_APK = 0;
    public static final int SOURCE_ONLY_FILE = 1;
    public static final int SOURCE_APK_FIRST = 2;
    public static final int SOURCE_FILE_FIRST = 3;
    
    public static native void setBehavior(int source);
    public static native void setFilePrefix(String prefix);
}
