package com.velnezo.restaurant.http.bean;

/**
 * One breakfast type's figures for the day from GET_MEALSITUATION. Type is "buffet", "Simple" or
 * "Road"; the counts stay 0 when unset.
 */
public class MealSituationResponseBean {

    private String Type;
    private int Count;
    private int NotUsed;
    private int Used;

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getNotUsed() {
        return NotUsed;
    }

    public void setNotUsed(int NotUsed) {
        this.NotUsed = NotUsed;
    }

    public int getUsed() {
        return Used;
    }

    public void setUsed(int Used) {
        this.Used = Used;
    }
}
