#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project directory,
# after maven-dependency-plugin has copied the AAR files into target/aar (main) and target/aar-test.
set -euo pipefail
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
PKG=com.tellazo.whatsup
T=${1:-$PWD/target}
command -v aapt >/dev/null && [ -f "$FW" ] ||
  { echo "android-res.sh: needs 'apt-get install -y aapt android-framework-res'" >&2; exit 1; }

# 1. Unzip each AAR into a folder of its own, and put its code (classes.jar, libs/*.jar)
#    onto the class path by unzipping it into target/classes (target/test-classes).
unpack() {
  mkdir -p "$2"
  for a in "$1"/*.aar; do rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"; done
  for a in "$1"/*.aar; do
    for j in "${a%.aar}"/classes.jar "${a%.aar}"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack "$T/aar" "$T/classes"
if [ -d "$T/aar-test" ]; then unpack "$T/aar-test" "$T/test-classes"; fi

# 2. One aapt run over the app's res and every AAR's res: R.java for the app and
#    for each library package (same ids everywhere), plus the resource apk.
res=(-S src/main/res)
pkgs=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  # an R class only for libraries whose code can use resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v "^$PKG\$" | sort -u | paste -sd: -)
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" "${res[@]}" \
  --custom-package "$PKG" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# 3. Tell Robolectric where the resources are (read from the test class path).
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$PKG
PROPS
