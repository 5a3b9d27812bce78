/*
 * Holds one period record as a plain mutable bean that CalMenstDBDao fills from, and writes to,
 * its table column by column. Records sort by come time, so a list of them can be put in date
 * order. The nullable Long id stays null until the DAO inserts the row and writes the new row id
 * back. The three primitive fields can never be null and map to NOT NULL columns, while every
 * String field may be null and is stored as NULL.
 */
package calendar;

/**
 * One period, from come day to go day (times in seconds), and the server id once uploaded;
 * ordered by come time.
 * Entity mapped to table "CAL_MENST_DB", in greenDAO 2's generated form.
 */
public class CalMenstDB implements Comparable<CalMenstDB> {

    /**
     * Primary key; null for a record not yet inserted, which makes SQLite choose a new row id on
     * insert.
     */
    private Long id;
    private String calId;
    private String calType;
    private String service_id;
    private String yearMonth;
    private String menstComeDay;
    private String menstGoDay;
    /**
     * Primitive, so an unset value is 0 rather than null; this is the only field compareTo reads.
     */
    private long menstComeTime;
    private long menstGoTime;
    private int menstDays;
    private String premenstComeDay;
    private String premenstGoDay;

    public CalMenstDB() {
    }

    /**
     * Argument order matches the column order the DAO reads, so the DAO can build a record
     * straight from a cursor row.
     */
    public CalMenstDB(Long id, String calId, String calType, String service_id, String yearMonth, String menstComeDay, String menstGoDay, long menstComeTime, long menstGoTime, int menstDays, String premenstComeDay, String premenstGoDay) {
        this.id = id;
        this.calId = calId;
        this.calType = calType;
        this.service_id = service_id;
        this.yearMonth = yearMonth;
        this.menstComeDay = menstComeDay;
        this.menstGoDay = menstGoDay;
        this.menstComeTime = menstComeTime;
        this.menstGoTime = menstGoTime;
        this.menstDays = menstDays;
        this.premenstComeDay = premenstComeDay;
        this.premenstGoDay = premenstGoDay;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCalId() {
        return calId;
    }

    public void setCalId(String calId) {
        this.calId = calId;
    }

    public String getCalType() {
        return calType;
    }

    public void setCalType(String calType) {
        this.calType = calType;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getMenstComeDay() {
        return menstComeDay;
    }

    public void setMenstComeDay(String menstComeDay) {
        this.menstComeDay = menstComeDay;
    }

    public String getMenstGoDay() {
        return menstGoDay;
    }

    public void setMenstGoDay(String menstGoDay) {
        this.menstGoDay = menstGoDay;
    }

    public long getMenstComeTime() {
        return menstComeTime;
    }

    public void setMenstComeTime(long menstComeTime) {
        this.menstComeTime = menstComeTime;
    }

    public long getMenstGoTime() {
        return menstGoTime;
    }

    public void setMenstGoTime(long menstGoTime) {
        this.menstGoTime = menstGoTime;
    }

    public int getMenstDays() {
        return menstDays;
    }

    public void setMenstDays(int menstDays) {
        this.menstDays = menstDays;
    }

    public String getPremenstComeDay() {
        return premenstComeDay;
    }

    public void setPremenstComeDay(String premenstComeDay) {
        this.premenstComeDay = premenstComeDay;
    }

    public String getPremenstGoDay() {
        return premenstGoDay;
    }

    public void setPremenstGoDay(String premenstGoDay) {
        this.premenstGoDay = premenstGoDay;
    }

    /** Earlier come time first. */
    @Override
    public int compareTo(CalMenstDB another) {
        // Comparing with < and == instead of subtracting avoids a long difference that could
        // overflow or lose bits when cast to int. For example, come times 100 and 200 give -1, and
        // equal times give 0. A null argument throws NullPointerException.
        return menstComeTime < another.menstComeTime ? -1 : (menstComeTime == another.menstComeTime ? 0 : 1);
    }
}
