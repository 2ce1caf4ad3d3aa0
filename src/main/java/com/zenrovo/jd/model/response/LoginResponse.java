/*
 * Carries one string, password, returned exactly as set, with no hashing or checks here.
 */
package com.zenrovo.jd.model.response;

/**
 * 登录结果
 */

public class LoginResponse {

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
