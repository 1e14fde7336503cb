/*
 * Two kinds of call, video or voice, one constant each.
 */
package com.belvivan.punkpandaapp.chatapp.eunm;

public enum CallTypes {
    Video,
    Voice
}
