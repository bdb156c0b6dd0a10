/*
 * Holds one question from the live Q&A list with plain accessors: the asker's id, name, photo and
 * sex, the question text, its floor and creation time, like data and the answers.
 */
package cn.symebex.live.bean;

import java.util.List;

public class QuestionListContent {
    /**
     * Answers are plain strings with no author or time of their own; the setter stores the given
     * list reference and the getter returns that same reference, so changes made through it reach
     * this object.
     */
    private List<String> answerList;

    /**
     * createTime is kept as received; nothing here parses it into a date.
     */
    private String createTime;

    private String floor;

    private String id;

    /**
     * likeNum and likes are two separate string fields, and nothing here ties one to the other.
     */
    private String likeNum;

    private String likes;

    private String photo;

    private String queContent;

    private String sex;

    private String userId;

    private String userName;

    public void setAnswerList(List<String> answerList) {
        this.answerList = answerList;
    }

    public List<String> getAnswerList() {
        return this.answerList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFloor() {
        return this.floor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getLikeNum() {
        return this.likeNum;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLikes() {
        return this.likes;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setQueContent(String queContent) {
        this.queContent = queContent;
    }

    public String getQueContent() {
        return this.queContent;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return this.sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return this.userName;
    }

}
