/*
 * Holds one message record that Jackson reads from or writes to JSON, with each wire property
 * bound through annotated getters and setters. State, Type and TransactionDirection each have a
 * paired int, which the matching setter fills by passing the string to a deserializer class. Those
 * ints and the local selected flag are kept out of JSON by the class-level ignore list. Subject is
 * transformed on the way in by MessageUtils. Optional detail blocks for notify, permission, tasks,
 * provide and verify payloads hang off the message as nested objects.
 */
package com.quanenix.servicestore.modules.message.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.message.utils.MessageStateDeserializer;
import com.quanenix.servicestore.modules.message.utils.MessageTypeDeserializer;
import com.quanenix.servicestore.modules.message.utils.MessageUtils;
import com.quanenix.servicestore.modules.transaction.utils.TransactionDirectionDeserializer;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds the values of a Message DTO
 */
@JsonIgnoreProperties({"stateRes", "typeRes", "selected", "transactionDirectionRes"})
public class Message implements Serializable {

    // ----- Message basic fields ----- //
    @JsonProperty("Id")
    private String id;

    @JsonProperty("ActorName")
    private String actorName;

    @JsonProperty("ServiceName")
    private String serviceName;

    // Both dates are converted by whatever date handling the reading ObjectMapper is configured
    // with; a missing key leaves the field null.
    @JsonProperty("UtcStartDate")
    private Date utcStartDate;

    @JsonProperty("UtcEndDate")
    private Date utcEndDate;

    @JsonProperty("State")
    private String state;
    // Set only inside setState. The ignore list keeps it out of JSON, but it is not transient, so
    // Java serialization of a Message carries it along.
    private int stateRes;

    @JsonProperty("Subject")
    private String subject;

    @JsonProperty("Type")
    private String type;
    // Filled only by setType, in the same way as stateRes.
    private int typeRes;

    @JsonProperty("InstanceId")
    private String instanceId;

    @JsonProperty("InstanceDescription")
    private String instanceDescription;

    // Primitive, so an absent DurationSeconds reads as 0 rather than null; the same holds for
    // progress.
    @JsonProperty("DurationSeconds")
    private int durationSeconds;

    @JsonProperty("ServiceThumbnailId")
    private String serviceThumbnailId;

    @JsonProperty("TransactionDirection")
    private String transactionDirection;
    // Uses the deserializer from the transaction module rather than one from the message
    // utilities.
    private int transactionDirectionRes;

    @JsonProperty("ActionId")
    private String actionId;

    @JsonProperty("Progress")
    private int progress;

    // The wire name IsRead maps to the bean name read, exposed as isRead and setRead.
    @JsonProperty("IsRead")
    private boolean read;

    // ----- Message More Details Fields ----- //

    @JsonProperty("NotifyDetails")
    private NotifyDetails notifyDetails;

    @JsonProperty("PermissionDetails")
    private PermissionDetails permissionDetails;

    @JsonProperty("TasksDetails")
    private TasksDetails tasksDetails;

    @JsonProperty("ProvideDetails")
    private ProvideDetails provideDetails;

    // The JSON key VerifyDetails fills this PinDetails field, so the Java name and the wire name
    // differ.
    @JsonProperty("VerifyDetails")
    private PinDetails pinDetails;

    @JsonProperty("AssignedTo")
    private String assignedTo;

    @JsonProperty("ExecutorId")
    private String executorId;

    @JsonProperty("ExecutorName")
    private String executorName;

    @JsonProperty("DeliveredTo")
    private String deliveredTo;

    // ----- Additional Fields ----- //
    private boolean selected;

    // Nothing but the setter assigns any of the detail blocks, so each getter returns null when
    // its key was absent from the payload.
    @JsonProperty("PermissionDetails")
    public PermissionDetails getPermissionDetails() {
        return permissionDetails;
    }

    @JsonProperty("PermissionDetails")
    public void setPermissionDetails(PermissionDetails permissionDetails) {
        this.permissionDetails = permissionDetails;
    }

    @JsonProperty("TasksDetails")
    public TasksDetails getTasksDetails() {
        return tasksDetails;
    }

    @JsonProperty("TasksDetails")
    public void setTasksDetails(TasksDetails tasksDetails) {
        this.tasksDetails = tasksDetails;
    }

    @JsonProperty("NotifyDetails")
    public NotifyDetails getNotifyDetails() {
        return notifyDetails;
    }

    @JsonProperty("NotifyDetails")
    public void setNotifyDetails(NotifyDetails notifyDetails) {
        this.notifyDetails = notifyDetails;
    }

    @JsonProperty("ProvideDetails")
    public ProvideDetails getProvideDetails() {
        return provideDetails;
    }

    @JsonProperty("ProvideDetails")
    public void setProvideDetails(ProvideDetails provideDetails) {
        this.provideDetails = provideDetails;
    }


    @JsonProperty("Id")
    public String getId() {
        return id;
    }

