/*
 * Singleton front for user storage that forwards most calls to a UserImp it owns. Its one piece of
 * logic is an upsert keyed on mobile number: a row found by phone is overwritten field by field
 * and updated, otherwise the given user is inserted.
 */
package com.ralvevo.merchantphone.database.service;

import com.ralvevo.merchantphone.database.entity.User;
import com.ralvevo.merchantphone.database.imp.UserImp;

public class UserService {
    /**
     * Built at class load together with its UserImp, so it needs the database to exist already.
     */
    private static UserService sUserService = new UserService();
    private UserImp mUserImp = new UserImp();

    private UserService() {
    }

    public static UserService getInstance() {
        return sUserService;
    }

    public void insertUsers(User... users) {
        mUserImp.insertUsers(users);
    }

    public void updateUsers(User... users) {
        mUserImp.updateUsers(users);
    }

    public void delete(User... users) {
        mUserImp.delete(users);
    }

    public User[] queryAllUsers() {
        return mUserImp.queryAllUsers();
    }

    public User queryUserByPhone(String phone) {
        return mUserImp.queryUserByPhone(phone);
    }

    public User queryUserByToken(String token) {
        return mUserImp.queryUserByToken(token);
    }

    /**
     * The fields are copied onto the row read back from the database and that row is updated, so
     * any stored field not copied here keeps its value. The argument must not be null, since its
     * mobile is read first. For example, a user whose mobile is already stored causes one update;
     * a new mobile causes one insert.
     */
    public void updateIfExistOfInsert(User user) {
        User existUser = mUserImp.queryUserByPhone(user.getUserMobile());
        if (existUser != null) {
            existUser.setToken(user.getToken());
            existUser.setCreateDt(user.getCreateDt());
            existUser.setUserUuid(user.getUserUuid());
            existUser.setPrincipal(user.getPrincipal());
            existUser.setUserName(user.getUserName());
            existUser.setUserMobile(user.getUserMobile());
            existUser.setUserAvatar(user.getUserAvatar());
            existUser.setRoleList(user.getRoleList());
            existUser.setAdminMemberUuid(user.getAdminMemberUuid());
            existUser.setMerchantUuid(user.getMerchantUuid());
            existUser.setMerchantName(user.getMerchantName());
            existUser.setMerchantMemberUuid(user.getMerchantMemberUuid());
            existUser.setNeedInitProfile(user.isNeedInitProfile());
            mUserImp.updateUsers(existUser);
        } else {
            mUserImp.insertUsers(user);
        }
    }

    public User[] queryAllUsersAsc() {
        return mUserImp.queryAllUsersAsc();
    }

    public String queryUserPhoneByToken(String token) {
        return mUserImp.queryUserPhoneByToken(token);
    }
}
