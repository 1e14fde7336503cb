#!/usr/bin/env bash
# Starts/stops the stand-in servers on this machine: prosody (stands for the app's XMPP server,
# config stubs/prosody/prosody.cfg.lua, 127.0.0.1:5222) and the stand-in chat + wallet API
# (stubs/server/StandInServer.java, http://127.0.0.1:8099/). Pids and logs go to target/.
# Usage: bash stubs/servers.sh start|stop
set -u
ROOT="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
RUN="$ROOT/target/prosody"
CONFIG="$ROOT/stubs/prosody/prosody.cfg.lua"
API_PORT=8099
XMPP_PORT=5222
API_PID="$ROOT/target/stand-in-server.pid"
API_LOG="$ROOT/target/stand-in-server.log"
PROSODY_PID="$RUN/prosody.pid"
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"

port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

alive() { [ -f "$1" ] && kill -0 "$(cat "$1")" 2>/dev/null; }

wait_port() { # port seconds name
    for _ in $(seq 1 $(($2 * 5))); do
        port_open "$1" && return 0
        sleep 0.2
    done
    echo "servers.sh: $3 did not open port $1" >&2
    return 1
}

stop_pid() { # pidfile
    if alive "$1"; then
        local pid; pid="$(cat "$1")"
        kill "$pid" 2>/dev/null
        for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
        kill -0 "$pid" 2>/dev/null && kill -9 "$pid" 2>/dev/null
    fi
    rm -f "$1"
}

# The pid listening on a port when its command line names this checkout's server (e.g. after
# target/ and its pid files were deleted while it ran); empty otherwise.
our_listener() { # port pattern
    local pid
    for pid in $(ss -ltnpH "sport = :$1" 2>/dev/null | grep -o 'pid=[0-9]*' | cut -d= -f2 | sort -u); do
        tr '\0' ' ' <"/proc/$pid/cmdline" 2>/dev/null | grep -qF "$2" && echo "$pid"
    done
}

stop_orphan() { # port pattern
    local pid
    for pid in $(our_listener "$1" "$2"); do
        echo "stopping pid $pid left on port $1 without its pid file"
        echo "$pid" >"$ROOT/target/.orphan.pid"
        stop_pid "$ROOT/target/.orphan.pid"
    done
}

start_prosody() {
    if alive "$PROSODY_PID" && port_open $XMPP_PORT; then
        echo "prosody already running (pid $(cat "$PROSODY_PID"))"
        return 0
    fi
    rm -f "$PROSODY_PID"
    mkdir -p "$RUN/data" "$RUN/certs"
    stop_orphan $XMPP_PORT "$CONFIG"
    if port_open $XMPP_PORT; then
        # Debian starts its own prosody when the package is installed; it holds the port.
        echo "port $XMPP_PORT is taken: stopping the system prosody"
        service prosody stop >/dev/null 2>&1 || /etc/init.d/prosody stop >/dev/null 2>&1 || true
        if port_open $XMPP_PORT && [ -f /run/prosody/prosody.pid ]; then
            kill "$(cat /run/prosody/prosody.pid)" 2>/dev/null
            sleep 1
        fi
        if port_open $XMPP_PORT; then
            echo "servers.sh: port $XMPP_PORT is still taken by another program" >&2
            return 1
        fi
    fi
    command -v prosody >/dev/null || { echo "servers.sh: prosody is not installed (apt-get install -y prosody)" >&2; return 1; }
    prosody --config "$CONFIG" -D || return 1
    wait_port $XMPP_PORT 20 prosody || { tail -n 20 "$RUN/prosody.log" "$RUN/prosody.err" >&2 2>/dev/null; return 1; }
    echo "prosody started (pid $(cat "$PROSODY_PID" 2>/dev/null)) on 127.0.0.1:$XMPP_PORT, log $RUN/prosody.log"
}

start_api() {
    if alive "$API_PID" && port_open $API_PORT; then
        echo "stand-in API already running (pid $(cat "$API_PID"))"
        return 0
    fi
    rm -f "$API_PID"
    mkdir -p "$ROOT/target"
    stop_orphan $API_PORT "$ROOT/stubs/server/StandInServer.java"
    if port_open $API_PORT; then
        echo "servers.sh: port $API_PORT is taken by another program" >&2
        return 1
    fi
    if [ ! -f "$GSON" ]; then
        mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1 || return 1
    fi
    STANDIN_PROSODY_CONFIG="$CONFIG" setsid nohup java -cp "$GSON" "$ROOT/stubs/server/StandInServer.java" $API_PORT \
        >"$API_LOG" 2>&1 </dev/null &
    echo $! >"$API_PID"
    wait_port $API_PORT 60 "stand-in API" || { tail -n 20 "$API_LOG" >&2; return 1; }
    echo "stand-in API started (pid $(cat "$API_PID")) on http://127.0.0.1:$API_PORT/, log $API_LOG"
}

case "${1:-}" in
    start)
        start_prosody || exit 1
        start_api || exit 1
        ;;
    stop)
        mkdir -p "$ROOT/target"
        stop_pid "$API_PID"
        stop_pid "$PROSODY_PID"
        stop_orphan $API_PORT "$ROOT/stubs/server/StandInServer.java"
        stop_orphan $XMPP_PORT "$CONFIG"
        echo "stand-in servers stopped"
        ;;
    *)
        echo "usage: bash stubs/servers.sh start|stop" >&2
        exit 2
        ;;
esac
