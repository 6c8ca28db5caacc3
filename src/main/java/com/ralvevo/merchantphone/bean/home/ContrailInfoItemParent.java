/*
 * Declares an empty base class that ContrailInfoItemContrail extends.
 */
package com.ralvevo.merchantphone.bean.home;

public class ContrailInfoItemParent {
}
