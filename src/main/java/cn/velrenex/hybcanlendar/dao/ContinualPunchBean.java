/*
 * Pairs one date string with its int score.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

public class ContinualPunchBean {
    public String date;
    public int score;
}
