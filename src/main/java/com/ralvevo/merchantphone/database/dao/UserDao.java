/*
 * Room access to stored User rows, looked up by mobile or by token, or listed in id order.
 */
package com.ralvevo.merchantphone.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ralvevo.merchantphone.database.entity.User;

@Dao
public interface UserDao {
    @Insert
    void insertUsers(User... users);

    @Update
    void updateUsers(User... users);

    @Delete
    void delete(User... users);

    @Query("SELECT * FROM User")
    User[] queryAllUsers();

    /**
     * Returns null when no row matches; LIMIT 1 returns a single row even if several share a
     * mobile.
     */
    @Query("SELECT * FROM User WHERE userMobile = :phone LIMIT 1")
    User queryUserByPhone(String phone);

    @Query("SELECT * FROM User WHERE token = :token LIMIT 1")
    User queryUserByToken(String token);

    /**
     * Oldest account first.
     */
    @Query("SELECT * FROM User ORDER BY id ASC")
    User[] queryAllUsersAsc();

    /**
     * Reads only the mobile column, and returns null when the token is not stored.
     */
    @Query("SELECT userMobile FROM User WHERE token = :token LIMIT 1")
    String queryUserPhoneByToken(String token);
}
