#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AARs, puts their classes into
# target/classes and makes R for the app and every library package, plus the .ap_ and the
# test_config.properties that Robolectric reads. Argument: the build directory (target/).
set -e
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
args=()
packages=()
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}
    [ -d "$aar" ] && [ "$aar" -nt "$file" ] || { rm -rf "$aar"; mkdir -p "$aar"; (cd "$aar" && unzip -qo "$file"); }
    if [ -f "$aar/classes.jar" ]; then
        (cd "$target/classes" && unzip -qo "$aar/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
    fi
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
PROPS
