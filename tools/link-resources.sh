#!/usr/bin/env bash
# Unpacks the AAR dependencies that maven-dependency-plugin copied into target/aar/<main|test>,
# puts their classes on the class path and, for main, links all resources with Debian's aapt:
# R.java into target/generated-sources/aapt and the resource APK target/resources.ap_.
set -euo pipefail
mode=$1
cd "$(dirname "$0")/.."
out=target/aar-unpacked/$mode
classes=target/classes
[ "$mode" = test ] && classes=target/test-classes
mkdir -p "$out" "$classes"
for aar in target/aar/"$mode"/*.aar; do
  [ -e "$aar" ] || continue
  dir=$out/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # aapt 1 cannot read some newer resource forms: patch the unpacked copies.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -name '*.xml' -exec sed -i -E 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' {} +
      find "$dir/res" -name '*.xml' -exec sed -i -E 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qq -o "$jar" -d "$classes"
  done
done
[ "$mode" = main ] || exit 0

res_args=() packages=()
for dir in "$out"/*/; do
  [ -d "$dir/res" ] || continue
  # Libraries with an empty R.txt declare no resources: no R for them.
  if [ -f "$dir/R.txt" ] && [ ! -s "$dir/R.txt" ]; then continue; fi
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
done
mkdir -p target/generated-sources/aapt
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J target/generated-sources/aapt -F target/resources.ap_
