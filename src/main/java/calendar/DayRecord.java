/*
 * Holds one day record as a mutable bean that DayRecordDao reads and writes column by column in
 * the DAY_RECORD table. The nullable Long id stays null until insert, when the DAO writes the new
 * row id back. type and sj_date are primitives kept in NOT NULL columns, and every other field is
 * a nullable String.
 */
package calendar;

/**
 * One record of a day: its type (temperature, mucus, symptoms, test strip, diary …), value, and
 * the server id once uploaded.
 * Entity mapped to table "DAY_RECORD", in greenDAO 2's generated form.
 */
public class DayRecord {

    /**
     * Primary key; null before the first insert, so SQLite assigns the row id.
     */
    private Long id;
    private String record_id;
    private String record_date;
    private String server_id;
    /**
     * If never set, this defaults to 0 and is stored as 0, never as NULL.
     */
    private int type;
    private String val;
    private String val_id;
    private String user_id;
    private String year_mouth;
    private String imgs;
    /**
     * Like type, this is a primitive that reads back as 0 if never set.
     */
    private long sj_date;
    private String date;

    public DayRecord() {
    }

    /**
     * Arguments follow the table's column order, which lets DayRecordDao build a record directly
     * from a cursor row.
     */
    public DayRecord(Long id, String record_id, String record_date, String server_id, int type, String val, String val_id, String user_id, String year_mouth, String imgs, long sj_date, String date) {
        this.id = id;
        this.record_id = record_id;
        this.record_date = record_date;
        this.server_id = server_id;
        this.type = type;
        this.val = val;
        this.val_id = val_id;
        this.user_id = user_id;
        this.year_mouth = year_mouth;
        this.imgs = imgs;
        this.sj_date = sj_date;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getVal_id() {
        return val_id;
    }

    public void setVal_id(String val_id) {
        this.val_id = val_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getYear_mouth() {
        return year_mouth;
    }

    public void setYear_mouth(String year_mouth) {
        this.year_mouth = year_mouth;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public long getSj_date() {
        return sj_date;
    }

    public void setSj_date(long sj_date) {
        this.sj_date = sj_date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
