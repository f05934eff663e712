package com.jn1.erakop.utils.eventBus;

/**
 * Posted when an inbox message was deleted from its detail screen; position is its row in the
 * inbox list.
 */
public class DeleteInbox {

    private final int position;

    public DeleteInbox(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
