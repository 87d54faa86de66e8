/*
 * Wraps one public int, yNum, which getY and setY read and write. The no-argument constructor
 * leaves it at 0.
 */
package kd.tsc.tsirm.common.entity;

public class IntvGroupParam {

    public IntvGroupParam(int yNum) {
        this.yNum = yNum;
    }

    public IntvGroupParam() {

    }

    public int yNum;

    public int getY() {
        return yNum;
    }

    public void setY(int y) {
        this.yNum = y;
    }

}
