/*
 * Holds one privacy question, its answer and its id; the values are set only by the constructor
 * and read through getters.
 */
package com.privaza.models;

/**
 * One question and answer row of the privacy list.
 */
public class Privacy {

    /**
     * The id is kept as given; nothing here checks that it is unique.
     */
    private int privacyId;
    private String privacyQuestion;
    private String privacyAnswer;

    public Privacy(int privacyId, String privacyQuestion, String privacyAnswer) {
        this.privacyId = privacyId;
        this.privacyQuestion = privacyQuestion;
        this.privacyAnswer = privacyAnswer;
    }

    public int getPrivacyId() {
        return privacyId;
    }

    public String getPrivacyQuestion() {
        return privacyQuestion;
    }

    public String getPrivacyAnswer() {
        return privacyAnswer;
    }
}
