/*
 * Plain holder of Id, LevelName and Score, the same three values LevelBean carries, but without
 * BaseBean, a JSON factory or the creator and school fields.
 */
package com.albevik.BSGrowthViewing.bean.response;

/*等级模型*/
public class LevelModel  {
    String Id;
    String LevelName;
    double Score;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }
}
