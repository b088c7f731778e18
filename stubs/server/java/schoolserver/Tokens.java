/*
 * Stands in for: the school's backend server (part of the stand-in in stubs/server, see SchoolServer).
 */
package schoolserver;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Login tokens. A token is issued at login (and by getToken when the user has none) and lives
 * {@code settings.TokenMinutes} minutes (default 120) after its last successful use. An expired token
 * stays known: {@code v1/auth/getToken} with the user's Id and UserName renews all of that user's
 * tokens, so the app's RetryInterceptor can resend the same request with the token it holds.
 * Tests make a token expire with {@link SchoolServer#expireToken}, {@link SchoolServer#expireTokensOf}
 * or {@link SchoolServer#expireAllTokens}.
 */
final class Tokens {

    private static final class Entry {
        final String userId;
        LocalDateTime expiresAt;

        Entry(String userId, LocalDateTime expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, Entry> tokens = new LinkedHashMap<>();
    private final int minutes;

    Tokens(int minutes) {
        this.minutes = minutes > 0 ? minutes : 120;
    }

    /** A new token for the user. */
    String issue(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Entry(userId, LocalDateTime.now().plusMinutes(minutes)));
        return token;
    }

    /** The user id of a live token (its life is extended), or null when unknown or expired. */
    String use(String token) {
        Entry e = token == null ? null : tokens.get(token);
        if (e == null || !e.expiresAt.isAfter(LocalDateTime.now())) {
            return null;
        }
        e.expiresAt = LocalDateTime.now().plusMinutes(minutes);
        return e.userId;
    }

    /** Renews every token of the user; returns the newest one (a new one when the user has none). */
    String renew(String userId) {
        String last = null;
        for (Map.Entry<String, Entry> e : tokens.entrySet()) {
            if (e.getValue().userId.equals(userId)) {
                e.getValue().expiresAt = LocalDateTime.now().plusMinutes(minutes);
                last = e.getKey();
            }
        }
        return last != null ? last : issue(userId);
    }

    boolean expire(String token) {
        Entry e = tokens.get(token);
        if (e != null) {
            e.expiresAt = LocalDateTime.now().minusSeconds(1);
        }
        return e != null;
    }

    int expireUser(String userId) {
        int n = 0;
        for (Entry e : tokens.values()) {
            if (e.userId.equals(userId)) {
                e.expiresAt = LocalDateTime.now().minusSeconds(1);
                n++;
            }
        }
        return n;
    }

    void expireAll() {
        for (Entry e : tokens.values()) {
            e.expiresAt = LocalDateTime.now().minusSeconds(1);
        }
    }
}
