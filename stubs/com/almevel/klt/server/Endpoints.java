package com.almevel.klt.server;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the company-server stand-in: the endpoint table. Each part registers its endpoints in
 * a file of its own (XxxEndpoints.register()), listed once in registerParts().
 */
public final class Endpoints {
    /** An endpoint: returns the reply's data (or a Reply); an exception becomes a code-500 reply. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    static final class Route {
        final boolean encrypted;
        final Handler handler;

        Route(boolean encrypted, Handler handler) {
            this.encrypted = encrypted;
            this.handler = handler;
        }
    }

    private static final Map<String, Route> EXACT = new LinkedHashMap<>();
    private static final Map<String, Route> PREFIX = new LinkedHashMap<>();

    static {
        registerParts();
    }

    private Endpoints() {
    }

    /**
     * Registers an endpoint by the full URL the code calls, e.g.
     * "http://203.0.113.10:50059/cloud_server/login/sms/user" (a query is ignored; an URL ending
     * in "*" matches every path below it). encrypted: the reply's data is AES text, for callers
     * that decrypt it (getResponseString(response, true)).
     */
    public static synchronized void add(String url, boolean encrypted, Handler handler) {
        String key = key(URI.create(url.endsWith("*") ? url.substring(0, url.length() - 1) : url));
        (url.endsWith("*") ? PREFIX : EXACT).put(key, new Route(encrypted, handler));
    }

    /** The parts' endpoint files, one line a part. */
    private static void registerParts() {
        VehicleEndpoints.register();
        StartEndpoints.register();
        AccountEndpoints.register();
        HomeEndpoints.register();
        MeetingEndpoints.register();
        AttendanceEndpoints.register();
        SafetyEndpoints.register();
        FacilityEndpoints.register();
        PatrolEndpoints.register();
        ScheduleEndpoints.register();
        TrainingEndpoints.register();
    }

    static synchronized Route find(URI uri) {
        String key = key(uri);
        Route route = EXACT.get(key);
        if (route == null) {
            String best = null;
            for (String prefix : PREFIX.keySet()) {
                if (key.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                }
            }
            route = best == null ? null : PREFIX.get(best);
        }
        return route;
    }

    /** host:port/path, port 80 when not given. */
    static String key(URI uri) {
        return uri.getHost() + ":" + (uri.getPort() == -1 ? 80 : uri.getPort()) + (uri.getRawPath() == null ? "" : uri.getRawPath());
    }
}
