#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR to
# target/aar/main/*.aar (compile+runtime scope) and target/aar/test/*.aar (test scope).
#  0. copies src/main/{java,kotlin} to target/staged-src minus build/excluded-sources.txt;
#  1. unzips each AAR into a folder of its name, then its classes.jar (and libs/*.jar) into target/classes or target/test-classes,
#     so kotlinc, javac and surefire see them;
#  2. runs aapt over the app's res/ and every AAR's res/: writes R.java for the app and
#     for every AAR package to target/generated-sources/r and the compiled resources
#     (resources.arsc + binary manifest + res/ + assets/) to target/resources.ap_.
# usage: android-resources.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK
set -euo pipefail
base=$1 target=$2 framework=$3

# 0. stage the main sources, leaving out the files listed in build/excluded-sources.txt
#    (paths relative to src/main, globs allowed, # comments), so that kotlinc and javac
#    both skip code that does not compile yet
staged=$target/staged-src
rm -rf "$staged" && mkdir -p "$staged"
for d in java kotlin; do
  if [ -d "$base/src/main/$d" ]; then cp -r "$base/src/main/$d" "$staged/$d"; else mkdir -p "$staged/$d"; fi
done
if [ -f "$base/build/excluded-sources.txt" ]; then
  (cd "$staged" && shopt -s globstar nullglob &&
    sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$base/build/excluded-sources.txt" |
    while IFS= read -r pattern; do [ -z "$pattern" ] || rm -rf -- $pattern; done)
fi

unpack_classes() { # $1 = folder of AAR files, $2 = class output folder
  mkdir -p "$2"
  for file in "$1"/*.aar; do
    [ -f "$file" ] || continue
    aar=${file%.aar}
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    # aapt (v1) knows no <id name="x"/> shorthand, which newer AARs ship: write it the long way
    if [ -d "$aar/res" ]; then
      find "$aar/res" -path '*/values*/*.xml' -exec \
        sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' {} +
    fi
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
  done
  return 0
}
unpack_classes "$target/aar/main" "$target/classes"
unpack_classes "$target/aar/test" "$target/test-classes"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
res_args=(-S "$base/src/main/res")
pkgs=()
for file in "$target"/aar/main/*.aar; do
  [ -f "$file" ] || continue
  aar=${file%.aar}
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && pkgs+=("$pkg")
done
# the app's own packages whose sources use an R of their own package (or import one)
pkgs+=(app.resources app.notification2 app.dialog app.clean.manager app.permission app.notify.history.core
  com.chad.library net.garvovio.notification.core.ui.setting.apps net.garvovio.notification.core.ui.setting.analysis)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
cmd=(aapt package -f -m --auto-add-overlay
  -M "$base/src/main/AndroidManifest.xml"
  -I "$framework"
  "${res_args[@]}" "${asset_args[@]}"
  --extra-packages "$extra"
  -J "$target/generated-sources/r"
  -F "$target/resources.ap_")
printf '%q ' "${cmd[@]}" > "$target/aapt-command.txt"; echo >> "$target/aapt-command.txt"
"${cmd[@]}"
