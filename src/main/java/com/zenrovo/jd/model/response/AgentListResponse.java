/*
 * One agent entry: its number and name, two display switches, a list of strings and a choice flag,
 * with plain getters and setters.
 */
package com.zenrovo.jd.model.response;

import java.util.List;

/**
 * 代理商（choose 由客户端设置）
 */

public class AgentListResponse {

    private String agentNo;
    private String name;
    /**
     * Primitive booleans default to false, so an entry whose switches were never set reads as
     * false, not as unknown.
     */
    private boolean showMerAcc;
    private boolean showMerNo;
    /**
     * Null until set; callers see a null list and an empty list as different states.
     */
    private List<String> quaList;
    private boolean choose;

    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowMerAcc() {
        return showMerAcc;
    }

    public void setShowMerAcc(boolean showMerAcc) {
        this.showMerAcc = showMerAcc;
    }

    public boolean isShowMerNo() {
        return showMerNo;
    }

    public void setShowMerNo(boolean showMerNo) {
        this.showMerNo = showMerNo;
    }

    public List<String> getQuaList() {
        return quaList;
    }

    public void setQuaList(List<String> quaList) {
        this.quaList = quaList;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
