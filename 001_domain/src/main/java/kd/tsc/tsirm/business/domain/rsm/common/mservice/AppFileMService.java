/*
 * Static facade that the resume domain uses for application-file operations. Each method passes
 * straight to a domain helper such as AppFileHelper, AppFileStatusHelper or AppFileStdRsmHelper
 * inside a try block that logs any failure. Several methods wrap the exception in TSCBizException,
 * while the appfile query, header, portrait and public updateStdRsmInfo methods log the original
 * RuntimeException and rethrow it as is. The one chain with its own logic is
 * afterAppFileSaveHandle. It refreshes the position's candidate count, then builds a string map of
 * position, appfile and recruiting-channel ids and sends it under the resume's stdrsm id.
 */
package kd.tsc.tsirm.business.domain.rsm.common.mservice;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileResManagerHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileStatusHelper;
import kd.tsc.tsirm.business.domain.appfile.form.AppFileFormHelper;
import kd.tsc.tsirm.business.domain.appfile.service.AppFileOpRecordService;
import kd.tsc.tsirm.business.domain.appfile.service.AppFileRsmHelper;
import kd.tsc.tsirm.business.domain.appfile.service.AppFileStdRsmHelper;
import kd.tsc.tsirm.business.domain.appfile.service.header.AppFileHeaderService;
import kd.tsc.tsirm.business.domain.rsm.sr.service.AddResumeService;
import kd.tsc.tsrbd.business.domain.headtemplate.HeaderService;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;
import kd.tsc.tsrbs.business.domain.rsm.entity.SaveAppFileResult;
import kd.tsc.tsrbs.business.domain.rsm.entity.SaveCandidateResult;
import kd.tsc.tsrbs.common.enums.OpDefEnum;
import kd.tsc.tsrbs.common.exception.TSCBizException;

/**
 * @Description AppFile的M服务层，对外提供的AppFile方法接口
 */
public class AppFileMService {

    private static final Log LOG = LogFactory.getLog(AppFileMService.class);
    private static final String APPID = "tsirm";
    private static final String SERVICENAME = "appFileService";

    /**
     * updateOne, update and saveOne all end in save, so inserts and updates take the same path
     * through AppFileHelper.update.
     */
    public static void updateOne(DynamicObject appfile) {
        saveOne(appfile);
    }

    public static void update(DynamicObject[] appfiles) {
        save(appfiles);
    }

    public static void saveOne(DynamicObject appfile) {
        save(new DynamicObject[]{appfile});
    }

    /**
     * Blocks instantiation, even through reflection, because the class is used only through its
     * static methods.
     */
    private AppFileMService() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * save appfiles
     *
     * @param appFiles appFiles
     */
    public static void save(DynamicObject[] appFiles) {
        // Any exception, checked or not, is logged and rethrown wrapped in TSCBizException, so
        // callers see a single exception type.
        try {
            AppFileHelper.update(appFiles);
        } catch (Exception ex) {
            LOG.error("AppFileMService=>tsc.tsirm.appFileService.updateAppFiles error", ex);
            throw new TSCBizException(ex);
        }
    }

    /**
     * 预留方法
     */
    public static void addRsmUpdateOpRecord(long appFileId) {
    }

    /**
     * 添加简历操作记录
     *
     * @param appFiles   appFiles
     * @param changeListMap changeListMap
     */
    public static void addRsmUpdateOpRecord(DynamicObject[] appFiles, Map<String, List<Map<String, String>>> changeListMap) {
        try {
            // Each appfile contributes its id. The change map is copied into a new Map<String,
            // Object>, the type sendOpRecord takes. The record is sent as TSIRM_UPDATE under the
            // role name from AppFileResManagerHelper. A null appFiles array fails inside the try
            // and surfaces as TSCBizException.
            List<Long> appFileIdList = Arrays.stream(appFiles).map(dyo -> dyo.getLong("id")).collect(Collectors.toList());
            Map<String, Object> castMap = Maps.newHashMap(changeListMap);
            AppFileOpRecordService.getInstance().sendOpRecord(AppFileResManagerHelper.getRecRoleName(), OpDefEnum.TSIRM_UPDATE, appFileIdList, castMap);
        } catch (Exception ex) {
            LOG.error("AppFileMService=>tsc.tsirm.appFileService.addRsmUpdateOpRecord error", ex);
            throw new TSCBizException(ex);
        }
    }

