/*
 * Builds links into the system for mail content and supplies the HTML skeleton of those mails.
 * getContextUrl resolves the base address from the domain.contextUrl system property on every
 * call, substituting the current tenant code when the value holds a placeholder. The list and
 * detail builders append an index.html query to that base, using the request context for the
 * account id. getCommonHtml returns a new jsoup Document whose empty elements with the ids
 * business_type, header, main_content and footer are left for callers to fill.
 */
package kd.tsc.tsirm.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

import org.apache.commons.collections.MapUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 邮件内容常用工具类
 *
 */
public class IntvMailUtils {
	private static final Log log = LogFactory.getLog(IntvMailUtils.class);

	/**
	 * Only static helpers; instances are not meant to be created.
	 */
	private IntvMailUtils() {
	}

	/**
	 * 获取系统入口地址
	 *    ${URL}/index.html
	 *    通过${URL}/index.html?type=list&formId=bos_list&billFormId={0}&{1}={2}...
	 *    通过${URL}/index.html?accountId={accountId}&formId={0}&pkId={1}&{2}={3}...
	 *    访问详情页面
	 * @return 系统入口地址，未配置时返回"email"
	 */
	public static String getContextUrl() {

		// Placeholder in the configured address that is replaced by the current request's tenant
		// code.
		final String tenantCodeString = "{tenantCode}";
		// 获取邮件中的系统URL
		String contextUrl = System.getProperty("domain.contextUrl");
		// Without the property, the base is the literal "email", so every built link starts with
		// "email/index.html".
		if (null == contextUrl) {
			return "email";
		}
		try {
			// When the decoded value holds the placeholder, the decoded text with the tenant code
			// substituted is returned, without trimming a trailing slash.
			String decode = URLDecoder.decode(contextUrl, "utf-8");
			log.info("url decode is {}",decode);
			if (decode.contains(tenantCodeString)){
				log.info("url decode param is {}",RequestContext.get().getTenantCode());
				return decode.replace(tenantCodeString, RequestContext.get().getTenantCode());
			}
		} catch (UnsupportedEncodingException e) {
			// On failure the code falls through and uses the undecoded property value.
			log.error("getContextUrl error ", e);
		}
		log.info("url is {}",contextUrl);
		// Otherwise the raw value is used, with one trailing slash removed so that "/index.html"
		// can be appended directly.
		return contextUrl.endsWith("/") ? contextUrl.substring(0,contextUrl.length()-1):contextUrl;
	}

	/**
	 * 获取列表URL
	 * @param formId 单据标识
	 * @param params 附加的URL参数
	 * @return 列表URL
	 */
	public static String getListUrl(String formId,Map<String, String> params) {
		// Defaults the list type to bos_list.
		return getListUrl(formId,"bos_list", params);
	}

	/**
	 * 获取列表URL
	 * @param formId 单据标识
	 * @return 列表URL
	 */
	public static String getListUrl(String formId) {
		return getListUrl(formId,"bos_list");
	}

	/**
	 * 获取列表URL
	 * @param formId 单据标识
	 * @param listType 列表类型
	 * @param params 附加的URL参数
	 * @return 列表URL
	 */
	public static String getListUrl(String formId,String listType,Map<String, String> params) {
		StringBuilder urlParam = new StringBuilder();
		if (MapUtils.isNotEmpty(params)) {
			// Each entry is appended as "&key=value" as given, in the map's iteration order, so
			// keys and values must already be URL-safe; a null or empty map adds nothing.
			params.forEach((key, val) -> urlParam.append('&').append(key).append('=').append(val));
		}
		// The list type fills the formId parameter while the entity id goes into billFormId, for
		// example formId=bos_list&billFormId=<formId>.
		return String.format("%s/index.html?type=list&formId=%s&billFormId=%s",
				getContextUrl(), listType, formId) + urlParam;
	}

	/**
	 * 获取列表URL
	 * @param formId 单据标识
	 * @param listType 列表类型
	 * @return 列表URL
	 */
	public static String getListUrl(String formId,String listType) {
		return String.format("%s/index.html?type=list&formId=%s&billFormId=%s",
				getContextUrl(), listType, formId);
	}

	/**
	 * 获取详情页面URL
	 * @param formId 单据标识
	 * @param pkId 数据主键
	 * @return 详情页面URL
	 */
	public static String getFormDetailUrl(String formId, String pkId) {
		// The account id comes from the current RequestContext, so this needs a request context to
		// be present.
		return String.format("%s/index.html?accountId=%s&formId=%s&pkId=%s",
				getContextUrl(), RequestContext.get().getAccountId(), formId, pkId);
	}

	/**
	 * 获取详情页面URL
	 * @param formId 单据标识
	 * @param params 附加的URL参数
	 * @return 详情页面URL
	 */
	public static String getFormDetailUrl(String formId,Map<String, String> params) {
		StringBuilder urlParam = new StringBuilder();
		if (MapUtils.isNotEmpty(params)) {
			params.forEach((key, val) -> urlParam.append('&').append(key).append('=').append(val));
		}
		// Extra parameters follow formId directly, each already starting with "&"; no pkId
		// parameter is added here.
		return String.format("%s/index.html?accountId=%s&formId=%s%s",
				getContextUrl(), RequestContext.get().getAccountId(), formId, urlParam);
	}
	/**
	 * 获取html模板
	 * @return 邮件html模板
	 */
	public static Document getCommonHtml() {
		// Each call parses a new Document, so callers can fill the elements by id without
		// affecting other mails.
		return Jsoup.parse(
				"<!DOCTYPE html>" +
						"<html>" +
						"<head>" +
						"<title></title>" +
						"<style>" +
						"a:link,a:visited{text-decoration:none;color:#5582F3}" +
						"body{margin:2px 0px;line-height:140%;overflow-wrap:break-word}" +
						".emphasis_black{color:#000;font-weight:bold}" +
						".emphasis_blue{color:#5582F3;font-weight:bold}" +
						".emphasis_red{color:red;font-weight:bold}" + // 回复按钮
						"a.replay_a{float:right;height:32px;line-height:32px;background:#5582F3;border-radius:2px;display:block;text-decoration:none;font-size:14px;outline:none;color:white;width:88px;text-align:center}" + // div向右浮动
						".float_right{float:right}" +
						".tbl_candidate{text-align:left;border:1px solid#CCCCCC;font-size:12px;margin:18px auto;width:100%}" +
						".interview_table{margin-top:12px}" +
						".tbl_candidate tr td{width:12.5%;border-right:1px solid#CCCCCC}" +
						"</style>" +
						"</head>" +
						"<body>" +
						"<div style=\"font-size: 14px;width: 90%;color:#333333;border-radius: 8px;overflow: hidden;box-shadow: 2px 5px 14px 5px rgba(0, 0, 0, 0.1);margin: auto;\">" +
						"<div id=\"business_type\"" +
						"style=\"height:54px;background: linear-gradient(225deg, #55E2EE 0%, #437FEC 100%);line-height: 54px;padding-left:30px;font-size: 18px;color: #fff;font-weight: bold;\">" +
						"</div>" +
						"<div style=\"padding: 20px 30px;background: #fff\">" +
						"<div id='header'></div>" +
						"<div id='main_content'></div>" +
						"<div id='footer'></div>" +
						"</div>" +
						"</div>" +
						"</body>" +
						"</html>");
	}
}
