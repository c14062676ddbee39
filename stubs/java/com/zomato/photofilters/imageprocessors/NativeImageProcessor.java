/*
 * Stand-in for the photo filters library, which no registry serves: only the members this app
 * calls. The pixel work runs in the native library NativeImageProcessor (stubs/native).
 */
package com.zomato.photofilters.imageprocessors;

/** The native library is loaded by the caller (System.loadLibrary("NativeImageProcessor")). */
public class NativeImageProcessor {
    public static native void doBrightness(int[] pixels, int value);

    public static native void doContrast(int[] pixels, float value);

    public static native void doSaturation(int[] pixels, float value);

    public static native void doVignette(int[] pixels, int width, int height, int strength);

    public static native void doColorOverlay(int[] pixels, int depth, float red, float green, float blue);
}
