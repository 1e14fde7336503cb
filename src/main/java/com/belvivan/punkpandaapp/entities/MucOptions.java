package com.belvivan.punkpandaapp.entities;

/**
 * Room state of a group conversation. The app does not join rooms, so its own place in any room
 * is that of a non-member.
 */
public class MucOptions {

    /**
     * Affiliations from lowest to highest rank.
     */
    public enum Affiliation {
        NONE, OWNER;

        /**
         * Whether this affiliation is at least as high as the other one.
         */
        public boolean ranks(Affiliation other) {
            return ordinal() >= other.ordinal();
        }
    }

    /**
     * One occupant of the room.
     */
    public static class User {
        private final Affiliation affiliation;

        public User(Affiliation affiliation) {
            this.affiliation = affiliation;
        }

        public Affiliation getAffiliation() {
            return affiliation;
        }
    }

    private final User self = new User(Affiliation.NONE);

    public User getSelf() {
        return self;
    }
}
