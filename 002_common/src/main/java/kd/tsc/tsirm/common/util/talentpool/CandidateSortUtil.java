package kd.tsc.tsirm.common.util.talentpool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 候选人经历排序工具: experiences (education, work, projects) with a date come first, the most recent
 * first (end date, then start date, then creation time); undated ones follow, newest created first.
 */
public class CandidateSortUtil {

    private CandidateSortUtil() {
    }

    public static List<DynamicObject> sortExperience(DynamicObject[] array, String startDateField, String endDateField,
                                                     String createTimeField) {
        List<DynamicObject> dated = new ArrayList<>(array.length);
        List<DynamicObject> undated = new ArrayList<>(array.length);
        for (DynamicObject dy : array) {
            if (dy.getDate(startDateField) == null && dy.getDate(endDateField) == null) {
                undated.add(dy);
            } else {
                dated.add(dy);
            }
        }
        dated.sort((a, b) -> compareDated(a, b, startDateField, endDateField, createTimeField));
        undated.sort((a, b) -> desc(a.getDate(createTimeField), b.getDate(createTimeField)));
        dated.addAll(undated);
        return dated;
    }

    /**
     * Two rows that both hold start and end compare by end, start, creation time. Otherwise the dates
     * the two rows share are compared (start with start where both have one, else end with end, else
     * the one date each has), then the creation time.
     */
    private static int compareDated(DynamicObject a, DynamicObject b, String start, String end, String create) {
        Date as = a.getDate(start);
        Date ae = a.getDate(end);
        Date bs = b.getDate(start);
        Date be = b.getDate(end);
        int result;
        if (as != null && ae != null && bs != null && be != null) {
            result = desc(ae, be);
            if (result == 0) {
                result = desc(as, bs);
            }
        } else if (as != null && ae != null) {
            result = bs != null ? desc(as, bs) : desc(ae, be);
        } else if (as != null) {
            result = desc(as, bs != null ? bs : be);
        } else {
            result = desc(ae, be != null ? be : bs);
        }
        return result != 0 ? result : desc(a.getDate(create), b.getDate(create));
    }

    /** Later first; no date counts as the earliest. */
    private static int desc(Date x, Date y) {
        long tx = x == null ? 0L : x.getTime();
        long ty = y == null ? 0L : y.getTime();
        return Long.compare(ty, tx);
    }
}
