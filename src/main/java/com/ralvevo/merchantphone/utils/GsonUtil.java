/*
 * Converts between Java objects, JSON strings and Gson JsonObject or JsonArray trees. Object
 * conversion goes through one shared Gson instance, and tree parsing goes through JsonParser.
 */
package com.ralvevo.merchantphone.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GsonUtil
{
  private GsonUtil()
  {
  }

  /**
   * A single Gson instance serves every call; Gson instances are thread-safe.
   */
  private static Gson sGson = new Gson();

  /**
   * 将对象的JavaBean转化为Json字符串
   */
  public static String toJSON(Object obj)
  {
    if (obj == null)
    {
      // A null object becomes "{}", not Gson's "null".
      return "{}";
    }
    return sGson.toJson(obj);
  }

  /**
   * 将Json字符串转换为JavaBean对象
   */
  public static <T> T fromJson(String jsonStr, Class<T> classOfT)
  {
    if (TextUtils.isEmpty(jsonStr))
    {
      // A null or empty string returns null without parsing. Malformed non-empty JSON still throws
      // from Gson.
      return null;
    }
    return sGson.fromJson(jsonStr, classOfT);
  }

  /**
   * 将JsonObject转换为String
   */
  public static String toJson(JsonObject jsonObject)
  {
    return jsonObject.toString();
  }

  /**
   * 将JsonArray转换为String
   */
  public static String toJson(JsonArray jsonArray)
  {
    return jsonArray.toString();
  }

  /**
   * 将String字符串转为JsonObject
   */
  public static JsonObject toJsonObject(String jsonStr)
  {
    // getAsJsonObject throws IllegalStateException when the text parses to something other than an
    // object, such as an array.
    return JsonParser.parseString(jsonStr).getAsJsonObject();
  }

  /**
   * 将String字符串转为JsonArray
   */
  public static JsonArray toJsonArray(String jsonStr)
  {
    // Throws IllegalStateException if the parsed value is not an array.
    return JsonParser.parseString(jsonStr).getAsJsonArray();
  }
}
