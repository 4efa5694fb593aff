/*
 * Stand-in for the app's own native library `native-lib`, which MainActivity.Keys loads.
 * The real library holds URLs that are not to be had here; this one holds none. Each key
 * returns the value of an environment variable, or "" when it is unset, so runs can point
 * the bill pages at this machine.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL Java_com_pridavex_anybillpk_MainActivity_00024Keys_pitcUrl(JNIEnv *env, jobject self) {
    return setting(env, "KEY_PITC_URL");
}

JNIEXPORT jstring JNICALL Java_com_pridavex_anybillpk_MainActivity_00024Keys_sngplUrl1(JNIEnv *env, jobject self) {
    return setting(env, "KEY_SNGPL_URL1");
}

JNIEXPORT jstring JNICALL Java_com_pridavex_anybillpk_MainActivity_00024Keys_sngplUrl2(JNIEnv *env, jobject self) {
    return setting(env, "KEY_SNGPL_URL2");
}

JNIEXPORT jstring JNICALL Java_com_pridavex_anybillpk_MainActivity_00024Keys_ssgcUrl(JNIEnv *env, jobject self) {
    return setting(env, "KEY_SSGC_URL");
}
