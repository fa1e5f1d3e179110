#!/usr/bin/env bash
# Starts the app under Robolectric (its host here): creates io.leao.nap.NapApp, launches the launcher activity
# and prints what the screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
if grep -qx 'src/main/java/io/leao/nap/NapApp.java' build/excluded.txt; then
  echo "io.leao.nap.NapApp is not in the build yet (build/excluded.txt): the app cannot start."
  exit 1
fi
echo "The start is not written yet."
exit 1
