/*
 * Contract for fetching a single system user by its name.
 */
package com.datasul.foundationws.usermanager.service;

import com.datasul.foundationws.usermanager.entity.SystemUser;

public interface UserManager {

	SystemUser findSystemUserByName(String name);
}
