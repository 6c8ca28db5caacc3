/*
 * Declares an empty class with no fields or methods.
 */
package com.ralvevo.merchantphone.view.repair;

public class RepairRepository {
}
