#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs (classes into target/classes), links the app's
# and the libraries' resources with Debian's aapt into R and target/resources.ap_, and writes the
# config Robolectric reads to find them.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
work="$target/aar"
mkdir -p "$work" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$work/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
        if [ -d "$dir/res" ]; then
            # aapt v1 rejects some forms newer tools accept; rewrite them.
            rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v3[0-9]*-*
            find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
                -e 's#"@id/#"@+id/#g'
            find "$dir/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
        fi
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" \
    --custom-package com.bridanor.scrm --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.bridanor.scrm
PROPS
