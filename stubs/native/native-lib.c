/*
 * Stand-in for the app's native face library libnative-lib.so (the JNI side of
 * com.jalromex.android.natives.OpenCVjni; the original used OpenCV's LBP face cascade).
 * Built by Maven with gcc and the JDK's JNI headers (build.md).
 *
 * Face rule: no detection is done. For every non-null frame, the face is taken to be a square
 * centred in the frame, of side 2/5 of the frame's short side, in portrait frame coordinates
 * (short side x long side: 480 x 640 for the app's 640 x 480 front-camera frames, giving
 * Rect(144, 224, 336, 416)). That square lies inside FaceView's circle for any screen, so
 * FaceView.compareRectAndCirle accepts it. The rect and the frame go to
 * JniCallback.setRect(Rect, byte[]); when it answers true, the frame goes to
 * JniCallback.onPictureSave(byte[]).
 *
 * init(String) keeps the cascade path; setSurface(Surface) keeps a global reference to the
 * surface (a null one drops it). Neither is needed by the rule above.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static char *cascade_path = NULL;
static jobject surface_ref = NULL;

JNIEXPORT void JNICALL
Java_com_jalromex_android_natives_OpenCVjni_init(JNIEnv *env, jobject thiz, jstring xml_path)
{
    (void) thiz;
    free(cascade_path);
    cascade_path = NULL;
    if (xml_path == NULL) {
        return;
    }
    const char *path = (*env)->GetStringUTFChars(env, xml_path, NULL);
    if (path == NULL) {
        return; /* OutOfMemoryError pending */
    }
    cascade_path = strdup(path);
    (*env)->ReleaseStringUTFChars(env, xml_path, path);
}

JNIEXPORT void JNICALL
Java_com_jalromex_android_natives_OpenCVjni_setSurface(JNIEnv *env, jobject thiz, jobject surface)
{
    (void) thiz;
    if (surface_ref != NULL) {
        (*env)->DeleteGlobalRef(env, surface_ref);
        surface_ref = NULL;
    }
    if (surface != NULL) {
        surface_ref = (*env)->NewGlobalRef(env, surface);
    }
}

JNIEXPORT void JNICALL
Java_com_jalromex_android_natives_OpenCVjni_postData(JNIEnv *env, jobject thiz, jbyteArray data,
                                                     jint camera_id, jint w, jint h,
                                                     jobject callback)
{
    (void) thiz;
    (void) camera_id; /* a centred square is the same mirrored or not */
    if (data == NULL || callback == NULL || w <= 0 || h <= 0) {
        return;
    }

    /* Portrait frame coordinates: short side across, long side down. */
    jint frame_w = w < h ? w : h;
    jint frame_h = w < h ? h : w;
    jint side = frame_w * 2 / 5;
    jint left = (frame_w - side) / 2;
    jint top = (frame_h - side) / 2;

    jclass rect_class = (*env)->FindClass(env, "android/graphics/Rect");
    if (rect_class == NULL) {
        return; /* NoClassDefFoundError pending */
    }
    jmethodID rect_init = (*env)->GetMethodID(env, rect_class, "<init>", "(IIII)V");
    if (rect_init == NULL) {
        return;
    }
    jobject rect = (*env)->NewObject(env, rect_class, rect_init, left, top, left + side, top + side);
    if (rect == NULL) {
        return;
    }

    jclass cb_class = (*env)->GetObjectClass(env, callback);
    jmethodID set_rect = (*env)->GetMethodID(env, cb_class, "setRect", "(Landroid/graphics/Rect;[B)Z");
    if (set_rect == NULL) {
        return;
    }
    jboolean found = (*env)->CallBooleanMethod(env, callback, set_rect, rect, data);
    if ((*env)->ExceptionCheck(env) || !found) {
        return;
    }
    jmethodID save = (*env)->GetMethodID(env, cb_class, "onPictureSave", "([B)V");
    if (save == NULL) {
        return;
    }
    (*env)->CallVoidMethod(env, callback, save, data);

    (*env)->DeleteLocalRef(env, cb_class);
    (*env)->DeleteLocalRef(env, rect);
    (*env)->DeleteLocalRef(env, rect_class);
}
