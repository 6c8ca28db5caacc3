/*
 * Declares an empty class with no fields or methods.
 */
package com.ralvevo.merchantphone.bean;

public class SearchContentBean {
}
