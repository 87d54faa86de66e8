/*
 * Hands out AnalysisService implementations through static methods, each returning what that
 * implementation's getInstance yields; the private constructor throws, so the class is never
 * instantiated.
 */
package kd.tsc.tsirm.business.domain.rsm.service;

/**
 * @description 简历分析服务工厂
 */
public class AnalysisServiceFactory {

    private AnalysisServiceFactory () {
        throw new IllegalStateException("Utility class");
    }

    /**
     * @description 创建一个云工繁星的实现实例
     * @return 实现实例
     */
    public static AnalysisService createYGYSInstance() {
        return YGYSAnalysisService.getInstance();
    }

    /**
     * 创建一个s-HR的实现实例
     * @return 目标系统实现实例
     */
    public static AnalysisService createSHrInstance() {
        return SHrAnalysisService.getInstance();
    }
}
