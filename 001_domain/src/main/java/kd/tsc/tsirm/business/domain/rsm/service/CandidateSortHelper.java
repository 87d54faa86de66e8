/*
 * Orders resume experience records newest first and derives "index" ranking values for them.
 * sortExperience splits records into those with a start or end date and those with neither, sorts
 * the dated group with a comparator built from getResult and its three branch helpers, and appends
 * the undated group after it. Every date comparison ends in compare, which puts later times first
 * and counts a missing date as zero milliseconds. addIndex numbers a sorted list downward, and
 * sortSingle reads those numbers on neighbouring records to give a new record a value that fits
 * between them.
 */
package kd.tsc.tsirm.business.domain.rsm.service;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 配适的解析工具类,主要用于对简历解析的数据进行排序
 */

public class CandidateSortHelper {

    private CandidateSortHelper(){}

    /**
     * @description 对经历(教育经历、工作经历、项目经历等)进行排序
     * @param array 经历的对象数据包
     * @param startDateField 开始时间字段
     * @param endDateField 结束时间字段
     * @param createTimeField 经历创建时间字段
     * @return 排序结果
     */
    public static List<DynamicObject> sortExperience(DynamicObject[] array, final String startDateField, final String endDateField,
                                                     final String createTimeField){
        int length = array.length;

        final List<DynamicObject> hadDateList = Lists.newArrayListWithExpectedSize(length);

        final List<DynamicObject> noneDateList = Lists.newArrayListWithExpectedSize(length);
        for (DynamicObject dynamicObject: array) {
            Date endingDate = dynamicObject.getDate(endDateField);
            Date startDate = dynamicObject.getDate(startDateField);
            // A record counts as dated when at least one of its start or end dates is set; only
            // records missing both go to noneDateList.
            if (Objects.equal(endingDate, null) && Objects.equal(startDate, null)){
                noneDateList.add(dynamicObject);
            } else {
                hadDateList.add(dynamicObject);
            }
        }
        List<DynamicObject> resultList = Lists.newArrayListWithExpectedSize(length);
        if (!hadDateList.isEmpty()){
            // Dated records are ordered by getResult; e.g. with end times of 2000 ms and 1000 ms,
            // compare returns -1, so the 2000 ms record comes first.
            hadDateList.sort((o1, o2) -> {
                int result;
                Date o1StartDate = o1.getDate(startDateField);
                Date o1EndingDate = o1.getDate(endDateField);
                Date o1CreateTime = o1.getDate(createTimeField);
                Date o2StartDate = o2.getDate(startDateField);
                Date o2EndingDate = o2.getDate(endDateField);
                Date o2CreateTime = o2.getDate(createTimeField);
                result = getResult(o1StartDate, o1EndingDate, o1CreateTime, o2StartDate, o2EndingDate, o2CreateTime);
                return result;
            });
            resultList.addAll(hadDateList);
        }
        if (!noneDateList.isEmpty()){
            // Undated records are ordered only by creation time, newest first, and always follow
            // every dated record in the result.
            noneDateList.sort((o1, o2) -> compare(o1.getDate(createTimeField), o2.getDate(createTimeField)));
            resultList.addAll(noneDateList);
        }

        return resultList;
    }
    /**
     * Picks the comparison by which dates the first record has. Any record reaching here has at
     * least one date, so the final branch is the end-date-only case.
     */
    private static int getResult(Date o1StartDate, Date o1EndingDate, Date o1CreateDate, Date o2StartDate, Date o2EndingDate, Date o2CreateDate) {
        int compare;
        if (o1StartDate != null && o1EndingDate != null) {
            compare = handStartAndEnd(o1StartDate, o1EndingDate, o1CreateDate, o2StartDate, o2EndingDate, o2CreateDate);
        } else if (o1StartDate != null) {
            compare = hadStartNoEnd(o1StartDate, o1CreateDate, o2StartDate, o2EndingDate, o2CreateDate);
        } else {
            compare = noStartHadEnd(o1EndingDate, o1CreateDate, o2StartDate, o2EndingDate, o2CreateDate);
        }
        return compare;
    }

    /**
     * When the second record lacks a date, only the same kind of date is compared: starts if the
     * second record has a start, otherwise ends. Creation time breaks a tie.
     */
    private static int handStartAndEnd(Date o1StartDate, Date o1EndingDate, Date o1CreateDate, Date o2StartDate, Date o2EndingDate, Date o2CreateDate) {
        int compare;
        if (o2StartDate != null && o2EndingDate != null) {
            compare = compareBothDate(o1StartDate, o1EndingDate, o1CreateDate, o2StartDate, o2EndingDate, o2CreateDate);
        } else if (o2StartDate != null) {
            compare = compareSingleDate(o1StartDate, o1CreateDate, o2StartDate, o2CreateDate);
        } else {
            compare = compareSingleDate(o1EndingDate, o1CreateDate, o2EndingDate, o2CreateDate);
        }
        return compare;
    }

    /**
     * The first record has only an end date; it is compared with the second record's end date if
     * present, otherwise with its start date, and then by creation time.
     */
    private static int noStartHadEnd(Date o1EndingDate, Date o1CreateDate, Date o2StartDate, Date o2EndingDate, Date o2CreateDate) {
        int compare;
        if (o2EndingDate != null) {
            compare = compareSingleDate(o1EndingDate, o1CreateDate, o2EndingDate, o2CreateDate);
        } else {
            compare = compareSingleDate(o1EndingDate, o1CreateDate, o2StartDate, o2CreateDate);
        }
        return compare;
    }

