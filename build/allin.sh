#!/bin/bash
# Compiles with nothing left out (build/excluded.txt is emptied for the run and put back), so that
# the Kotlin compiler reports every error of every file at once; writes them, one a line as
# "path:line:col message" (paths relative to src/main/java), to target/allin.txt.
# javac (the Java files) reports only once Kotlin has no errors left.
cd "$(dirname "$0")/.." || exit 1
mkdir -p target
cp build/excluded.txt target/excluded.bak
: > build/excluded.txt
mvn -B -o -q compile > target/allin.log 2>&1
cp target/excluded.bak build/excluded.txt
grep -E '^\[ERROR\] (file://)?/' target/allin.log | sed -E 's#.*src-main/##' | sort -u > target/allin.txt
echo "errors: $(wc -l < target/allin.txt) in $(cut -d: -f1 target/allin.txt | sort -u | wc -l) files"
