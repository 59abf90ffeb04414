#!/usr/bin/env bash
# Puts the AAR dependencies' classes on the class path, then builds R and the resource apk that
# Robolectric reads with Debian's aapt, linking the app's res with every library's res.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf $out/aar $out/generated-sources/r
mkdir -p $out/aar $out/classes $out/generated-sources/r $out/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for aar in $out/aars/*.aar; do
    dir=$out/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $out/classes; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -f "$dir/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"); fi
done
# aapt v1 reads none of these aapt2-only forms in the libraries' res XML.
find $out/aar -path '*/res/*' -name '*.xml' -print0 | xargs -0 sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr name="android:lStar"/<attr name="android_lStar" format="float"/g' \
    -e 's/"@id\//"@+id\//g' \
    -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $out/generated-sources/r -F $out/resources.ap_
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=br.com.velrerix
PROPS
