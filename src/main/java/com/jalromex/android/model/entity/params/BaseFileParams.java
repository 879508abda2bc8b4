package com.jalromex.android.model.entity.params;

/**
 * A file to upload: fileName is the part name, filePath the local file. Both fields stay public
 * and declared here, since HttpUtil reads them by reflection.
 */
public class BaseFileParams extends BaseParams {
    public String fileName;
    public String filePath;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
