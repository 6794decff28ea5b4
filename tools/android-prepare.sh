#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res/ for aapt) and compiles the
# resources with aapt into R.java and a resource apk for Robolectric.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
rm -rf $T/aar $T/generated-sources/r && mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
# stage the sources that compile (all but those listed in excluded-sources.txt) as a tree of links
rm -rf $T/src && mkdir -p $T/src
for root in src/main/java stubs/src/main/java; do
  [ -d "$root" ] && mkdir -p "$T/src/$root" && cp -as "$PWD/$root/." "$T/src/$root/"
done
{ grep -vE '^[[:space:]]*(#|$)' excluded-sources.txt || true; } | while read -r p; do rm -rf "$T/src/$p"; done
overlays=() pkgs=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n; mkdir -p "$d"
  unzip -qo "$a" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d $T/classes 2>/dev/null
  # Kotlin finds a library's top-level functions (core-ktx's extensions) through its .kotlin_module
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 reads <item type="id"/>, not the newer <id/> short form
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    overlays+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# the app's own module packages whose R classes the code imports
pkgs+=(com.dalreto.base com.velnodex.base com.velnodex.reader com.melronia.ad com.jobvlew.x_common)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $MANIFEST -S src/main/res "${overlays[@]}" -I $FW \
  -J $T/generated-sources/r ${extra:+--extra-packages $extra} -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MANIFEST | head -1)
P
