// Stand-in for the recruitment base service's resume analysis helper: the display text of a number of
// months of work ("3年2个月").
package kd.tsc.tsrbs.business.domain.rsm.service;

import kd.bos.dataentity.resource.ResManager;

public class ResumeAnalysisHelper {
    private ResumeAnalysisHelper() {
    }

    public static String getWorkYearShow(int months) {
        if (months <= 0) {
            return "";
        }
        int years = months / 12;
        int rest = months % 12;
        StringBuilder text = new StringBuilder();
        if (years > 0) {
            text.append(years).append(ResManager.loadKDString("年", "ResumeAnalysisHelper_0", "tsc-tsrbs-business"));
        }
        if (rest > 0) {
            text.append(rest).append(ResManager.loadKDString("个月", "ResumeAnalysisHelper_1", "tsc-tsrbs-business"));
        }
        return text.toString();
    }
}
