/*
 * Keeps a QcInfo under id 1: saveQc pins the id, qc reads that id back, and removeQc deletes every
 * row.
 */
package com.velnezo.database.dao;

import com.velnezo.database.QcInfo;
import com.orm.SugarRecord;

public class QcDao {

    /**
     * 保存QcInfo
     */
    public static void saveQc(QcInfo qcInfo) {
        qcInfo.setId(1L);
        SugarRecord.save(qcInfo);
    }

    /**
     * 获取QcInfo
     */
    public static QcInfo qc() {
        return SugarRecord.findById(QcInfo.class, 1L);
    }

    /**
     * 清除QcInfo
     */
    public static void removeQc() {
        SugarRecord.deleteAll(QcInfo.class);
    }
}
