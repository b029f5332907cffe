/*
 * Groups a room's breakfast tickets under one ticket type and its name; the presenter builds one
 * group per type and shows the list in its type dialog, and equality by type alone lets list
 * contains checks find a group from a bare type.
 */
package com.velnezo.restaurant.presenter.impl;

import android.text.TextUtils;

import com.velnezo.restaurant.http.bean.RoomStatusResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomStatus_BreakFastStatus implements Serializable {
    private String TicketTp;
    private String TicketTpNm;
    private List<RoomStatusResponseBean.RoomBean.BreakFastBean> BreakFast;

    /**
     * Builds a lookup key whose name and ticket list stay null; the presenter uses it only as a
     * contains argument.
     */
    public RoomStatus_BreakFastStatus(String TicketTp) {
        this.TicketTp = TicketTp;
    }

    public RoomStatus_BreakFastStatus(String TicketTp, String TicketTpNm) {
        this.TicketTp = TicketTp;
        this.TicketTpNm = TicketTpNm;
        this.BreakFast = new ArrayList<>();
    }

    public String getTicketTp() {
        return TicketTp;
    }

    public void setTicketTp(String ticketTp) {
        TicketTp = ticketTp;
    }

    public String getTicketTpNm() {
        return TicketTpNm;
    }

    public void setTicketTpNm(String ticketTpNm) {
        TicketTpNm = ticketTpNm;
    }

    public List<RoomStatusResponseBean.RoomBean.BreakFastBean> getBreakFast() {
        return BreakFast;
    }

    public void setBreakFast(List<RoomStatusResponseBean.RoomBean.BreakFastBean> breakFast) {
        BreakFast = breakFast;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares ticket type alone, ignoring name and tickets, so two groups with the same type
        // count as equal.
        String otherTicketTp = ((RoomStatus_BreakFastStatus) obj).getTicketTp();
        return TextUtils.equals(this.TicketTp, otherTicketTp);
    }

    @Override
    public String toString() {
        return "RoomStatus_BreakFastStatus{" +
                "TicketTp='" + TicketTp + '\'' +
                ", TicketTpNm='" + TicketTpNm + '\'' +
                ", BreakFast=" + BreakFast +
                '}';
    }
}
