/*
 * Stands in for: the school's backend server (part of the stand-in in stubs/server, see SchoolServer).
 */
package schoolserver;

/**
 * One endpoint of the backend. Returns the envelope's Target (a record, a list, a String, a number, a
 * bean...; list answers should be lists, never null) or a whole {@link Reply}; throws {@link ApiError}
 * for a failure.
 */
@FunctionalInterface
public interface Endpoint {
    Object handle(Call call);
}
