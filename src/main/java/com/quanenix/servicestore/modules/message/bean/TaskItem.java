package com.quanenix.servicestore.modules.message.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.message.utils.TaskStateDeserializer;

import java.io.Serializable;
import java.util.Date;

/**
 * One task of a task-list message. stateRes is derived from State and is kept out of JSON. Id is
 * only carried, so the task list is sent back as it came.
 */
@JsonIgnoreProperties("stateRes")
public class TaskItem implements Serializable {

    @JsonProperty("Id")
    private String id;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("State")
    private String state;
    private int stateRes;

    @JsonProperty("UtcFinished")
    private Date utcFinished;

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("State")
    public String getState() {
        return state;
    }

    @JsonProperty("State")
    public void setState(String state) {
        this.state = state;
        this.stateRes = TaskStateDeserializer.deserialize(state);
    }

    public int getStateRes() {
        return stateRes;
    }

    @JsonProperty("UtcFinished")
    public Date getUtcFinished() {
        return utcFinished;
    }

    @JsonProperty("UtcFinished")
    public void setUtcFinished(Date utcFinished) {
        this.utcFinished = utcFinished;
    }
}
