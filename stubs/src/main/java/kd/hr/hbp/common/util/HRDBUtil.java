// Stand-in for the HR platform's database utility: given SQL runs on the in-memory store.
package kd.hr.hbp.common.util;

import kd.bos.db.DBRoute;
import kd.bos.standin.SqlRunner;

public class HRDBUtil {
    private HRDBUtil() {
    }

    public static int update(DBRoute route, String sql, Object[] params) {
        return SqlRunner.update(sql, params);
    }
}
