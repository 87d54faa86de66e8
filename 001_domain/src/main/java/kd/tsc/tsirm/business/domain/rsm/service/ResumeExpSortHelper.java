/*
 * Sorts a resume's education, work, office-holding and project records with
 * CandidateSortHelper.sortExperience, then writes derived fields onto each record. These fields
 * are a zero-based "index" in sorted order and a duration with its display text from
 * ResumeAnalysisHelper; work and office records also get a flag that marks the first record as the
 * most recent. Separate setters copy chosen record fields onto the resume object, or clear them
 * when no record is given. Education sorting first fills in missing creation data, so creation
 * time can break date ties. sortAllDy reorders any records by modification time.
 */
package kd.tsc.tsirm.business.domain.rsm.service;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * @description 简历排序助手，用于对简历解析接口返回的数据进行排序
 */
public class ResumeExpSortHelper {

    private ResumeExpSortHelper(){}
    /**
     * @description 对教育经历排序，并标志序号、计算学习时长
     * @param rsmEduExps 教育经历
     */
    public static List<DynamicObject> sortRsmEduExp(final List<DynamicObject> rsmEduExps){

        // Null or empty input yields a new empty list rather than the input.
        if (rsmEduExps == null || rsmEduExps.isEmpty()){

            return Lists.newArrayListWithExpectedSize(0);
        }

        List<DynamicObject> notNullCationEduExps = Lists.newArrayListWithCapacity(rsmEduExps.size());

        // Starts at Integer.MAX_VALUE so any real education index replaces it. If no record has an
        // education, it stays there and the matching list below comes back empty.
        int highestCationIndex = Integer.MAX_VALUE;
        // This call also fills notNullCationEduExps and sets any missing creator and creation
        // time, which has to happen before the sorts that fall back on createtime.
        highestCationIndex = getHighestCationIndex(rsmEduExps, notNullCationEduExps, highestCationIndex);

        // Keeps every record whose education index equals the minimum, so two records at the same
        // level both qualify.
        List<DynamicObject> indexRepeatedEduExps = getHighestEduList(rsmEduExps, notNullCationEduExps, highestCationIndex);

        //.教育经历排序的结果
        List<DynamicObject> rsmEduExpSorts = Lists.newArrayListWithCapacity(rsmEduExps.size());
        DynamicObject highestEduExp = null;
        if (!indexRepeatedEduExps.isEmpty()){
            // Of the tied records, the one sorted first, i.e. with the latest dates, is taken.
            List<DynamicObject> highestEduExpSorts = CandidateSortHelper.sortExperience(indexRepeatedEduExps.toArray(new DynamicObject[indexRepeatedEduExps.size()]), "startdate", "endingdate", "createtime");
            highestEduExp = highestEduExpSorts.get(0);
        }
        //2 ..所有教育经历排序
        if (!rsmEduExps.isEmpty()){
            rsmEduExpSorts = CandidateSortHelper.sortExperience(rsmEduExps.toArray(new DynamicObject[rsmEduExps.size()]), "startdate", "endingdate", "createtime");
        }

        if (rsmEduExpSorts != null && !rsmEduExpSorts.isEmpty()){

            //3 ..记录最高学位对象
            if (null == highestEduExp) {
                //...没有填写学历时取排序后的第一条
                highestEduExp = rsmEduExpSorts.get(0);
            }

            //4 ..按排序结果处理每条教育经历
            for (int i = 0; i < rsmEduExpSorts.size(); i++){
                // The index is the zero-based position in sorted order, so the latest record gets
                // 0; this differs from CandidateSortHelper.addIndex, which counts down from the
                // list size.
                DynamicObject eduExp = rsmEduExpSorts.get(i);
                //...标志index
                eduExp.set("index",i);
                //...计算学习时长
                setEduDuration(eduExp);
            }
        }
        // Sorts the input once more and returns that new list; its objects carry the index and
        // study length set in the loop above.
        return CandidateSortHelper.sortExperience(rsmEduExps.toArray(new DynamicObject[rsmEduExps.size()]), "startdate", "endingdate", "createtime");
    }

    /**
     * @description 获取最高的教育index 、学历排序的工具列表
     * @param rsmEduExps 教育经历
     * @param notNullCationEduExps 排序的工具列表
     * @param highestCationIndex 最高的教育index
     * @return 最高教育index
     */
    private static int getHighestCationIndex(List<DynamicObject> rsmEduExps, List<DynamicObject> notNullCationEduExps, int highestCationIndex) {
        //1 ..获取 教育经历内最高学位对象
        for (DynamicObject rsmEduExp : rsmEduExps) {
            // Only records with an education value are collected and compared; e.g. indexes 3, 1
            // and 1 give a minimum of 1.
            DynamicObject eduCation = rsmEduExp.getDynamicObject("education");
            if (eduCation != null){
                notNullCationEduExps.add(rsmEduExp) ;
                int cationIndex = eduCation.getInt("index");
                if (cationIndex < highestCationIndex){
                    highestCationIndex = cationIndex;
                }
            }
            if (rsmEduExp.get("createtime") == null) {
                //...创建时间为空时补充创建人和创建时间
                ResumeAnalysisHelper.setCreatorAndTime(rsmEduExp);
            }
        }
        return highestCationIndex;
    }


