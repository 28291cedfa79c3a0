#!/usr/bin/env bash
# generate-sources step of pom.xml: unpacks each AAR that the build resolved (its classes into
# target/classes, its res/ to aapt); then Debian's aapt makes R for every package whose code uses an R
# and for each AAR's own package (all with the same ids), and the resource .ap_ that Robolectric
# reads through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
src=$target/src
mkdir -p "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  dir=$target/aars/$(basename "$aar" .aar)
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
  fi
done
import_r='^import +[a-zA-Z0-9_.]+\.R *;? *$'
packages=$( {
  grep -rhoE "$import_r" "$src" | sed -E 's/^import +//; s/\.R *;? *$//'
  grep -rhoE '\b[a-z][a-zA-Z0-9_]*(\.[a-zA-Z0-9_]+)+\.R\.[a-z]+\.' "$src" | sed -E 's/\.R\.[a-z]+\.$//'
  grep -rlE '(^|[^.a-zA-Z0-9_])R\.[a-z]+\.' "$src" | xargs -r grep -LE "$import_r" \
    | xargs -r grep -hoE '^package +[a-zA-Z0-9_.]+' | sed -E 's/^package +//'
  for manifest in "$target"/aars/*/AndroidManifest.xml; do
    grep -oE 'package="[^"]+"' "$manifest" | head -1 | cut -d'"' -f2
  done
} | grep -vxE 'android|com\.zensazo\.tutor' | sort -u | while read -r package; do
  # a package whose sources hold their own R keeps it
  [ -f "$src/${package//.//}/R.java" ] || echo "$package"
done | paste -sd: - )
res=()
# the old support library's and ActionBarSherlock's resources are left to their androidx twins
# (the same attribute names in other formats, which aapt refuses); their packages still get an R
for dir in "$target"/aars/*/res; do
  case $dir in "$target"/aars/com.android.support*|"$target"/aars/com.actionbarsherlock*) continue ;; esac
  [ -d "$dir" ] && res+=(-S "$dir")
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/tutor.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/tutor.ap_
android_custom_package=com.zensazo.tutor
PROPS
