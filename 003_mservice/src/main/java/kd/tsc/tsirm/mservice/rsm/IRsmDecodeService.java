package kd.tsc.tsirm.mservice.rsm;

/**
 * 简历解析服务
 */
public interface IRsmDecodeService {
}
