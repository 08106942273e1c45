/*
 * Plain holder with five fields: taskId, phone, state, code and msg. It can be filled all at once
 * through the five-argument constructor, or built empty and then filled through the setters. No
 * value is checked anywhere.
 */
package com.velviria.talvavan.login.http;

import java.io.Serializable;

/**
 * 验证短信的返回值
 */
public class VerifyModel implements Serializable {


    /**
     * Fixed serialization id; changing it breaks reading earlier serialized instances.
     */
    private static final long serialVersionUID = -2196457204659381155L;

    private String taskId;
    private String phone;
    /**
     * state is false unless the full constructor or setState sets it; its getter is isState.
     */
    private boolean state;
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getPhone() {
        return phone;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isState() {
        return state;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        // String fields are printed in quotes, so a null appears as 'null'. state is printed
        // without quotes.
        final StringBuilder sb = new StringBuilder("VerifyModel{");
        sb.append("taskId='").append(taskId).append('\'');
        sb.append(", phone='").append(phone).append('\'');
        sb.append(", state=").append(state);
        sb.append(", code='").append(code).append('\'');
        sb.append(", msg='").append(msg).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public VerifyModel(String taskId, String phone, boolean state, String code, String msg) {
        this.taskId = taskId;
        this.phone = phone;
        this.state = state;
        this.code = code;
        this.msg = msg;
    }

    /**
     * Leaves every String field null and state false until the setters are called.
     */
    public VerifyModel() {
    }
}
