#!/bin/sh
# Builds the app into target/ and runs its Robolectric test.
set -e
apt-get update && apt-get install -y aapt ivy unzip
T=target
M=src/main
npm install --prefix $T @capacitor/android@6.2.1
C=$T/node_modules/@capacitor/android/capacitor/src/main
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve "$T/lib/[artifact]-[revision].[ext]"
P=com.getcapacitor.android
for a in $T/lib/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  mv $d/classes.jar $d.jar
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
aapt2 compile --dir $C/res -o $T/lib/capacitor.zip
aapt2 compile --dir $M/res -o $T/lib/app.zip
awk '/class/{t=$5} /0x/{sub(";",""); print "com.obdedor.drama:" t "/" $4 " = " $6}' $M/java/com/obdedor/drama/R.java > $T/ids
aapt2 link -o $T/app.apk -I $T/lib/android-all-*.jar --manifest $M/AndroidManifest.xml -A $M/assets -A $C/assets \
  --auto-add-overlay --java $T/gen --extra-packages $P --stable-ids $T/ids $T/lib/*.zip
rm $T/gen/com/obdedor/drama/R.java
javac -d $T/classes -cp "$T/lib/*" $(find $M/java src/test/java $C/java $T/gen -name '*.java')
java -cp "$T/classes:$T/lib/*:src/test/resources" org.junit.runner.JUnitCore com.obdedor.drama.MainActivityTest