    /**
     * The first record has only a start date; it is matched against the second record's start, or
     * against its end when the second has no start.
     */
    private static int hadStartNoEnd(Date o1StartDate, Date o1CreateDate, Date o2StartDate, Date o2EndingDate, Date o2CreateDate) {
        int compare;
        if (o2StartDate != null) {
            compare = compareSingleDate(o1StartDate, o1CreateDate, o2StartDate,o2CreateDate);
        } else {
            compare = compareSingleDate(o1StartDate, o1CreateDate, o2EndingDate, o2CreateDate);
        }
        return compare;
    }

    /**
     * @description 对头列表的经历按降序标志
     * @param list 待标志的经历列表
     */
    public static void addIndex(List<DynamicObject> list){

        // Counts down from the list size, so for three records the first gets 3, the second 2 and
        // the last 1. Records sorted earlier get higher values.
        int index = list.size();
        for (DynamicObject dynamicObject : list){

            dynamicObject.set("index", new BigDecimal(index));
            index--;
        }
    }

    /**
     * @description 对单个经历和那一组经历进行排序，用于获取排序值
     *              处理思路为：将该经历置入该组经历的首段，然后进行排序,然后取此时该经历的index值。有三种情况：
     *              1、新增经历为最终位置最后一个经历，index = 前位经历index的值/2;
     *              2、新增经历为最终位置第一个经历，index = 后位经历index的值+2;
     *              3、其他情况，index = (后位经历index的值+前位经历index的值)/2
     * @param dy 待排序的单个经历
     * @param list 排序的组
     * @return 排序值的index值
     */
    public static BigDecimal sortSingle(DynamicObject dy, DynamicObject[] list){

        //----a定义排序结果index值
        BigDecimal currIndex ;

        //----b将单个经历加入到组并将单个经历置于组首
        DynamicObject[] newArrays = new DynamicObject[list.length + 1];
        // The new record takes slot 0 and the existing records follow. List.sort is stable, so a
        // new record that compares equal to an existing one stays ahead of it. The neighbours'
        // "index" values are read below, so the existing records need them set beforehand, as
        // addIndex does.
        newArrays[0] = dy;
        int count = 1;
        for (DynamicObject dynamicObject: list) {
            newArrays[count] = dynamicObject;
            count ++;
        }

        //...c对新经历新组进行排序
        List<DynamicObject> sort  = CandidateSortHelper.sortExperience(newArrays, "startdate", "endingdate", "createtime");

        //----d该经历的排序index
        int index = sort.indexOf(dy);

        // If dy sorts last, the result is half the value of the entry before it, e.g. 1 gives 0.50.
        // This stays below that neighbour marked by addIndex.
        if (index == newArrays.length - 1) {

            //...f最终位置作为最后一个值
            BigDecimal bIndex = index == 0 ? new BigDecimal(index) : sort.get(index - 1).getBigDecimal("index");
            // Reaching this branch with index 0 means the group was empty, so the result is 0
            // divided by 2, i.e. 0.00.
            currIndex = bIndex.divide(new BigDecimal(2), 2, RoundingMode.HALF_UP);
        } else {

            //...g取后值
            DynamicObject afterObject = sort.get(index + 1);
            BigDecimal afterIndex = afterObject.getBigDecimal("index");
            // First place: the result is the next record's value plus 2, e.g. 3 becomes 5, which
            // keeps it above the top value addIndex gives.
            if (index == 0){

                //...h最终位置作为第一个值
                currIndex = afterIndex.add(new BigDecimal(2));
            } else {

                //...i后值加前值除以2
                DynamicObject beforeObject = sort.get(index - 1);
                BigDecimal beforeIndex = beforeObject.getBigDecimal("index");
                // Between two records the mean is taken to two decimals, e.g. neighbours 2 and 1
                // give 1.50.
                currIndex = afterIndex.add(beforeIndex).divide(new BigDecimal(2), 2, RoundingMode.HALF_UP);
            }
        }
        return currIndex;
    }

    /**
     * @description 依次按截止时间、开始时间、创建时间进行比较
     */
    private static int compareBothDate(Date o1StartDate, Date o1EndingDate, Date o1CreateDate, Date o2StartDate, Date o2EndingDate, Date o2CreateDate) {

        //----a先对结束时间进行比较
        int compare = compare(o1EndingDate, o2EndingDate);

        //----b对开始时间进行比较
        if (compare == 0){
            // End dates decide first, so a record that ends later comes first even if it started
            // earlier. Starts, and then creation times, only break exact ties.
            compare = compare(o1StartDate, o2StartDate);
        }

        //----c对创建时间进行比较
        if (compare == 0){
            compare = compare(o1CreateDate, o2CreateDate);
        }

        return compare;
    }

    /**
     * @description 先比较给定时间，相同时再比较创建时间
     */
    private static int compareSingleDate(Date o1Date, Date o1CreateTime, Date o2Date, Date o2CreateTime) {

        //----a对时间进行比较
        int compare = compare(o1Date, o2Date);

        //----c对创建时间进行比较
        if (compare == 0){
            compare = compare(o1CreateTime, o2CreateTime);
        }

        return compare;
    }

    /**
     * @description 对时间进行降序比较，空时间按0处理
     */
    private static int compare(Date start, Date end){

        // E.g. a first time of 5000 ms against a null second date (0) returns -1, so the dated
        // record goes first. A date at or before the epoch cannot be told apart from a missing
        // one.
        long startTime = 0;
        if (null != start){

            startTime = start.getTime();
        }
        long endTime = 0;
        if (null != end){
            endTime = end.getTime();
        }

        if(startTime == endTime){
            return 0;
        } else {
            if(startTime > endTime){
                return -1;
            } else {
                return 1;
            }

        }
    }
}
