package com.belvivan.punkpandaapp.entities;

/**
 * Base of the stored entities: each has a uuid that is its key in the database.
 */
public abstract class AbstractEntity {
    protected String uuid;

    public String getUuid() {
        return uuid;
    }
}
