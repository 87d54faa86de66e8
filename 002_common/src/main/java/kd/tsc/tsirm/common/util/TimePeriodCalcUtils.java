/*
 * Does interval arithmetic on TimePeriod start/end pairs: validity checks, a relation code for two
 * periods, pairwise intersection, merging of overlapping periods and subtraction of one set of
 * periods from another. checkTimePeriodIntersection classifies a pair, and both subtract methods
 * branch on its code. The list subtract first merges each side with unionTimePeriod, then cuts
 * every merged period with getTimePeriodSubtract, which trims overlaps at the edges and hands
 * strictly interior members to getTimePeriodSubtractAFullB to build the gaps. Two overlap tests
 * differ: checkIsTimePeriodIntersection treats periods that only touch as disjoint, while
 * hasIntersection treats them as overlapping. Several methods sort or change the caller's lists
 * and TimePeriod flags instead of working on copies.
 */
package kd.tsc.tsirm.common.util;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.tsc.tsirm.common.entity.intv.ableintvtime.TimePeriod;
import kd.tsc.tsrbd.common.utils.DateUtils;

public class TimePeriodCalcUtils
{
    /**
     * Written to only where checkTimePeriodIntersection reaches its fallback code 6.
     */
    public static final Log log = LogFactory.getLog(TimePeriodCalcUtils.class);

    public TimePeriodCalcUtils()
    {
    }

    /**
     * 求取交集数组
     *
     * @param timePeriodsAll
     * @return
     */
    public static List<TimePeriod> getTimePeriodListIntersection(List<TimePeriod> timePeriodsAll)
    {
        List<TimePeriod> timePeriodsSubtractList = new ArrayList();
        // A single period has no partner, so the loop below adds nothing for it and it is returned
        // on its own; an empty list gives an empty result.
        if (timePeriodsAll.size() == 1) {
            timePeriodsSubtractList.addAll(timePeriodsAll);
        }
        // Flagging A before the inner loop means only later, unflagged elements are compared with
        // it. Each unordered pair is then intersected once. Flags on the caller's objects are
        // cleared first, so flags left by an earlier call do not cause elements to be skipped.
        timePeriodsAll.forEach(timePeriod -> timePeriod.setFlag(false));
        // The result holds pairwise intersections, not the part common to all periods. Example:
        // [9,12], [10,14] and [11,13] give [10,12], [11,12] and [11,13].
        for (int i = 0; i < timePeriodsAll.size(); i++) {
            TimePeriod timePeriodsA = timePeriodsAll.get(i);
            timePeriodsA.setFlag(true);
            for (int m = 0; m < timePeriodsAll.size(); m++) {
                TimePeriod timePeriodsB = timePeriodsAll.get(m);
                if (!timePeriodsB.isFlag()) {
                    TimePeriod timeIntersection = getTimePeriodIntersection(timePeriodsA, timePeriodsB);
                    addTimeList(timePeriodsSubtractList, timeIntersection);
                }
            }
        }
        return timePeriodsSubtractList;
    }

    /**
     * 求取集合数组交集
     *
     * @param timePeriodsAs
     * @param timePeriodsBs
     * @return
     */
    public static List<TimePeriod> getTimePeriodListIntersection(List<TimePeriod> timePeriodsAs, List<TimePeriod> timePeriodsBs)
    {
        // Every A is paired with every B in A-major order, and nulls for disjoint pairs are
        // dropped; overlapping results are not merged.
        List<TimePeriod> timePeriodsSubtract = new ArrayList();
        for (int i = 0; i < timePeriodsAs.size(); i++) {
            TimePeriod timePeriodsA = timePeriodsAs.get(i);
            for (int m = 0; m < timePeriodsBs.size(); m++) {
                TimePeriod timePeriodsB = timePeriodsBs.get(m);
                TimePeriod timeIntersection = getTimePeriodIntersection(timePeriodsA, timePeriodsB);
                addTimeList(timePeriodsSubtract, timeIntersection);
            }
        }
        return timePeriodsSubtract;
    }

