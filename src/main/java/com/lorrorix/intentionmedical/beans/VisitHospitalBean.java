package com.lorrorix.intentionmedical.beans;

/**
 * A doctor's visits at one hospital, for the visit calendar.
 */
public class VisitHospitalBean {

    public static class VisitHospital {

        public String visit_id;
    }

    /**
     * One calendar day, with its morning (m), afternoon (a) and night (n) slots.
     */
    public static class VisitList {

        public String visit_week;
        public String visit_day;
        public String visit_date;
        public VisitData visit_data;
    }

    public static class VisitData {

        public Slot m;
        public Slot a;
        public Slot n;
    }

    /**
     * has_visit "1" when the doctor sees patients then; enable_visit "1" when it can still be
     * booked.
     */
    public static class Slot {

        public String has_visit;
        public String enable_visit;
    }
}
