#!/usr/bin/env bash
# Developer check without Maven: makes R from the current res/ into a temp dir and compiles the
# main sources (with stubs/ and PullToRefresh) with javac, no annotation processing.
# Needs one `mvn -B generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt`.
# Usage: build/check.sh [grep pattern for the error lines to show]
set -uo pipefail
cd "$(dirname "$0")/.."
tmp=$(mktemp -d)
res=()
extra=()
for dir in target/exploded/*; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        extra+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
res+=(-S target/pulltorefresh/res)
extra+=(com.handmark.pulltorefresh.library)
mkdir -p "$tmp/r" "$tmp/out"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -J "$tmp/r" 2>&1 | grep -v '^\s*$' | head -40
find src/main/java stubs "$tmp/r" target/pulltorefresh/src -name '*.java' 2>/dev/null \
    | grep -v 'PullToRefreshWebView\|/extras/' > "$tmp/files"
javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 100000 -source 8 -target 8 -d "$tmp/out" \
    -cp "target/libclasses:$(cat target/cp.txt)" @"$tmp/files" > "$tmp/log" 2>&1
echo "javac exit $?; $(grep -c ': error:' "$tmp/log") errors"
if [ $# -gt 0 ]; then grep -A2 ": error:" "$tmp/log" | grep -A2 -E "$1" | head -300; else grep -A2 ': error:' "$tmp/log" | head -300; fi
rm -rf "$tmp"