    /**
     * @description 获取最高的学历列表
     * @param rsmEduExps 教育经历
     * @param notNullCationEduExps 排序的工具列表
     * @param highestCationIndex 最高的教育index
     */
    private static List<DynamicObject> getHighestEduList(List<DynamicObject> rsmEduExps, List<DynamicObject> notNullCationEduExps, int highestCationIndex) {
        //.index重复的教育经历集合
        List<DynamicObject> indexRepeatedEduExps = Lists.newArrayListWithCapacity(rsmEduExps.size());
        for (DynamicObject rsmEduExp : notNullCationEduExps) {
            DynamicObject eduCation = rsmEduExp.getDynamicObject("education");
            // eduCation is non-null here because only such records were collected into
            // notNullCationEduExps.
            int cationIndex = eduCation.getInt("index");
            if (cationIndex == highestCationIndex){
                indexRepeatedEduExps.add(rsmEduExp);
            }
        }
        return indexRepeatedEduExps;
    }


    /**
     * @description 设置教育经历的学习时长
     */
    private static void setEduDuration(DynamicObject eduExp){

        //...计算学习时长
       int duration = ResumeAnalysisHelper.calculateDuration(eduExp);
       // Stores the numeric duration and its display form from a single calculation, so the two
       // fields agree.
       eduExp.set("lengthofstudy",duration);
       eduExp.set("showlengthofstudy",ResumeAnalysisHelper.conversionDuration(duration));
    }

    /**
     * @description 设置最高学位时的相关信息
     */
    public static void setHighestEduInfo(DynamicObject highestEduExp, DynamicObject rsm){

        if (highestEduExp != null){

            // Copies five education fields onto the resume. A null record clears all five rather
            // than leaving old values.
            rsm.set("highesteduschool", highestEduExp.get("schoolname"));
            rsm.set("hestspecialtycat", highestEduExp.get("specialtycategory"));
            rsm.set("highestspecialty", highestEduExp.get("specialtyname"));
            rsm.set("highesteducation", highestEduExp.get("education"));
            rsm.set("highestdegree", highestEduExp.get("degree"));
        }else {
            //... 设置一下空
            rsm.set("highesteduschool", null);
            rsm.set("hestspecialtycat", null);
            rsm.set("highestspecialty", null);
            rsm.set("highesteducation", null);
            rsm.set("highestdegree", null);
        }
    }

    /**
     * @description 排序所有的动态对象包
     * @param allDyList 所有的动态对象包
     * @return 排序结果
     */
    public static List<DynamicObject> sortAllDy(List<DynamicObject> allDyList){

        if (allDyList == null || allDyList.isEmpty()){

            // Null or empty input is returned unchanged, null included.
            return allDyList;
        }
        //.定义排序器,修改时间降序排列
        Comparator<DynamicObject> timeComparator = (dy1, dy2) ->//降序
            dy2.getDate("modifytime").compareTo(dy1.getDate("modifytime"));
        //.排序
        Collections.sort(allDyList, timeComparator);
        // The input list itself is reordered in place and returned. Every entry needs a
        // modifytime, since compareTo on a null date throws NullPointerException.
        return allDyList;
    }
    /**
     * @description 对工作经历进行重新排序
     * @param rsmWorkExps 工作经历集合
     */
    public static List<DynamicObject> sortRsmWorkExp(List<DynamicObject> rsmWorkExps){

        //1 ..排序所有的工作经历
        DynamicObject[] rsmWorkExpArr = new DynamicObject[rsmWorkExps.size()];
        rsmWorkExps.toArray(rsmWorkExpArr);

        // The input must not be null because size() is called on it above; an empty list is
        // returned as given, not copied.
        if (rsmWorkExpArr.length <= 0){
            return rsmWorkExps;
        }
        // E.g. three sorted records get index 0, 1, 2 and isrecwork "1", "0", "0"; the flag is
        // stored as text.
        List<DynamicObject> sortResults = CandidateSortHelper.sortExperience(rsmWorkExpArr, "startdate", "endingdate", "createtime");
        if (sortResults != null && !sortResults.isEmpty()){

            for (int i = 0; i < sortResults.size(); i++) {
                DynamicObject workExpDy = sortResults.get(i);
                //... 第一个是最近一份个工作经历
                if (i == 0){

                    workExpDy.set("isrecwork", "1");
                }else {

                    workExpDy.set("isrecwork", "0");
                }
                //...重新标志序号
                workExpDy.set("index", i);
                //...设置时长
                setWorkDuration(workExpDy);
            }
        }
        return sortResults;
    }

