/*
 * Declares the contract that turns a resume file address into a ResumeInfo. Its static helpers,
 * shared by the implementations, download the whole file into memory.
 */
package kd.tsc.tsirm.business.domain.rsm.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kd.tsc.tsrbs.business.domain.rsm.entity.ResumeInfo;

/**
 * @description 简历分析服务：把简历文件解析为简历信息
 */
public interface AnalysisService {

    /**
     * @param resumeUrl 简历文件地址
     * @return 解析结果
     */
    ResumeInfo analysis(String resumeUrl) throws IOException;

    /**
     * 读取简历文件
     */
    static byte[] readResume(String resumeUrl) throws IOException {
        // The address may use any scheme that java.net.URL supports, and try-with-resources closes
        // the stream even when reading fails.
        try (InputStream in = new URL(resumeUrl).openStream()) {
            return readAll(in);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            // Reads 8 KB at a time until read signals end of stream; the whole file is held in
            // memory.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
