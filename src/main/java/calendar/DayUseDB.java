package calendar;

/**
 * Time the app was in use on one day, in millis, until it is uploaded.
 * Entity mapped to table "DAY_USE_DB", in greenDAO 2's generated form.
 */
public class DayUseDB {

    private Long id;
    private String date;
    private long durtion;

    public DayUseDB() {
    }

    public DayUseDB(Long id, String date, long durtion) {
        this.id = id;
        this.date = date;
        this.durtion = durtion;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getDurtion() {
        return durtion;
    }

    public void setDurtion(long durtion) {
        this.durtion = durtion;
    }
}