    @JsonProperty("Id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("ActorName")
    public String getActorName() {
        return actorName;
    }

    @JsonProperty("ActorName")
    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    @JsonProperty("ServiceName")
    public String getServiceName() {
        return serviceName;
    }

    @JsonProperty("ServiceName")
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @JsonProperty("UtcStartDate")
    public Date getUtcStartDate() {
        return utcStartDate;
    }

    @JsonProperty("UtcStartDate")
    public void setUtcStartDate(Date utcStartDate) {
        this.utcStartDate = utcStartDate;
    }

    @JsonProperty("UtcEndDate")
    public Date getUtcEndDate() {
        return utcEndDate;
    }

    @JsonProperty("UtcEndDate")
    public void setUtcEndDate(Date utcEndDate) {
        this.utcEndDate = utcEndDate;
    }

    @JsonProperty("State")
    public String getState() {
        return state;
    }

    // state is assigned only here, so the string and stateRes cannot drift apart; any new way of
    // setting state must also update stateRes.
    @JsonProperty("State")
    public void setState(String state) {
        this.state = state;
        stateRes = MessageStateDeserializer.deserialize(state);
    }

    @JsonProperty("Subject")
    public String getSubject() {
        return subject;
    }

    @JsonProperty("Subject")
    public void setSubject(String subject) {
        // Stores the value returned by MessageUtils.formatDateTimePlaceHolders, not the raw input.
        // getSubject, and any JSON written from this bean, therefore carry the processed subject.
        this.subject = MessageUtils.formatDateTimePlaceHolders(subject);
    }

    @JsonProperty("Type")
    public String getType() {
        return type;
    }

    @JsonProperty("Type")
    public void setType(String type) {
        this.type = type;
        // Each Type change also replaces typeRes, keeping the pair consistent.
        typeRes = MessageTypeDeserializer.deserialize(type);
    }

    @JsonProperty("DurationSeconds")
    public int getDurationSeconds() {
        return durationSeconds;
    }

    @JsonProperty("DurationSeconds")
    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    @JsonProperty("ServiceThumbnailId")
    public String getServiceThumbnailId() {
        return serviceThumbnailId;
    }

    @JsonProperty("ServiceThumbnailId")
    public void setServiceThumbnailId(String serviceThumbnailId) {
        this.serviceThumbnailId = serviceThumbnailId;
    }

    @JsonProperty("TransactionDirection")
    public String getTransactionDirection() {
        return transactionDirection;
    }

    @JsonProperty("TransactionDirection")
    public void setTransactionDirection(String transactionDirection) {
        this.transactionDirection = transactionDirection;
        // Same pattern as setState: the derived int is replaced on every call.
        transactionDirectionRes = TransactionDirectionDeserializer.deserialize(transactionDirection);
    }

    @JsonProperty("ActionId")
    public String getActionId() {
        return actionId;
    }

    @JsonProperty("ActionId")
    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    @JsonProperty("Progress")
    public int getProgress() {
        return progress;
    }

    @JsonProperty("Progress")
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @JsonProperty("IsRead")
    public boolean isRead() {
        return read;
    }

    @JsonProperty("IsRead")
    public void setRead(boolean read) {
        this.read = read;
    }

    // Returns 0 until setState has run, since stateRes has no initializer; getTypeRes and
    // getTransactionDirectionRes behave the same way.
    public int getStateRes() {
        return stateRes;
    }

    public int getTypeRes() {
        return typeRes;
    }

    // A client-side flag only: it is excluded from JSON and never touched by deserialization, so a
    // freshly read message starts with it false.
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @JsonProperty("InstanceId")
    public String getInstanceId() {
        return instanceId;
    }

    @JsonProperty("InstanceId")
    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    @JsonProperty("InstanceDescription")
    public String getInstanceDescription() {
        return instanceDescription;
    }

    @JsonProperty("InstanceDescription")
    public void setInstanceDescription(String instanceDescription) {
        this.instanceDescription = instanceDescription;
    }

    public int getTransactionDirectionRes() {
        return transactionDirectionRes;
    }

    // Getter and setter keep the VerifyDetails wire name, matching the field annotation, so
    // Jackson binds the property under that key.
    @JsonProperty("VerifyDetails")
    public PinDetails getPinDetails() {
        return pinDetails;
    }

    @JsonProperty("VerifyDetails")
    public void setPinDetails(PinDetails pinDetails) {
        this.pinDetails = pinDetails;
    }

    // AssignedTo, ExecutorId, ExecutorName and DeliveredTo are copied as given, with no derived
    // value kept for them.
    @JsonProperty("AssignedTo")
    public String getAssignedTo() {
        return assignedTo;
    }

    @JsonProperty("AssignedTo")
    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    @JsonProperty("ExecutorId")
    public String getExecutorId() {
        return executorId;
    }

    @JsonProperty("ExecutorId")
    public void setExecutorId(String executorId) {
        this.executorId = executorId;
    }

    @JsonProperty("ExecutorName")
    public String getExecutorName() {
        return executorName;
    }

    @JsonProperty("ExecutorName")
    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    @JsonProperty("DeliveredTo")
    public String getDeliveredTo() {
        return deliveredTo;
    }

    @JsonProperty("DeliveredTo")
    public void setDeliveredTo(String deliveredTo) {
        this.deliveredTo = deliveredTo;
    }
}
