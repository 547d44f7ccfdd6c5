#!/bin/bash
# Build step run by Maven in generate-sources: unpacks each AAR's classes into target/classes,
# compiles and links all resources with aapt2 against Debian's framework-res.apk, writes R for
# the app, com.fendaria.lib and every AAR package, and writes Robolectric's test_config.properties.
set -euo pipefail
T=${1:-target}
rm -rf $T/aar-res $T/flat; mkdir -p $T/classes $T/aar-res $T/flat $T/generated-sources/r $T/test-classes/com/android/tools
flats=(); pkgs=(com.fendaria.lib)
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar-res/$n; mkdir -p "$d"
  unzip -qo "$a" classes.jar 'libs/*.jar' AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null; done
  case "$n" in support-*) continue;; esac  # old support classes only (for ARouter); their resources duplicate AndroidX's
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then aapt2 compile --dir "$d/res" -o $T/flat/$n.zip; flats+=(-R $T/flat/$n.zip); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pkgs+=("$p")
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${flats[@]}" -R $T/flat/app.zip -A src/main/assets --java $T/generated-sources/r --extra-packages "$extra" -o $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.fendaria.lovepettalk
P
