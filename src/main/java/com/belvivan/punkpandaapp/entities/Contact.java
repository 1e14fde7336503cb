package com.belvivan.punkpandaapp.entities;

import com.belvivan.punkpandaapp.xmpp.Jid;

/**
 * A chat partner of an account. The server name is the name on the roster, the system name the
 * name in the phone's contacts, the photo URI a picture address for the avatar.
 */
public class Contact implements Comparable<Contact> {
    private final Account account;
    private final Jid jid;
    private String serverName;
    private String systemName;
    private String photoUri;
    private boolean inRoster = false;

    public Contact(Account account, Jid jid) {
        this.account = account;
        this.jid = jid.asBareJid();
    }

    public Account getAccount() {
        return account;
    }

    public Jid getJid() {
        return jid;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getProfilePhoto() {
        return photoUri;
    }

    public boolean isInRoster() {
        return inRoster;
    }

    public void setInRoster(boolean inRoster) {
        this.inRoster = inRoster;
    }

    /**
     * The phone's name for the contact, else the roster name, else the address's local part.
     */
    public String getDisplayName() {
        if (systemName != null && !systemName.trim().isEmpty()) {
            return systemName.trim();
        }
        if (serverName != null && !serverName.trim().isEmpty()) {
            return serverName.trim();
        }
        String local = jid.getEscapedLocal();
        return local != null ? local : jid.toEscapedString();
    }

    /**
     * Whether the contact has a name of its own (not only its address).
     */
    public boolean hasName() {
        return (systemName != null && !systemName.trim().isEmpty()) || (serverName != null && !serverName.trim().isEmpty());
    }

    @Override
    public int compareTo(Contact another) {
        return getDisplayName().compareToIgnoreCase(another.getDisplayName());
    }
}
