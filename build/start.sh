#!/usr/bin/env bash
# The start: builds, then runs App and MainActivity under Robolectric with the backend stand-in and reads
# commands from standard input (see README). Not a test: surefire does not run it.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile < /dev/null
CP="target/test-classes:target/classes:target/aar-classes:target/aar-test-classes:$(cat target/test-classpath.txt)"
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Xmx4g -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -cp "$CP" org.junit.runner.JUnitCore harness.StartApp
