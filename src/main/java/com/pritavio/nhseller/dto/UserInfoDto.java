/*
 * Plain record of a user and store session; its primitive fields read 0 or false until assigned.
 */
package com.pritavio.nhseller.dto;

public class UserInfoDto {

    public long userId;
    public String mobile;
    public String nickname;
    public Object avatar;
    public int storeId;
    public String storeName;
    public String sessionId;
    public int employeeType;
    public String openid;
    public boolean isUpdatePass;

}
