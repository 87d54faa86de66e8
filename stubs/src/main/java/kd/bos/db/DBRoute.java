// Stand-in for the platform's database route; there is one in-memory store behind every route.
package kd.bos.db;

public class DBRoute {
    public DBRoute(String routeKey) {
    }
}
