/*
 * Plain record of a signed-in user and their store; isUpdatePass is false until something assigns
 * it.
 */
package com.pritavio.nhseller.dto;

public class LoginInfo {
    public String mobile;
    public String nickname;
    public String avatar;
    public String sessionId;
    public Long userId;
    public Long storeId;
    public String storeName;
    public Integer employeeType;
    public Boolean isUpdatePass = false;
}
