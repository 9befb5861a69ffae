#!/bin/bash -e
# Builds into target/, then runs Maven with the given arguments.
t=target d=target/dependency c=target/n/node_modules/@capacitor/android/capacitor/src/main
npm i -s --prefix $t/n @capacitor/android@6.2.1
mvn -q dependency:copy-dependencies
for a in $d/*.aar; do unzip -qo $a -d ${a%.aar}; unzip -qo ${a%.aar}/classes.jar -d $t/classes; done
for r in $d/*/res $c/res src/main/res; do aapt2 compile --dir $r -o $d/$((i++)).zip; done
awk '/ class /{t=$5} / int /{n=$4; if (t=="style") gsub("_",".",n); print "it.fenlavex.app:"t"/"n" = "substr($6,1,10)}' src/main/java/it/fenlavex/app/R.java > $t/ids
aapt2 link -o $t/app.apk -I $d/android-all-*.jar --manifest src/main/AndroidManifest.xml $d/*.zip \
  -A src/main/assets -A $c/assets --java $t/gen --custom-package com.getcapacitor.android --stable-ids $t/ids \
  --extra-packages $(sed -n 's/.*package="\([^"]*\).*/\1/p' $d/*/AndroidManifest.xml | paste -sd:)
javac -d $t/classes -cp "$t/classes:$d/*" $(find $c/java $t/gen -name '*.java')
mvn test -Dmaven.compiler.{source,target}=17 "$@"
