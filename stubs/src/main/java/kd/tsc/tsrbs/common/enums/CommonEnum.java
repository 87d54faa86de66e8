// Stand-in for the recruitment base service's common enum contract: a code and a value text.
package kd.tsc.tsrbs.common.enums;

public interface CommonEnum {
    String getCode();

    String getValue();
}