    /**
     * 预留方法
     */
    public static void addInviteRsmUpdateOpRecord(List<Long> appFileIdList) {
    }

    /**
     * 简历合并预留方法
     */
    public static void mergeCandidate(long mergeToId, long mergeFromId) {
    }

    /**
     * 保存投递信息
     */
    public static SaveAppFileResult saveAppFileOperation(DynamicObject appFile, DynamicObject position, AppResumeBo resumeBo) {
        try {
            SaveAppFileResult saveAppFileResult = new SaveAppFileResult();
            AppFileRsmHelper.saveAppFileOperation(appFile, position, resumeBo);
            return saveAppFileResult;
        } catch (Exception ex) {
            LOG.error("AppFileMService=>tsc.tsirm.appFileService.saveAppFile error", ex);
            throw new TSCBizException(ex);
        }
    }

    /**
     * 剔除投递
     *
     * @param appFiles     appFiles
     * @param type         type
     * @param reasonId     reasonId
     * @param detailedReason detailedReason
     */
    public static void eliminateAppFile(DynamicObject[] appFiles, String type, Long reasonId, Map<String, String> detailedReason) {
        try {
            // type, reasonId and detailedReason pass through unchanged, and failures surface as
            // TSCBizException.
            AppFileStatusHelper.eliminateAppFile(appFiles, type, reasonId, detailedReason);
        } catch (Exception ex) {
            LOG.error("AppFileMService=>tsc.tsirm.appFileService.eliminateAppFile error", ex);
            throw new TSCBizException(ex);
        }
    }

    /**
     * get appfile By stdrsm
     *
     * @param stdRsmId     stdrsm id
     * @param positionId    position id
     * @param applyTime    apply time
     * @return appfile
     */
    public static DynamicObject getAppFileByStdRsmIdAndPositionId(Long stdRsmId, Long positionId, Date applyTime) {
        try {
            // applyTime is passed along with both ids to pick out the appfile.
            return AppFileStdRsmHelper.getAppFileByStdRsmIdAndPositionId(stdRsmId, positionId, applyTime);
        } catch (Exception ex) {
            LOG.error("AppFileMService=>tsc.tsirm.appFileService.getAppFileByStdRsmIdAndPositionId error", ex);
            throw new TSCBizException(ex);
        }
    }

    public static void updateStdRsmInfo(Long stdRsmId, Map<String, String> stdRsmInfoMap) {
        // Unlike the methods above, a RuntimeException here is logged and rethrown unwrapped.
        try {
            AppFileStdRsmHelper.updateStdRsmInfo(stdRsmId, stdRsmInfoMap);
        } catch (RuntimeException ex) {
            LOG.error("AppFileMService=>tsc.tsirm.appFileService.updateStdRsmInfo error", ex);
            throw ex;
        }
    }

    /**
     * 投递保存后更新人才信息
     *
     * @param result       人才保存返回值
     * @param positionDt  岗位
     * @param resumeBo 简历Bo
     */
    public static void afterAppFileSaveHandle(SaveCandidateResult result, DynamicObject positionDt, AppResumeBo resumeBo) {
        // Unpacks the appfile and resume ids from the candidate save result, so result must not be
        // null.
        afterAppFileSaveHandle(result.getAppFileId(), result.getRsmId(), positionDt, resumeBo);
    }

