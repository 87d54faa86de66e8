/*
 * Holds the input and outcome of recommending standard resumes to positions: the position ids and
 * standard resume ids to pair, and FailPosition entries. Each entry records a position, the
 * standard resumes that failed for it and an error type keyed by id.
 */
package kd.tsc.tsirm.business.domain.rsm.sr.entity;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 推荐职位对象：待推荐的标准简历与职位，以及推荐失败的职位
 */
public class RsmRecommend {
    /**
     * The lists start empty, so the getters return null only if a setter was given null.
     */
    private List<Long> positionIds = Lists.newArrayList();
    private List<Long> stdRsmIds = Lists.newArrayList();
    private List<FailPosition> failPositions = Lists.newArrayList();

    public List<Long> getPositionIds() {
        return positionIds;
    }

    public void setPositionIds(List<Long> positionIds) {
        this.positionIds = positionIds;
    }

    public List<Long> getStdRsmIds() {
        return stdRsmIds;
    }

    public void setStdRsmIds(List<Long> stdRsmIds) {
        this.stdRsmIds = stdRsmIds;
    }

    public List<FailPosition> getFailPositions() {
        return failPositions;
    }

    public void setFailPositions(List<FailPosition> failPositions) {
        this.failPositions = failPositions;
    }

    /**
     * 推荐失败的职位：失败的标准简历及其失败类型
     */
    public static class FailPosition {
        private DynamicObject positionDy;
        /**
         * The failed resume list and the error map are final and returned by reference, so callers
         * fill them through addFailStdRsm and the returned map rather than replacing them.
         */
        private final List<DynamicObject> stdRsmDys = Lists.newArrayList();
        private final Map<Long, String> candidateErrorTypeMap = Maps.newHashMap();

        public DynamicObject getPositionDy() {
            return positionDy;
        }

        public void setPositionDy(DynamicObject positionDy) {
            this.positionDy = positionDy;
        }

        public List<DynamicObject> getStdRsmDys() {
            return stdRsmDys;
        }

        public void addFailStdRsm(DynamicObject stdRsmDy) {
            stdRsmDys.add(stdRsmDy);
        }

        public Map<Long, String> getCandidateErrorTypeMap() {
            return candidateErrorTypeMap;
        }
    }
}
