# shellcheck shell=bash   (run with: bash tools/android-res.sh ...)
# Android resource step of the Maven build; exec-maven-plugin runs it in the generate-sources phase.
#   $1 = project basedir   $2 = build dir (target)   $3 = own extra packages that need an R class, a:b:c
# Input: target/aar-files/<groupId>.<artifactId>.aar, copied there by maven-dependency-plugin.
# Steps:
#   1. install aapt + android-framework-res from Debian if missing (runs as root)
#   2. unpack each AAR to target/aar/<groupId>.<artifactId>/ and extract its classes.jar and libs/*.jar
#      into target/classes, so that javac and surefire see the library classes
#   3. aapt: src/main/res + every AAR's res/ -> R.java for the app package, every library package that
#      has resources and the extra packages (target/generated-sources/r), and target/resources.ap_
#   4. write com/android/tools/test_config.properties (read by Robolectric from the test class path)
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)
EXTRA=${3:-}

FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
AAR_FILES=$OUT/aar-files
AARS=$OUT/aar
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
CFG_DIR=$OUT/generated-test-resources/android/com/android/tools

# 1. tools
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  echo "[android-res] installing aapt and android-framework-res from Debian"
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res >/dev/null
fi

# 2. unpack AARs (only new or changed ones); their classes -> target/classes.
#    The stamps live in target/classes, so wiping target/classes alone also redoes this step.
STAMPS=$CLASSES/.aar-stamps
mkdir -p "$AARS" "$STAMPS"
for aar in "$AAR_FILES"/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$AARS/$name
  sig=$(cksum < "$aar")
  if [ "$(cat "$STAMPS/$name" 2>/dev/null)" != "$sig" ]; then
    rm -rf "$d" && mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then (cd "$CLASSES" && jar xf "$jar"); fi
    done
    rm -f "$CLASSES/META-INF/MANIFEST.MF"
    echo "$sig" > "$STAMPS/$name"
  fi
done

# 3. aapt. The first -S wins on a clash: app res, then the libraries the app uses directly, then the rest.
manifest_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
app_pkg=$(manifest_pkg "$MANIFEST")
ordered=()
for a in design appcompat-v7 recyclerview-v7 cardview-v7; do
  [ -d "$AARS/com.android.support.$a" ] && ordered+=("$AARS/com.android.support.$a")
done
for d in "$AARS"/*; do
  case " ${ordered[*]} " in *" $d "*) ;; *) ordered+=("$d") ;; esac
done
res_args=(-S "$APP_RES")
pkgs=()
for d in "${ordered[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(manifest_pkg "$d/AndroidManifest.xml")"); fi
done
IFS=: read -r -a own <<< "$EXTRA"
pkgs+=("${own[@]}")
extra_pkgs=$(printf '%s\n' "${pkgs[@]}" | grep -v "^$app_pkg\$" | awk 'NF && !seen[$0]++' | paste -sd:)
asset_args=()
if [ -d "$ASSETS" ]; then asset_args=(-A "$ASSETS"); fi

NEW=$OUT/generated-sources/r.new
rm -rf "$NEW" && mkdir -p "$NEW"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$NEW" -F "$APK" \
  --extra-packages "$extra_pkgs"

# replace only R.java files whose content changed, so javac's stale check can skip recompiling
mkdir -p "$GEN"
(cd "$NEW" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$NEW/$f" "$GEN/$f"; then mkdir -p "$(dirname "$GEN/$f")"; cp "$NEW/$f" "$GEN/$f"; fi
done
(cd "$GEN" && find . -name '*.java') | while read -r f; do
  [ -f "$NEW/$f" ] || rm -f "$GEN/$f"
done
rm -rf "$NEW"

# 4. Robolectric (4.18.1 reads only these three keys; assets travel inside the resource APK)
mkdir -p "$CFG_DIR"
cat > "$CFG_DIR/test_config.properties.new" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$app_pkg
EOF
if cmp -s "$CFG_DIR/test_config.properties.new" "$CFG_DIR/test_config.properties"; then
  rm "$CFG_DIR/test_config.properties.new"
else
  mv "$CFG_DIR/test_config.properties.new" "$CFG_DIR/test_config.properties"
fi
