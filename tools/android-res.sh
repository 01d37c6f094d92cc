#!/usr/bin/env bash
# Android resources and AARs for a plain Maven build; run by exec-maven-plugin in generate-sources.
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aars/:
#       classes.jar (+ libs/*.jar) -> target/classes       (AARs in pom.xml's android-deps block)
#                                  -> target/test-classes  (all other AARs: test-only, e.g. androidx.test:monitor)
#       res/ -> target/aar-res/<group.artifact>/
#  2. makes library and app resources digestible for Debian's aapt (aapt1) and framework-res.apk (API 29)
#  3. aapt package: R.java for the app package and, via --extra-packages, for every AAR package
#     (androidx.appcompat.R, com.google.android.material.R, ...) + target/resources.ap_
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Needs: apt-get install -y aapt android-framework-res; unzip, perl.
set -euo pipefail
cd "$(dirname "$0")/.."

T=${BUILD_DIR:-target}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=${ANDROID_MANIFEST:-src/main/AndroidManifest.xml}
APP_RES=${ANDROID_RES:-src/main/res}
MIN_SDK=${ANDROID_MIN_SDK:-24}
TARGET_SDK=${ANDROID_TARGET_SDK:-35}
GEN=$T/generated-sources/aapt
APK=$T/resources.ap_
CFG_DIR=$T/generated-test-resources/android/com/android/tools
W=$T/android-res            # scratch: unpacked AARs, filtered res, filtered manifest
STAMP=$W/.stamp

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-res: needs Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
if [ -f "$STAMP" ] && [ -f "$APK" ] &&
   [ -z "$(find pom.xml "$MANIFEST" "$APP_RES" "$T/aars" "$0" -newer "$STAMP" -print -quit)" ]; then
  echo "android-res: up to date"
  exit 0
fi

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
[ -n "$APP_PKG" ] || { echo "android-res: $MANIFEST needs package=\"...\" (aapt1 has no namespace option)" >&2; exit 1; }
FW_API=$(aapt dump badging "$FW" | sed -n "s/^sdkVersion:'\([0-9]*\)'.*/\1/p")
rm -rf "$W" "$GEN"
mkdir -p "$W/aar" "$W/res/app" "$GEN" "$T/classes" "$T/test-classes" "$CFG_DIR"
# public attributes of the framework we link against
aapt dump resources "$FW" |
  sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x4.*/\1/p' | sort -u > "$W/fw-attrs.txt"

