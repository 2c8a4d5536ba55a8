#!/usr/bin/env bash
# Links the app's resources with those of its Android libraries (AARs unpacked by Maven) using Debian's aapt:
# unpacks their classes into the classes folder, writes R classes (the app's and each library's) and the resource APK that Robolectric reads.
set -euo pipefail
out="$1"; framework="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"
aars="$out/aar"; gen="$out/generated-sources/r"; classes="$out/classes"
mkdir -p "$gen" "$classes" "$out/test-classes/com/android/tools"

libres=(); packages=()
for aar in "$aars"/*.aar; do
    dir="${aar%.aar}"
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && (cd "$classes" && unzip -qo "$dir/classes.jar")
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && (cd "$classes" && unzip -qo "$jar"); done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        libres+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${libres[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$extra" \
    -F "$out/resources.ap_"
# the code holds its own Manifest.java (permission names)
rm -f "$gen/com/almevel/klt/Manifest.java"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.almevel.klt
PROPS
