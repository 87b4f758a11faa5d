package com.quanenix.servicestore.modules.loading.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.quanenix.servicestore.core.utils.Md5Serializer;

import java.io.Serializable;

/**
 * Question used by password reset service
 */
@JsonIgnoreProperties({"localAnswer", "salt"})
public class Question implements Serializable {

    @JsonProperty("Id")
    private String id;

    @JsonProperty("Index")
    private int index;

    @JsonProperty("Question")
    private String question;

    //cipher(md5) is a sum of answer and reversed SALT
    private String answer;
    //to save answer that will used for cipher purposes
    private StringBuilder localAnswer = new StringBuilder();

    //salt that received from server
    private String salt;

    public Question() {
        super();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @JsonProperty("Answer")
    @JsonSerialize(using = Md5Serializer.class)
    public String getAnswer() {
        if (answer != null) {
            //return a ciphered(md5) answer when it is already exist(it calculates once)
            return answer;
        }

        if (localAnswer.length() == 0 || salt == null )
            //there was no answer that will be ciphered
            return null;

        answer = localAnswer.toString() + new StringBuilder(salt).reverse().toString();
        return answer;
    }

    public String getLocalAnswer() {
        return localAnswer.toString();
    }

    /**
     * Load an answer to question before cipher
     *
     * @param answer to question
     */
    public void setLocalAnswer(String answer){
        localAnswer.setLength(0);
        localAnswer.append(answer);
        //after appending an answer we need to chipher it again
        this.answer = null;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
        //after setting a salt we need to chipher an answer again
        answer = null;
    }

}
