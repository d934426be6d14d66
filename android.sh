#!/bin/bash
# Build step run by Maven in generate-sources: unpacks the AARs onto the class path, makes R and
# the resource apk with aapt, writes Robolectric's test config, and builds the native stand-ins.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/native
S=(-S src/main/res) P=(com.evlavio.base)
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' || [ $? = 11 ])
  [ -d $d/res ] && S+=(-S $d/res)
  pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$pk" ] && P+=($pk)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $(IFS=:; echo "${P[*]}")
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.rensafen.zhushou
P
# JNI stand-ins: libmaomeng hands back a setting; the others stand for the live SDK's native code.
JH=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
for c in stubs/native/*.c; do
  for lib in $(sed -n 's|^/\* libraries: \(.*\) \*/$|\1|p' $c); do
    gcc -shared -fPIC -I"$JH/include" -I"$JH/include/linux" $c -o $T/native/lib$lib.so
  done
done
