/*
 * The app's native face library, libnative-lib.so: the JNI side of
 * com.jalromex.android.natives.OpenCVjni, on OpenCV's LBP face cascade (build.md).
 *
 * init(xmlPath) loads the cascade that OpenCVActivity copies out of the assets.
 * postData(data, cameraId, w, h, callBack) takes the NV21 frame's Y plane (its first w*h bytes)
 * as the grey picture, turns it upright for the portrait screen (the front camera, id 1, turned
 * for its sensor and mirrored like its preview; another camera turned 90 degrees clockwise), so
 * that a face is in the 480x640 portrait coordinates FaceView.compareRectAndCircle expects, and
 * finds the largest face. That rect and the frame go to JniCallback.setRect; when it answers
 * true, the frame goes to JniCallback.onPictureSave. No face, no call.
 * setSurface(surface) keeps the surface; the device draws the preview on it.
 */
#include <jni.h>

#include <vector>

#include <opencv2/core.hpp>
#include <opencv2/imgproc.hpp>
#include <opencv2/objdetect.hpp>

static cv::CascadeClassifier classifier;
static jobject surfaceRef = NULL;

extern "C" JNIEXPORT void JNICALL
Java_com_jalromex_android_natives_OpenCVjni_init(JNIEnv *env, jobject, jstring xmlPath) {
    const char *path = env->GetStringUTFChars(xmlPath, NULL);
    classifier.load(path);
    env->ReleaseStringUTFChars(xmlPath, path);
}

extern "C" JNIEXPORT void JNICALL
Java_com_jalromex_android_natives_OpenCVjni_setSurface(JNIEnv *env, jobject, jobject surface) {
    if (surfaceRef != NULL) {
        env->DeleteGlobalRef(surfaceRef);
    }
    surfaceRef = surface != NULL ? env->NewGlobalRef(surface) : NULL;
}

extern "C" JNIEXPORT void JNICALL
Java_com_jalromex_android_natives_OpenCVjni_postData(JNIEnv *env, jobject, jbyteArray data,
                                                     jint cameraId, jint w, jint h,
                                                     jobject callBack) {
    if (classifier.empty() || env->GetArrayLength(data) < w * h) {
        return;
    }
    cv::Mat grey(h, w, CV_8UC1);
    env->GetByteArrayRegion(data, 0, w * h, (jbyte *) grey.data);
    if (cameraId == 1) {
        cv::rotate(grey, grey, cv::ROTATE_90_COUNTERCLOCKWISE);
        cv::flip(grey, grey, 1);
    } else {
        cv::rotate(grey, grey, cv::ROTATE_90_CLOCKWISE);
    }
    cv::equalizeHist(grey, grey);
    std::vector<cv::Rect> faces;
    classifier.detectMultiScale(grey, faces);
    if (faces.empty()) {
        return;
    }
    cv::Rect face = faces[0];
    for (size_t i = 1; i < faces.size(); i++) {
        if (faces[i].area() > face.area()) {
            face = faces[i];
        }
    }

    jclass rectClass = env->FindClass("android/graphics/Rect");
    jobject rect = env->NewObject(rectClass, env->GetMethodID(rectClass, "<init>", "(IIII)V"),
                                  face.x, face.y, face.x + face.width, face.y + face.height);
    jclass callBackClass = env->GetObjectClass(callBack);
    jboolean found = env->CallBooleanMethod(callBack,
            env->GetMethodID(callBackClass, "setRect", "(Landroid/graphics/Rect;[B)Z"), rect, data);
    if (!env->ExceptionCheck() && found) {
        env->CallVoidMethod(callBack, env->GetMethodID(callBackClass, "onPictureSave", "([B)V"), data);
    }
    env->DeleteLocalRef(callBackClass);
    env->DeleteLocalRef(rect);
    env->DeleteLocalRef(rectClass);
}
