/*
 * Contract for stored users: bulk insert, update and delete, plus lookups of a user, or just its
 * phone, by phone or token.
 */
package com.ralvevo.merchantphone.database.inters;

import com.ralvevo.merchantphone.database.entity.User;

public interface UserInter {
    void insertUsers(User... users);

    void updateUsers(User... users);

    void delete(User... users);

    User[] queryAllUsers();

    User queryUserByPhone(String phone);

    User queryUserByToken(String token);

    User[] queryAllUsersAsc();

    String queryUserPhoneByToken(String token);
}
