/*
 * Plain int holders for the two anti-addiction limits that the dialog shows. PlayGameBean carries
 * why play is refused and the time limits, and RechargeBean carries why a payment is refused. Each
 * field starts at 0 and changes only through its setter, which accepts any value without checking.
 * The tests fill these beans and pass them to MpgDialogActivity.setPlayGameBean or setRechargeBean
 * before they open the dialog.
 */
package com.meta.android.mpg.common.api.bean;

public class RealNameBean {

    /**
     * 防沉迷：不能游戏的原因与时长限制
     */
    public static class PlayGameBean {
        /**
         * Reason code. In the dialog tests, 1 to 5 each pick a title and 9 makes the dialog close.
         */
        private int canNotPlayReason;
        private int durationLimit;
        /**
         * Clock hours of the night limit. With pmHour 22 and amHour 8, the tests expect the hint
         * to highlight 22点 and 8点.
         */
        private int pmHour;
        private int amHour;
        private int weekdaysDuration;
        private int holidayDuration;

        public int getCanNotPlayReason() {
            return canNotPlayReason;
        }

        public void setCanNotPlayReason(int canNotPlayReason) {
            this.canNotPlayReason = canNotPlayReason;
        }

        public int getDurationLimit() {
            return durationLimit;
        }

        public void setDurationLimit(int durationLimit) {
            this.durationLimit = durationLimit;
        }

        public int getPmHour() {
            return pmHour;
        }

        public void setPmHour(int pmHour) {
            this.pmHour = pmHour;
        }

        public int getAmHour() {
            return amHour;
        }

        public void setAmHour(int amHour) {
            this.amHour = amHour;
        }

        public int getWeekdaysDuration() {
            return weekdaysDuration;
        }

        public void setWeekdaysDuration(int weekdaysDuration) {
            this.weekdaysDuration = weekdaysDuration;
        }

        public int getHolidayDuration() {
            return holidayDuration;
        }

        public void setHolidayDuration(int holidayDuration) {
            this.holidayDuration = holidayDuration;
        }

        @Override
        public String toString() {
            return "PlayGameBean{canNotPlayReason=" + canNotPlayReason + ", durationLimit=" + durationLimit
                    + ", pmHour=" + pmHour + ", amHour=" + amHour + ", weekdaysDuration=" + weekdaysDuration
                    + ", holidayDuration=" + holidayDuration + "}";
        }
    }

    /**
     * 防沉迷：不能充值的原因
     */
    public static class RechargeBean {
        /**
         * Reason code. The tests use 100 to 104, each with its own text, and 99 closes the dialog.
         */
        private int canNotRechargeReason;

        public int getCanNotRechargeReason() {
            return canNotRechargeReason;
        }

        public void setCanNotRechargeReason(int canNotRechargeReason) {
            this.canNotRechargeReason = canNotRechargeReason;
        }

        @Override
        public String toString() {
            return "RechargeBean{canNotRechargeReason=" + canNotRechargeReason + "}";
        }
    }
}
