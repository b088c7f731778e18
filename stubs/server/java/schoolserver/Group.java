/*
 * Stands in for: the school's backend server (part of the stand-in in stubs/server, see SchoolServer).
 */
package schoolserver;

/**
 * A group of endpoints (one file per group, or per part of a group) in package
 * {@code schoolserver.groups}. The server finds every public class there that implements this
 * interface and has a public no-argument constructor, and lets it register its paths; nothing else has
 * to be edited to add a group.
 */
public interface Group {
    void register(Routes routes);
}
