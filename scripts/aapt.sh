#!/usr/bin/env bash
# 1. Explodes target/aar-files/{main,test}/*.aar into target/{aars,test-aars}/<file name>/
# 2. Runs Debian's aapt (v1) over src/main/res plus every main AAR's res/:
#      target/generated-sources/r/**/R.java  R for the custom package, the manifest
#                                           package and every library package that has resources
#      target/resources.ap_                 binary resources + manifest, for Robolectric
# Args: BASEDIR FRAMEWORK_RES_APK R_PACKAGE
set -euo pipefail

BASEDIR=$1
FRAMEWORK=$2
RPKG=$3
TARGET="$BASEDIR/target"
GEN="$TARGET/generated-sources/r"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }

explode() { # $1 = dir of .aar files, $2 = output dir
  rm -rf "$2"; mkdir -p "$2"
  [ -d "$1" ] || return 0
  local f d
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    mkdir -p "$d"
    if command -v unzip >/dev/null; then
      unzip -q -o "$f" -d "$d"
    else
      (cd "$d" && jar xf "$f")
    fi
  done
}
explode "$TARGET/aar-files/main" "$TARGET/aars"

# AAR resources are written for aapt2; rewrite the two aapt2-only forms aapt v1 rejects:
#  <id name="x"/>                       -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  <attr format="..." name="android:y"/> -> <attr name="android:y"/>     ("Attribute android:y has already been defined")
for f in "$TARGET"/aars/*/res/values*/*.xml; do
  [ -e "$f" ] || continue
  sed -i -E \
    -e 's#<id([[:space:]]+)name=#<item type="id"\1name=#g' \
    -e '/<attr[^>]*name="android:/ s#[[:space:]]format="[^"]*"##' \
    "$f"
done
explode "$TARGET/aar-files/test" "$TARGET/test-aars"

manifest_package() { # the <manifest> element's package="..."
  sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1
}

app_pkg=$(manifest_package "$MANIFEST")
res_args=(-S "$BASEDIR/src/main/res")
pkgs=("$app_pkg")

for d in "$TARGET"/aars/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # a library's code uses its own R only if it has resources (non-empty R.txt)
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(manifest_package "$d/AndroidManifest.xml")
    [ -n "$p" ] && pkgs+=("$p")
  fi
done

extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$RPKG" | sort -u | paste -sd: -)

rm -rf "$GEN"
mkdir -p "$GEN"

set -x
aapt package -f -m \
  --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  -J "$GEN" \
  --custom-package "$RPKG" \
  --extra-packages "$extra" \
  -F "$TARGET/resources.ap_"
{ set +x; } 2>/dev/null
