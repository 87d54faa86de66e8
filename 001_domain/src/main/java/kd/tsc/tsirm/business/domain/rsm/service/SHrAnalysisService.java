/*
 * Reads a resume that is already structured JSON. It downloads the file from the given address and
 * binds it to ResumeInfo with fastjson, without calling any parsing service, and one shared
 * instance is handed out.
 */
package kd.tsc.tsirm.business.domain.rsm.service;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import kd.tsc.tsrbs.business.domain.rsm.entity.ResumeInfo;

/**
 * @description s-HR简历：目标系统提供的简历已是结构化的解析结果，直接读取
 */
public class SHrAnalysisService implements AnalysisService {

    private static final SHrAnalysisService INSTANCE = new SHrAnalysisService();

    private SHrAnalysisService() {
    }

    public static SHrAnalysisService getInstance() {
        return INSTANCE;
    }

    @Override
    public ResumeInfo analysis(String resumeUrl) throws IOException {
        byte[] resume = AnalysisService.readResume(resumeUrl);
        // The downloaded bytes are decoded as UTF-8 before binding.
        return JSON.parseObject(new String(resume, StandardCharsets.UTF_8), ResumeInfo.class);
    }
}