    /**
     * @description 对任职经历进行重新排序
     * @param rsmTkOfcExps 任职经历集合
     */
    public static List<DynamicObject> sortRsmTkOfcExp(List<DynamicObject> rsmTkOfcExps){

        //1 ..排序所有的任职经历
        DynamicObject[] rsmTkOfcExpArr = new DynamicObject[rsmTkOfcExps.size()];

        rsmTkOfcExps.toArray(rsmTkOfcExpArr);
        if (rsmTkOfcExpArr.length <= 0){

            return rsmTkOfcExps;
        }
        // Works the same as the work-record pass, but the flag is isrecent and the durations go to
        // duration and durationtext.
        List<DynamicObject> sortResults = CandidateSortHelper.sortExperience(rsmTkOfcExpArr, "startdate", "endingdate", "createtime");
        if (sortResults != null && !sortResults.isEmpty()){

            for (int i = 0; i < sortResults.size(); i++) {
                DynamicObject tkOfcExpDy = sortResults.get(i);
                //... 第一个是最近一份任职经历
                if (i == 0){

                    tkOfcExpDy.set("isrecent", "1");
                }else {

                    tkOfcExpDy.set("isrecent", "0");
                }
                //...重新标志序号
                tkOfcExpDy.set("index", i);
                //...设置时长
                setTkOfcDuration(tkOfcExpDy);
            }
        }
        return sortResults;
    }

    /**
     * @description 设置工作经历工作时长
     * @param recentWorkExp 工作经历
     */
    private static void setWorkDuration(DynamicObject recentWorkExp){

        //...计算时长
        int workTime = ResumeAnalysisHelper.calculateDuration(recentWorkExp);
        // The work duration is stored both as a number and as display text from
        // conversionDuration.
        recentWorkExp.set("lengthofwork", workTime);
        recentWorkExp.set("showlengthofwork", ResumeAnalysisHelper.conversionDuration(workTime));
    }

    /**
     * @description 设置任职经历时长
     * @param tkOfcExp 任职经历
     */
    private static void setTkOfcDuration(DynamicObject tkOfcExp){

        //...计算时长
        int workTime = ResumeAnalysisHelper.calculateDuration(tkOfcExp);
        tkOfcExp.set("duration", workTime);
        tkOfcExp.set("durationtext", ResumeAnalysisHelper.conversionDuration(workTime));
    }

    /**
     * @description 设置近期公司、职位
     * @param rsmWork 简历工作经历对象
     * @param rsm 简历对象
     */
    public static void setRecentWorkInfo(DynamicObject rsmWork, DynamicObject rsm){

        if (rsmWork != null){

            // Copies company and position names from the work record, or clears both when no
            // record is given.
            rsm.set("recentcompany", rsmWork.get("companyname"));
            rsm.set("recentposition", rsmWork.get("positionname"));
        }else {

            rsm.set("recentcompany", null);
            rsm.set("recentposition", null);
        }
    }

    /**
     * @description 设置近期公司、职位
     * @param posOrgRel 职位与组织的关系对象
     * @param rsm 简历对象
     */
    public static void setRecentPosOrgRelInfo(DynamicObject posOrgRel, DynamicObject rsm){

        if (posOrgRel != null){

            //...获取公司
            Object company = posOrgRel.get("company");
            //...获取职位
            Object position = posOrgRel.get("position");
            // Each field is written only when the relation holds a DynamicObject there; otherwise
            // the resume's current value is left as it was, unlike the null-relation case, which
            // clears both.
            if (company instanceof DynamicObject){

                rsm.set("recentcompany", posOrgRel.getDynamicObject("company").getString("name"));
            }
            if (position instanceof DynamicObject){

                rsm.set("recentposition", posOrgRel.getDynamicObject("position").getString("name"));
            }
        }else {

            rsm.set("recentcompany", null);
            rsm.set("recentposition", null);
        }
    }

    /**
     * @description 对项目经历进行重新排序
     * @param rsmPrjExps 项目经历集合
     */
    public static List<DynamicObject> sortRsmPrjExp(List<DynamicObject> rsmPrjExps){

        //1 ..排序所有的项目经历
        DynamicObject[] rsmPrjExpArr = new DynamicObject[rsmPrjExps.size()];
        rsmPrjExps.toArray(rsmPrjExpArr);
        // Project records get only index and duration; there is no most-recent flag.
        if (rsmPrjExpArr.length <= 0){
            return rsmPrjExps;
        }
        List<DynamicObject> sortResults = CandidateSortHelper.sortExperience(rsmPrjExpArr, "startdate", "endingdate", "createtime");
        for (int j = 0; j < sortResults.size(); j++) {
            //...重新标志序号
            sortResults.get(j).set("index", j);
            setPrjDuration(sortResults.get(j));
        }
        return sortResults;
    }

    /**
     * @description 设置项目经历时长
     */
    private static void setPrjDuration(DynamicObject prjExp){

        //...计算时长
        int workTime = ResumeAnalysisHelper.calculateDuration(prjExp);
        // Project duration is stored both as a number and as display text, in the same way as the
        // other record types.
        prjExp.set("projectduration", workTime);
        prjExp.set("showprojectduration", ResumeAnalysisHelper.conversionDuration(workTime));
    }
}
