/*
 * Mutable holder for one transaction record with mobile, status, amount, id and a color value,
 * each kept as a String with its own getter and setter.
 */
package com.peldefen.app.helper;

public class ItemHistory {
    /**
     * None of these is validated or converted, and each stays null until its setter runs.
     */
    private String tr_mobile,tr_status,tr_amount,tr_id,tr_color;

    public void setTr_mobile(String tr_mobile) {
        this.tr_mobile = tr_mobile;
    }

    public void setTr_status(String tr_status) {
        this.tr_status = tr_status;
    }

    public void setTr_amount(String tr_amount) {
        this.tr_amount = tr_amount;
    }

    public void setTr_id(String tr_id) {
        this.tr_id = tr_id;
    }

    public void setTr_color(String tr_color) {
        this.tr_color = tr_color;
    }

    public String getTr_mobile() {
        return tr_mobile;
    }

    public String getTr_status() {
        return tr_status;
    }

    public String getTr_amount() {
        return tr_amount;
    }

    public String getTr_id() {
        return tr_id;
    }

    public String getTr_color() {
        return tr_color;
    }
}
