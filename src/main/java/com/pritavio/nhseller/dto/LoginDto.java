/*
 * Plain public-field record of an account's contact, balance, points and session data, with no
 * behaviour.
 */
package com.pritavio.nhseller.dto;

public class LoginDto {

    public Long userId;
    public String mobile;
    public String email;
    public Double balance;
    public Object points;
    public Object vipState;
    public String sessionId;
    public String userIds;
    public String serverPhone;

}
