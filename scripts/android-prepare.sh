#!/usr/bin/env bash
# Unpacks the AARs Maven resolved, puts their classes on the class paths and runs aapt once for R.java
# and the resource apk (see README). Argument: the project's base folder.
set -euo pipefail
cd "$1"
T=target; A=$T/aar; FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aapt $T/generated-sources/aapt

read_list() { tr ':' '\n' < "$1"; echo; }

# aapt2-only syntax in AAR values, rewritten to what aapt1 reads with the same meaning
aapt1_compat() {
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g;
      s#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g;
      s#<attr name="(android:[^"]*)" format="[^"]*"\s*/>#<attr name="\1"/>#g' "$f"
  done
}

unpack() { # list, class folder
  read_list "$1" | while IFS= read -r aar; do
    [ -n "$aar" ] || continue
    d=$A/$(basename "$aar" .aar)
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; aapt1_compat "$d"; touch "$d/.done"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    echo "$d"
  done
}
unpack $A/main-aars.txt $T/classes > $A/main-dirs.txt
unpack $A/test-aars.txt $T/test-classes > /dev/null

# Framework attributes newer than framework-res.apk (API 29), with their real ids, as a second -I
EXTRA=$T/aapt/framework-extras.apk
if [ ! -f $EXTRA ]; then
  x=$T/aapt/extras; rm -rf $x; mkdir -p $x/res/values
  aapt dump resources $FRAMEWORK | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#android:attr/##' | sort -u > $x/have.txt
  javap -constants -cp "$(cat $A/android-all.txt)" 'android.R$attr' \
    | sed -nE 's/.*public static final int ([A-Za-z0-9_]+) = ([0-9-]+);.*/\1 \2/p' | sort > $x/all.txt
  { echo '<resources>'
    join -v1 $x/all.txt $x/have.txt | while read -r n id; do
      printf '<attr name="%s"/><public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$n" "$id"; done
    echo '</resources>'; } > $x/res/values/attrs.xml
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $x/AndroidManifest.xml
  aapt package -f -x -M $x/AndroidManifest.xml -S $x/res -F $EXTRA
fi

# Assets: the app's and the AARs' (e.g. ThreeTenABP's time-zone data)
rm -rf $T/aapt/assets; mkdir -p $T/aapt/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $T/aapt/assets/
while IFS= read -r d; do [ -d "$d/assets" ] && cp -r "$d/assets/." $T/aapt/assets/; done < $A/main-dirs.txt

args=(-S src/main/res); pkgs=()
while IFS= read -r d; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done < $A/main-dirs.txt
extra=$(IFS=:; echo "${pkgs[*]}")
cmd=(aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" -A $T/aapt/assets
     -I $FRAMEWORK -I $EXTRA -J $T/generated-sources/aapt --extra-packages "$extra" -F $T/aapt/resources.ap_)
echo "${cmd[*]}" > $T/aapt/aapt-command.txt
rc=0; "${cmd[@]}" > $T/aapt/aapt.log 2>&1 || rc=$?
grep -vE 'ResourceType W|entry count inconsistent|beyond type entryCount' $T/aapt/aapt.log || true
exit $rc
