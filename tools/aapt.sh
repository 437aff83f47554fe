#!/usr/bin/env bash
# Called by Maven (generate-sources). Puts the classes of the AARs that Maven copied to
# target/aar/ on the class path (target/classes, or target/test-classes for test-only ones) and
# links src/main/res with every AAR's res/ through Debian's aapt: R.java for the app's packages
# and the AARs' packages, target/resources.ap_, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] ||
  { echo "aapt.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
packages=com.lordarex.redpaper.res:com.lordarex.apptask:com.lordarex.libmars:com.lordarex.dialog
resdirs=()
for aar in "$target"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/unpacked/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  if [ -f "$target/aar/main/$name.aar" ]; then out=$target/classes; else out=$target/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  if [ "$out" = "$target/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done

aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M src/main/AndroidManifest.xml --rename-manifest-package com.lordarex.redpaper.taoxs \
  -S src/main/res "${resdirs[@]}" \
  -I "$framework" \
  --extra-packages "$packages" \
  -F "$target/resources.ap_"

# Robolectric reads the manifest as text: the same one, under the applicationId.
sed 's/package="com.lordarex.redpaper"/package="com.lordarex.redpaper.taoxs"/' src/main/AndroidManifest.xml > "$target/AndroidManifest.xml"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$target/AndroidManifest.xml
android_custom_package=com.lordarex.redpaper
EOF
