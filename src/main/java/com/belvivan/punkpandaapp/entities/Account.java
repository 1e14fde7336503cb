package com.belvivan.punkpandaapp.entities;

import com.belvivan.punkpandaapp.xmpp.Jid;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import java.util.Collection;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One XMPP account of the app: its address, password, resource, host and option bits are stored;
 * the roster, blocklist and connection live while the service runs.
 */
public class Account extends AbstractEntity {
    private final Jid jid;
    private final String password;
    private String resource;
    private String hostname;
    private int options = 0;
    private String avatar;
    private String displayName;

    private final Roster roster = new Roster(this);
    private final Set<Jid> blocklist = new CopyOnWriteArraySet<>();
    private volatile XMPPTCPConnection xmppConnection;

    public Account(Jid jid, String password) {
        this(UUID.randomUUID().toString(), jid, password);
    }

    public Account(String uuid, Jid jid, String password) {
        this.uuid = uuid;
        this.jid = jid.asBareJid();
        this.password = password;
    }

    public Jid getJid() {
        return jid;
    }

    public String getPassword() {
        return password;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * Sets or clears bit "option" of the options.
     */
    public void setOption(int option, boolean value) {
        if (value) {
            options |= 1 << option;
        } else {
            options &= ~(1 << option);
        }
    }

    /**
     * The key of the stored avatar file (see FileBackend.getAvatarUri), or null.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Roster getRoster() {
        return roster;
    }

    /**
     * The bare addresses the server blocks for this account, as last fetched or answered.
     */
    public Collection<Jid> getBlocklist() {
        return blocklist;
    }

    public XMPPTCPConnection getXmppConnection() {
        return xmppConnection;
    }

    public void setXmppConnection(XMPPTCPConnection xmppConnection) {
        this.xmppConnection = xmppConnection;
    }

    public boolean isOnlineAndConnected() {
        XMPPTCPConnection connection = xmppConnection;
        return connection != null && connection.isAuthenticated();
    }
}
