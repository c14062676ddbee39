/*
 * Stand-in for the photo filters library's native part, which no registry serves: the pixel
 * arithmetic of the sub-filters in stubs/java, on ARGB pixels passed as int[].
 */
#include <jni.h>

#define FN(name) Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_##name

static int clamp(float value) {
    return value < 0 ? 0 : value > 255 ? 255 : (int) (value + 0.5f);
}

static jint argb(jint alpha, float red, float green, float blue) {
    return (alpha & 0xff000000) | (clamp(red) << 16) | (clamp(green) << 8) | clamp(blue);
}

#define RED(p) (((p) >> 16) & 0xff)
#define GREEN(p) (((p) >> 8) & 0xff)
#define BLUE(p) ((p) & 0xff)

JNIEXPORT void JNICALL FN(doBrightness)(JNIEnv *env, jclass cls, jintArray array, jint value) {
    jsize n = (*env)->GetArrayLength(env, array);
    jint *p = (*env)->GetIntArrayElements(env, array, NULL);
    for (jsize i = 0; i < n; i++)
        p[i] = argb(p[i], RED(p[i]) + value, GREEN(p[i]) + value, BLUE(p[i]) + value);
    (*env)->ReleaseIntArrayElements(env, array, p, 0);
}

JNIEXPORT void JNICALL FN(doContrast)(JNIEnv *env, jclass cls, jintArray array, jfloat value) {
    jsize n = (*env)->GetArrayLength(env, array);
    jint *p = (*env)->GetIntArrayElements(env, array, NULL);
    for (jsize i = 0; i < n; i++)
        p[i] = argb(p[i], (RED(p[i]) - 128) * value + 128, (GREEN(p[i]) - 128) * value + 128,
                    (BLUE(p[i]) - 128) * value + 128);
    (*env)->ReleaseIntArrayElements(env, array, p, 0);
}

JNIEXPORT void JNICALL FN(doSaturation)(JNIEnv *env, jclass cls, jintArray array, jfloat value) {
    jsize n = (*env)->GetArrayLength(env, array);
    jint *p = (*env)->GetIntArrayElements(env, array, NULL);
    for (jsize i = 0; i < n; i++) {
        float grey = 0.299f * RED(p[i]) + 0.587f * GREEN(p[i]) + 0.114f * BLUE(p[i]);
        p[i] = argb(p[i], grey + (RED(p[i]) - grey) * value, grey + (GREEN(p[i]) - grey) * value,
                    grey + (BLUE(p[i]) - grey) * value);
    }
    (*env)->ReleaseIntArrayElements(env, array, p, 0);
}

JNIEXPORT void JNICALL FN(doVignette)(JNIEnv *env, jclass cls, jintArray array, jint width, jint height,
                                      jint strength) {
    jint *p = (*env)->GetIntArrayElements(env, array, NULL);
    float cx = width / 2.0f, cy = height / 2.0f, corner = cx * cx + cy * cy;
    for (jint y = 0; y < height; y++) {
        for (jint x = 0; x < width; x++) {
            jint *q = p + y * width + x;
            float dx = x + 0.5f - cx, dy = y + 0.5f - cy;
            float keep = 1 - strength / 100.0f * (dx * dx + dy * dy) / corner;
            *q = argb(*q, RED(*q) * keep, GREEN(*q) * keep, BLUE(*q) * keep);
        }
    }
    (*env)->ReleaseIntArrayElements(env, array, p, 0);
}

JNIEXPORT void JNICALL FN(doColorOverlay)(JNIEnv *env, jclass cls, jintArray array, jint depth, jfloat red,
                                          jfloat green, jfloat blue) {
    jsize n = (*env)->GetArrayLength(env, array);
    jint *p = (*env)->GetIntArrayElements(env, array, NULL);
    for (jsize i = 0; i < n; i++)
        p[i] = argb(p[i], RED(p[i]) + depth * red, GREEN(p[i]) + depth * green, BLUE(p[i]) + depth * blue);
    (*env)->ReleaseIntArrayElements(env, array, p, 0);
}
