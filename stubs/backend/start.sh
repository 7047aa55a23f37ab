#!/usr/bin/env bash
# Starts the stand-in backend (Server.java) on IP:80 and IP:443 unless it already runs there
# for this tree with the current key and Server.java, and writes what the JVMs of the tests and the start are given:
#   target/backend/hosts           every host name named in src/main/java and stubs/ -> IP (-Djdk.net.hosts.file)
#   target/backend/truststore.p12  the server's self-signed certificate, password changeit (-Djavax.net.ssl.trustStore)
# Key material: stubs/backend/tls/ (git-ignored; made again when the host names change).
# Log: /tmp/stub-backend-IP.log. Usage: stubs/backend/start.sh [IP]   (IP default 127.0.0.1)
set -euo pipefail
IP=${1:-127.0.0.1}
cd "$(dirname "$0")/../.."
ROOT=$PWD B=stubs/backend T=stubs/backend/tls
STATE=/tmp/stub-backend-$IP.state

hosts=$( { grep -rhoIE --exclude-dir=tls 'https?://[A-Za-z0-9.-]+' src/main/java stubs | sed -E 's#https?://##'
           ls "$B/data" 2>/dev/null || true; } | tr 'A-Z' 'a-z' | sort -u)
mkdir -p "$T" target/backend
if [ ! -f "$T/server.p12" ] || [ "$(cat "$T/names" 2>/dev/null)" != "$hosts" ]; then
  rm -f "$T"/*
  san=$(printf 'dns:%s,' $hosts localhost); san=${san%,}
  keytool -genkeypair -keystore "$T/server.p12" -storetype PKCS12 -storepass changeit -alias server \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in-backend -ext "SAN=$san" 2>/dev/null
  keytool -exportcert -keystore "$T/server.p12" -storepass changeit -alias server -file "$T/server.crt" 2>/dev/null
  keytool -importcert -noprompt -keystore "$T/truststore.p12" -storetype PKCS12 -storepass changeit \
    -alias server -file "$T/server.crt" >/dev/null 2>&1
  echo "$hosts" > "$T/names"
fi
cp "$T/truststore.p12" target/backend/truststore.p12
{ echo "127.0.0.1 localhost"; for h in $hosts; do echo "$IP $h"; done; } > target/backend/hosts

listening() { (exec 3<>"/dev/tcp/$IP/80") 2>/dev/null && (exec 3<>"/dev/tcp/$IP/443") 2>/dev/null; }
want="$ROOT $(cksum < "$T/server.p12") $(cksum < "$B/Server.java")"
read -r pid have 2>/dev/null < "$STATE" || pid=
if listening && [ "$have" = "$want" ]; then exit 0; fi
# another tree's server or an older key on this IP: stop it (only the one this script started)
if [ -n "$pid" ] && grep -qs Server.java "/proc/$pid/cmdline" && kill "$pid"; then
  for _ in $(seq 50); do listening || break; sleep 0.1; done
fi
setsid nohup java "$B/Server.java" "$IP" "$ROOT/$B" > "/tmp/stub-backend-$IP.log" 2>&1 < /dev/null &
pid=$!; echo "$pid $want" > "$STATE"
for _ in $(seq 300); do
  kill -0 "$pid" 2>/dev/null || break
  if listening; then echo "start.sh: stand-in backend listening on $IP:80 and $IP:443"; exit 0; fi
  sleep 0.1
done
echo "start.sh: stand-in backend did not start on $IP, see /tmp/stub-backend-$IP.log:" >&2
cat "/tmp/stub-backend-$IP.log" >&2; exit 1