    public static List<TimePeriod> getTimePeriodListSubtract(List<TimePeriod> timePeriodsAs, List<TimePeriod> timePeriodsBs)
    {
        List<TimePeriod> timePeriodsSubtract = new ArrayList();
        // An empty Bs returns the caller's As list object itself, unmerged, while an empty As
        // returns a new empty list.
        if (timePeriodsBs.size() == 0) {
            return timePeriodsAs;
        } else if (timePeriodsAs.size() == 0) {
            return timePeriodsSubtract;
        } else {
            // Both unions sort the caller's lists in place and merge overlapping or touching
            // periods. This leaves the members of Bs disjoint and in start order, which the gap
            // building in getTimePeriodSubtractAFullB depends on.
            timePeriodsAs = unionTimePeriod(timePeriodsAs);
            timePeriodsBs = unionTimePeriod(timePeriodsBs);
            for (int i = 0; i < timePeriodsAs.size(); i++) {
                TimePeriod timePeriodsAi = timePeriodsAs.get(i);
                // A null result (period fully covered) is skipped, and pieces equal to ones
                // already collected are dropped before the rest are appended.
                addTimeList(timePeriodsSubtract, getTimePeriodSubtract(timePeriodsAi, timePeriodsBs));
            }
            return timePeriodsSubtract;
        }
    }

    /**
     * Removes the parts of timePeriod covered by timePeriodList. Returns null when one member
     * covers it fully (code 4 or 5). Sorts the caller's list in place; the copy taken after it
     * keeps that order.
     */
    public static List<TimePeriod> getTimePeriodSubtract(TimePeriod timePeriod, List<TimePeriod> timePeriodList)
    {
        List<TimePeriod> resTimePeriod = new ArrayList();
        // Sorting by start means edge overlaps are applied from left to right, and the copy made
        // next keeps the same order for the gap step.
        timePeriodList.sort(Comparator.comparing(TimePeriod::getStartTime));
        List<TimePeriod> timePeriodListMem = new ArrayList(timePeriodList);
        //删除
        List<TimePeriod> resTimePeriodRemove = new ArrayList();
        // Each member is compared with the period as trimmed so far. Example: period [8,18] with
        // members [7,9], [12,13] and [17,19]: code 1 trims it to [9,18], [12,13] is strictly
        // inside and kept, code 2 trims it to [9,17], and the gap step yields [9,12] and [13,17].
        for (int m = 0; m < timePeriodList.size(); m++) {
            int type = checkTimePeriodIntersection(timePeriod, timePeriodList.get(m));
            TimePeriod timePeriodm = timePeriodList.get(m);
            // A member that does not overlap removes nothing and is dropped.
            if (type == 0) {
                resTimePeriodRemove.add(timePeriodList.get(m));
            } else if (type == 1 || type == 2) {
                // For an overlap at one edge the pair subtract returns exactly one piece, which
                // becomes the new period.
                timePeriod = getTimePeriodSubtract(timePeriod, timePeriodm).get(0);
                resTimePeriodRemove.add(timePeriodList.get(m));
            } else if (type == 3 && (
                    timePeriod.getStartTime().toInstant().equals(timePeriodm.getStartTime().toInstant()) ||
                            timePeriod.getEndTime().toInstant().equals(timePeriodm.getEndTime().toInstant())
            )) {
                // A contained member that shares the start or end leaves one non-empty piece,
                // because an identical member is code 5 and never reaches here.
                timePeriod = getTimePeriodSubtract(timePeriod, timePeriodm).get(0);
                resTimePeriodRemove.add(timePeriodList.get(m));
            } else if (type == 4 || type == 5) {
                return null;
            }
        }
        //去除无效区间
        timePeriodListMem.removeAll(resTimePeriodRemove);
        if (timePeriodListMem.size() == 0) {
            resTimePeriod.add(timePeriod);
        } else {
            resTimePeriod.addAll(getTimePeriodSubtractAFullB(timePeriod, timePeriodListMem));
        }
        return resTimePeriod;
    }

