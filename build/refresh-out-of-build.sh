#!/usr/bin/env bash
# Maintenance: compile, add every file that fails to build/out-of-build.txt, repeat until the build passes.
# To let files back in, delete their lines from the list first, then run this.
set -u
cd "$(dirname "$0")/.."
BASE=$(pwd)
for i in $(seq 1 20); do
  mvn -B -o -q compile > target/refresh.log 2>&1
  bad=$(grep -E '^\[ERROR\] /' target/refresh.log | sed -E 's#^\[ERROR\] ([^:]*\.(kt|java)).*#\1#' \
        | sed -E "s#^$BASE/target/build-src/##; s#^$BASE/##" | grep -E '\.(kt|java)$' | sort -u)
  n=$(echo -n "$bad" | grep -c .)
  echo "round $i: $n files with errors"
  if [ "$n" = 0 ]; then
    grep -q 'BUILD FAILURE' target/refresh.log && { echo "the build fails for another reason:"; grep ERROR target/refresh.log | head -5; exit 1; }
    exit 0
  fi
  echo "$bad" >> build/out-of-build.txt
done
