/*
 * Checks the mail link builders against the "domain.contextUrl" system property, which supplies
 * the base that every link starts with.
 */
package kd.tsc.tsirm.common.util;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;

import kd.bos.context.RequestContext;

public class IntvMailUtilsTest {
    private static final String KEY = "domain.contextUrl";

    /**
     * Clears the property after each test so a URL set here does not leak into other tests.
     */
    @After
    public void clearUrl() {
        System.clearProperty(KEY);
    }

    @Test
    public void linksStartAtTheConfiguredUrl() {
        System.setProperty(KEY, "http://localhost:8080/ierp/");
        assertEquals("http://localhost:8080/ierp/index.html?type=list&formId=bos_list&billFormId=tsirm_intvtask&status=A",
                IntvMailUtils.getListUrl("tsirm_intvtask", Collections.singletonMap("status", "A")));
        // The detail link carries the current request's account id, the form id and the record
        // key.
        assertEquals("http://localhost:8080/ierp/index.html?accountId=" + RequestContext.get().getAccountId()
                + "&formId=tsirm_intvtask&pkId=42", IntvMailUtils.getFormDetailUrl("tsirm_intvtask", "42"));

        // A "{tenantCode}" placeholder in the configured URL is replaced by the current tenant
        // code.
        System.setProperty(KEY, "http://localhost:8080/{tenantCode}");
        assertEquals("http://localhost:8080/" + RequestContext.get().getTenantCode(), IntvMailUtils.getContextUrl());

        System.clearProperty(KEY);
        // With no URL set, the list link starts with the relative "email/" prefix.
        assertEquals("email/index.html?type=list&formId=bos_list&billFormId=tsirm_intvtask",
                IntvMailUtils.getListUrl("tsirm_intvtask"));
    }
}
