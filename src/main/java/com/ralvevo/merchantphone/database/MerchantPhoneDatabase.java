/*
 * Room database with two tables, User and SearchHistory, reached through userDao() and
 * searchHistoryDao().
 */
package com.ralvevo.merchantphone.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.ralvevo.merchantphone.database.dao.SearchHistoryDao;
import com.ralvevo.merchantphone.database.dao.UserDao;
import com.ralvevo.merchantphone.database.entity.RoleConverter;
import com.ralvevo.merchantphone.database.entity.SearchHistory;
import com.ralvevo.merchantphone.database.entity.User;

/**
 * Schema version 1 with no exported schema file. Room checks the stored version, so changing
 * either entity's fields needs a higher version and a migration or fallback.
 */
@Database(entities = {User.class, SearchHistory.class}, version = 1, exportSchema = false)
@TypeConverters(RoleConverter.class)
public abstract class MerchantPhoneDatabase extends RoomDatabase {
    public abstract UserDao userDao();

    public abstract SearchHistoryDao searchHistoryDao();
}
