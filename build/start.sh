#!/usr/bin/env bash
# Starts the app under Robolectric (its host here): Robolectric creates io.leao.nap.NapApp from the manifest, then
# the launcher activity is launched (src/test/java/io/leao/nap/AppStartTest.java), on a fresh install and with
# notification access granted; prints what the screen shows (its title and the texts of its visible views).
set -euo pipefail
cd "$(dirname "$0")/.."
if grep -qx 'src/main/java/io/leao/nap/NapApp.java' build/excluded.txt; then
  echo "io.leao.nap.NapApp is not in the build yet (build/excluded.txt): the app cannot start."
  exit 1
fi
mvn -q -B test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  > target/start.log 2>&1 || { grep -v '^screen|' target/start.log | tail -60; echo "start failed (target/start.log)"; }
grep '^screen|' target/start.log | sed 's/^screen| //'
