/* Stand-in for libmaomeng, the native secret provider of MMSecret, whose source is not to be had.
 * It holds no secret of its own: both getters hand back the Java system property zhushou.secret,
 * which the start and the tests set and which the stand-in server checks signatures with. */
/* libraries: maomeng */
#include <jni.h>

static jstring secret(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "zhushou.secret"));
}

JNIEXPORT jstring JNICALL Java_com_pelletia_maomeng_app_MMSecret_getSecretDebug(JNIEnv *env, jclass c) { return secret(env); }

JNIEXPORT jstring JNICALL Java_com_pelletia_maomeng_app_MMSecret_getSecretRelease(JNIEnv *env, jclass c) { return secret(env); }
