#!/bin/bash
# Unpacks the Android libraries and compiles their resources with the app's into R classes and a resource package.
set -e
cd "$(dirname "$0")"
res=(-S src/main/res)
pkgs=(com.common.core)
for f in target/aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unzip -q -o "$d/classes.jar" -d "$d/classes"
    # SmartRefreshLayout's artifacts are built for the old support library: point them at AndroidX.
    case "$f" in */refresh-*) python3 jetify.py "$d/classes" ;; esac
    cp -r "$d/classes/." target/classes/
  fi
  if [ -d "$d/res" ]; then
    # aapt 1 does not know the <id> tag of newer libraries: the same id as an <item>.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p target/generated-sources/r src/main/res
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.melvonor.xingqiu
P
