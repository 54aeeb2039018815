#!/usr/bin/env bash
# Unpacks the AndroidX AARs, compiles the resources with Debian's aapt (R.java and target/resources.ap_ for
# Robolectric) and makes the stand-in server's certificate. Run by Maven in generate-sources; $1 is framework-res.apk.
set -euo pipefail
base=$(pwd); t=$base/target
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/aar"
res=(); pkgs=()
unpack() { # unpack <aar> <classes dir>
    local dir=$t/aar/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then mkdir -p "$dir" && (cd "$dir" && jar xf "$1"); fi
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && jar xf "$j"); done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}
for a in "$t"/aars/main/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/aars/test/*.aar; do [ -f "$a" ] && unpack "$a" "$t/test-classes"; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$t/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets -I "$1" \
    -F "$t/resources.ap_" --extra-packages "$extra"
s=$t/standin
if [ ! -f "$s/truststore.jks" ]; then
    mkdir -p "$s"; rm -f "$s"/*.jks "$s"/server.crt
    keytool -genkeypair -keystore "$s/server.jks" -storepass changeit -keypass changeit -alias standin \
        -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
        -ext SAN=dns:app-server.example,dns:appserver.example,dns:api.server.example,dns:server.example,dns:api.zitie.example,dns:api.tianapi.com,dns:localhost
    keytool -exportcert -keystore "$s/server.jks" -storepass changeit -alias standin -file "$s/server.crt"
    keytool -importcert -noprompt -keystore "$s/truststore.jks" -storepass changeit -alias standin -file "$s/server.crt"
fi
