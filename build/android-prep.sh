#!/usr/bin/env bash
# Android build step for Maven (exec-maven-plugin, phase generate-sources).
#  1. unzip every AAR that maven-dependency-plugin copied to target/aar/{main,test}/
#  2. unzip their classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test):
#     Maven never puts an AAR on a class path, but the output directories are always on it
#  3. aapt (v1): app R.java + resources apk from src/main/res and every AAR's res/;
#     one lean R.java per library package, from the library's R.txt and the app's final ids
#  4. write Robolectric's com/android/tools/test_config.properties
# usage: android-prep.sh <basedir> <builddir> <framework-res.apk>
set -euo pipefail
BASE=$1; OUT=$2; FRAMEWORK=$3
APP_PACKAGE=com.hello.miheapp
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/r
RESOUT=$OUT/android-resources
APK=$RESOUT/resources.ap_
ASSETS=$RESOUT/assets
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }
rm -rf "$GEN" "$RESOUT" "$OUT/aars"
mkdir -p "$GEN" "$RESOUT" "$ASSETS"

# --- 1+2: unzip AARs, extract their classes ---------------------------------------
for scope in main test; do
  cls=$OUT/classes; [ $scope = test ] && cls=$OUT/test-classes
  mkdir -p "$cls"
  for f in "$OUT/aar/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=$OUT/aars/$scope/$(basename "$f" .aar)
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      # keep META-INF: *.kotlin_module files are how kotlinc finds top-level functions (viewModels, viewModelScope...)
      if [ -e "$j" ]; then unzip -qo "$j" -d "$cls" -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || true; fi
    done
    if [ -d "$d/res" ]; then
      # framework-res.apk is API 29: drop folders qualified for API 30+ (they name android: resources
      # it lacks, e.g. @android:color/system_neutral1_1000 in material's values-v31)
      find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
      # aapt v1 can't read what newer AGP/aapt2 accept: <id name=".."/>, a format on a framework attr,
      # a fraction in <dimen>, and @id/x used before its @+id/x (forward reference) in layouts
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">(-?[0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    if [ $scope = main ] && [ -d "$d/assets" ]; then cp -r "$d/assets/." "$ASSETS/"; fi
  done
done
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$ASSETS/"; fi
# copy-dependencies (stripVersion) would not overwrite an AAR of another version: start afresh next build
rm -rf "$OUT/aar"

# --- 3: aapt --------------------------------------------------------------------
# app res first (wins), then libraries, dependents before their dependencies (aapt: first -S wins)
AARS=$OUT/aars/main
PRIORITY="material preference constraintlayout viewpager2 appcompat appcompat-resources recyclerview coordinatorlayout drawerlayout fragment activity transition cardview vectordrawable-animated vectordrawable customview core"
ordered=()
for p in $PRIORITY; do [ -d "$AARS/$p" ] && ordered+=("$AARS/$p"); done
for d in "$AARS"/*; do
  case " $PRIORITY " in *" $(basename "$d") "*) ;; *) ordered+=("$d");; esac
done
RES=(-S "$BASE/src/main/res"); PKGS=(); RTXT=()
for d in "${ordered[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then   # the library's code uses its own R class
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then PKGS+=("$pkg"); RTXT+=("$d/R.txt"); fi
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${RES[@]}" -A "$ASSETS" \
  -J "$GEN" --output-text-symbols "$RESOUT" \
  -F "$APK"

# the code imports R from these packages too: the app's R under their names, with the same ids
for pkg in com.hello.sandbox top.drararen.blackboxa com.kwad.sdk; do
  dir=$GEN/${pkg//.//}; mkdir -p "$dir"
  sed "s/^package $APP_PACKAGE;/package $pkg;/" "$GEN/${APP_PACKAGE//.//}/R.java" > "$dir/R.java"
done

# lean library R classes (aapt --extra-packages would write a 2.4 MB R.java with every symbol per package)
for i in "${!PKGS[@]}"; do
  pkg=${PKGS[$i]}; dir=$GEN/${pkg//.//}; mkdir -p "$dir"
  awk -v pkg="$pkg" '
    NR==FNR { line[$2" "$3]=$0; next }
    { k=$2" "$3; if (!(k in line) || (k in seen)) next; seen[k]=1
      v=line[k]; split(v, f, " "); sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      body[f[2]]=body[f[2]] "    public static final " f[1] " " f[3] " = " v ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
          print "}" }' "$RESOUT/R.txt" "${RTXT[$i]}" > "$dir/R.java"
done

# --- 4: Robolectric: binary resources from the apk ---------------------------------
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_merged_assets=$ASSETS
android_custom_package=$APP_PACKAGE
PROPS
