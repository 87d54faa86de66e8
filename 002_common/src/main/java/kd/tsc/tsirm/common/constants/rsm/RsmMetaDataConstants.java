/*
 * Holds the identifiers of forms and entities of the resume module as string constants, which an
 * interface makes implicitly public, static and final. Each value must match the identifier of the
 * element it names.
 */
package kd.tsc.tsirm.common.constants.rsm;

public interface RsmMetaDataConstants {
    String TSIRM_RSMUPDATEWORKRELA = "tsirm_srrsmupdateworkrela";

    String TSIRM_RSMUPDATEEDUEXP = "tsirm_srrsmupdateeduexp";

    String TSIRM_RSMUPDATELANGABL = "tsirm_srrsmupdatelangabl";

    String TSIRM_RSMUPDATEWORKEXP = "tsirm_srrsmupdateworkexp";

    String TSIRM_RSMUPDATEPRJEXP = "tsirm_srrsmupdateprjexp";

    /**
     * Unlike its neighbours, the value does not repeat the constant's name after the prefix, so
     * search by the value when tracing its use.
     */
    String TSIRM_RSMUPDATEPOSEXP = "tsirm_srrsmposorgrel";

    String TSIRM_RSMUPDATE = "tsirm_srrsmupdate";

    String TSIRM_RSMUPDATEMAIN = "tsirm_srrsmupdatemain";

    String TSIRM_PREVIEWRESUME = "tsirm_previewresume";

    String TSIRM_ADDRESUMERESULT = "tsirm_addcandidateresult";

    String TSIRM_ORIGINALRESUME = "tsirm_originalresume";

    String TSIRM_RDELIVERYDETAILS = "tsirm_rdeliverydetails";

    String TSIRM_REPEAT_TIP = "tsirm_repeatedapplyprompt";

    String TSIRM_LINKINVALID = "tsirm_srlinkinvalid";

    String TSIRM_RSMUPDATEHEAD = "tsirm_srrsmupdatehead";

    String TSIRM_RSMEDUEXP = "tsirm_rsmeduexp";

    String TSIRM_RSMWORKEXP = "tsirm_rsmworkexp";

    String TSIRM_RSMPRJEXP = "tsirm_rsmprjexp";
}
