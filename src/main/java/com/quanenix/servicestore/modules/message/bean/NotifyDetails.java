/*
 * Jackson bean for the shared message details, read from Message, IsFinished and CanCancel. Each
 * getter and setter pair uses the same key, and the class is Serializable.
 */
package com.quanenix.servicestore.modules.message.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Details every message type shares: the description text, whether the message is finished (then
 * read-only), and whether it may be cancelled.
 */
public class NotifyDetails implements Serializable {

    @JsonProperty("Message")
    private String message;

    /**
     * Both flags default to false when their key is missing, so an absent IsFinished leaves the
     * message editable and an absent CanCancel forbids cancelling.
     */
    @JsonProperty("IsFinished")
    private boolean finished;

    @JsonProperty("CanCancel")
    private boolean cancellable;

    @JsonProperty("Message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("Message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("IsFinished")
    public boolean isFinished() {
        return finished;
    }

    @JsonProperty("IsFinished")
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @JsonProperty("CanCancel")
    public boolean isCancellable() {
        return cancellable;
    }

    @JsonProperty("CanCancel")
    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }
}
