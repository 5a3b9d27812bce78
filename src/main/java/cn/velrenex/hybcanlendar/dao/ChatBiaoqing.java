package main.java.cn.velrenex.hybcanlendar.dao;

/**
 * One entry of the emoji table: its drawable id, the bracketed text it stands for (such as
 * "[微笑]") and the drawable's name. An entry with no text is a blank cell of the picker.
 */
public class ChatBiaoqing {

    private int id;
    private String character;
    private String faceName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }
}
