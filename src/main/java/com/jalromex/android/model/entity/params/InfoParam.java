/*
 * Pairs a message id with its read flag; the identity of an entry is the id alone.
 */
package com.jalromex.android.model.entity.params;

/**
 * Description：信息参数
 */

public class InfoParam {
    private String infoid;
    private String isread;

    public InfoParam(String infoid, String isread) {
        this.infoid = infoid;
        this.isread = isread;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InfoParam infoParam = (InfoParam) o;

        // Equality and the hash use only infoid. Two entries with the same id but different isread
        // are equal, so a HashSet keeps only the first. Two null ids also count as equal, with
        // hash 0.
        return infoid != null ? infoid.equals(infoParam.infoid) : infoParam.infoid == null;
    }

    @Override
    public int hashCode() {
        return infoid != null ? infoid.hashCode() : 0;
    }
}
