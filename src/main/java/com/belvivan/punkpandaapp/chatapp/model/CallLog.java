/*
 * Value type for one call-log entry whose equality and hash code use only the id, so two entries
 * with the same id collapse to one key in a set or map.
 */
package com.belvivan.punkpandaapp.chatapp.model;

/**
 * One call-log row, identified by its id.
 */
public class CallLog {
    private final String idCallLog;

    public CallLog(String idCallLog) {
        this.idCallLog = idCallLog;
    }

    public String getIdCallLog() {
        return idCallLog;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof CallLog))
            return false;

        String otherId = ((CallLog) o).idCallLog;
        // Two null ids count as equal.
        return idCallLog == null ? otherId == null : idCallLog.equals(otherId);
    }

    @Override
    public int hashCode() {
        return idCallLog == null ? 0 : idCallLog.hashCode();
    }
}
