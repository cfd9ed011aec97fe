#!/usr/bin/env bash
# Does what the Android Gradle plugin would: merges the AARs' classes onto the class path,
# compiles the resources with Debian's aapt, and writes the R classes and Robolectric's config.
# Usage: android-resources.sh <project dir> <target dir>
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/android
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work/aar" "$work/res" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/tmp"

# 1. Unpack each AAR; merge its jars into the main or test classes.
resdirs=()
assetdirs=()
packages=()
for scope in main test; do
    out=$target/classes
    [ "$scope" = test ] && out=$target/test-classes
    for aar in "$target/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        # The test copy holds the main AARs too: keep only the test-only ones.
        [ "$scope" = test ] && [ -e "$target/aar/main/$name.aar" ] && continue
        dir=$work/aar/$name
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] || continue
            unzip -qq -o "$jar" -d "$out"
        done
        rm -rf "$out/META-INF/MANIFEST.MF" "$out/META-INF/versions" "$out/module-info.class"
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            cp -r "$dir/res" "$work/res/$name"
            resdirs+=("$work/res/$name")
        fi
        [ -d "$dir/assets" ] && assetdirs+=("$dir/assets")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done

# 2. The app's resources first (the first -S wins), then the libraries'.
cp -r "$base/src/main/res" "$work/res/app"
mkdir -p "$work/res/app/values" "$work/res/app/xml"
# aapt v1 knows no res/navigation: move the graphs to xml/ and alias them as navigation items.
if [ -d "$work/res/app/navigation" ]; then
    {
        echo '<?xml version="1.0" encoding="utf-8"?>'
        echo '<resources>'
        for graph in "$work/res/app/navigation"/*.xml; do
            n=$(basename "$graph" .xml)
            mv "$graph" "$work/res/app/xml/navigation_$n.xml"
            echo "    <item type=\"navigation\" name=\"$n\">@xml/navigation_$n</item>"
        done
        echo '</resources>'
    } > "$work/res/app/values/navigation_aliases.xml"
    rmdir "$work/res/app/navigation"
fi
# Rewrites for aapt v1: <id/> tags, format on android: attrs, @id/ references outside values.
find "$work/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e 's|(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"|\1|g' \
    -e 's|<attr format="[^"]*" (name="android:)|<attr \1|g' {} +
find "$work/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +

args=()
for d in "${resdirs[@]}"; do args+=(-S "$d"); done
mkdir -p "$work/assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$work/assets/"
for d in "${assetdirs[@]}"; do cp -r "$d/." "$work/assets/"; done
cp "$base/src/main/AndroidManifest.xml" "$work/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-crunch -M "$work/AndroidManifest.xml" -I "$framework" \
    -S "$work/res/app" "${args[@]}" -A "$work/assets" -J "$target/generated-sources/r" -F "$target/resources.ap_"

# 3. R for each library package: nested classes extending the app's (made non-final).
appR=$target/generated-sources/r/app/ralvatix/play/R.java
sed -i -E 's/public static final class ([a-z]+) \{/public static class \1 {/' "$appR"
kinds=$(sed -n -E 's/.*public static class ([a-z]+) \{.*/\1/p' "$appR")
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
    [ "$p" = app.ralvatix.play ] && continue
    dir=$target/generated-sources/r/${p//.//}
    mkdir -p "$dir"
    {
        echo "package $p;"
        echo "public final class R {"
        for k in $kinds; do echo "    public static final class $k extends app.ralvatix.play.R.$k {}"; done
        echo "}"
    } > "$dir/R.java"
done

# 4. Robolectric's view of the built app.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$work/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=app.ralvatix.play
PROPS