    public static List<TimePeriod> getTimePeriodSubtractAFullB(TimePeriod timePeriod, List<TimePeriod> timePeriodList)
    {
        // The members must be non-empty, in start order, disjoint and inside the period; get(0)
        // throws on an empty list. Example: period [9,17] with [12,13] and [14,15] gives [9,12],
        // [13,14] and [15,17].
        List<TimePeriod> resTimePeriod = new ArrayList(timePeriodList.size() + 1);
//        日程开始时间到之后排期开始时间
        TimePeriod subTimePeriodFirst = new TimePeriod();
        subTimePeriodFirst.setStartTime(timePeriod.getStartTime());
        subTimePeriodFirst.setEndTime(timePeriodList.get(0).getStartTime());
        resTimePeriod.add(subTimePeriodFirst);
//        之后排期之间求差
        for (int m = 0; m < timePeriodList.size() - 1; m++) {
            TimePeriod subTimePeriod = new TimePeriod();
            subTimePeriod.setStartTime(timePeriodList.get(m).getEndTime());
            subTimePeriod.setEndTime(timePeriodList.get(m + 1).getStartTime());
            resTimePeriod.add(subTimePeriod);
        }
        //        日程结束时间与之前排期结束时间
        TimePeriod subTimePeriodEnd = new TimePeriod();
        subTimePeriodEnd.setStartTime(timePeriodList.get(timePeriodList.size() - 1).getEndTime());
        subTimePeriodEnd.setEndTime(timePeriod.getEndTime());
        resTimePeriod.add(subTimePeriodEnd);
        return resTimePeriod;
    }

    /**
     * 多个区间求交集，无交集时返回原列表
     *
     * @param timeListYs
     * @return
     */
    public static List<TimePeriod> getTimePeriodListSum(List<TimePeriod> timeListYs)
    {
        List<TimePeriod> res = new ArrayList();
        // When no two periods overlap the intersection list is empty, so a copy of the input
        // elements is returned instead.
        List<TimePeriod> timeListZ = getTimePeriodListIntersection(timeListYs);
        if (timeListZ.size() > 0) {
            res.addAll(timeListZ);
        } else {
            res.addAll(timeListYs);
        }
        return res;
    }

    /**
     * 添加区间数组
     *
     * @param timeList
     * @param time
     * @return
     */
    public static List<TimePeriod> addTimeList(List<TimePeriod> timeList, TimePeriod time)
    {
        // A null period, as returned for disjoint pairs, is ignored.
        if (time != null) {
            timeList.add(time);
        }
        return timeList;
    }

    public static List<TimePeriod> addTimeList(List<TimePeriod> timeListA, List<TimePeriod> timeListB)
    {
        // The removal acts on the caller's timeListB itself, using TimePeriod.equals, so that list
        // loses the entries already present in timeListA.
        if (timeListB != null && timeListB.size() > 0) {
            timeListB.removeAll(timeListA);
            timeListA.addAll(timeListB);
        }
        return timeListA;
    }

    /**
     * 判断集合中是否包含该区间
     *
     * @param timeList
     * @param time
     * @return
     */
    private static boolean checkTimeListHaveTime(List<TimePeriod> timeList, TimePeriod time)
    {
        boolean res = false;
        // Linear search that stops at the first element equal under TimePeriod.equals.
        for (int i = 0; i < timeList.size(); i++) {
           if(timeList.get(i).equals(time)){
               res = true;
               break;
           }
        }
        return res;
    }

