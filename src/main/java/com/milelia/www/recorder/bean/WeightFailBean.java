/*
 * A Serializable weighing record stored as a row of tb_failure_bean, with every value kept as
 * text. WeightFailBeanDao maps its six fields to columns in constructor order and uses sys_date as
 * the primary key, so there is one row per date. state holds a WeightState code. WeightProvider
 * selects rows by that code, both to show data for users who are not logged in and to decide
 * whether an upload is needed.
 */
package com.milelia.www.recorder.bean;

import java.io.Serializable;

public class WeightFailBean implements Serializable {

    private String user_id;
    /**
     * 体重
     */
    private String sys_data;

    private String bmi;

    private String sys_info;

    /**
     * 状态，取值见 WeightState
     */
    private String state;

    /**
     * 称量日期
     */
    private String sys_date;

    public WeightFailBean() {
    }

    /**
     * Leaves every other field null; the DAO binds nothing for null fields, so they are stored as
     * SQL NULL.
     */
    public WeightFailBean(String sys_date) {
        this.sys_date = sys_date;
    }

    /**
     * Argument order matches the column order the DAO reads (cursor offsets 0 to 5), and
     * WeightFailBeanDao.readEntity depends on it.
     */
    public WeightFailBean(String user_id, String sys_data, String bmi, String sys_info, String state, String sys_date) {
        this.user_id = user_id;
        this.sys_data = sys_data;
        this.bmi = bmi;
        this.sys_info = sys_info;
        this.state = state;
        this.sys_date = sys_date;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSys_data() {
        return sys_data;
    }

    public void setSys_data(String sys_data) {
        this.sys_data = sys_data;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getSys_info() {
        return sys_info;
    }

    public void setSys_info(String sys_info) {
        this.sys_info = sys_info;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSys_date() {
        return sys_date;
    }

    public void setSys_date(String sys_date) {
        this.sys_date = sys_date;
    }

    @Override
    public String toString() {
        return "WeightFailBean{" +
                "user_id='" + user_id + '\'' +
                ", sys_data='" + sys_data + '\'' +
                ", bmi='" + bmi + '\'' +
                ", sys_info='" + sys_info + '\'' +
                ", state='" + state + '\'' +
                ", sys_date='" + sys_date + '\'' +
                '}';
    }
}
