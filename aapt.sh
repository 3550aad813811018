#!/usr/bin/env bash
# Compiles src/main/res with the AARs' resources into target/app.apk and R.java (target/r), and
# unpacks the AARs' classes: compile-scope ones into target/classes, test-scope ones into target/test-classes.
set -e
cd "$(dirname "$0")"
rm -rf target/aar target/r && mkdir -p target/aar target/r target/classes target/test-classes
res=() pkgs=()
for aar in target/dependency/*/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  case "$aar" in */test/*) out=target/test-classes ;; *) out=target/classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  if [ -d "$dir/res" ]; then
    # aapt 1 wants <item type="id"> where newer AARs write <id>.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r --extra-packages "$extra" -F target/app.apk
