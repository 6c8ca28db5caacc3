/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.ralvevo.merchantphone.view.monitor;

public class MonitorRepository {
}
