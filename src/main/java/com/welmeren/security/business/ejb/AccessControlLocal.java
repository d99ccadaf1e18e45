/*
 * Local EJB view that records one access attempt with its cause.
 */
package com.welmeren.security.business.ejb;

import com.welmeren.security.utils.AccessCauseEnum;

import javax.ejb.Local;

@Local
public interface AccessControlLocal {

	void registerAccess(String userName, AccessCauseEnum cause, String detail);
}
