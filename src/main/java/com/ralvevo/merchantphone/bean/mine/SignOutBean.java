package com.ralvevo.merchantphone.bean.mine;

/**
 * Response of a logout; the caller reads nothing from it.
 */
public class SignOutBean {
}
