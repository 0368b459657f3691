/*
 * Stores which file belongs to an adcode in the update_item_file table; whereAdcode builds the
 * mAdcode equality clause used to look up that row.
 */
package com.amap.api.util;

@DbTable(name = "update_item_file")
class UpdateFileInfo {

    @DbColumn(name = "mAdcode", type = 6)
    private String adcode = "";

    @DbColumn(name = "file", type = 6)
    String file = "";

    public static String whereAdcode(String str){
        return "mAdcode='" + str + "'";
    }

    public UpdateFileInfo(){
    }
    public UpdateFileInfo(String adcode, String file){
        this.adcode = adcode;
        this.file = file;
    }

}
