/*
 * One staff member with an id, a name and a phone number. All three are strings that stay null
 * until set, and nothing here formats or validates the phone number.
 */
package com.zenrovo.jd.model.response;

/**
 * 店员
 */

public class EmployeeListResponse {

    private String id;
    private String name;
    private String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
