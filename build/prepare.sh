#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). Maven puts no AAR on a class path, so this
# unpacks every AAR's classes into target/classes (test AARs into target/test-classes), links the
# app's resources with the AARs' resources through Debian's aapt (R classes and target/resources.ap_),
# unpacks the androidx copy of Glide 3 ahead of the original jar, and tells Robolectric where the
# linked resources and manifest are. Argument: the AMap map2d jar.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/generated-sources/r"

res_args=()
packages=()
for aar in "$target"/aars/main/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$target/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt1 reads <item type="id" name=".."/> but not <id name=".."/>
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' {} +
        fi
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" 
    for lib in "$dir"/libs/*.jar; do
        [ -f "$lib" ] && unzip -q -o "$lib" -d "$target/classes" 
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg="$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
        packages+=("$pkg")
    fi
done

for aar in "$target"/aars/test/*.aar; do
    name="$(basename "$aar" .aar)"
    [ -f "$target/aars/main/$name.aar" ] && continue
    dir="$target/aar-test/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/test-classes" 
done

extra="$(IFS=:; echo "${packages[*]}")"
# the app's assets and those the AMap 2D map jar carries (its marker and style files)
rm -rf "$target/assets" && mkdir -p "$target/assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/assets/"
unzip -q -o "$1" 'assets/*' -d "$target/jar-assets" && cp -r "$target/jar-assets/assets/." "$target/assets/"
assets=(-A "$target/assets")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" "${assets[@]}" \
    -S "$base/src/main/res" "${res_args[@]}"

# the app keeps its own com.alteto.android.Manifest (same permission names)
rm -f "$target/generated-sources/r/com/alteto/android/Manifest.java"

unzip -q -o "$target/glide-androidx.jar" -d "$target/classes" 

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.alteto.android
EOF
