/*
 * Declares an empty model type with no fields or methods.
 */
package com.belvivan.punkpandaapp.chatapp.model;

public class MessageAPI {
}
