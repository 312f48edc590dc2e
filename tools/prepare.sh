#!/bin/bash
# Unpacks the AARs that Maven copied (classes onto the class path, res to aapt) and runs Debian's
# aapt to make R for the app and for every AAR package, and the resource package Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/test-aar $T/classes $T/test-classes $T/generated-sources/r
RES=""; PKGS=""
for a in $T/aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    [ -d "$d" ] || unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    [ -d "$d/res" ] && RES="$RES -S $d/res"
    PKGS="$PKGS:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
for a in $T/test-aars/*.aar; do
    [ -f "$T/aars/$(basename "$a")" ] && continue
    d=$T/test-aar/$(basename "$a" .aar)
    [ -d "$d" ] || unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" -S src/main/res $RES \
    -J $T/generated-sources/r --extra-packages "${PKGS#:}" -F $T/resources.ap_
