// Stand-in for the platform's message of an operation about one row.
package kd.bos.entity.operate.result;

import kd.bos.entity.validate.ErrorLevel;

public interface IOperateInfo {
    Object getPkValue();

    String getMessage();

    ErrorLevel getLevel();

    int getDataEntityIndex();
}