    /**
     * 区间相减
     *
     * @param timePeriodsA
     * @param timePeriodsB
     * @return
     */
    public static List<TimePeriod> getTimePeriodSubtract(TimePeriod timePeriodsA, TimePeriod timePeriodsB)
    {
        List<TimePeriod> timePeriodsSubtract = new ArrayList();
        int intersection = checkTimePeriodIntersection(timePeriodsA, timePeriodsB);
        // Invalid input, full cover (code 4) and an identical B (code 5) all give null instead of
        // an empty list, so callers must check for null; code 6 gives an empty list.
        if (intersection == -1 || intersection == 5 || intersection == 4) {
            timePeriodsSubtract = null;
        } else if (intersection == 0) {
            timePeriodsSubtract.add(timePeriodsA);
        } else if (intersection == 1) {
            // A starts inside B and ends after it, so the tail from B's end is kept. Example: A
            // [10,14], B [8,12] gives [12,14].
            TimePeriod subtractTime = new TimePeriod();
            subtractTime.setStartTime(timePeriodsB.getEndTime());
            subtractTime.setEndTime(timePeriodsA.getEndTime());
            timePeriodsSubtract.add(subtractTime);
        } else if (intersection == 2) {
            // B starts inside A, so the head up to B's start is kept. Example: A [8,12], B [10,14]
            // gives [8,10].
            TimePeriod subtractTime = new TimePeriod();
            subtractTime.setStartTime(timePeriodsA.getStartTime());
            subtractTime.setEndTime(timePeriodsB.getStartTime());
            timePeriodsSubtract.add(subtractTime);
        } else if (intersection == 3) {
            // Pieces are compared as instants so that empty pieces are skipped. Example: A [8,18],
            // B [12,13] gives [8,12] and [13,18], while B [8,13] gives only [13,18].
            if (!timePeriodsA.getStartTime().toInstant().equals(timePeriodsB.getStartTime().toInstant())) {
                TimePeriod subtractTimeOne = new TimePeriod();
                subtractTimeOne.setStartTime(timePeriodsA.getStartTime());
                subtractTimeOne.setEndTime(timePeriodsB.getStartTime());
                timePeriodsSubtract.add(subtractTimeOne);
            }
            if (!timePeriodsA.getEndTime().toInstant().equals(timePeriodsB.getEndTime().toInstant())) {
                TimePeriod subtractTimeTwo = new TimePeriod();
                subtractTimeTwo.setStartTime(timePeriodsB.getEndTime());
                subtractTimeTwo.setEndTime(timePeriodsA.getEndTime());
                timePeriodsSubtract.add(subtractTimeTwo);
            }
        }
        return timePeriodsSubtract;
    }

    /**
     * 区间相交
     *
     * @param timePeriodsA
     * @param timePeriodsB
     * @return
     */
    public static TimePeriod getTimePeriodIntersection(TimePeriod timePeriodsA, TimePeriod timePeriodsB)
    {
        TimePeriod timePeriodsIntersection = null;
        // Periods that only touch, or that are invalid, give null.
        boolean checkInterSection = checkIsTimePeriodIntersection(timePeriodsA, timePeriodsB);
        if (checkInterSection) {
            // The overlap runs from the later start to the earlier end. Example: [9,12] and
            // [10,14] give [10,12].
            Date sectionStartTime = getMaxOrMinDate(1, timePeriodsA.getStartTime(), timePeriodsB.getStartTime());
            Date sectionEndTime = getMaxOrMinDate(-1, timePeriodsA.getEndTime(), timePeriodsB.getEndTime());
            timePeriodsIntersection = new TimePeriod();
            timePeriodsIntersection.setStartTime(sectionStartTime);
            timePeriodsIntersection.setEndTime(sectionEndTime);
        }
        return timePeriodsIntersection;
    }

    /**
     * 比较日期
     *
     * @param getType
     * @param dateA
     * @param dateB
     * @return
     */
    public static Date getMaxOrMinDate(int getType, Date dateA, Date dateB)
    {
        // Any getType other than 1 or -1 returns this current time. For equal dates, 1 returns
        // dateA and -1 returns dateB.
        Date resDate = new Date();
        if (getType == 1) {
            if (dateA.compareTo(dateB) >= 0) {
                resDate = dateA;
            } else {
                resDate = dateB;
            }
        } else if (getType == -1) {
            if (dateA.compareTo(dateB) >= 0) {
                resDate = dateB;
            } else {
                resDate = dateA;
            }
        }
        return resDate;
    }

