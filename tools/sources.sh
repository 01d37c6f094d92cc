#!/usr/bin/env bash
# Links src/main/java into $BUILD_DIR/src-main, less the files in pom.xml's exclusion list (BUILD_EXCLUDE,
# one path under src/main/java a line) but for those in BUILD_INCLUDE, so that kotlinc and javac both
# leave the excluded files out. BUILD_SKIP leaves out more files for one build (work in progress).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
OUT=$T/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
printf '%s\n' "${BUILD_EXCLUDE:-}" | tr ' ' '\n' | grep -v '^$' | sort -u > "$T/excluded.txt" || true
printf '%s\n' "${BUILD_INCLUDE:-}" | tr ' ' '\n' | grep -v '^$' | sort -u > "$T/included.txt" || true
{ comm -23 "$T/excluded.txt" "$T/included.txt"; printf '%s\n' "${BUILD_SKIP:-}" | tr ' ' '\n' | grep -v '^$' || true; } | sort -u > "$T/excluded-now.txt"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) |
  comm -23 - "$T/excluded-now.txt" | while read -r f; do
    mkdir -p "$OUT/$(dirname "$f")"; ln -s "$(pwd)/src/main/java/$f" "$OUT/$f"
  done
echo "sources: $(find "$OUT" -type l | wc -l) files compiled, $(wc -l < "$T/excluded-now.txt") excluded"
