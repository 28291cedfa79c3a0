#!/bin/bash
# kotlinc reads the Java sources before javac runs Lombok, so it would not see the getters and
# setters that Lombok makes: each file of <target>/src that imports lombok is replaced by its
# delomboked form (the same class with those members written out).
#   build/delombok.sh <target dir> <lombok jar>
set -e
T=$1; L=$2
cd "$T/src"
for f in $(grep -rl '^import lombok' --include=*.java . || true); do
  rm -rf "$T/delombok" && mkdir -p "$T/delombok"
  java -jar "$L" delombok -q -n -e UTF-8 -d "$T/delombok" "$f" >/dev/null 2>&1 || true
  out="$T/delombok/$(basename "$f")"
  [ -s "$out" ] && cp "$out" "$f"
done
rm -rf "$T/delombok"
