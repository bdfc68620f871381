#!/usr/bin/env bash
# Copies src/main/java into BUILDDIR/app-src, less the files listed in pom.xml's
# not.compiling.yet (paths relative to src/main/java, separated by white space), so that
# kotlinc and javac both compile only what compiles so far.
# Usage: app-sources.sh BASEDIR BUILDDIR "LIST"
set -euo pipefail
base=$1 build=$2 list=${3:-}
rm -rf "$build/app-src"
mkdir -p "$build"
cp -r "$base/src/main/java" "$build/app-src"
for f in $list; do rm -f "$build/app-src/$f"; done
