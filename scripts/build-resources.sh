#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources): Maven puts no AAR on a class path,
# so this unpacks each copied AAR's classes into target/classes, runs Debian's aapt over the app's
# and the AARs' res/ to make the R classes and target/resources.ap_, and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=()
for aar in "$t"/aars/*.aar; do
  dir="$t/aar-parts/$(basename "$aar" .aar)"
  rm -rf "$dir"
  mkdir -p "$dir"
  # Exit code 11 only says that some of the three parts are not in this AAR.
  unzip -qq -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' -d "$dir" 2>/dev/null || [ $? = 11 ]
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/*' -d "$t/classes" 2>/dev/null || [ $? = 11 ]; }
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
aapt package -f -m -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets --auto-add-overlay \
  --extra-packages androidx.appcompat:androidx.cardview:androidx.coordinatorlayout:com.google.android.material:com.chaos.view:androidx.recyclerview:androidx.transition \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=src/main/AndroidManifest.xml
android_custom_package=com.solvirix.IslamAppUrdu
PROPS
