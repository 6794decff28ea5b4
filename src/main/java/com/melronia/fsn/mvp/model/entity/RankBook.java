/*
 * Extends Book with ranking data. Gson fills rankScore and rankPopularity from the snake_case keys
 * named in their annotations, while rankingText maps by its own field name.
 */
package com.melronia.fsn.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A book in a ranking, with its score, popularity and the text the ranking shows for it.
 */
public class RankBook extends Book {

    /**
     * Float, so a fractional score such as 8.5 keeps its fraction.
     */
    @SerializedName("rank_score")
    private float rankScore;
    @SerializedName("rank_popularity")
    private int rankPopularity;
    /**
     * Has no annotation, so its key is the field name itself.
     */
    private String rankingText;

    public float getRankScore() {
        return rankScore;
    }

    public void setRankScore(float rankScore) {
        this.rankScore = rankScore;
    }

    public int getRankPopularity() {
        return rankPopularity;
    }

    public void setRankPopularity(int rankPopularity) {
        this.rankPopularity = rankPopularity;
    }

    public String getRankingText() {
        return rankingText;
    }

    public void setRankingText(String rankingText) {
        this.rankingText = rankingText;
    }
}
