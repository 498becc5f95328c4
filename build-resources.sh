#!/usr/bin/env bash
# Run by Maven in generate-sources: merges the classes of each support library AAR into
# target/classes (the test-only ones into target/test-classes), then has Debian's aapt make R for
# the app and every library package, and the resource package that Robolectric loads.
# Usage: build-resources.sh FRAMEWORK_RES_APK (from the project's root).
set -euo pipefail
framework=$1
out=target
mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/tmp"
runtime=$(cat "$out/aar-classpath.txt")
res_dirs=()
packages=()
n=0
unpack() { # AAR, classes folder
    n=$((n + 1))
    local dir="$out/aar/$n"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    [ "$2" = "$out/classes" ] || return 0
    [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
}
IFS=: read -ra aars <<< "$runtime"
for aar in "${aars[@]}"; do unpack "$aar" "$out/classes"; done
IFS=: read -ra test_aars <<< "$(cat "$out/aar-test-classpath.txt")"
for aar in "${test_aars[@]}"; do
    case ":$runtime:" in *":$aar:"*) ;; *) unpack "$aar" "$out/test-classes" ;; esac
done
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.brilaro.star.login' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_dirs[@]}" -J "$out/generated-sources/r" \
    --extra-packages "$extra" -F "$out/resources.ap_"
