#!/bin/sh
# Takes apart the AARs that Maven copied to target/aar: their classes join target/classes, their
# resources join the app's in aapt, which writes each package's R and the resource package app.apk.
set -e
cd target
S= P=
for a in aar/*.aar; do
    d=${a%.aar}
    unzip -qo "$a" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
    if [ -d "$d/res" ]; then
        S="$S -S $d/res"
        P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $S \
    --extra-packages "${P#:}" -J generated-sources/r -F app.apk
