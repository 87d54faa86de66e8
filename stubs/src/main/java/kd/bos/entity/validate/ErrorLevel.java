// Stand-in for the platform's level of a validation message; Error and FatalError fail the row.
package kd.bos.entity.validate;

public enum ErrorLevel {
    Warning, Error, FatalError;

    public boolean failsRow() {
        return this != Warning;
    }
}
