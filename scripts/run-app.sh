#!/usr/bin/env bash
# Starts the app: the manifest's launcher activity under Robolectric (the runner AppRun) against
# the API stand-in stubs/api-server on a free local port; a PNG of each screen it reaches is saved
# under target/screens/. Extra arguments go to Maven (e.g. -Dbuild.dir=/tmp/b: screens then in
# /tmp/b/screens/).
set -euo pipefail
cd "$(dirname "$0")/.."
out=$(mktemp -d)
python3 stubs/api-server/server.py 0 > "$out/port" 2> "$out/requests.log" &
server=$!
trap 'kill "$server" 2>/dev/null || true; wait "$server" 2>/dev/null || true; rm -rf "$out"' EXIT
port=
for _ in $(seq 100); do
    port=$(sed -n 's/^PORT //p' "$out/port")
    [ -n "$port" ] && break
    sleep 0.1
done
[ -n "$port" ] || { echo "the API stand-in did not start" >&2; exit 1; }
echo "API stand-in on http://127.0.0.1:$port/"
# The forked test JVM inherits the environment; AppRun sets api.base from API_BASE.
API_BASE="http://127.0.0.1:$port/" mvn -B -ntp test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false "$@"
echo "Requests the app sent:"
cat "$out/requests.log"
