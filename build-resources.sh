#!/usr/bin/env bash
# Android resources for the Maven build (run by exec-maven-plugin in generate-sources): unpacks the
# AARs in target/aar, puts their classes into target/classes, links their resources and the app's
# with aapt2 into target/resources.ap_, with the app's ids pinned to those of R.java, writes the
# libraries' R classes, and tells Robolectric where the manifest and resources are.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/flat" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/flat" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

links=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$T/classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/flat/$name.zip"
    links+=(-R "$T/flat/$name.zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
unzip -p "$T"/test-aar/monitor-*.aar classes.jar > "$T/test-aar/monitor.jar"

# R.java keeps the app's ids: each of its members becomes a stable id; a style's dots are
# underscores in R.
awk '/static final class/ { type = $5 }
     /public static int/ { name = $4; if (type == "style") gsub(/_/, ".", name);
                           sub(/;/, "", $6); print "com.obtevo.launcher:" type "/" name " = " $6 }' \
  src/main/java/com/obtevo/launcher/R.java > "$T/stable-ids.txt"

aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]:1}")
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --warn-manifest-validation "${links[@]}" -R "$T/flat/app.zip" --stable-ids "$T/stable-ids.txt" \
  --java "$T/generated-sources/r" --custom-package "${packages[0]}" --extra-packages "$extra"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.obtevo.launcher
EOF
