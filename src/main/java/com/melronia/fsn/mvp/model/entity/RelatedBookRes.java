/*
 * Reply holder for the after-book recommendation, with two nested types: NovelInfo for the
 * suggested book and Comment for one rating. calculateAverageScore reads only the comments list,
 * not selfComment. NovelInfo.getFirstChapterInfo formats the description it inherits from Book for
 * display.
 */
package com.melronia.fsn.mvp.model.entity;

import java.util.List;

/**
 * The book recommended after a finished one: by the same author or from the same category, with
 * the ratings of the finished book (the user's own, if any, and everyone's).
 */
public class RelatedBookRes {

    private NovelInfo book;
    private boolean sameAuthor;
    private Comment selfComment;
    private List<Comment> comments;

    public NovelInfo getBook() {
        return book;
    }

    public void setBook(NovelInfo book) {
        this.book = book;
    }

    public boolean isSameAuthor() {
        return sameAuthor;
    }

    public void setSameAuthor(boolean sameAuthor) {
        this.sameAuthor = sameAuthor;
    }

    public Comment getSelfComment() {
        return selfComment;
    }

    public void setSelfComment(Comment selfComment) {
        this.selfComment = selfComment;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    /** The mean of all ratings, to one decimal; 0 when there are none. */
    public float calculateAverageScore() {
        // A null list is treated like an empty one, and both return 0 before any division.
        if (comments == null || comments.isEmpty()) {
            return 0f;
        }
        float sum = 0f;
        for (Comment comment : comments) {
            sum += comment.getScore();
        }
        // Scales by 10, rounds to the nearest integer, then divides back to keep one decimal. For
        // scores 8, 9 and 9: the sum is 26, 260 / 3 is 86.67, that rounds to 87, and the result is
        // 8.7.
        return Math.round(sum * 10f / comments.size()) / 10f;
    }

    /**
     * The recommended book, with its keyword and ranking score.
     */
    public static class NovelInfo extends Book {

        private String keyword;
        /**
         * Kept as a double, unlike the float rankScore in RankBook.
         */
        private double rank_score;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public double getRank_score() {
            return rank_score;
        }

        public void setRank_score(double rank_score) {
            this.rank_score = rank_score;
        }

        /**
         * The description with a full-width indent before each paragraph, or null when it is
         * empty.
         */
        public String getFirstChapterInfo() {
            // The description comes from Book through getDesc_info.
            String desc = getDesc_info();
            if (desc == null || desc.isEmpty()) {
                return null;
            }
            // Text that already contains two full-width spaces anywhere is left as it is, so
            // calling this on text that is already indented adds no second indent.
            if (!desc.contains("\u3000\u3000")) {
                desc = "\u3000\u3000" + desc.replace("\n", "\n\u3000\u3000");
            }
            return desc;
        }
    }

    /**
     * A reader's rating (out of 10) with its text.
     */
    public static class Comment {

        private String content;
        /**
         * Score as a float out of 10, summed by calculateAverageScore.
         */
        private float score;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}
