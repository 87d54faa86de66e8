/*
 * Holds one immutable set of property names.
 */
package kd.tsc.tsirm.common.constants.appfile;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public class AppFileApiConstants {
    /**
     * ImmutableSet.of keeps this order, rejects nulls and cannot be modified; the sixteen names
     * include position, recrustg, recrustat and stdrsm.
     */
    public static final Set<String> SELECT_PROPS = ImmutableSet.of(
            "id",
        "name",
        "position",//岗位
        "recrustg",//招聘当前阶段  tsrbd_recrustgnew
        "recrustat",//招聘当前状态  tsrbd_recrustatnew
        "enterlinktime",
        "deliveryrec",
        "appres",
        "stdrsm",
        "eliminatetime",
        "filestatus",
        "validrecruchnlnm",
        "phone",
        "email",
        "highesteduschool",
        "highesteducation"
    );
}
