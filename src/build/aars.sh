#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar: their classes go to
# target/classes (test-only AARs to target/test-classes); aapt links their resources with the
# app's own into com.evvotro.weatherstation.R, the libraries' R classes and target/app.ap_.
set -e
cd target
res=()
for aar in aar/test/*.aar; do
  name=${aar##*/}
  out=test-classes
  [ -e aar/main/$name ] && out=classes
  rm -rf aar/x/$name && mkdir -p aar/x/$name $out
  unzip -qo $aar -d aar/x/$name
  for jar in aar/x/$name/classes.jar aar/x/$name/libs/*.jar; do
    [ -e $jar ] && unzip -qo $jar -d $out
  done
  [ $out = classes ] && [ -n "$(ls -A aar/x/$name/res 2>/dev/null)" ] && res+=(-S aar/x/$name/res)
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
  -J generated-sources/r -F app.ap_
