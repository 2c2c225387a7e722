#!/bin/sh
# Unpacks the AARs that Maven copied into target/aar and puts their classes on the class path
# (androidx.*, which only the tests use, on the test class path), then runs Debian's aapt once for
# each program: R for its packages, its resource table, and the test_config.properties through
# which Robolectric finds that program.
# Usage: aar.sh <project dir> <build dir>
set -e
base=$1
out=$2
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=""
pkgs="com.alnevex.until:com.garrodex.crypt"
for aar in "$out"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar-unpacked/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    case "$name" in
        androidx.*) classes="$out/test-classes" ;;
        *) classes="$out/classes" ;;
    esac
    if [ -f "$dir/classes.jar" ]; then
        # 11: the jar holds nothing but META-INF (support-v4 only gathers the others)
        unzip -q -o "$dir/classes.jar" -d "$classes" -x "META-INF/*" >/dev/null || [ $? -eq 11 ]
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
        res="$res -S $dir/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done

# program <name> <manifest dir> <package> [aapt options]
program() {
    name=$1
    src=$2
    package=$3
    shift 3
    assets=""
    if [ -d "$src/assets" ]; then
        assets="-A $src/assets"
    fi
    aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M "$src/AndroidManifest.xml" \
        -S "$src/res" "$@" $assets -I "$fw" -F "$out/$name.ap_"
    mkdir -p "$out/robolectric/$name/com/android/tools"
    cat > "$out/robolectric/$name/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$src/AndroidManifest.xml
android_merged_resources=$src/res
android_merged_assets=$src/assets
android_resource_apk=$out/$name.ap_
android_custom_package=$package
PROPS
}

program app "$base/src/main" com.alnevex.xxtuincom $res --extra-packages "$pkgs"
program older "$base/src/older" xxt.com.cn
