-- Stand-in for the app's XMPP server: a Debian prosody config for this machine only
-- (plain TCP on 127.0.0.1:5222, no TLS, accounts made by the API stand-in via prosodyctl).
-- Data, log and pid live in <repo>/target/prosody, found from this file's own location.

local here = debug.getinfo(1, "S").source:gsub("^@", ""):gsub("[^/]*$", "")
if here:sub(1, 1) ~= "/" then here = (os.getenv("PWD") or ".") .. "/" .. here end
local run_dir = here .. "../../target/prosody"

data_path = run_dir .. "/data"
pidfile = run_dir .. "/prosody.pid"
certificates = run_dir .. "/certs"
log = {
	info = run_dir .. "/prosody.log";
	error = run_dir .. "/prosody.err";
}

-- CI containers run as root; elsewhere this has no effect.
run_as_root = true

admins = { }
authentication = "internal_hashed"
storage = "internal"

modules_enabled = {
	"roster";
	"saslauth";
	"disco";
	"blocklist";
	"pep";
	"vcard4";
	"vcard_legacy";
	"private";
	"offline";
	"ping";
	"register";
	"posix";
}
modules_disabled = { "s2s"; "tls"; "admin_shell" }

-- Accounts are created by the API stand-in only.
allow_registration = false

c2s_ports = { 5222 }
c2s_interfaces = { "127.0.0.1" }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
s2s_ports = { }

VirtualHost "localhost"