unpack_classes() {  # $1 = unpacked AAR, $2 = class dir. Keep META-INF/*.kotlin_module (Kotlin top-level functions)
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qqo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' '*module-info.class' \
      >/dev/null 2>&1 || [ $? -eq 11 ] || { echo "android-res: cannot unzip $j" >&2; exit 1; }  # 11: an -x matched nothing
  done
}
copy_res() {  # $1 = res dir, $2 = destination; skips configurations newer than the framework (values-v31, drawable-v33, ...)
  local rd q
  for rd in "$1"/*/; do
    [ -d "$rd" ] || continue
    q=$(basename "$rd")
    if [[ $q =~ -v([0-9]+)(-|$) ]] && (( BASH_REMATCH[1] > FW_API )); then continue; fi
    cp -r "$rd" "$2/$q"
  done
}

# ---- 1. AARs ------------------------------------------------------------------------------------------
copy_res "$APP_RES" "$W/res/app"
RES_ARGS=(-S "$W/res/app")     # aapt: the first -S wins, so app first, then AARs dependents-before-dependencies
EXTRA_PKGS=()
declare -A MAIN=()
while read -r g a v; do        # pom order = topological order written by tools/aar-deps.py
  f="$T/aars/$g.$a-$v.aar"; d="$W/aar/$g.$a"
  [ -f "$f" ] || { echo "android-res: $f missing (run the build through Maven)" >&2; exit 1; }
  MAIN["$g.$a-$v.aar"]=1
  unzip -qo "$f" -d "$d"
  unpack_classes "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    mkdir -p "$W/res/$g.$a"; copy_res "$d/res" "$W/res/$g.$a"; RES_ARGS+=(-S "$W/res/$g.$a")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then EXTRA_PKGS+=("$pkg"); fi
done < <(sed -n '/BEGIN android-deps/,/END android-deps/p' pom.xml | grep '<type>aar</type>' |
         sed -E 's#.*<groupId>([^<]*)</groupId><artifactId>([^<]*)</artifactId><version>([^<]*)</version>.*#\1 \2 \3#')
for f in "$T"/aars/*.aar; do
  b=$(basename "$f")
  [ -n "${MAIN[$b]:-}" ] && continue
  d="$W/aar/test/${b%.aar}"; mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  unpack_classes "$d" "$T/test-classes"
done
cp "$MANIFEST" "$W/AndroidManifest.xml"

# ---- 2. aapt1 / API-29 compatibility (all edits on copies under target/) ----------------------------
ALL=("$W/res" "$W/AndroidManifest.xml")
# a) framework attributes newer than framework-res.apk (android:lStar, API 31; android:dataExtractionRules, ...)
{ grep -rhoE 'name="android:[A-Za-z0-9_]+"' "${ALL[@]}" --include='*.xml' | sed 's/name="android:\(.*\)"/\1/'
  grep -rhoE '\bandroid:[A-Za-z0-9_]+=' "${ALL[@]}" --include='*.xml' | sed 's/android:\(.*\)=/\1/'
} | sort -u | comm -23 - "$W/fw-attrs.txt" > "$W/unknown-attrs.txt" || true
: > "$W/dropped-styleable-attrs.txt"
if [ -s "$W/unknown-attrs.txt" ]; then
  re=$(paste -sd'|' "$W/unknown-attrs.txt")
  echo "android-res: dropping framework attributes unknown to API $FW_API: $(paste -sd' ' "$W/unknown-attrs.txt")"
  # styleables that lose android:X get S_android_X back in R as an alias of S_X, see step 3
  grep -rlE "name=\"android:($re)\"" "${ALL[@]}" --include='*.xml' | xargs -r awk -v re="^($re)\$" '
    /<declare-styleable / { match($0, /name="[^"]+"/); s = substr($0, RSTART + 6, RLENGTH - 7) }
    /<\/declare-styleable>/ { s = "" }
    s != "" && match($0, /<attr [^>]*name="android:[A-Za-z0-9_]+"/) {
      a = substr($0, RSTART, RLENGTH); sub(/.*name="android:/, "", a); sub(/"$/, "", a)
      if (a ~ re) print s, a
    }' | sort -u > "$W/dropped-styleable-attrs.txt" || true
  # values: delete the (single-line) <attr name="android:X"/> / <item name="android:X">..</item>
  # other XML (layouts, drawables, colors, manifest): delete the android:X="..." attribute
  grep -rlE "android:($re)\b" "${ALL[@]}" --include='*.xml' | xargs -r sed -i -E \
    -e "/name=\"android:($re)\"/d" -e "s/[[:space:]]*\bandroid:($re)=\"[^\"]*\"//g" || true
fi
# b) aapt2-only syntax: <id name="x"/> -> <item type="id" name="x"/>; <dimen>30%</dimen> -> <item type="dimen">;
#    format="..." on a framework attr re-declared in a styleable (constraintlayout) -> dropped
grep -rlE '<id name=|<attr [^>]*name="android:|%</dimen>' "$W/res" --include='*.xml' | xargs -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
  -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' || true
# c) <macro name="m">v</macro> (aapt2-only, Material >= 1.9): inline v at each @macro/m, drop the definitions
grep -rhE '^[[:space:]]*<macro name="[^"]+">.*</macro>[[:space:]]*$' "$W/res" --include='*.xml' |
  sed -E 's#^[[:space:]]*<macro name="([^"]+)">(.*)</macro>[[:space:]]*$#\1\t\2#' |
  awk -F'\t' '{ v = $2; gsub(/[\\&|]/, "\\\\&", v); printf "s|@macro/%s\\b|%s|g\n", $1, v }' > "$W/macros.sed" || true
if [ -s "$W/macros.sed" ]; then
  for _ in 1 2 3; do  # a macro may name a macro
    grep -rl '@macro/' "$W/res" --include='*.xml' | xargs -r sed -i -f "$W/macros.sed" || true
  done
  grep -rl '<macro ' "$W/res" --include='*.xml' | xargs -r sed -i -E '/^[[:space:]]*<macro name=/d' || true
fi
# d) forward references "@id/x" outside values/ (aapt2 accepts them, aapt1 wants "@+id/x")
find "$W/res" -name '*.xml' -not -path '*/values*' -print0 |
  xargs -0 -r grep -lZ '"@id/' | xargs -0 -r sed -i 's#"@id/#"@+id/#g' || true

# ---- 3. aapt ----------------------------------------------------------------------------------------
extra=$(printf '%s\n' "${EXTRA_PKGS[@]}" | sort -u | paste -sd:)
aapt package -f --auto-add-overlay \
  -M "$W/AndroidManifest.xml" -I "$FW" "${RES_ARGS[@]}" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -m -J "$GEN" ${extra:+--extra-packages "$extra"} \
  -F "$APK" > >(grep -v '^nothing matches overlay file' || true) 2>&1
# aapt1 writes a javadoc block per field: strip comments (81 MB -> 18 MB of R.java, javac about 2x faster)
find "$GEN" -name R.java -print0 | xargs -0 perl -0777 -pi -e 's{[ \t]*/\*.*?\*/[ \t]*\n?}{}gs'
# Library bytecode still reads R.styleable.S_android_X of a dropped attribute (androidx.core reads
# ColorStateListItem_android_lStar): alias it to S_X, the library's own attribute of that name (app:lStar).
# Without this: NoSuchFieldError when MaterialButton & co. inflate a ColorStateList.
while read -r st at; do
  files=$(grep -rlE "int ${st}_${at} = [0-9]+;" "$GEN" --include=R.java || true)
  if [ -z "$files" ]; then
    echo "android-res: WARNING: R.styleable.${st}_android_${at} is gone and there is no ${st}_${at} to alias" >&2
    continue
  fi
  # shellcheck disable=SC2086
  grep -LE "int ${st}_android_${at} = " $files | xargs -r sed -i -E \
    "s#^([[:space:]]*)public static final int ${st}_${at} = ([0-9]+);#&\n\1public static final int ${st}_android_${at} = \2;#" || true
done < "$W/dropped-styleable-attrs.txt"

# ---- 4. Robolectric ---------------------------------------------------------------------------------
cat > "$CFG_DIR/test_config.properties" <<EOF
android_merged_manifest=$(realpath "$W/AndroidManifest.xml")
android_resource_apk=$(realpath "$APK")
android_custom_package=$APP_PKG
EOF
touch "$STAMP"
echo "android-res: R for $APP_PKG + ${#EXTRA_PKGS[@]} library packages, $APK (linked against API $FW_API)"
