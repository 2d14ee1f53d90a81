#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aars onto the
# class path, makes R with Debian's aapt for the app, for com.ixretix.lechengcamera and for every AAR's
# package, and writes the test_config.properties through which Robolectric finds the app's resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-unpacked"
res_args=(-S src/main/res)
packages=com.ixretix.lechengcamera
while IFS= read -r aar; do
    rel=${aar#"$T/aars/"}
    dir="$T/aar-unpacked/$(echo "${rel%.aar}" | tr '/' '_')"
    dest="$T/classes"
    case "$rel" in androidx/test/*|androidx/tracing/*|androidx/concurrent/*) dest="$T/test-classes" ;; esac
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    [ "$dest" = "$T/classes" ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
done < <(find "$T/aars" -name '*.aar' | sort)

asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$packages"

root=$(pwd)
{
    echo "android_merged_manifest=$root/src/main/AndroidManifest.xml"
    echo "android_resource_apk=$root/$T/resources.ap_"
    [ -d src/main/assets ] && echo "android_merged_assets=$root/src/main/assets"
    echo "android_custom_package=com.ixretix.polyhome"
} > "$T/test-classes/com/android/tools/test_config.properties"
