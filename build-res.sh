#!/usr/bin/env bash
# Run by Maven (pom.xml, generate-sources): unpacks each AAR that copy-dependencies put in $1, puts its
# classes in target/classes, then has Debian's aapt write R for the app and for each library with
# resources, and the resource apk that Robolectric reads.
set -e
aars=$1
mkdir -p target/classes target/generated-sources/r
res=(); pkgs=()
for aar in "$aars"/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.apk
