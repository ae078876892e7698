#!/bin/sh
# Android steps that Maven has no plugin for, run by the pom:
#   aar  - puts the classes of the AARs (which Maven keeps off the class path) into the build's
#          classes, the test AARs' into the test classes, and keeps each AAR's resources;
#   res  - Debian's aapt makes R (the module's and each AAR's) and the module's resource package.
set -e
cd "$(dirname "$0")/.."
case "$1" in
aar)
    for scope in main test; do
        out=target/classes
        [ "$scope" = test ] && out=target/test-classes
        mkdir -p "$out"
        for a in target/aar/$scope/*.aar; do
            name=$(basename "$a" .aar)
            rm -rf "target/aar/x/$name" && mkdir -p "target/aar/x/$name"
            (cd "target/aar/x/$name" && jar xf "../../../../$a")
            [ -f "target/aar/x/$name/classes.jar" ] && (cd "$out" && jar xf "../aar/x/$name/classes.jar")
        done
        rm -rf "$out/META-INF"
    done
    ;;
res)
    mkdir -p target/generated-sources/r
    set -- -S src/main/res
    packages=
    for a in target/aar/main/*.aar; do
        d=target/aar/x/$(basename "$a" .aar)
        [ -d "$d/res" ] || continue
        # aapt reads ids only in their long form, and Debian's framework-res lacks android:lStar
        sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' -e '/android:lStar/d' "$d"/res/values*/*.xml
        set -- "$@" -S "$d/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
        packages="$packages${packages:+:}$pkg"
    done
    aapt package -f -m --auto-add-overlay ${packages:+--extra-packages "$packages"} \
        -J target/generated-sources/r -M src/main/AndroidManifest.xml "$@" -A src/main/assets \
        -I /usr/share/android-framework-res/framework-res.apk -F target/module.apk
    ;;
esac
