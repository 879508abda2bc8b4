/*
 * Holds one navigation entry, a drawable resource id and a display name, set through either the
 * constructor or the setters; the type that list items check comes from the parent entity.
 */
package com.jalromex.android.view.adapter.rvitems.entity;

public class NavbarInfoEntity extends BaseEntity {
    private int drawableid ;
    private String name ;

    public NavbarInfoEntity() {
    }

    public NavbarInfoEntity(int drawableid, String name) {
        this.drawableid = drawableid;
        this.name = name;
    }

    public int getDrawableid() {
        return drawableid;
    }

    public void setDrawableid(int drawableid) {
        this.drawableid = drawableid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
