/*
 * Declares home page reads returned as string maps and lists, plus an account binding call that
 * takes no arguments and returns nothing.
 */
package kd.tsc.tsirm.mservice.api.tsirp;

import java.util.List;
import java.util.Map;

/**
 * @program: 首页
 */
public interface IHomePageService {
    Map<String, String> getEmpCvInfo();

    List<Map<String, String>> getPositionInfoList();

    Map<String, Integer> getCountMap();

    List<Map<String, String>> getAdvertList();

    void bindAccount();
}
