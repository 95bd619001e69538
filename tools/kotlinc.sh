#!/usr/bin/env bash
# Compiles the staged Kotlin sources (with the Java sources and R beside them for reference) into
# target/classes with the Kotlin compiler that the build copied to target/kotlinc. It writes to
# target/kotlin-classes first: with target/classes as both output and classpath, kotlinc can't
# resolve the nested classes of the unpacked AAR classes.
set -euo pipefail
OUT=$1
CP="$(cat "$OUT/aapt/classpath.txt"):$OUT/classes"
rm -rf "$OUT/kotlin-classes"
java -Xmx3g -cp "$OUT/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -d "$OUT/kotlin-classes" -classpath "$CP" -jvm-target 17 -no-stdlib -no-reflect -nowarn \
  -Xjvm-default=all-compatibility -Xnullability-annotations=@android.annotation:warn \
  "$OUT/staged-src" "$OUT/generated-sources/r"
cp -r "$OUT/kotlin-classes/." "$OUT/classes/"
