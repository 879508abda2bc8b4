/*
 * Holds a list of Data records; each Data is a Serializable inner class made only of public String
 * fields, a few of which carry a short note on their meaning.
 */
package com.jalromex.android.model.entity.resultbean;

import java.io.Serializable;
import java.util.List;

public class ScanQRCodeBean extends Basebean {
    /**
     * Has no initializer, so it stays null until something assigns a list.
     */
    public List<Data> datas;

    /**
     * As a non-static inner class, Data can only be created with an enclosing ScanQRCodeBean
     * instance, for example bean.new Data().
     */
    public class Data implements Serializable {

        public String SYSTEMID;
        public String GAJGJGDM;
        public String GAJGJGMC;
        public String JZWDM;
        public String JZWMC;
        public String XZJDDM;
        public String XZJDMC;
        public String SQJCWHDM;
        public String SQJCWHMC; // 居委会
        public String DZLX;
        public String DZMC;
        public String DYFH;
        public String DMDM; // 地址编号
        public String DMMC;
        public String DSBM;
        public String MDJD; // 地址
        public String DJR_XM; // 发卡人
        public String DJSJ;
        public String TYRQ; // 到期时间
        public String QYRQ;
        public String CELL_ID;
        public String XQDM; // 地址小区编号
        public String XQMC; // 地址小区名称
        public String MPH;
        public String CELL;
        public String JWWGDM;
        public String JWWGMC;
        public String MAPX;
        public String MAPY;
        public String DZYSLX;
        public String DZZCZBS;
        public String DZZZYBS; // 名称唯一标识
        public String HAOZUO;
        public String QU_ID; // 区编号
        public String MLPSXDM;
        public String QU; // 区名称
        public String PROPERTY; // 版权信息
        public String DJDW_GAJGJGDM;
        public String DJDW_GAJGJGMC;
    }
}
