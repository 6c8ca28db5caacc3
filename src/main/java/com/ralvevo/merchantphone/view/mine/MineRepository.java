/*
 * Declares an empty class with no fields or methods.
 */
package com.ralvevo.merchantphone.view.mine;

public class MineRepository {
}
