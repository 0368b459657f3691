/*
 * Holds one row of the update_item_download_info table, keyed by adcode, with a file length, a
 * splitter value and start and end positions; each DbColumn annotation maps a field to a column
 * name and type code, and whereAdcode builds the mAdcode equality clause used to select a row.
 */
package com.amap.api.util;

@DbTable(name = "update_item_download_info")
class DownloadItemInfo {

    @DbColumn(name = "mAdcode", type = 6)
    private String adcode = "";

    @DbColumn(name = "fileLength", type = 5)
    private long fileLength = 0;

    @DbColumn(name = "splitter", type = 2)
    private int splitter = 0;

    @DbColumn(name = "startPos", type = 5)
    private long startPos = 0;

    @DbColumn(name = "endPos", type = 5)
    private long endPos = 0;


    public static String whereAdcode(String str){
        return "mAdcode='" + str + "'";
    }

    public DownloadItemInfo(){
    }
    public DownloadItemInfo(String adcode, long fileLength, int splitter, long startPos, long endPos){
        this.adcode = adcode;
        this.fileLength = fileLength;
        this.splitter = splitter;
        this.startPos = startPos;
        this.endPos = endPos;
    }

}
