#!/bin/bash
# Links src/main/res with the AndroidX and Play services resources (unpacked from the AARs that
# Maven copied to $T/aars) using Debian's aapt2, keeping every resource at the id that the
# committed R.java gives it (--stable-ids), and writes the resource table and config that
# Robolectric loads. aapt2 rather than aapt: aapt wants attr as the first type, and R.java gives
# that place to anim. Usage: bash res.sh [build dir]
set -e
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/flat; mkdir -p $T/classes $T/flat
for f in $T/aars/*.aar; do mkdir -p $T/aar/$(basename $f .aar); unzip -qo $f -d $T/aar/$(basename $f .aar); done
LIBS=""; PKGS=""
for d in $T/aar/*/; do
  n=$(basename $d)
  if [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ]; then
    aapt2 compile --dir $d/res -o $T/flat/$n.zip
    LIBS="$LIBS -R $T/flat/$n.zip"
    PKGS="$PKGS:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
  fi
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo $OLDPWD/$d/classes.jar)
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
# every resource of the committed R.java keeps its id
awk '/static final class/{t=$5} /public static int/{n=$4; v=$6; sub(";","",v); printf "com.belsatro.pathbuilder:%s/%s = 0x%x\n", t, n, v}' \
  src/main/java/com/belsatro/pathbuilder/R.java > $T/stable-ids.txt
rm -rf $T/generated-sources/aapt; mkdir -p $T/generated-sources/aapt
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml -A src/main/assets \
  --stable-ids $T/stable-ids.txt --auto-add-overlay $LIBS -R $T/flat/app.zip \
  --java $T/generated-sources/aapt --extra-packages ${PKGS#:} --no-version-vectors
rm $T/generated-sources/aapt/com/belsatro/pathbuilder/R.java
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.belsatro.pathbuilder
P
