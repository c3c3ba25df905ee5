#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml): copies src/main/java less excludes.txt into
# target/src-main, unpacks the AndroidX AARs (classes into target/classes, res for aapt),
# makes R with Debian's aapt and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources less the excludes (a line is a file or a folder under src/main/java; # starts a comment)
rm -rf "$T/src-main"
mkdir -p "$T/src-main"
(cd src/main/java && find . -type f | sed 's|^\./||') |
  awk 'NR == FNR { sub(/#.*/, ""); gsub(/[ \t]+$/, ""); if ($0 != "") ex[$0] = 1; next }
       { p = $0; keep = 1
         while (p != "") { if (p in ex) { keep = 0; break }; if (p !~ /\//) break; sub(/\/[^\/]*$/, "", p) }
         if (keep) print }' excludes.txt - |
  (cd src/main/java && xargs -r cp -p --parents -t "$T/src-main")

# 2. AARs: classes.jar into target/classes, res/ kept for aapt
AAR="$T/aar"
mkdir -p "$T/classes" "$AAR"
res_args=()
packages=()
for a in "$T"/aars/*.aar; do
  name=$(basename "$a" .aar)
  d="$AAR/$name"
  if [ ! -f "$d/.done" ] || [ "$a" -nt "$d/.done" ]; then
    rm -rf "$d"
    mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
    # exit code 11: a jar with nothing but META-INF
    unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' || [ $? -eq 11 ]
    # aapt 1 does not know <id name="x"/>
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
# 3. R and the resource package
mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" --custom-package com.veldato -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"

# 4. Where Robolectric finds them
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.veldato
EOF