    /**
     * 投递保存后更新人才信息
     *
     * @param appFileId    投递id
     * @param rsmId        简历id
     * @param positionDt  岗位
     * @param resumeBo 简历Bo
     */
    public static void afterAppFileSaveHandle(Long appFileId, Long rsmId, DynamicObject positionDt, AppResumeBo resumeBo) {
        // With no position, the candidate count is left alone, and the map built later gets
        // neither a position nor an appfile entry.
        if (positionDt != null) {
            AddResumeService.updatePositionCandidateNumber(positionDt);
        }
        // The standard-resume id is read from the stdrsm field of resumeBo.getRsm().
        Long stdRsmId = resumeBo.getRsm().getLong("stdrsm");
        updateStdRsmInfo(appFileId, positionDt, resumeBo, stdRsmId);
    }

    private static void updateStdRsmInfo(Long appFileId, DynamicObject positionDt, AppResumeBo resumeBo, Long stdRsmId) {
        try {
            // Which keys are present depends on the input. position is added only when there is a
            // position. appfile is added only when there is a position and a non-zero appFileId.
            // recruchnlnm is added only when the channel is a Long or a DynamicObject. Example:
            // position 501, appFileId 0 and channel Long 3 give {position=501, recruchnlnm=3}.
            Map<String, String> stdRsmInfoMap = Maps.newHashMapWithExpectedSize(4);
            if (positionDt != null) {
                stdRsmInfoMap.put("position", positionDt.getString("id"));
                if (appFileId != null && appFileId != 0L) {
                    stdRsmInfoMap.put("appfile", String.valueOf(appFileId));
                }
            }

            // The delivery's recruchnlnm may hold a raw id (Long) or a loaded record
            // (DynamicObject), and both become the id as a string. Any other value, null included,
            // adds no key.
            Object recChannelObj = resumeBo.getDelivery().get("recruchnlnm");

            if (resumeBo.getDelivery().get("recruchnlnm") instanceof Long) {
                stdRsmInfoMap.put("recruchnlnm", ((Long) recChannelObj).toString());
            } else if (recChannelObj instanceof DynamicObject) {
                stdRsmInfoMap.put("recruchnlnm", ((DynamicObject) recChannelObj).getString("id"));
            }
            // Calls the public overload. A RuntimeException from it is caught below and wrapped
            // again in TSCBizException.
            updateStdRsmInfo(stdRsmId, stdRsmInfoMap);
        } catch (Exception ex) {
            LOG.error("afterHandlerOperation.updateStdRsmInfo.error", ex);
            throw new TSCBizException(ex);
        }
    }

    public static DynamicObject[] getAppFilesByStdRsmId(Long stdRsmId) {
        try {
            // Filters appfiles on stdrsm equal to stdRsmId, passing "id" as the first argument to
            // queryAppFiles.
            return AppFileHelper.queryAppFiles("id", new QFilter[]{new QFilter("stdrsm", "=", stdRsmId)});
        } catch (RuntimeException ex) {
            LOG.error("AppFileMService=>tsc.tsirm.appFileService.getAppFilesByStdRsmId error", ex);
            throw ex;
        }
    }

    public static HeaderService getAppFileHeaderService(String type) {
        try {
            return new AppFileHeaderService();
        } catch (RuntimeException ex) {
            LOG.error("AppFileMService=>tsc.tsirm.appFileService.getAppFileHeaderService error", ex);
            throw ex;
        }
    }

    /**
     * 显示人才画像窗口
     *
     * @param view  view
     * @param appFileId appFileId
     */
    public static void showAppFilePortraitForm(IFormView view, Long appFileId) {
        try {
            // Loads the appfile by id, then passes the view, the record, "labelshowflex" and null
            // on to AppFileFormHelper.
            DynamicObject appFile = AppFileHelper.queryOne(appFileId);
            AppFileFormHelper.showAppFilePortraitForm(view, appFile, "labelshowflex", null);
        } catch (RuntimeException ex) {
            LOG.error("AppFileMService=>tsc.tsirm.appFileService.showAppFilePortraitForm error", ex);
            throw ex;
        }
    }

}