    /**
     * 返回两区间关系的状态码：-1 区间无效，0 不相交，1 A起点在B内，2 B起点在A内，
     * 3 A包含B，4 B包含A，5 相同，6 未覆盖的情况
     *
     * @param timePeriodsA
     * @param timePeriodsB
     * @return
     */
    public static int checkTimePeriodIntersection(TimePeriod timePeriodsA, TimePeriod timePeriodsB)
    {
        // The tests run in order: 5 comes before 3 and 4 because identical periods pass both
        // containment tests, and 1 and 2 are reached only when neither period contains the other,
        // so in code 1 A also ends after B.
        boolean checkA = checkTimePeriod(timePeriodsA);
        boolean checkB = checkTimePeriod(timePeriodsB);
        if ((checkA == true) && (checkB == true)) {
            boolean checkIntersection = checkIsTimePeriodIntersection(timePeriodsA, timePeriodsB);
            if (!checkIntersection) {
                return 0;
            } else {
                Date aStartDate = timePeriodsA.getStartTime();
                Date aEndDate = timePeriodsA.getEndTime();
                Date bStartDate = timePeriodsB.getStartTime();
                Date bEndDate = timePeriodsB.getEndTime();
                if (aStartDate.compareTo(bStartDate) == 0 && aEndDate.compareTo(bEndDate) == 0) {
                    return 5;
                } else if (aStartDate.compareTo(bStartDate) <= 0 && aEndDate.compareTo(bEndDate) >= 0) {
                    return 3;
                } else if (bStartDate.compareTo(aStartDate) <= 0 && bEndDate.compareTo(aEndDate) >= 0) {
                    return 4;
                } else if (aStartDate.compareTo(bStartDate) > 0 && aStartDate.compareTo(bEndDate) < 0) {
                    return 1;
                } else if (bStartDate.compareTo(aStartDate) > 0 && bStartDate.compareTo(aEndDate) < 0) {
                    return 2;
                } else {
                    //not covered
                    log.info("checkTimePeriodsIntersection not covered timePeriodsA :{},timePeriodsB {}", timePeriodsA.toString(), timePeriodsB.toString());
                    return 6;
                }
            }
        }
        return -1;
    }

    /**
     * 判断时间区间是否相交
     *
     * @param timePeriodsA
     * @param timePeriodsB
     * @return
     */
    public static boolean checkIsTimePeriodIntersection(TimePeriod timePeriodsA, TimePeriod timePeriodsB)
    {
        // Comparisons at the ends are strict, so [9,10] and [10,11] do not intersect. If either
        // period is invalid the result is false.
        boolean checkResult = false;
        boolean checkA = checkTimePeriod(timePeriodsA);
        boolean checkB = checkTimePeriod(timePeriodsB);
        if ((checkA == true) && (checkB == true)) {
            Date aStartDate = timePeriodsA.getStartTime();
            Date aEndDate = timePeriodsA.getEndTime();
            Date bStartDate = timePeriodsB.getStartTime();
            Date bEndDate = timePeriodsB.getEndTime();
            if (aStartDate.compareTo(bStartDate) == 0 && aEndDate.compareTo(bEndDate) == 0) {
                checkResult = true;
            }
            if (aStartDate.compareTo(bStartDate) > 0 && aStartDate.compareTo(bEndDate) < 0) {
                checkResult = true;
            }
            if (bStartDate.compareTo(aStartDate) > 0 && bStartDate.compareTo(aEndDate) < 0) {
                checkResult = true;
            }
            if (aStartDate.compareTo(bStartDate) <= 0 && aEndDate.compareTo(bEndDate) >= 0) {
                checkResult = true;
            }
            if (bStartDate.compareTo(aStartDate) <= 0 && bEndDate.compareTo(aEndDate) >= 0) {
                checkResult = true;
            }
        } else {
            return false;
        }
        return checkResult;
    }

    /**
     * 校验时间区间是否有效
     *
     * @param timePeriods
     * @return
     */
    public static boolean checkTimePeriod(TimePeriod timePeriods)
    {
        // A null period, a missing start or end, or an end not strictly after the start all count
        // as invalid, so zero-length periods fail.
        boolean checkResult = false;
        if (timePeriods == null) {
            return checkResult;
        }
        //如果开始Date 和结束Date 均不为空 才进行比较
        if (timePeriods.getStartTime() != null && timePeriods.getEndTime() != null) {
            //判断结束时间一定要大于开始时间
            if (timePeriods.getEndTime().compareTo(timePeriods.getStartTime()) > 0) {
                checkResult = true;
            }
        }
        return checkResult;
    }

