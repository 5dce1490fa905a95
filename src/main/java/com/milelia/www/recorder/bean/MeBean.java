/*
 * Holds one user's profile as strings; LoginActivity fills it from the login reply and the locally
 * stored values and hands it to UserUtils.saveUserInfo.
 */
package com.milelia.www.recorder.bean;

/**
 * 用户资料，登录后由UserUtils.saveUserInfo保存
 */
public class MeBean {

    /**
     * Set from the uid entry of the platform's login reply.
     */
    private String user_id;
    /**
     * Set from the reply's screen_name entry.
     */
    private String nickname;
    /**
     * Set from the reply's profile_image_url entry.
     */
    private String avatar;
    /**
     * 性别，取值见 UserUtils.MAN / UserUtils.WOMAN
     */
    private String sex;
    /**
     * 身高(cm)
     */
    private String stature;
    private String age;
    /**
     * Start and target weights are kept as typed text; TargetWeightActivity only stores a target
     * that parses as a float.
     */
    private String start_weight;
    private String tar_weight;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getStart_weight() {
        return start_weight;
    }

    public void setStart_weight(String start_weight) {
        this.start_weight = start_weight;
    }

    public String getTar_weight() {
        return tar_weight;
    }

    public void setTar_weight(String tar_weight) {
        this.tar_weight = tar_weight;
    }
}
