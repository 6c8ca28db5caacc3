#!/usr/bin/env bash
# Unpacks the AAR and apklib libraries that maven-dependency-plugin copied into target/libraries,
# puts their classes on the compile classpath (target/classes), and makes R for the app and for
# each library with Debian's aapt. Also writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
LIBS=$T/libraries
EXPLODED=$T/exploded
mkdir -p $EXPLODED $T/libclasses $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
resdirs=()
packages=()
for aar in $LIBS/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$EXPLODED/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d $T/libclasses || [ $? = 11 ]
        for jar in "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d $T/libclasses || [ $? = 11 ]; fi
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
for aar in $T/test-libraries/*.aar; do
    [ -f "$LIBS/$(basename "$aar")" ] && continue
    unzip -q -o -p "$aar" classes.jar > $T/test-library.jar
    unzip -q -o $T/test-library.jar -x 'META-INF/*' -d $T/test-classes || [ $? = 11 ]
done
rm -f $T/test-library.jar
# PullToRefresh comes as an apklib: its sources are compiled with the app, its res goes to aapt.
for apklib in $LIBS/*.apklib; do
    if [ ! -d $T/pulltorefresh ]; then
        mkdir -p $T/pulltorefresh
        unzip -q -o "$apklib" -d $T/pulltorefresh
    fi
    resdirs+=(-S $T/pulltorefresh/res)
    packages+=(com.handmark.pulltorefresh.library)
done
cp -r $T/libclasses/. $T/classes/
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${resdirs[@]}" \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -J $T/generated-sources/r \
    -F $T/resources.ap_
root=$(pwd)
case $T in /*) res=$T ;; *) res=$root/$T ;; esac
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$res/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.ralvevo.merchantphone
PROPS
