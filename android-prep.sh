#!/bin/sh
# Unpack every AAR listed in target/aars.txt (written by dependency:build-classpath,
# all scopes) and link the resources with Debian's aapt. Outputs:
#   target/classes/                     classes.jar (+ libs/*.jar) of every AAR
#   target/generated-sources/r/         R.java for the app and every AAR package
#   target/resources.ap_                linked resource apk (manifest + resources.arsc + res/)
#   target/test-classes/com/android/tools/test_config.properties  for Robolectric
set -eu
cd "$(dirname "$0")"
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null 2>&1 && [ -f "$FW" ] ||
  { echo "android-prep: need 'apt-get install -y aapt android-framework-res'" >&2; exit 1; }
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
pkgs= res= n=0
old=$IFS; IFS=:; set -- $(cat $T/aars.txt); IFS=$old
for aar in "$@"; do
  n=$((n + 1)); d=$T/aar/$n-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes; fi
  done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  pkgs=$pkgs${pkgs:+:}$p
  if [ -d "$d/res" ]; then
    # aapt (v1) rejects the aapt2-only <id name="x"/> tag: rewrite to <item type="id" name="x"/>
    find "$d/res" -path '*/values*/*.xml' -exec \
      sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
    res="$res -S $d/res"
  fi
done
# first -S wins; later dirs are overlays (--auto-add-overlay adds what the app lacks)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res $res \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.hdplayer.videoplayer.videoplayerhd.allformat
PROPS