    /**
     * 将时间段列表合并
     *
     * @param paramList
     * @return
     */
    public static List<TimePeriod> unionTimePeriod(List<TimePeriod> paramList)
    {
        List<TimePeriod> unionPeriodList = new ArrayList<>();
        // Sorts the caller's list in place, so the merge only has to compare each period with the
        // current run.
        paramList.sort(Comparator.comparing(TimePeriod::getStartTime));
        TimePeriod timePeriod = null;
        boolean complate = true;
        for (TimePeriod ableInterviewTimePeriod : paramList) {
            // Only the first element passes this test; after it timePeriod always holds the
            // current run.
            if (complate && Objects.isNull(timePeriod)) {
                complate = false;
                timePeriod = ableInterviewTimePeriod;
                continue;
            }
            // Touching counts as overlap here. Example: [9,11], [11,12] and [13,15] merge to
            // [9,12] and [13,15].
            if (hasIntersection(timePeriod, ableInterviewTimePeriod)) {
                timePeriod = unionPeriod(timePeriod, ableInterviewTimePeriod);
                continue;
            } else {
                unionPeriodList.add(timePeriod);
                timePeriod = ableInterviewTimePeriod;
                complate = true;
            }
        }
        // An empty input leaves timePeriod null, so an empty list is returned. Periods that were
        // never merged are the caller's own objects.
        if (!Objects.isNull(timePeriod)) {
            unionPeriodList.add(timePeriod);
        }
        return unionPeriodList;
    }

    /**
     * 将时间段列表合并
     *
     * @param paramListA
     * @param paramListB
     * @return
     */
    public static List<TimePeriod> unionTimePeriod(List<TimePeriod> paramListA, List<TimePeriod> paramListB)
    {
        // paramListB is appended into the caller's paramListA, which the call below then sorts.
        paramListA.addAll(paramListB);
        return unionTimePeriod(paramListA);
    }

    /**
     * 将时间段合并
     *
     * @param aPeriod
     * @param bPeriod
     * @return
     */
    public static TimePeriod unionPeriod(TimePeriod aPeriod, TimePeriod bPeriod)
    {
        // Times go through DateUtils to LocalDateTime and back. The result spans the earliest
        // start to the latest end whether or not the two periods overlap.
        LocalDateTime aBegin = DateUtils.getLocalDateTimeByDate(aPeriod.getStartTime());
        LocalDateTime aEnd = DateUtils.getLocalDateTimeByDate(aPeriod.getEndTime());
        LocalDateTime bBegin = DateUtils.getLocalDateTimeByDate(bPeriod.getStartTime());
        LocalDateTime bEnd = DateUtils.getLocalDateTimeByDate(bPeriod.getEndTime());
        TimePeriod timePeriod = new TimePeriod();
        timePeriod.setStartTime(DateUtils.getDateByLocalDateTime(getMin(aBegin, bBegin)));
        timePeriod.setEndTime(DateUtils.getDateByLocalDateTime(getMax(aEnd, bEnd)));
        return timePeriod;
    }

    /**
     * 判断时间段是否有交集
     *
     * @param aPeriod
     * @param bPeriod
     * @return
     */
    public static boolean hasIntersection(TimePeriod aPeriod, TimePeriod bPeriod)
    {
        // Uses inclusive ends on raw start and end times without checking that the periods are
        // valid.
        if (Objects.isNull(aPeriod) || Objects.isNull(bPeriod)) {
            return false;
        }
        LocalDateTime aBegin = DateUtils.getLocalDateTimeByDate(aPeriod.getStartTime());
        LocalDateTime aEnd = DateUtils.getLocalDateTimeByDate(aPeriod.getEndTime());
        LocalDateTime bBegin = DateUtils.getLocalDateTimeByDate(bPeriod.getStartTime());
        LocalDateTime bEnd = DateUtils.getLocalDateTimeByDate(bPeriod.getEndTime());
        return (aBegin.isBefore(bEnd) || aBegin.equals(bEnd)) && (aEnd.isAfter(bBegin) || aEnd.equals(bBegin));
    }

    public static LocalDateTime getMax(LocalDateTime time1, LocalDateTime time2)
    {
        // When the times are equal, time2 is returned; getMin behaves the same way.
        if (time1.isAfter(time2)) {
            return time1;
        } else {
            return time2;
        }
    }

    public static LocalDateTime getMin(LocalDateTime time1, LocalDateTime time2)
    {
        if (time1.isBefore(time2)) {
            return time1;
        } else {
            return time2;
        }
    }

}
