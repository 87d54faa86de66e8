/*
 * Plain bean with no logic; flag starts false and both lists start empty, so a new instance lists
 * no pools on either side.
 */
package kd.tsc.tsirm.business.domain.talentpool.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 人才库权限结果: whether every pool is permitted, with the pools that are and are not.
 */
public class TalentPoolPermEntity {

    private boolean flag;
    /**
     * The getters return these lists themselves, so callers may fill them in place instead of
     * calling the setters.
     */
    private List<Long> idsWithPerm = new ArrayList<>();
    private List<Long> idsWithoutPerm = new ArrayList<>();

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public List<Long> getIdsWithPerm() {
        return idsWithPerm;
    }

    public void setIdsWithPerm(List<Long> idsWithPerm) {
        this.idsWithPerm = idsWithPerm;
    }

    public List<Long> getIdsWithoutPerm() {
        return idsWithoutPerm;
    }

    public void setIdsWithoutPerm(List<Long> idsWithoutPerm) {
        this.idsWithoutPerm = idsWithoutPerm;
    }
}
