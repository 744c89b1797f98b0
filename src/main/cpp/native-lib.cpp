// native-lib: SmasherActivity loads it in a static block. The Java code declares no native method,
// so the library holds only the JNI entry point that every JNI library may have.
#include <jni.h>

extern "C" JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
