/* Empty stand-ins for the live SDK's native libraries (C++ runtime, media third-party code, media
 * JNI), which are not to be had. McApplication only loads them; the SDK's Java stand-in in
 * stubs/java does the rest without native code. */
/* libraries: gnustl_shared qupai-media-thirdparty qupai-media-jni */
