#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): puts each AAR's classes on the class path, and compiles
# the resources with Debian's aapt into R (the app, the wallet SDK and each AAR's package) and
# the resource package that Robolectric loads in its binary mode.
set -euo pipefail
t=$1
cd "$(dirname "$0")"
res=(-S src/main/res)
pkgs=com.evdetra.sdk
gen=$t/generated-resources/aapt/com/android/tools
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$gen"
for a in "$t"/aar/*.aar; do
  d=${a%.aar}/
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  out=$t/classes
  case $d in */androidx.test*) out=$t/test-classes ;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  if [ -d "$d"res ]; then
    res+=(-S "$d"res)
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  -F "$t/resources.ap_" --extra-packages "$pkgs"
cat > "$gen/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.elvetec.yier
END
