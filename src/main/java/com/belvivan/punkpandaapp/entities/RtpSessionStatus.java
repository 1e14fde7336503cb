package com.belvivan.punkpandaapp.entities;

/**
 * The outcome of a call, kept as the body of a call-log message:
 * "successful:durationMillis:audioOnly:missed", for example "true:42000:true:false".
 */
public class RtpSessionStatus {
    public final boolean successful;
    public final long duration;
    public final boolean isAudioOnly;
    public final boolean isMissedCall;

    public RtpSessionStatus(boolean successful, long duration, boolean isAudioOnly, boolean isMissedCall) {
        this.successful = successful;
        this.duration = duration;
        this.isAudioOnly = isAudioOnly;
        this.isMissedCall = isMissedCall;
    }

    /**
     * Reads a body written by toString. A body of another form is an unsuccessful, missed audio
     * call of no duration.
     */
    public static RtpSessionStatus of(String body) {
        String[] parts = body == null ? new String[0] : body.trim().split(":");
        if (parts.length != 4) {
            return new RtpSessionStatus(false, 0, true, true);
        }
        long duration;
        try {
            duration = Long.parseLong(parts[1]);
        } catch (NumberFormatException e) {
            duration = 0;
        }
        return new RtpSessionStatus(Boolean.parseBoolean(parts[0]), duration, Boolean.parseBoolean(parts[2]), Boolean.parseBoolean(parts[3]));
    }

    @Override
    public String toString() {
        return successful + ":" + duration + ":" + isAudioOnly + ":" + isMissedCall;
    }
}
