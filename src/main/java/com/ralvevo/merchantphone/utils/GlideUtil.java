/*
 * Static Glide helpers that load a URL into an image view, with a placeholder resource while
 * loading and an error resource on failure. The overloads differ only in the first argument, which
 * Glide uses to tie the request to an Activity, Fragment or Context lifecycle, and in the declared
 * view type. Every body is the same one-line Glide chain.
 */
package com.ralvevo.merchantphone.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

public class GlideUtil
{
  /**
   * The private constructor keeps this class static-only.
   */
  private GlideUtil()
  {
  }

  /**
   * 加载网络图片（Activity）
   */
  public static void loadWebImage(Activity context, String url, int placeholder, int error, ImageView iv) {
    Glide.with(context).load(url).placeholder(placeholder).error(error).into(iv);
  }

  /**
   * 加载网络图片（Fragment）
   */
  public static void loadWebImage(Fragment context, String url, int placeholder, int error, ImageView iv) {
    Glide.with(context).load(url).placeholder(placeholder).error(error).into(iv);
  }

  /**
   * 加载网络图片（Activity）
   */
  public static void loadWebImage(Activity context, String url, int placeholder, int error, RoundedImageView iv) {
    // The body is identical to the Activity and ImageView overload; only the declared view type
    // differs.
    Glide.with(context).load(url).placeholder(placeholder).error(error).into(iv);
  }

  /**
   * 加载网络图片（Fragment）
   */
  public static void loadWebImage(Fragment context, String url, int placeholder, int error, RoundedImageView iv) {
    Glide.with(context).load(url).placeholder(placeholder).error(error).into(iv);
  }

  /**
   * 加载网络图片（Context）
   */
  public static void loadWebImage(Context context, String url, int placeholder, int error, ImageView iv) {
    // Glide.with(Context) follows the lifecycle of the context it is given, so an Activity context
    // behaves like the Activity overload.
    Glide.with(context).load(url).placeholder(placeholder).error(error).into(iv);
  }

  /**
   * 加载网络图片（Context）
   */
  public static void loadWebImage(Context context, String url, int placeholder, int error, RoundedImageView iv) {
    Glide.with(context).load(url).placeholder(placeholder).error(error).into(iv);
  }
}
