// Stand-in for the recruitment base data's time-range choices (home page and list filters): a code and how far back it reaches.
package kd.tsc.tsrbd.common.enums;

import java.time.Period;

/**
 * The codes can't be known here; they follow the one code the project names itself
 * ("past_one_year").
 */
public enum DatePeriodEnum {
    PAST_ONE_WEEK("past_one_week", Period.ofWeeks(1)),
    PAST_ONE_MONTH("past_one_month", Period.ofMonths(1)),
    PAST_THREE_MONTHS("past_three_months", Period.ofMonths(3)),
    PAST_HALF_YEAR("past_half_year", Period.ofMonths(6)),
    PAST_ONE_YEAR("past_one_year", Period.ofYears(1));

    private final String code;
    private final Period period;

    DatePeriodEnum(String code, Period period) {
        this.code = code;
        this.period = period;
    }

    public Period getPeriod() {
        return period;
    }

    /** The constant with this code; null for null or an unknown code. */
    public static DatePeriodEnum getByCode(String code) {
        for (DatePeriodEnum value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}
