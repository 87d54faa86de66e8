// Stand-in for the HR platform's operation plug-in base (the platform's op plug-in, nothing more).
package kd.hr.hbp.opplugin.web;

import kd.bos.entity.plugin.AbstractOperationServicePlugIn;

public abstract class HRDataBaseOp extends AbstractOperationServicePlugIn {
}
