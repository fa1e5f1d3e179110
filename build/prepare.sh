#!/usr/bin/env bash
# Build step run by Maven (generate-sources), from the project root:
#  1. copies the compile set (src/main/java and stubs/, less the files listed in build/excluded.txt) to target/compile-src;
#  2. unpacks each AAR that Maven copied to target/aar: its classes.jar into target/aar-classes, copied into a fresh
#     target/classes (Maven puts no AAR on a class path), its res/ into target/lib-res with the fixes that Debian's
#     aapt needs;
#  3. runs aapt: io.leao.nap.R and the libraries' R classes into target/compile-src, the resource package that
#     Robolectric loads into target/resources.ap_, and com/android/tools/test_config.properties pointing at it.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
SRC=$T/compile-src
mkdir -p "$T"
exec 9>"$T/.prepare.lock"
flock 9
# target/classes and target/kotlin-classes start from the libraries' classes alone, so that no class of an earlier
# build (of a file now left out) is seen by the compilers
rm -rf "$SRC" "$T/lib-res" "$T/aar-x" "$T/classes" "$T/kotlin-classes"
mkdir -p "$SRC" "$T/aar-classes" "$T/classes/com/android/tools" "$T/lib-res" "$T/aar-x"

# 1. the compile set
excluded=$(mktemp)
grep -v '^\s*#' build/excluded.txt | sed '/^\s*$/d' | sort > "$excluded" || true
for root in src/main/java stubs; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
    | comm -23 - <(sed -n "s|^$root/||p" "$excluded") \
    | while read -r f; do mkdir -p "$SRC/$(dirname "$f")"; cp "$root/$f" "$SRC/$f"; done
done
rm -f "$excluded"

# 2. the AARs
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x=$T/aar-x/$name
  unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml R.txt -d "$x" 2>/dev/null || true
  if [ -f "$x/classes.jar" ] && [ ! -f "$T/aar-classes/.aar-$name" ]; then
    unzip -qo "$x/classes.jar" -d "$T/aar-classes" && touch "$T/aar-classes/.aar-$name"
  fi
  if [ -d "$x/res" ] && [ -s "$x/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    mkdir -p "$T/lib-res/$name"
    for d in "$x"/res/*; do
      # framework-res.apk is API 29: folders qualified -v30 and above are left out
      [[ $(basename "$d") =~ -v([0-9]+)$ ]] && [ "${BASH_REMATCH[1]}" -ge 30 ] && continue
      cp -r "$d" "$T/lib-res/$name/"
    done
  fi
done
cp -r "$T/aar-classes/." "$T/classes/"
python3 build/fix_lib_res.py "$T/lib-res"

# 3. aapt
libs=()
for order in appcompat material; do [ -d "$T/lib-res/$order" ] && libs+=(-S "$T/lib-res/$order"); done
for d in "$T"/lib-res/*; do
  case $(basename "$d") in appcompat|material) ;; *) libs+=(-S "$d") ;; esac
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^io.leao.nap$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$SRC" -F "$T/resources.ap_"
find "$SRC" -name R.java -exec sed -i 's/ColorStateListItem_android_fontVariationSettings\b/ColorStateListItem_android_lStar/' {} +
abs=$(pwd)/$T
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$abs/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=io.leao.nap
EOF
