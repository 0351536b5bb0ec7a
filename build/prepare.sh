#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources):
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aars and target/aars-test and merges
#     their classes into target/aar-classes and target/aar-test-classes (META-INF kept for kotlinc);
#  2. compiles each AAR's resources and src/main/res with aapt2 and links them against Debian's
#     framework-res.apk into target/resources.ap_, writing one R per package to target/generated-sources/r;
#  3. lays out target/build-src: every source file of src/main/java and stubs/ except the paths listed in
#     build/out-of-build.txt (the first-commit files that don't compile yet).
set -euo pipefail
export LC_ALL=C
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$BASE/target
cd "$BASE"

merge_aars() { # $1 = folder of .aar files, $2 = classes output, $3 = unpack folder
  local src=$1 out=$2 unpack=$3
  mkdir -p "$out" "$unpack"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    local dir=$unpack/$name
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$out" && unzip -qq -o "$jar" -x "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" module-info.class 2>/dev/null || true)
      done
      touch "$dir/.done"
    fi
  done
}

merge_aars "$T/aars" "$T/aar-classes" "$T/aar-unpacked"
# ARouter 1.5.2 names support-library classes; Android's build jetifies them, so does this one
python3 "$BASE/build/jetify.py" "$T/aar-classes/com/alibaba/android/arouter"
# test-only AARs (androidx.test:monitor ...): those not already unpacked for main
mkdir -p "$T/aars-test-only"
for aar in "$T"/aars-test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$T/aars/$(basename "$aar")" ] || cp -u "$aar" "$T/aars-test-only/"
done
merge_aars "$T/aars-test-only" "$T/aar-test-classes" "$T/aar-test-unpacked"

# resources
RC=$T/res-compiled
mkdir -p "$RC"
LINK_RES=()
PKGS=()
for dir in "$T"/aar-unpacked/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$RC/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$RC/$name.zip"
    LINK_RES+=(-R "$RC/$name.zip")
  fi
  if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
rm -f "$RC/app.zip"
if [ -d src/main/res ] && [ -n "$(ls -A src/main/res)" ]; then
  aapt2 compile --dir src/main/res -o "$RC/app.zip"
  LINK_RES+=(-R "$RC/app.zip")
fi
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -v '^com.dalnevia.parent$' | paste -sd: -)
aapt2 link -I "$FRAMEWORK_RES" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${LINK_RES[@]}" --java "$T/generated-sources/r" ${EXTRA:+--extra-packages "$EXTRA"} \
  --min-sdk-version 21 --target-sdk-version 34 -o "$T/resources.ap_"

# sources (classes of files now listed out are dropped too: Kotlin recompiles every source anyway)
rm -rf "$T/classes"
rm -rf "$T/build-src"
mkdir -p "$T/build-src"
OUT_LIST=$(mktemp)
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' build/out-of-build.txt | sort -u > "$OUT_LIST"
ALL_LIST=$(mktemp)
for root in src/main/java stubs; do
  [ -d "$root" ] && find "$root" -type f \( -name '*.kt' -o -name '*.java' \)
done | sort > "$ALL_LIST"
comm -23 "$ALL_LIST" "$OUT_LIST" | while read -r rel; do
  mkdir -p "$T/build-src/$(dirname "$rel")"
  ln -s "$BASE/$rel" "$T/build-src/$rel"
done
rm -f "$ALL_LIST"
rm -f "$OUT_LIST"
