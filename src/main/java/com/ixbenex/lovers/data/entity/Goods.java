package com.ixbenex.lovers.data.entity;

/**
 * A VIP goods of /goods/app/list.
 * checked is public as well: Kotlin callers use both goods.checked and goods.isChecked.
 */
public class Goods {
    private int id;
    private String title;
    private double price;
    /** Client-side choice; the server sends false. */
    public boolean checked;

    public Goods() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
