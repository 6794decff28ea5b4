/*
 * Binds one foldable help row: question and answer come in with the data, and expand starts false,
 * so each row is folded until changeExpand or setExpand turns it.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * A help-page question with its answer; expand is the row's unfolded state, kept locally.
 */
public class CommonQuestion {

    private String question;
    private String answer;
    private boolean expand;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /** Folds an unfolded answer and unfolds a folded one. */
    public void changeExpand() {
        expand = !expand;
    }
}
