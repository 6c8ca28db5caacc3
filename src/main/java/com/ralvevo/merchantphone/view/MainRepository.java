/*
 * Holds no state or logic; its no-argument constructor does nothing.
 */
package com.ralvevo.merchantphone.view;

public class MainRepository {
    public MainRepository(){

    }
}
