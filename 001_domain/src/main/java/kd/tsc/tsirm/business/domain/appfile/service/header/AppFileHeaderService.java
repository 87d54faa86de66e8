package kd.tsc.tsirm.business.domain.appfile.service.header;

import kd.tsc.tsrbd.business.domain.headtemplate.HeaderService;

/**
 * 应聘档案查看页的头部模板服务
 */
public class AppFileHeaderService implements HeaderService {
}
