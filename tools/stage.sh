#!/usr/bin/env bash
# Copies the sources that are in the build into target/staged-src: every file under src/main/java
# except those that pending-sources.txt names (one path a line, relative to the repo root),
# plus the stand-ins' sources under stubs/src.
set -euo pipefail
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE"
find src/main/java -type f | sort | grep -vxF -f <(grep -v '^$' pending-sources.txt || true) \
  | while IFS= read -r f; do d="$OUT/${f#src/main/java/}"; mkdir -p "$(dirname "$d")"; cp "$f" "$d"; done || true
[ -d stubs/src ] && cp -r stubs/src/. "$OUT/" || true
echo "stage.sh: $(find "$OUT" -type f | wc -l) source files staged"
