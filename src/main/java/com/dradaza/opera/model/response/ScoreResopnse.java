/*
 * Maps a content's score through result and then scoreModel, which holds one double score that
 * reads 0.0 when missing.
 */
package com.dradaza.opera.model.response;

/**
 * Score of a content
 */

public class ScoreResopnse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private ScoreModelBean scoreModel;

        public ScoreModelBean getScoreModel() {
            return scoreModel;
        }

        public static class ScoreModelBean {

            private double score;

            public double getScore() {
                return score;
            }

        }
    }
}
