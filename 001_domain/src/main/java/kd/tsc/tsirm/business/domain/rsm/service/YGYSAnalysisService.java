/*
 * Sends a resume file to a remote parsing service over HTTP and maps the JSON reply to ResumeInfo.
 * analysis downloads the file and builds the service address from the configured base, the fixed
 * method and type parameters and the encoded file name. It then posts the raw bytes and reads the
 * reply. getDomain supplies the base address from a system property or a classpath properties
 * file.
 */
package kd.tsc.tsirm.business.domain.rsm.service;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.common.constants.rsm.RsmAnalysisConstants;
import kd.tsc.tsrbs.business.domain.rsm.entity.ResumeInfo;

/**
 * @description 云工繁星简历解析：简历文件发送至简历解析服务，返回解析结果。
 * 解析服务地址取设置 tsirm.rsmanalysis.domain（系统属性优先，其次 tsirm/rsmanalysis.properties 的 domain）
 */
public class YGYSAnalysisService implements AnalysisService {

    public static final String DOMAIN_SETTING = "tsirm.rsmanalysis.domain";

    private static final String SETTING_FILE = "tsirm/rsmanalysis.properties";

    private static final YGYSAnalysisService INSTANCE = new YGYSAnalysisService();

    private YGYSAnalysisService() {
    }

    public static YGYSAnalysisService getInstance() {
        return INSTANCE;
    }

    @Override
    public ResumeInfo analysis(String resumeUrl) throws IOException {
        byte[] resume = AnalysisService.readResume(resumeUrl);
        // The file name is the text after the last slash. Example: .../a/cv 1.pdf gives cv 1.pdf,
        // which URLEncoder turns into cv+1.pdf.
        String fileName = resumeUrl.substring(resumeUrl.lastIndexOf('/') + 1);
        String address = getDomain() + RsmAnalysisConstants.METHOD + "&biztype=" + RsmAnalysisConstants.ANALYSIS_YGYS
                + "&filename=" + URLEncoder.encode(fileName, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(resume);
            }
            // A reply other than 200 does not throw; it comes back as an otherwise empty
            // ResumeInfo whose result status is the HTTP code, so callers must check that status.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                ResumeInfo failed = new ResumeInfo();
                failed.setResultStatus(connection.getResponseCode());
                return failed;
            }
            try (InputStream in = connection.getInputStream()) {
                return JSON.parseObject(new String(AnalysisService.readAll(in), StandardCharsets.UTF_8), ResumeInfo.class);
            }
        } finally {
            // disconnect runs on every path, including a failed write or a failed parse.
            connection.disconnect();
        }
    }

    /**
     * 简历解析服务地址
     */
    static String getDomain() throws IOException {
        // The system property takes precedence. The properties file is read only when the property
        // is empty, and a missing file leaves the settings empty rather than failing.
        String domain = System.getProperty(DOMAIN_SETTING);
        if (HRStringUtils.isEmpty(domain)) {
            Properties settings = new Properties();
            try (InputStream in = YGYSAnalysisService.class.getClassLoader().getResourceAsStream(SETTING_FILE)) {
                if (in != null) {
                    settings.load(in);
                }
            }
            domain = settings.getProperty("domain");
        }
        // With no address from either source, an IOException is thrown, and analysis passes it on
        // to its caller.
        if (HRStringUtils.isEmpty(domain)) {
            throw new IOException("no resume analysis service address: " + DOMAIN_SETTING);
        }
        return domain;
    }
}
