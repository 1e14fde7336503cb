#!/bin/bash
# Called by Maven (generate-sources). Unpacks the AARs that copy-dependencies put in target/aars,
# puts their classes on the class path (main: target/classes, test-only: target/test-classes),
# rewrites the few aapt 2-era resources that aapt 1 rejects, and runs aapt 1 over src/main/res +
# the AARs' res: R.java for the app and every library package, and the resources apk for Robolectric.
# aapt is skipped when neither the resources, the manifest nor the AAR set changed.
set -eo pipefail
T=target; U=$T/aar; R=$T/generated-sources/r; APK=$T/resources.ap_
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $U $T/classes $T/test-classes
exec 8>$T/.aapt.lock; flock 8          # two Maven builds of this folder may run at once

me=$(md5sum < build/aapt.sh)        # a changed script redoes the unpacking and aapt
main=$(cd $T/aars/main && ls *.aar); all=$(cd $T/aars/all && ls *.aar)
for d in $(ls $U); do echo "$all" | grep -qx "$d.aar" || rm -rf "$U/$d"; done   # dropped AARs

for f in $all; do
  n=${f%.aar}; d=$U/$n
  [ "$(cat $d/.done 2>/dev/null)" = "$me" ] && continue
  rm -rf $d; mkdir -p $d; unzip -qo $T/aars/all/$f -d $d
  if [ -d $d/res ]; then            # aapt 1 equivalents of aapt 2-era resources
    find $d/res -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
    find $d/res -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
      s{<dimen name="([^"]+)">([0-9.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
      s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
      s{(<declare-styleable.*?</declare-styleable>)}{ (my $s=$1) =~ s{<attr\b[^>]*name="android:[^>]*>}{ (my $a=$&) =~ s/\s+format="[^"]*"//; $a }ge; $s }gse;
    ' {} +
    find $d/res -path '*/layout*' -name '*.xml' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
  fi
  echo "$me" > $d/.done
done

# AAR classes: target/aar-classes/{main,test}, copied onto the class paths Maven uses.
stamp=$T/aar-classes/.list
if [ "$(cat $stamp 2>/dev/null)" != "$all" ]; then
  rm -rf $T/aar-classes; mkdir -p $T/aar-classes/main $T/aar-classes/test
  for f in $all; do
    d=$U/${f%.aar}; out=$T/aar-classes/main
    echo "$main" | grep -qx "$f" || out=$T/aar-classes/test
    for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  done
  echo "$all" > $stamp
fi
for s in main:classes test:test-classes; do
  cmp -s $stamp $T/${s#*:}/.aar-list || { cp -a $T/aar-classes/${s%:*}/. $T/${s#*:}/; cp $stamp $T/${s#*:}/.aar-list; }
done

# aapt 1: app res first (first -S wins on duplicates), then each main AAR's res. The R classes
# (60 files, ~150 MB of source) are compiled here, only when aapt ran, and copied into target/classes;
# then the app's sources are recompiled too, since they inline the R constants.
key=$( { echo "$me $main"; md5sum src/main/AndroidManifest.xml; [ -d src/main/res ] && find src/main/res -type f -printf '%P %s %T@\n' | sort; } | md5sum)
if ! [ -f $APK -a -d $T/r-classes -a "$(cat $T/aapt.key 2>/dev/null)" = "$key" ]; then
  args=(); pkgs=(); rm -rf $T/assets; mkdir -p $T/assets
  [ -d src/main/res ] && args+=(-S src/main/res)
  for f in $main; do
    d=$U/${f%.aar}
    [ -d $d/res ] && args+=(-S $d/res)
    [ -d $d/assets ] && cp -a $d/assets/. $T/assets/        # library assets (phone metadata...)
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    [ -n "$p" ] && pkgs+=($p)
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
  rm -rf $R $APK $T/r-classes.new $T/aapt.key; mkdir -p $R $T/r-classes.new
  echo "aapt: app + ${#pkgs[@]} library packages"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I $FRAMEWORK "${args[@]}" -A $T/assets --extra-packages "$extra" -J $R -F $APK
  javac -nowarn -proc:none -encoding UTF-8 -d $T/r-classes.new $(find $R -name R.java)
  rm -rf $T/r-classes; mv $T/r-classes.new $T/r-classes
  echo "$key" > $T/aapt.key
fi
if ! cmp -s $T/aapt.key $T/classes/.r-key; then
  cp -a $T/r-classes/. $T/classes/; cp $T/aapt.key $T/classes/.r-key
  rm -rf $T/maven-status/maven-compiler-plugin    # app and test code inline R ids: recompile them
fi
