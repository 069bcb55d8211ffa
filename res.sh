#!/bin/bash
# Links src/main/res with the AndroidX libraries' resources (unpacked from the AARs that Maven
# copied to $T/aars), pinning each resource to the id that the committed R.java gives it, and
# writes the resource table and config that Robolectric loads. Usage: bash res.sh [build dir]
set -e
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar; mkdir -p $T/classes
for f in $T/aars/*.aar; do mkdir -p $T/aar/$(basename $f .aar); unzip -qo $f -d $T/aar/$(basename $f .aar); done
sed -i 's/<id name=/<item type="id" name=/' $T/aar/*/res/values/values.xml 2>/dev/null || true
RES=""; PKGS=""
for d in $T/aar/*/; do
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  PKGS="$PKGS:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo $OLDPWD/$d/classes.jar)
done
# first pass: which resources src/main/res defines
rm -rf $T/aapt-probe $T/generated-sources/aapt $T/public; mkdir -p $T/aapt-probe $T/generated-sources/aapt $T/public/values
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -I $FW -J $T/aapt-probe
awk 'FNR==1{f++} /static final class/{t=$5} f==1 && /public static final int [A-Za-z0-9_]+=/{split($5,a,"=");d[t" "a[1]]=1}
     f==2 && /public static int/{n=$4; v=$6; sub(";","",v); if (d[t" "n]) { if (t=="id") printf "<item type=\"id\" name=\"%s\"/>\n", n; printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", t, n, v } }' \
  $T/aapt-probe/com/belsatro/pathbuilder/R.java src/main/java/com/belsatro/pathbuilder/R.java > $T/public-body
{ echo '<resources>'; cat $T/public-body; echo '</resources>'; } > $T/public/values/public.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $T/public -S src/main/res $RES -I $FW \
  -A src/main/assets -J $T/generated-sources/aapt -F $T/resources.ap_ --extra-packages ${PKGS#:}
rm $T/generated-sources/aapt/com/belsatro/pathbuilder/R.java
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.belsatro.pathbuilder
P
