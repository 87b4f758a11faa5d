/*
 * Holds a list of task items under the JSON key "Tasks", in addition to whatever
 * ExtraMessageDetails holds, and Jackson reads and writes it through the annotated getter and
 * setter.
 */
package com.quanenix.servicestore.modules.message.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TasksDetails extends ExtraMessageDetails {

    @JsonProperty("Tasks")
    private List<TaskItem> tasks;

    @JsonProperty("Tasks")
    public List<TaskItem> getTasks() {
        return tasks;
    }

    @JsonProperty("Tasks")
    public void setTasks(List<TaskItem> tasks) {
        this.tasks = tasks;
    }
}
