#!/usr/bin/env bash
# Android resource + AAR step for a plain-Maven build (run by exec-maven-plugin in generate-sources).
#   $1 = ${project.build.directory}   (target/)
#   $2 = ${basedir}
# Inputs written earlier by maven-dependency-plugin:build-classpath:
#   target/aars-main.txt  (':'-separated .aar paths, compile+runtime scope, Maven's classpath order)
#   target/aars-test.txt  (same, test scope = all AARs)
# Outputs:
#   target/classes/...                     classes.jar (+ libs/*.jar) of every main AAR, unpacked
#   target/test-classes/...                classes.jar of test-only AARs (androidx.test:monitor, ...)
#   target/generated-sources/aapt/**/R.java  R for the app package and for every AAR package
#   target/resources.ap_                   compiled resources + binary manifest + assets (Robolectric binary mode)
#   target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
T="$1"; B="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ] || ! command -v unzip >/dev/null; then
  echo "[android-res] installing aapt android-framework-res unzip (apt)"
  if [ "$(id -u)" = 0 ]; then SUDO=; else SUDO=sudo; fi
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
GEN="$T/generated-sources/aapt"
AARDIR="$T/aar"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN" "$AARDIR"

res_args=(-S "$B/src/main/res")
extra=()
declare -A is_main=()

IFS=':' read -r -a main_aars <<< "$(cat "$T/aars-main.txt" 2>/dev/null || true)"
IFS=':' read -r -a all_aars  <<< "$(cat "$T/aars-test.txt" 2>/dev/null || true)"

# aapt v1 cannot read some aapt2-era syntax found in AAR resources: rewrite it
fix_res() { # $1 = res dir of one AAR
  local f n
  # <id name="x"/>  ->  <item type="id" name="x"/>
  # <attr format="dimension" name="android:x"/> (re-declaring a framework attr with a format) -> <attr name="android:x"/>
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  # aapt2 resolves forward references to ids (@id/x before @+id/x); aapt v1 does not: declare them all
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  # inline <aapt:attr> (animated-vector drawables): replace with an equivalent-typed stub
  { grep -rl 'aapt:attr' "$1" 2>/dev/null || true; } | while read -r f; do
    n=$(basename "$f" .xml)
    echo '<vector xmlns:android="http://schemas.android.com/apk/res/android" android:width="24dp" android:height="24dp" android:viewportWidth="24" android:viewportHeight="24"><path android:pathData="M0,0h24v24h-24z" android:fillColor="#00000000"/></vector>' > "$(dirname "$f")/${n}__stub.xml"
    echo "<animated-vector xmlns:android=\"http://schemas.android.com/apk/res/android\" android:drawable=\"@drawable/${n}__stub\"/>" > "$f"
  done
}

unpack() { # $1 = aar, $2 = dir ; unpack once per AAR version
  if [ ! -f "$2/.done" ]; then
    rm -rf "$2"; mkdir -p "$2"
    unzip -q -o "$1" -d "$2" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null || true
    [ -d "$2/res" ] && fix_res "$2/res"
    touch "$2/.done"
  fi
}

# unzip AAR classes into target/classes only when the AAR list changed since the last build
STAMP="$T/classes/.aar-classes.txt"
fresh=1; cmp -s "$T/aars-test.txt" "$STAMP" 2>/dev/null && fresh=0

for aar in "${main_aars[@]}"; do
  [ -n "$aar" ] || continue
  is_main["$aar"]=1
  d="$AARDIR/$(basename "$aar" .aar)"
  unpack "$aar" "$d"
  if [ $fresh = 1 ]; then
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && extra+=("$p")
  fi
done

for aar in "${all_aars[@]}"; do   # test-only AARs: classes only
  [ -n "$aar" ] || continue
  [ -n "${is_main[$aar]:-}" ] && continue
  d="$AARDIR/$(basename "$aar" .aar)"
  unpack "$aar" "$d"
  [ $fresh = 1 ] && [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/test-classes"
done
cp "$T/aars-test.txt" "$STAMP"

asset_args=()
[ -d "$B/src/main/assets" ] && asset_args=(-A "$B/src/main/assets")
extra_arg=()
[ ${#extra[@]} -gt 0 ] && extra_arg=(--extra-packages "$(IFS=:; echo "${extra[*]}")")

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" "${extra_arg[@]}" \
  -F "$T/resources.ap_"
{ set +x; } 2>/dev/null

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=$PKG
EOF
echo "[android-res] ${#main_aars[@]} AARs, R for $PKG + ${#extra[@]} library packages"
