// Stand-in for the recruitment base product's resume data utility: splits a list into chunks.
package kd.tsc.tsrbd.common.utils;

import java.util.ArrayList;
import java.util.List;

public class ResumeDyUtil {
    private ResumeDyUtil() {
    }

    /** Consecutive chunks of at most step elements, in order. */
    public static <T> List<List<T>> carveUpListByStep(List<T> list, int step) {
        List<List<T>> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i += step) {
            result.add(new ArrayList<>(list.subList(i, Math.min(i + step, list.size()))));
        }
        return result;
    }
}
