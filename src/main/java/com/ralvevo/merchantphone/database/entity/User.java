/*
 * Room entity for one signed-in account: a server token, profile data and merchant identifiers,
 * with an auto-increment id that UserDao sorts by. Field names become column names. UserDao
 * queries on userMobile and token, so those two fields must not be renamed without changing the
 * queries.
 */
package com.ralvevo.merchantphone.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * A logged-in account kept on the device (at most 3). The row id grows with each new account, so
 * ordering by it gives the oldest first.
 */
@Entity
public class User {
    /**
     * Public so Room can assign it directly; while it is 0, an insert gets a new generated value.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Lookup key for queryUserByToken and queryUserPhoneByToken. An update through updateUsers
     * matches rows by id, not by token.
     */
    private String token;
    private String createDt;
    private String userUuid;
    private String principal;
    private String userName;
    /**
     * Compared by queryUserByPhone as an exact string match.
     */
    private String userMobile;
    private String userAvatar;
    /**
     * Not a type Room stores directly, so it depends on the type converter registered on
     * MerchantPhoneDatabase.
     */
    private List<String> roleList;
    private String adminMemberUuid;
    private String merchantUuid;
    private String merchantName;
    private String merchantMemberUuid;
    /**
     * Room stores it as an integer column holding 0 or 1.
     */
    private boolean needInitProfile;

    /**
     * Room reads and writes the private fields through these getter and setter pairs, since no
     * constructor takes them; each column needs its pair.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public List<String> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<String> roleList) {
        this.roleList = roleList;
    }

    public String getAdminMemberUuid() {
        return adminMemberUuid;
    }

    public void setAdminMemberUuid(String adminMemberUuid) {
        this.adminMemberUuid = adminMemberUuid;
    }

    public String getMerchantUuid() {
        return merchantUuid;
    }

    public void setMerchantUuid(String merchantUuid) {
        this.merchantUuid = merchantUuid;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantMemberUuid() {
        return merchantMemberUuid;
    }

    public void setMerchantMemberUuid(String merchantMemberUuid) {
        this.merchantMemberUuid = merchantMemberUuid;
    }

    public boolean isNeedInitProfile() {
        return needInitProfile;
    }

    public void setNeedInitProfile(boolean needInitProfile) {
        this.needInitProfile = needInitProfile;
    }
}
