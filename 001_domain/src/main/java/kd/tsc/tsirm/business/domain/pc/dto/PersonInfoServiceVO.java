/*
 * Bundles what a caller needs to ask for a person's resume information. It holds the service class
 * and method names, the mode enum, an untyped parameter and the PersonInfoKeyPairVO field mapping.
 * The class only carries these values and invokes nothing itself.
 */
package kd.tsc.tsirm.business.domain.pc.dto;

import kd.tsc.tsirm.common.enums.pc.PersonModelEnum;

/**
 * @Description   获取简历个人信息专用VO
 */
public class PersonInfoServiceVO {

    //服务类
    private String serviceName;

    //服务方法
    private String methodName;

    //模式服务（个人主页）
    private PersonModelEnum modelEnum;

    //参数包装
    private Object param;

    //字段映射关系
    private PersonInfoKeyPairVO keyPairVO;

    /**
     * All five values are stored without checks, so any of them may be null.
     */
    public PersonInfoServiceVO(String serviceName, String methodName, PersonModelEnum modelEnum, Object param, PersonInfoKeyPairVO keyPairVO) {
        this.serviceName = serviceName;
        this.methodName = methodName;
        this.modelEnum = modelEnum;
        this.param = param;
        this.keyPairVO = keyPairVO;
    }

    /**
     * Typed as Object, so the reader must know which runtime type the named service method
     * expects.
     */
    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public PersonModelEnum getModelEnum() {
        return modelEnum;
    }

    public void setModelEnum(PersonModelEnum modelEnum) {
        this.modelEnum = modelEnum;
    }

    public PersonInfoKeyPairVO getKeyPairVO() {
        return keyPairVO;
    }

    public void setKeyPairVO(PersonInfoKeyPairVO keyPairVO) {
        this.keyPairVO = keyPairVO;
    }
}
