package com.quanenix.servicestore.modules.transaction.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.modules.transaction.utils.ActorOperator;
import com.quanenix.servicestore.modules.transaction.utils.ActorOperatorDeserializer;

import java.io.Serializable;
import java.util.List;

/**
 * The actors a workflow step waits for, joined by an operator (one actor, all of them, or any of
 * them). operatorEnum is derived from Operator and is kept out of JSON; it is SINGLE until an
 * operator is known.
 */
@JsonIgnoreProperties("operatorEnum")
public class ActorInfo implements Serializable {

    @JsonProperty("ActorList")
    private List<String> actorList;

    @JsonProperty("Operator")
    private String operator;
    private ActorOperator operatorEnum = ActorOperator.SINGLE;

    @JsonProperty("Delimiter")
    private String delimiter;

    @JsonProperty("ActorList")
    public List<String> getActorList() {
        return actorList;
    }

    @JsonProperty("ActorList")
    public void setActorList(List<String> actorList) {
        this.actorList = actorList;
    }

    @JsonProperty("Operator")
    public String getOperator() {
        return operator;
    }

    @JsonProperty("Operator")
    public void setOperator(String operator) {
        this.operator = operator;
        this.operatorEnum = operator == null ? ActorOperator.SINGLE : ActorOperatorDeserializer.deserialize(operator);
    }

    public ActorOperator getOperatorEnum() {
        return operatorEnum;
    }

    @JsonProperty("Delimiter")
    public String getDelimiter() {
        return delimiter;
    }

    @JsonProperty("Delimiter")
    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }
}
