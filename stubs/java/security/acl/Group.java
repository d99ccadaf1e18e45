/*
 * Stand-in: java.security.acl.Group, removed from Java 14 and still implemented by PicketBox
 * (SimpleGroup). Compiled on its own and put on the server's boot class path (see pom.xml).
 */
package java.security.acl;

import java.security.Principal;
import java.util.Enumeration;

public interface Group extends Principal {

	boolean addMember(Principal user);

	boolean removeMember(Principal user);

	boolean isMember(Principal member);

	Enumeration<? extends Principal> members();
}
