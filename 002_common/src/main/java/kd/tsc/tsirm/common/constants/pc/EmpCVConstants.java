/*
 * Names the employee resume pages: the resume itself, its relation page, and its position-org and
 * education sub-pages, plus the delivered-resume pages with their own sub-pages and the delivery
 * bill. It also holds the field keys for account, ids, contact details and type.
 */
package kd.tsc.tsirm.common.constants.pc;

/**
 * @Description 正-简历
 */
public interface EmpCVConstants {


    String PAGE_EMPCVREL = "tsirm_empcvrel";

    String PAGE_EMPCV = "tsirm_empcv";

    String FIELD_ACCOUNT = "account";
    /**
     * Dotted form of the account key, pointing at the id property under the account reference.
     */
    String FIELD_ACCOUNT_ID = "account.id";
    String FIELD_EMPID = "empid";

    String FIELD_ISOPEN = "isopen";

    String FIELD_CVID = "cvid";

    String FIELD_RSM = "rsm";

    String FIELD_NAME = "name";
    String FIELD_FULLNAME = "fullname";
    String FIELD_GENDER = "gender";
    String FIELD_PHONE = "phone";
    String FIELD_EMAIL = "email";

    String FIELD_TYPE = "type";


    String PAGE_EMPCVPOSORGREL = "tsirm_empcvposorgrel";

    String PAGE_EMPCVEDUEXP = "tsirm_empcveduexp";


    String PAGE_DELIVCV = "tsirm_delivcv";

    String PAGE_DELIVCVPOSORGREL = "tsirm_delivcvposorgrel";

    String PAGE_DELIVCVEDUEXP = "tsirm_delivcveduexp";

    String PAGE_EMPDELIVBILL = "tsirm_empdelivbill";

    String LABEL_TITLE_KEY = "title";

}
