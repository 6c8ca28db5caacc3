package com.ralvevo.merchantphone.view.home;

/**
 *
 * PackageName：com.ralvevo.merchantphone.view.home
 * Description：主页的仓库类
 **/
public class HomeRepository {
}
