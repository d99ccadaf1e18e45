/*
 * Access outcomes; AccessControlBean stores the constant's name in access_control.
 */
package com.welmeren.security.utils;

public enum AccessCauseEnum {

	SUCCESS, INCORRECT_LOGIN, INCORRECT_PASSWORD
}
