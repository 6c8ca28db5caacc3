/*
 * Lets Room store a List<String> column as one JSON text value, written with Gson and read back by
 * Gson as an ArrayList.
 */
package com.ralvevo.merchantphone.database.entity;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RoleConverter {
    @TypeConverter
    public static List<String> revert(String value) {
        return new Gson().fromJson(value, new ArrayList<String>().getClass());
    }

    @TypeConverter
    public static String converter(List<String> list) {
        return new Gson().toJson(list);
    }
}
