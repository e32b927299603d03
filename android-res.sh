#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aar, compiles src/main/res with every AAR's res through
# Debian's aapt into R classes and a resources apk, and tells Robolectric where they are.
# Usage: android-res.sh <target dir> <R sources dir>
set -euo pipefail
target=$1
rdir=$2
root=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar/unpacked

rm -rf "$unpacked" "$rdir"
mkdir -p "$unpacked" "$rdir" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    unzip -q -o "$aar" -d "$dir"
    # Main-scope AARs go where javac and the Glide processor see them; test-only ones beside the tests.
    classes=$target/test-classes
    [ -f "$target/aar/main/$name.aar" ] && classes=$target/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    [ "$classes" = "$target/classes" ] || continue
    if [ -d "$dir/res" ]; then
        # aapt 10 knows neither <id name=".."/> nor a format on an android: attr in a styleable.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
    fi
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$rdir" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.pelrelia.pixiicoon
EOF
