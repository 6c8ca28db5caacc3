/*
 * Implements the user interface by forwarding every call to the Room user DAO from the application
 * database. Lookups by phone or token return one User or only its phone, while the list queries
 * return arrays.
 */
package com.ralvevo.merchantphone.database.imp;

import com.ralvevo.merchantphone.database.dao.UserDao;
import com.ralvevo.merchantphone.database.entity.User;
import com.ralvevo.merchantphone.database.inters.UserInter;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;

public class UserImp implements UserInter {
    /**
     * Resolved at construction like the search-history DAO, so it needs MerchantPhoneApp.onCreate
     * to have built the database first.
     */
    private UserDao mUserDao = MerchantPhoneApp.getInstance().getMerchantPhoneDatabase().userDao();

    @Override
    public void insertUsers(User... users) {
        mUserDao.insertUsers(users);
    }

    @Override
    public void updateUsers(User... users) {
        mUserDao.updateUsers(users);
    }

    @Override
    public void delete(User... users) {
        mUserDao.delete(users);
    }

    @Override
    public User[] queryAllUsers() {
        return mUserDao.queryAllUsers();
    }

    @Override
    public User queryUserByPhone(String phone) {
        return mUserDao.queryUserByPhone(phone);
    }

    @Override
    public User queryUserByToken(String token) {
        return mUserDao.queryUserByToken(token);
    }

    @Override
    public User[] queryAllUsersAsc() {
        return mUserDao.queryAllUsersAsc();
    }

    @Override
    public String queryUserPhoneByToken(String token) {
        return mUserDao.queryUserPhoneByToken(token);
    }
}
