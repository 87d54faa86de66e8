// Stand-in for the HR platform's validator base (the platform's validator, nothing more is called).
package kd.hr.hbp.opplugin.validator;

import kd.bos.entity.validate.AbstractValidator;

public abstract class HRDataBaseValidator extends AbstractValidator {
    /** The HR base checks nothing of its own; subclasses call it first. */
    @Override
    public void validate() {
    }
}
