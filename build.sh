#!/bin/bash
# Builds the app with Maven: first unpacks the Android libraries (AARs, which Maven can't put on a class
# path) into target/aar/classes.jar and makes R with aapt, then runs Maven with the given goals (default: test).
#   bash build.sh                 build and run all tests
#   bash build.sh test -Dtest=X   one test class
set -e
cd "$(dirname "$0")"
T=target/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

STAMP=$(sed -n '/<id>aar<\/id>/,/<\/profile>/p' pom.xml | md5sum)
if [ ! -f $T/classes.jar ] || [ "$(cat $T/stamp 2>/dev/null)" != "$STAMP" ]; then
  rm -rf $T
  mkdir -p $T/dl $T/classes
  mvn -q -Paar dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=$T/dl
  for f in $T/dl/*.aar; do
    n=$T/$(basename "$f" .aar)
    mkdir -p "$n" && unzip -qo "$f" -d "$n"
    for j in "$n"/classes.jar "$n"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
    done
    # aapt 1 rejects <id name="..."/>; the ids are used at run time, so keep them in the form it reads
    if [ -f "$n"/res/values/values.xml ]; then
      sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$n"/res/values/values.xml
    fi
  done
  rm -rf $T/classes/META-INF
  (cd $T/classes && zip -qr ../classes.jar .)
  echo "$STAMP" > $T/stamp
fi

# The app's assets and the libraries' assets (the rich-text editor's page) go in together.
rm -rf target/assets && mkdir -p target/assets
for a in $T/*/assets; do [ -d "$a" ] && cp -r "$a"/. target/assets/; done
cp -r src/main/assets/. target/assets/

# One aapt call makes R for the app and for every library that has resources.
RES=() PKGS=()
for n in $T/*/; do
  [ -d "$n/res" ] && [ -n "$(ls -A "$n/res")" ] || continue
  RES+=(-S "$n/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)")
done
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -A target/assets -I $FRAMEWORK -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"

mvn -q "${@:-test}"
