/*
 * Gson-mapped reply of the host lookup that MMCHostManage requests. It is a code and msg envelope
 * around a data object whose list pairs several forward domains with one target domain.
 * MMCHostManage accepts the reply only when code equals "200", stores the inner MMCHostListData as
 * JSON and rewrites URLs with it. Each class is Serializable and holds only annotated fields with
 * plain getters and setters.
 */
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MMCHostBean implements Serializable {

    /**
     * Kept as a String, so the success check compares the text "200", not a number.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private MMCHostListData data;
    @SerializedName("msg")
    private String msg;

    public String getCode() {
        return code;
    }

    public MMCHostListData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(MMCHostListData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class MMCHostListData implements Serializable {

        @SerializedName("list")
        private List<MMCHostData> list;

        public List<MMCHostData> getList() {
            return list;
        }

        public void setList(List<MMCHostData> list) {
            this.list = list;
        }

        public static class MMCHostData implements Serializable {

            /**
             * May be null or hold empty strings; checkMMCHost skips both.
             */
            @SerializedName("forward_domains")
            private List<String> forwardDomains;
            @SerializedName("target_domain")
            private String targetDomain;

            public List<String> getForwardDomains() {
                return forwardDomains;
            }

            public String getTargetDomain() {
                return targetDomain;
            }

            public void setForwardDomains(List<String> forwardDomains) {
                this.forwardDomains = forwardDomains;
            }

            public void setTargetDomain(String targetDomain) {
                this.targetDomain = targetDomain;
            }
        }
    }
}
